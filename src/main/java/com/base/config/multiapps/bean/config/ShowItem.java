/*
 * Holds display flags for an item as raw strings, each read through an is-method that turns it
 * into a boolean. Most of these methods follow one rule: a non-empty field decides by a
 * case-insensitive match on "true", and an empty or null field falls back to the caller's string,
 * judged the same way. isForced and isClickable depart from that rule as noted at each.
 * onByDefault and offByDefault start non-null, so their fallbacks are never reached unless a
 * setter clears them.
 */
package com.base.config.multiapps.bean.config;

import android.text.TextUtils;

public class ShowItem {
    public String active;
    public String highlighted;
    public String selectable;
    /**
     * Preset to "true", so isOnByDefault returns true whatever fallback is passed, until
     * setOnByDefault stores null or an empty string.
     */
    public String onByDefault = "true";
    /**
     * Preset to "false", so isOffByDefault returns false and ignores the fallback, unless this is
     * cleared to null or empty.
     */
    public String offByDefault = "false";
    public String forced;
    public String enabled;
    public String hidden;
    public String redirect;
    public String visible;
    public String clickable;

    /**
     * Example: active "FALSE" with fallback "true" gives false, because the explicit value wins;
     * active null with fallback "True" gives true; a value such as "yes" gives false.
     */
    public boolean isActive(String defaultVisible) {
        if (!TextUtils.isEmpty(active)) {
            return "true".equalsIgnoreCase(active);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }

    public String getActive() {
        return active;
    }

    public String getHighlighted() {
        return highlighted;
    }

    public String getSelectable() {
        return selectable;
    }

    public String getOffByDefault() {
        return offByDefault;
    }

    public boolean isHidden(String defaultVisible) {
        if (!TextUtils.isEmpty(hidden)) {
            return "true".equalsIgnoreCase(hidden);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }

    public String getOnByDefault() {
        return onByDefault;
    }

    public String getHidden() {
        return hidden;
    }

    public String getEnabled() {
        return enabled;
    }

    public boolean isVisible(String defaultVisible) {
        if (!TextUtils.isEmpty(visible)) {
            return "true".equalsIgnoreCase(visible);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }

    public String getVisible() {
        return visible;
    }

    public void setActive(String active) {
        this.active = active;
    }

    public void setHighlighted(String highlighted) {
        this.highlighted = highlighted;
    }

    public void setSelectable(String selectable) {
        this.selectable = selectable;
    }

    public void setOffByDefault(String offByDefault) {
        this.offByDefault = offByDefault;
    }

    public void setForced(String forced) {
        this.forced = forced;
    }

    public void setOnByDefault(String onByDefault) {
        this.onByDefault = onByDefault;
    }

    public void setHidden(String hidden) {
        this.hidden = hidden;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public boolean isHighlighted(String defaultVisible) {
        if (!TextUtils.isEmpty(highlighted)) {
            return "true".equalsIgnoreCase(highlighted);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }

    public boolean isSelectable(String defaultVisible) {
        if (!TextUtils.isEmpty(selectable)) {
            return "true".equalsIgnoreCase(selectable);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }

    public boolean isOffByDefault(String defaultVisible) {
        if (!TextUtils.isEmpty(offByDefault)) {
            return "true".equalsIgnoreCase(offByDefault);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }

    public boolean isOnByDefault(String defaultVisible) {
        if (!TextUtils.isEmpty(onByDefault)) {
            return "true".equalsIgnoreCase(onByDefault);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }

    public boolean isEnabled(String defaultVisible) {
        if (!TextUtils.isEmpty(enabled)) {
            return "true".equalsIgnoreCase(enabled);
        } else if (!TextUtils.isEmpty(defaultVisible) && "true".equalsIgnoreCase(defaultVisible)) {
            return true;
        }
        return false;
    }

    /**
     * Unlike the other flags, an explicit value does not override the fallback: either forced or
     * defaultVisible equal to "true" ignoring case gives true, so forced "false" with fallback
     * "true" still gives true. Null inputs simply fail the match.
     */
    public boolean isForced(String defaultVisible) {
        return Boolean.TRUE.toString().equalsIgnoreCase(forced)
                || Boolean.TRUE.toString().equalsIgnoreCase(defaultVisible);
    }

    /**
     * Checks the explicit value first and then the fallback, which gives the same results as the
     * shared rule.
     */
    public boolean isRedirect(String defaultVisible) {
        if (!TextUtils.isEmpty(redirect)) {
            return "true".equalsIgnoreCase(redirect);
        }
        if (!TextUtils.isEmpty(defaultVisible)) {
            return "true".equalsIgnoreCase(defaultVisible);
        }
        return false;
    }

    public void setClickable(String clickable) {
        this.clickable = clickable;
    }

    /**
     * Takes no fallback: only clickable equal to "true" ignoring case gives true, while "false",
     * null, empty or any other text gives false.
     */
    public boolean isClickable() {
        if ("true".equalsIgnoreCase(clickable)) {
            return true;
        } else if ("false".equalsIgnoreCase(clickable)) {
            return false;
        }
        return false;
    }

    public String getClickable() {
        return clickable;
    }

    public String getForced() {
        return forced;
    }

    public String getRedirect() {
        return redirect;
    }

}
