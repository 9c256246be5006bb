/*
 * Carries one click report: the down and up positions, the view's width and height, a requested
 * width and height, an interaction type, a key and a view id. All setters assign values as given,
 * with no range or consistency checks between the coordinates and the sizes.
 */
package com.ad.model.bean.ad.ydt;

import java.io.Serializable;

public class ClickDataRequest implements Serializable {

    /**
     * int fields start at 0, so once the object is read, a coordinate that was never set cannot be
     * told apart from a real 0 value.
     */
    public int down_x;
    public int down_y;
    public int height;
    public int interact_type;
    public String key;
    /**
     * req_width and req_height are kept independent of width and height; nothing here derives or
     * scales one pair from the other.
     */
    public int req_height;
    public int req_width;
    public int up_x;
    public int up_y;
    public String view_id;
    public int width;

    public int getDown_x() {
        return down_x;
    }

    public int getDown_y() {
        return down_y;
    }

    public int getHeight() {
        return height;
    }

    public int getInteract_type() {
        return interact_type;
    }

    public String getKey() {
        return key;
    }

    public int getReq_height() {
        return req_height;
    }

    public int getReq_width() {
        return req_width;
    }

    public int getUp_x() {
        return up_x;
    }

    public int getUp_y() {
        return up_y;
    }

    public String getView_id() {
        return view_id;
    }

    public int getWidth() {
        return width;
    }

    public void setDown_x(int down_x) {
        this.down_x = down_x;
    }

    public void setDown_y(int down_y) {
        this.down_y = down_y;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInteract_type(int interact_type) {
        this.interact_type = interact_type;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setReq_height(int req_height) {
        this.req_height = req_height;
    }

    public void setReq_width(int req_width) {
        this.req_width = req_width;
    }

    public void setUp_x(int up_x) {
        this.up_x = up_x;
    }

    public void setUp_y(int up_y) {
        this.up_y = up_y;
    }

    public void setView_id(String view_id) {
        this.view_id = view_id;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
