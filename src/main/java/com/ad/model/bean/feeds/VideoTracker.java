/*
 * Holds the playback checkpoints at which an ad video's progress is reported. Each
 * PlayPercentageItem pairs a checkpoint value with its tracker URLs and a hasSendUrl flag that
 * starts false.
 */
package com.ad.model.bean.feeds;

import java.io.Serializable;
import java.util.List;

public class VideoTracker implements Serializable {

    public static final long serialVersionUID = 7216582169752636338L;

    public List<PlayPercentageItem> playPercentage;

    public List<PlayPercentageItem> getPlayPercentage() {
        return playPercentage;
    }

    public void setPlayPercentage(List<PlayPercentageItem> playPercentage) {
        this.playPercentage = playPercentage;
    }

    public static class PlayPercentageItem implements Serializable {

        public static final long serialVersionUID = 3630461371141315089L;

        /**
         * Not transient, so Java serialization keeps whatever value a caller has set.
         */
        public boolean hasSendUrl = false;

        public double getCheckpoint() {
            return checkpoint;
        }

        public void setCheckpoint(double checkpoint) {
            this.checkpoint = checkpoint;
        }

        /**
         * Double, 0.0 when absent.
         */
        public double checkpoint;

        public List<String> getTrackers() {
            return trackers;
        }

        public void setTrackers(List<String> trackers) {
            this.trackers = trackers;
        }

        /**
         * Stored by reference; the getter returns the same list.
         */
        public List<String> trackers;

    }
}
