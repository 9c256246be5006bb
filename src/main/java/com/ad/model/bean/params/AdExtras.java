/*
 * Holds a single public boolean flag named enabled, with no logic.
 */
package com.ad.model.bean.params;

public class AdExtras {

    public boolean enabled;
}
