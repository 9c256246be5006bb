/*
 * Models one toolbar entry that Gson can fill from server JSON, mapping keys such as unCheckedImg
 * and checkedWeight onto fields, alongside local drawable resource ids. Its weight depends on
 * checked: compareTo uses checkedOrder for checked entries and order otherwise, with higher
 * weights first. The checked icon getters fall back to the unchecked id when theirs is 0, and
 * isUseServerIcon reports whether either image URL is present. clone builds a fresh instance field
 * by field through the setters.
 */
package com.base.config.multiapps.bean.feeds;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alpha.core.base.ItemTypeEntity;
import com.base.config.multiapps.bean.TargetPage;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 工具栏模型
 */

public class ToolIcon implements Serializable, Comparable<ToolIcon>, Cloneable, ItemTypeEntity {

    public static final String TYPE_search = "search";
    public static final String TYPE_sms = "sms"; // 短信
    public static final String TYPE_game = "game"; // 小游戏
    public static final String TYPE_freeNovels = "freeNovels"; // 免费小说
    public static final String TYPE_highRewards = "highRewards"; // 超高奖励
    public static final String TYPE_membershipMall = "membershipMall"; // 会员商城
    public static final String TYPE_fastWithdrawal = "fastWithdrawal"; // 极速提现
    public static final String TYPE_inviteFriends = "inviteFriends";//邀请好友
    public static final String TYPE_redPackage = "redPackage"; // 红包
    public static final String TYPE_mobilePhoneAccelerate = "mobilePhoneAccelerate";//手机加速器

    /**
     * Android resource ids; 0 is treated as unset by the checked getters, which then fall back to
     * the unchecked id.
     */
    public int iconResId; // icon resource
    public int checkedIconResId;   // checked icon resource
    public int arrowResId; // arrow resource
    public int iconNewResId;// new icon resource
    public int checkedNewIconRedId;  // checked new icon resource
    public int arrowNewResId; // new arrow resource

    @SerializedName("unCheckedImg")
    public String iconUrl; // icon url
    @SerializedName("checkedImg")
    public String checkedIconUrl;    // checked icon url

    public String type;
    @SerializedName("name")
    public String title;
    public boolean checked; // is checked
    // 是否选中
    public boolean selected;

    /**
     * Stored and copied by clone, but isUseServerIcon derives its answer from the URLs instead of
     * reading this field.
     */
    public boolean useServerIcon = false;

    /**
     * Sort weight used while unchecked; larger values come first in compareTo.
     */
    @SerializedName("unCheckedWeight")
    public int order;
    /**
     * Sort weight used while checked.
     */
    @SerializedName("checkedWeight")
    public int checkedOrder;

    public int mItemType;

    public TargetPage target;

    public ToolIcon() {
    }

    /**
     * True only for the sms, game, redPackage and mobilePhoneAccelerate types, matched ignoring
     * case; a null type gives false.
     */
    public boolean canSelected() {
        return TYPE_sms.equalsIgnoreCase(type) || TYPE_game.equalsIgnoreCase(type)
                || TYPE_redPackage.equalsIgnoreCase(type) || TYPE_mobilePhoneAccelerate.equalsIgnoreCase(type);
    }

    public int getArrowNewResId() {
        return arrowNewResId;
    }

    public int getArrowResId() {
        return arrowResId;
    }

    /**
     * Returns the checked id if non-zero, else iconResId; e.g. checkedIconResId 0 and iconResId 7
     * gives 7.
     */
    public int getCheckedIconResId() {
        if (checkedIconResId != 0) {
            return checkedIconResId;
        }
        return getIconResId();
    }

    public String getCheckedIconUrl() {
        return checkedIconUrl;
    }

    /**
     * Same fallback as getCheckedIconResId, here to iconNewResId.
     */
    public int getCheckedNewIconRedId() {
        if (checkedNewIconRedId != 0) {
            return checkedNewIconRedId;
        }
        return getIconNewResId();
    }

    public int getCheckedOrder() {
        return checkedOrder;
    }

    public int getIconNewResId() {
        return iconNewResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }

    public int getOrder() {
        return order;
    }

    public TargetPage getTarget() {
        return target;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * True when either iconUrl or checkedIconUrl is non-empty, whatever useServerIcon holds.
     */
    public boolean isUseServerIcon() {
        return !TextUtils.isEmpty(iconUrl) || !TextUtils.isEmpty(checkedIconUrl);
    }

    public void setArrowNewResId(int arrowNewResId) {
        this.arrowNewResId = arrowNewResId;
    }

    public void setArrowResId(int arrowResId) {
        this.arrowResId = arrowResId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCheckedIconResId(int checkedIconResId) {
        this.checkedIconResId = checkedIconResId;
    }

    public void setCheckedIconUrl(String checkedIconUrl) {
        this.checkedIconUrl = checkedIconUrl;
    }

    public void setCheckedNewIconRedId(int checkedNewIconRedId) {
        this.checkedNewIconRedId = checkedNewIconRedId;
    }

    public void setCheckedOrder(int checkedOrder) {
        this.checkedOrder = checkedOrder;
    }

    public void setIconNewResId(int iconNewResId) {
        this.iconNewResId = iconNewResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    @Override
    public void setItemType(int itemType) {
        this.mItemType = itemType;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTarget(TargetPage target) {
        this.target = target;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUseServerIcon(boolean useServerIcon) {
        this.useServerIcon = useServerIcon;
    }

    /**
     * Does not call Object.clone, so it throws no CloneNotSupportedException; every instance field
     * is copied, and target is the same TargetPage object as in the original, not a copy.
     */
    @Override
    public ToolIcon clone() {
        ToolIcon toolIcon = new ToolIcon();

        toolIcon.setIconUrl(iconUrl);
        toolIcon.setCheckedIconUrl(checkedIconUrl);
        toolIcon.setSelected(selected);
        toolIcon.setTitle(title);
        toolIcon.setUseServerIcon(useServerIcon);
        toolIcon.setType(type);
        toolIcon.setOrder(order);
        toolIcon.setCheckedOrder(checkedOrder);

        toolIcon.setIconResId(iconResId);
        toolIcon.setCheckedIconResId(checkedIconResId);
        toolIcon.setArrowResId(arrowResId);
        toolIcon.setIconNewResId(iconNewResId);
        toolIcon.setCheckedNewIconRedId(checkedNewIconRedId);
        toolIcon.setArrowNewResId(arrowNewResId);
        toolIcon.setItemType(mItemType);

        toolIcon.setTarget(target);
        toolIcon.setChecked(checked);

        return toolIcon;
    }

    /**
     * Orders by effective weight, descending: e.g. this checked with checkedOrder 5 against
     * another unchecked with order 3 compares 5 to 3 and returns -1, so this one sorts first.
     * Equal weights return 0, leaving their relative order to the sort.
     */
    @Override
    public int compareTo(@NonNull ToolIcon otherTool) {
        int orderSelf = isChecked() ? getCheckedOrder() : getOrder();
        int orderOther = otherTool.isChecked() ? otherTool.getCheckedOrder() : otherTool.getOrder();
        if (orderSelf > orderOther) {
            return -1;
        } else if (orderSelf == orderOther) {
            return 0;
        } else {
            return 1;

        }
    }
}
