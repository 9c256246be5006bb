/*
 * The own reward video's play-progress checkpoints, each with the trackers to call once it is
 * reached.
 */
package com.ad.model.bean.ad.boring;

import java.io.Serializable;
import java.util.List;

public class PlayTracker implements Serializable {
    public List<PlayPercentage> playPercentage;

    public List<PlayPercentage> getPlayPercentage() { return playPercentage; }
}
