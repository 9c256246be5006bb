/*
 * Carries a title and a display name for one setting row, and both stay changeable after build
 * through setName and setTitle. The nested Builder sets item type 1003 and gathers the two strings
 * through chained setters. build() calls the private constructor, which lets super(builder) copy
 * the shared fields and then reads both strings back through the Builder's static getters.
 */
package com.qk.sdk.core.widget.setting.head;

import com.qk.sdk.core.widget.setting.SettingBuilder;
import com.qk.sdk.core.widget.setting.SettingItemBean;

public class NameSettingItemBean extends SettingItemBean {

    public String title;

    public String getName() {
        return name;
    }

    public String name;

    public String getTitle() {
        return title;
    }

    /**
     * Private, so an instance can only come from Builder.build().
     */
    private NameSettingItemBean(Builder builder) {
        super(builder);
        this.title = Builder.getTitle(builder);
        this.name = Builder.getName(builder);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public static final class Builder extends SettingBuilder<NameSettingItemBean, Builder> {

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public String title;
        public String name;

        public Builder() {
            setItemType(1003);
            self = this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        @Override
        public NameSettingItemBean build() {
            return new NameSettingItemBean(this);
        }
    }
}
