/*
 * Holds one game entry as public string fields with matching getters and setters, plus an integer
 * item type exposed through ItemTypeEntity. Nothing is validated or derived: each value is
 * whatever a caller or a deserializer assigned. Fields that were never set stay null, and itemType
 * stays 0.
 */
package com.base.config.multiapps.bean.user;

import com.alpha.core.base.ItemTypeEntity;

public class GameBean implements ItemTypeEntity {
    public static final String TYPE_MGC = "mgc";
    public static final String TYPE_CPL = "cpl";
    public static final String TYPE_H5 = "h5";
    /**
     * Every field is public, so code may read or assign it directly and bypass the accessors
     * below, which add no logic of their own.
     */
    public String gameCode;
    public String gameCover;
    public String gameUrl;
    public String gameExtra;
    public String gameName;
    public String gameId;
    public String gameIcon;
    public String gameTag;
    public String gamePath;

    /**
     * Backs the ItemTypeEntity getter and setter. It is 0 until someone changes it, either through
     * setItemType or by direct assignment, since the field is public.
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

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameTag() {
        return gameTag;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getGameCover() {
        return gameCover;
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGamePath() {
        return gamePath;
    }

    public String getGameExtra() {
        return gameExtra;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public void setGameTag(String gameTag) {
        this.gameTag = gameTag;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setGameCover(String gameCover) {
        this.gameCover = gameCover;
    }

    public void setGameUrl(String gameUrl) {
        this.gameUrl = gameUrl;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGamePath(String gamePath) {
        this.gamePath = gamePath;
    }

    public void setGameExtra(String gameExtra) {
        this.gameExtra = gameExtra;
    }
}
