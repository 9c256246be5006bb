package com.braratra;

/**
 * The game's constants.
 */
public class GameConstant {
    /**
     * The version of the game bundled in assets.zip: its folder under mphone/, and the version in
     * use until an update is installed.
     */
    public static String DEFAULT_VERSION = "1.0.0";
}
