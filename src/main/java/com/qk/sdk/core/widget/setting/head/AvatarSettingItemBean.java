/*
 * Holds the data for one setting row that shows a title and an avatar image URL. The nested
 * Builder sets item type 1002 when created and collects both strings through chained setters.
 * build() passes the builder to the bean constructor, which copies the title and URL after
 * super(builder) has taken the shared fields.
 */
package com.qk.sdk.core.widget.setting.head;

import com.qk.sdk.core.widget.setting.SettingBuilder;
import com.qk.sdk.core.widget.setting.SettingItemBean;

public class AvatarSettingItemBean extends SettingItemBean {
    public String avatarUrl;
    public String title;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public AvatarSettingItemBean(Builder builder) {
        super(builder);
        this.title = builder.title;
        this.avatarUrl = builder.avatarUrl;
    }

    public static class Builder extends SettingBuilder<AvatarSettingItemBean, Builder> {

        public String title;
        public String avatarUrl;

        public Builder() {
            setItemType(1002);
            self = this;
        }


        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        @Override
        public AvatarSettingItemBean build() {
            return new AvatarSettingItemBean(this);
        }
    }


}
