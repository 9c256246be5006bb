package com.ad.model.bean.ad.boring;

import java.io.Serializable;

/**
 * The own reward video: its url, length in seconds and the trackers of its play progress.
 */
public class IncVideo implements Serializable {
    public String url;
    public int duration;
    public PlayTracker playTrackers;

    public String getUrl() { return url; }
    public PlayTracker getPlayTrackers() { return playTrackers; }
}
