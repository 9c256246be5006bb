/*
 * Static front for logging that forwards every call to one swappable LogDelegate, a
 * BuglyLogDelegate by default. Callers build a Config through its Builder and pass it to init,
 * which hands it only to the delegate current at that moment. A delegate set afterwards is never
 * configured, so setDelegate must come before init. The short names debug, info and verbose are
 * thin wrappers over the log methods.
 */
package com.base.clog;

import android.app.Application;

import java.util.HashMap;

public class Logger {

    /***************************************************************************
     *
     * Constructor, always throws
     *
     ****************************/

    public Logger() {
        // Logger offers only static methods; constructing it throws at once.
        throw new AssertionError("This class can not be instantiated!");
    }



    /***************************************************************************
     *
     * The static holder
     *
     ****************************/

    private static final class Holder {

        /**
         * Every static log call reads this field. It is set when Holder is first used, so a
         * BuglyLogDelegate is in place even if setDelegate is never called.
         */
        public static LogDelegate delegate = new BuglyLogDelegate();

        public Holder() {}

        public static LogDelegate getDelegate() {
            return Holder.delegate;
        }

        public static LogDelegate setDelegate(LogDelegate delegate) {
            // Replaces the delegate for all later log calls and returns the argument it was given.
            Holder.delegate = delegate;
            return delegate;
        }
    }



    /***************************************************************************
     *
     * Instance configurations
     *
     ****************************/

    public static class Config {

        /**
         * Values are copied from the Builder once, in the constructor below. Reassigning Builder
         * fields after build does not change this Config, but extras refers to the same map object
         * the Builder held.
         */
        public Application application;
        public HashMap<String, String> extras;
        public String appId;
        public boolean debugMode;
        public boolean uploadProcess;
        public String appChannel;
        public String appVersion;
        public String packageName;
        public long reportDelay;
        public String userId;

        /**
         * Private, so a Config can only come from Builder.build().
         */
        private Config(Builder builder) {
            application = Builder.getApplication(builder);
            appId = Builder.getAppId(builder);
            debugMode = Builder.isDebugMode(builder);
            uploadProcess = Builder.isUploadProcess(builder);
            appChannel = Builder.getAppChannel(builder);
            appVersion = Builder.getAppVersion(builder);
            packageName = Builder.getPackageName(builder);
            reportDelay = Builder.getReportDelay(builder);
            userId = Builder.getUserId(builder);
            extras = Builder.getExtras(builder);
        }

        /* Builder */
        public static final class Builder {

            public Application application;
            public HashMap<String, String> extras;
            public String appId;
            public boolean debugMode;
            public boolean uploadProcess;
            /**
             * Defaults used when the matching setters are not called: channel "1201", version
             * "1.0.0" and a report delay of 15000, which BuglyLogDelegate passes unchanged to
             * setAppReportDelay. Every other field starts as null or false.
             */
            public String appChannel = "1201";
            public String appVersion = "1.0.0";
            public String packageName;
            public long reportDelay = 15000;
            public String userId;

            /**
             * These static accessors feed the Config constructor and return the fields as they
             * are, with no checks.
             */
            public static Application getApplication(Builder builder) {
                return builder.application;
            }

            public static HashMap<String, String> getExtras(Builder builder) {
                return builder.extras;
            }

            public static String getAppId(Builder builder) {
                return builder.appId;
            }

            public static boolean isDebugMode(Builder builder) {
                return builder.debugMode;
            }

            public static boolean isUploadProcess(Builder builder) {
                return builder.uploadProcess;
            }

            public static String getAppChannel(Builder builder) {
                return builder.appChannel;
            }

            public static String getAppVersion(Builder builder) {
                return builder.appVersion;
            }

            public static String getPackageName(Builder builder) {
                return builder.packageName;
            }

            public static long getReportDelay(Builder builder) {
                return builder.reportDelay;
            }

            public static String getUserId(Builder builder) {
                return builder.userId;
            }

            /**
             * Each setter stores its value and returns this, so calls can be chained before
             * build().
             */
            public Builder setApplication(Application application) {
                this.application = application;
                return this;
            }

            public Builder setUploadProcess(boolean uploadProcess) {
                this.uploadProcess = uploadProcess;
                return this;
            }

            public Builder setPackageName(String packageName) {
                this.packageName = packageName;
                return this;
            }

            public Builder setUserId(String userId) {
                this.userId = userId;
                return this;
            }

            public Builder setAppVersion(String appVersion) {
                this.appVersion = appVersion;
                return this;
            }

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setAppChannel(String appChannel) {
                this.appChannel = appChannel;
                return this;
            }

            public Builder setDebugMode(boolean debugMode) {
                this.debugMode = debugMode;
                return this;
            }

            public Builder setReportDelay(long reportDelay) {
                this.reportDelay = reportDelay;
                return this;
            }

            public Builder setExtras(HashMap<String, String> extras) {
                this.extras = extras;
                return this;
            }

            /**
             * Nothing is validated here, so an unset application or appId reaches the delegate's
             * configure as null.
             */
            public Config build() {
                return new Config(this);
            }
        }
    }



    /***************************************************************************
     *
     * Static utilities
     *
     ****************************/

    public static synchronized void setDelegate(LogDelegate delegate) {
        // Call this before init if the replacement delegate should receive the Config.
        Holder.setDelegate(delegate);
    }

    public static void logInfo(String msg) {
        // The delegate is looked up afresh on every call, so a swap takes effect from the next
        // message.
        Holder.getDelegate().info(msg);
    }

    public static void logWarn(String msg) {
        Holder.getDelegate().warn(msg);
    }

    public static void logError(String msg) {
        Holder.getDelegate().error(msg);
    }

    public static void logDebug(String msg) {
        Holder.getDelegate().debug(msg);
    }

    public static void logInfo(String tag, String msg) {
        Holder.getDelegate().info(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Holder.getDelegate().warn(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Holder.getDelegate().error(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Holder.getDelegate().debug(tag, msg);
    }

    /**
     * Short names the ad code calls; verbose goes to debug, as the delegate has no verbose level.
     */
    public static void debug(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void info(String tag, String msg) {
        logInfo(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        logDebug(tag, msg);
    }

    public static void verbose(String msg) {
        logDebug(msg);
    }

    public static void logError(String tag, String msg, Throwable throwable) {
        // Passes the throwable along so the delegate can record it together with the message.
        Holder.getDelegate().error(tag, msg, throwable);
    }

    public static void init(Config config) {
        // Only the delegate current at this moment is configured. With the default setup, the
        // Config goes to BuglyLogDelegate.configure, which starts Bugly crash reporting.
        Holder.getDelegate().configure(config);
    }
}
