package com.braratra.bean;

/**
 * EventBus event: a page opened from the game has finished.
 */
public class GameToPageFinishEvent {
}
