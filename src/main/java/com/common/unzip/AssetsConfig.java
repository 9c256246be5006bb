/*
 * Names of bundled zip archives and of the folders they unpack into, under the app-private
 * directory obtained with ASSETS_DIR.
 */
package com.common.unzip;

public class AssetsConfig {


    public static final String ASSETS_DIR = "assets";
    public static final String ASSETS_ZIP = "assets.zip";
    public static final String POPADWINDOW_DIR = "popadwindow";
    public static final String POPADWINDOW_ZIP = "popadwindow.zip";
    public static final String WEB_DIR = "web";
    public static final String WEB_ZIP = "web.zip";
    public static final String MPHONE_DIR = "mphone";
}
