/*
 * Holds the look of the login screen: text color, two protocol strings and a logo drawable
 * resource id. The nested Builder sets the values and the private constructor copies them. A field
 * left unset keeps the Builder's default: black text, empty protocol strings and a logo of 0.
 */
package com.qk.sdk.login;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

public class LoginUiConfig {
    /**
     * The private constructor always overwrites these initial values, so only the Builder's
     * defaults take effect.
     */
    @ColorInt
    public int textColor = Color.BLACK;
    public String firstProtocol = "";
    public String secondProtocol = "";
    @DrawableRes
    public int logo;

    private LoginUiConfig(Builder builder) {
        this.textColor = builder.textColor;
        this.firstProtocol = builder.firstProtocol;
        this.secondProtocol = builder.secondProtocol;
        this.logo = builder.logo;
    }

    public static final class Builder {
        public int textColor = Color.BLACK;
        public String firstProtocol = "";
        public String secondProtocol = "";
        public int logo;

        public LoginUiConfig build() {
            return new LoginUiConfig(this);
        }

        public Builder textColor(int val) {
            textColor = val;
            return this;
        }

        public Builder firstProtocol(String val) {
            firstProtocol = val;
            return this;
        }

        public Builder secondProtocol(String val) {
            secondProtocol = val;
            return this;
        }

        public Builder logo(int val) {
            logo = val;
            return this;
        }
    }
}
