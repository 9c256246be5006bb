/*
 * Configures one clickable icon: an image reference, a stats string, a TargetPage destination and
 * a flag saying whether login is required before it is followed. Because the class is
 * Serializable, a non-null target must itself be serializable, or Java serialization of the whole
 * object fails at runtime.
 */
package com.base.config.multiapps.bean.user;

import com.base.config.multiapps.bean.TargetPage;

import java.io.Serializable;

public class LeftTopIconConfig implements Serializable {

    public String img;
    public String stats;
    public TargetPage target;
    public boolean needLogin;

    public String getImg() {
        return img;
    }

    public String getStats() {
        return stats;
    }

    public TargetPage getTarget() {
        return target;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public void setStats(String stats) {
        this.stats = stats;
    }

    public void setTarget(TargetPage target) {
        this.target = target;
    }
}
