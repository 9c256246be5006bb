package com.ad.model.bean.ad;

/**
 * The state of one reward video as the page gets it (as JSON) in its "complete" callback.
 */
public class RewardVideoState {
    public boolean clickState;
    public boolean playComplete;
    public String externalRequestId;

    public boolean isClickState() { return clickState; }
    public void setClickState(boolean clickState) { this.clickState = clickState; }
    public boolean isPlayComplete() { return playComplete; }
    public void setPlayComplete(boolean playComplete) { this.playComplete = playComplete; }
    public void setExternalRequestId(String externalRequestId) { this.externalRequestId = externalRequestId; }
}
