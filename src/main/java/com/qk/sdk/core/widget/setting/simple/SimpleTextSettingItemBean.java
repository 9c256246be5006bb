/*
 * Setting row data holding a single text string. Its Builder fixes item type 1000 and build()
 * copies the text into the bean after super(builder) sets the shared fields.
 */
package com.qk.sdk.core.widget.setting.simple;

import com.qk.sdk.core.widget.setting.SettingBuilder;
import com.qk.sdk.core.widget.setting.SettingItemBean;

public class SimpleTextSettingItemBean extends SettingItemBean {
    public String text;

    public SimpleTextSettingItemBean(Builder builder) {
        super(builder);
        this.text = builder.text;
    }

    public static class Builder extends SettingBuilder<SimpleTextSettingItemBean, Builder> {
        public Builder() {
            setItemType(1000);
            self = this;
        }

        public String text;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        @Override
        public SimpleTextSettingItemBean build() {
            return new SimpleTextSettingItemBean(this);
        }
    }
}
