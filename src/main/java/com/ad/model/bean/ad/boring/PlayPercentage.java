package com.ad.model.bean.ad.boring;

import java.io.Serializable;
import java.util.List;

/**
 * Trackers to call once the video reaches checkpoint (a fraction of its length).
 */
public class PlayPercentage implements Serializable {
    public double checkpoint;
    public List<String> trackers;
    public transient boolean hasSendUrl;

    public void setCheckpoint(double checkpoint) { this.checkpoint = checkpoint; }
    public List<String> getTrackers() { return trackers; }
}
