/*
 * Holds the text, icon, subtitle and TargetPage destination of one entry, and carries an itemType
 * through ItemTypeEntity. Fields are public and also reachable through accessors. Nothing is
 * checked, so an entry built without a target simply returns null from getTarget.
 */
package com.base.config.multiapps.bean.user;

import com.alpha.core.base.ItemTypeEntity;
import com.base.config.multiapps.bean.TargetPage;

//个人中心，各菜单项
public class UserCenterMenu implements ItemTypeEntity {
    public String title;
    public String icon;
    public String subtitle;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Starts at 0 until setItemType or a direct assignment changes it.
     */
    public int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public TargetPage target;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public TargetPage getTarget() {
        return target;
    }

    public void setTarget(TargetPage target) {
        this.target = target;
    }
}
