package com.braratra.bean;

/**
 * EventBus event: the user signed out.
 */
public class OnSignOutEvent {
}
