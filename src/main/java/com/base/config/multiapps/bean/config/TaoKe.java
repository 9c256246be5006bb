package com.base.config.multiapps.bean.config;

import java.io.Serializable;

/**
 * The config's "taoKe" section; nothing reads its fields.
 */
public class TaoKe implements Serializable {
}
