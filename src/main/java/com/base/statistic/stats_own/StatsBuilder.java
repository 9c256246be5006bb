/*
 * Collects the fields of one statistics event, covering identity, app and device context, and
 * event naming, through a fluent nested Builder, then copies them into a StatsBuilder object whose
 * getters expose them. The Builder starts with every field null except eventName, which has a
 * fixed default, and each setter returns the same Builder so calls can be chained. build creates a
 * new object from the Builder's current values, so one Builder can be changed and built again to
 * produce a second, independent snapshot.
 */
package com.base.statistic.stats_own;

/**
 * Fields are public and not final, so a built instance can still be changed directly; the getters
 * add no copying or checks.
 */
public class StatsBuilder {
    public String category;
    public String action;
    public String userId;
    public String deviceId;
    public String sessionId;
    public String appVersion;
    public String channel;
    public String network;
    public String osVersion;
    public String provider;
    public String label;
    public String screenName;
    public String eventId;
    public String eventName;

    /**
     * Copies each value through the Builder's static accessors, so later setter calls on the same
     * Builder do not reach an object already built; a null builder throws NullPointerException.
     */
    public StatsBuilder(Builder builder) {
        category = Builder.getCategory(builder);
        action = Builder.getAction(builder);
        userId = Builder.getUserId(builder);
        deviceId = Builder.getDeviceId(builder);
        sessionId = Builder.getSessionId(builder);
        appVersion = Builder.getAppVersion(builder);
        channel = Builder.getChannel(builder);
        network = Builder.getNetwork(builder);
        osVersion = Builder.getOsVersion(builder);
        provider = Builder.getProvider(builder);
        label = Builder.getLabel(builder);
        screenName = Builder.getScreenName(builder);
        eventId = Builder.getEventId(builder);
        eventName = Builder.getEventName(builder);
    }

    /**
     * Each getter returns the stored value unchanged, which is null when the matching setter was
     * never called, except for eventName.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getNetwork() {
        return network;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public String getProvider() {
        return provider;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getLabel() {
        return label;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Has no required arguments; an event built without any setter holds only the default
     * eventName.
     */
    public static class Builder {
        public String category;
        public String action;
        public String userId;
        public String deviceId;
        public String sessionId;
        public String appVersion;
        public String channel;
        public String network;
        public String osVersion;
        public String provider;
        public String label;
        public String screenName;
        public String eventId;
        /**
         * The only field with a default, so getEventName on a built object is non-null unless
         * setEventName(null) was called.
         */
        public String eventName = "firebase";

        /**
         * These static accessors take the Builder as an argument instead of reading this, read the
         * public fields directly, and are what the StatsBuilder constructor calls.
         */
        public static String getCategory(Builder builder) {
            return builder.category;
        }

        public static String getAction(Builder builder) {
            return builder.action;
        }

        public static String getLabel(Builder builder) {
            return builder.label;
        }

        public static String getScreenName(Builder builder) {
            return builder.screenName;
        }

        public static String getEventId(Builder builder) {
            return builder.eventId;
        }

        public static String getEventName(Builder builder) {
            return builder.eventName;
        }

        public static String getUserId(Builder builder) {
            return builder.userId;
        }

        public static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        public static String getSessionId(Builder builder) {
            return builder.sessionId;
        }

        public static String getAppVersion(Builder builder) {
            return builder.appVersion;
        }

        public static String getChannel(Builder builder) {
            return builder.channel;
        }

        public static String getNetwork(Builder builder) {
            return builder.network;
        }

        public static String getOsVersion(Builder builder) {
            return builder.osVersion;
        }

        public static String getProvider(Builder builder) {
            return builder.provider;
        }

        /**
         * Each setter overwrites the previous value, accepts null, and returns this so calls
         * chain, for example new Builder().setCategory("a").setAction("b").build().
         */
        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setNetwork(String network) {
            this.network = network;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setCategory(String category) {
            this.category = category;
            return this;
        }

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder setProvider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public Builder setScreenName(String screenName) {
            this.screenName = screenName;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Every call makes a fresh object, so two builds from the same Builder have equal content
         * but are separate instances.
         */
        public StatsBuilder build() {
            return new StatsBuilder(this);
        }
    }
}
