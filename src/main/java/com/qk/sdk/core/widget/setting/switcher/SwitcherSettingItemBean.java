/*
 * Data for a setting row with a text label and an on/off state. Its Builder starts with item type
 * 1001 and, because a boolean field defaults to false, an unchecked state. build() hands the
 * builder to the private constructor, which reads checked through the static isChecked helper and
 * reads text directly.
 */
package com.qk.sdk.core.widget.setting.switcher;

import com.qk.sdk.core.widget.setting.SettingBuilder;
import com.qk.sdk.core.widget.setting.SettingItemBean;

public class SwitcherSettingItemBean extends SettingItemBean {
    public boolean checked;
    public String text;

    private SwitcherSettingItemBean(Builder builder) {
        super(builder);
        this.checked = Builder.isChecked(builder);
        this.text = builder.text;
    }

    public static final class Builder extends SettingBuilder<SwitcherSettingItemBean, Builder> {

        public String text;
        public boolean checked;

        public static boolean isChecked(Builder builder) {
            return builder.checked;
        }


        public Builder() {
            setItemType(1001);
            self = this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setChecked(boolean checked) {
            this.checked = checked;
            return this;
        }

        @Override
        public SwitcherSettingItemBean build() {
            return new SwitcherSettingItemBean(this);
        }
    }
}
