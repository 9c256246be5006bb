/*
 * Holds the app configuration that Gson builds from JSON. The top-level result carries a status, a
 * version name, a flag marking a bundled fallback, a Start block of three named Video entries, and
 * the main Config block. Config groups bottom tab items, feed channels, user-center and settings
 * menu entries, top icons, share text and many switches and timings. Fields with initializers keep
 * those defaults when the JSON omits their keys, because Gson runs the no-arg constructor and then
 * overwrites only the keys present. The static validAppConfigResult check rejects a result lacking
 * a channel or a second tab, and every type is Serializable so the whole tree can be stored or
 * passed as one object.
 */
package com.base.config.multiapps.bean;

import com.base.config.multiapps.bean.ad.RewardVideoFailJump;
import com.base.config.multiapps.bean.config.ScanApp;
import com.base.config.multiapps.bean.config.ShowGuideItem;
import com.base.config.multiapps.bean.config.ShowItem;
import com.base.config.multiapps.bean.config.TaoKe;
import com.base.config.multiapps.bean.feeds.FeedsChannel;
import com.base.config.multiapps.bean.feeds.ToolIcon;
import com.base.config.multiapps.bean.user.GameBean;
import com.base.config.multiapps.bean.user.LeftTopIconConfig;
import com.base.config.multiapps.bean.user.LoginGuideBean;
import com.base.config.multiapps.bean.user.LoopBannerBean;
import com.base.config.multiapps.bean.user.RedPackBean;
import com.base.config.multiapps.bean.user.UserCenterMenu;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Root of the parsed configuration. Unannotated fields map to JSON keys spelled exactly like the
 * field names, for example "status" and "configVersionName".
 */
public class AppConfigResult implements Serializable {

    // 配置需要至少一个频道和两个以上的底部 Tab 才有效
    public static boolean validAppConfigResult(AppConfigResult configResult){

        // The checks short-circuit left to right, so each getter is reached only after the objects
        // before it are known to be non-null. For example, three channels with a tab list of size
        // 1 fail the last test, and size 2 passes.
        if (configResult == null
                || configResult.getConfig() == null
                || configResult.getConfig().getChannel() == null
                || configResult.getConfig().getChannel().size() == 0
                || configResult.getConfig().getTab() == null
                || configResult.getConfig().getTab().size() <= 1){
            // Null, an empty list and a single tab are all treated alike as an unusable
            // configuration.
            return false;
        }

        // Only the list sizes are checked, so null elements inside either list still pass.
        return true;
    }

    /**
     * Stays null when the JSON has no "start" object, so callers of getStart must handle null.
     */
    @SerializedName("start")
    public Start start;

    /**
     * Has no default, so getConfig returns null when the key is absent; validAppConfigResult
     * treats that case as invalid.
     */
    public Config config;
    public String status;

    public String configVersionName;
    /**
     * Defaults to false, so a parsed result is not marked as the local default unless the JSON or
     * setLocalDefaultConfig sets the flag. The JSON key is "isLocalDefaultConfig", matching the
     * field name rather than the accessor names.
     */
    public boolean isLocalDefaultConfig = false;

    public Config getConfig() {
        return config;
    }

    public String getConfigVersionName() {
        return configVersionName;
    }

    public Start getStart() {
        return start;
    }

    public String getStatus() {
        return status;
    }

    public boolean isLocalDefaultConfig() {
        return isLocalDefaultConfig;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setConfigVersionName(String configVersionName) {
        this.configVersionName = configVersionName;
    }

    public void setLocalDefaultConfig(boolean localDefaultConfig) {
        isLocalDefaultConfig = localDefaultConfig;
    }

    public void setStart(Start start) {
        this.start = start;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    //权限配置
    public static class PermissionConfig implements Serializable {

        /**
         * Starts as true, so a permission block that omits this key still reports showDefaultSms
         * as true.
         */
        public boolean showDefaultSms = true;


        public boolean isShowDefaultSms() {
            return showDefaultSms;
        }

        public void setShowDefaultSms(boolean showDefaultSms) {
            this.showDefaultSms = showDefaultSms;
        }
    }

    /**
     * Wraps the icon list, so the JSON "icon" object must contain a "rightTopIcons" array rather
     * than being an array itself.
     */
    public static class RightTopIconConfigResult implements Serializable {
        public List<RightTopIconConfig> rightTopIcons;

        public List<RightTopIconConfig> getRightTopIcons() {
            return rightTopIcons;
        }

        public void setRightTopIcons(List<RightTopIconConfig> rightTopIcons) {
            this.rightTopIcons = rightTopIcons;
        }
    }

    /**
     * Nested under the root's "config" key. Its tab and channel lists are the two fields
     * validAppConfigResult inspects.
     */
    public static class Config implements Serializable {

        //底部 Tab 菜单
        public List<BottomTabItem> tab;
        /**
         * Stays null when absent; unlike getScanApp, getShowItem does not create a fallback.
         */
        @SerializedName("showItem")
        public ShowItem showItem;
        //渠道列表
        public List<FeedsChannel> channel;
        //渠道规则
        public int rule = 0;

        /**
         * Kept as raw strings, so any parsing of these values is left to the code that reads them.
         */
        public String channelType;
        public String firstCities;
        /**
         * A primitive double, so it reads 0.0 when the key is absent, and no range is enforced
         * here.
         */
        public double probability;

        public String clearCookies;
        /**
         * The JSON key is "banner", but the Java field and its accessors are named mBanner,
         * getBanner and setBanner.
         */
        @SerializedName("banner")
        public LoopBannerBean mBanner;
        /**
         * Raw list order is kept as sent; each MyFunctionItem also carries an int order field.
         */
        public List<MyFunctionItem> usercenterIcons;
        public RightTopIconConfigResult icon;

        /**
         * Stays null when absent, and getFeedToolIcons returns that null unchanged.
         */
        public List<ToolIcon> feedToolIcons;

        public String collapseToolIcons;

        public String screenType;

        public String message;
        /**
         * Declared as a concrete ArrayList, so Gson fills it with an ArrayList, and the getter
         * exposes the list itself rather than a copy.
         */
        @SerializedName("redPackages")
        public ArrayList<RedPackBean> redPackages;

        public RewardVideoFailJump rewardVideoFailJump;

        /**
         * Static fields are skipped by Gson, so these constants are never read from the JSON. They
         * are plain words, unlike the numeric strings in BottomTabItem.
         */
        public static final String TOOLS = "tools";//工具 tab code
        public static final String NORMAL = "normal";//常规 tab code

        public LoopBannerBean getBanner() {
            return mBanner;
        }

        public List<ToolIcon> getFeedToolIcons() {
            return feedToolIcons;
        }

        public void setBanner(LoopBannerBean banner) {
            mBanner = banner;
        }

        public void setFeedToolIcons(List<ToolIcon> feedToolIcons) {
            this.feedToolIcons = feedToolIcons;
        }

        public List<BottomTabItem> getTab() {
            return tab;
        }

        public void setTab(List<BottomTabItem> tab) {
            this.tab = tab;
        }

        /**
         * Declared after the accessors around it; Java field order has no effect on Gson mapping
         * or on behavior.
         */
        public String mainTabSmsGuide;

        public String getFirstCities() {
            return firstCities;
        }

        public String getMainTabSmsGuide() {
            return mainTabSmsGuide;
        }

        public void setMainTabSmsGuide(String mainTabSmsGuide) {
            this.mainTabSmsGuide = mainTabSmsGuide;
        }

        public void setFirstCities(String firstCities) {
            this.firstCities = firstCities;
        }

        public List<MyFunctionItem> getUsercenterIcons() {
            return usercenterIcons;
        }

        public void setUsercenterIcons(List<MyFunctionItem> usercenterIcons) {
            this.usercenterIcons = usercenterIcons;
        }

        public RightTopIconConfigResult getIcon() {
            return icon;
        }

        public void setIcon(RightTopIconConfigResult icon) {
            this.icon = icon;
        }

        public String getClearCookies() {
            return clearCookies;
        }

        public void setClearCookies(String clearCookies) {
            this.clearCookies = clearCookies;
        }

        /**
         * The JSON key is "gameList", while the field and its accessors use the name gameBeans.
         */
        @SerializedName("gameList")
        public ArrayList<GameBean> gameBeans;
        /**
         * Stays null when absent; no fallback instance is created.
         */
        public LeftTopIconConfig leftIcon;

        public ArrayList<GameBean> getGameBeans() {
            return gameBeans;
        }

        public void setGameBeans(ArrayList<GameBean> gameBeans) {
            this.gameBeans = gameBeans;
        }

        /**
         * Uses the same MyFunctionItem type as usercenterIcons, so the same code constants apply
         * to both lists.
         */
        public List<MyFunctionItem> settings;

        public Share share;

        /**
         * Primitive boolean, so it reads false when the JSON omits it.
         */
        public boolean account;

        public LoginGuideBean loginGuide;

        @SerializedName("scanApp")
        public ScanApp scanApp;
        @SerializedName("taoKe")
        public TaoKe taoKe;

        /**
         * Primitive long that reads 0 when absent; no unit or range is applied in this class.
         */
        public long splashInterval;

        /**
         * Reads 0 when absent. popAdFakeCoin below is a String, so it is kept as sent, without
         * numeric parsing.
         */
        public long popAdDelay;
        public String popAdFakeCoin;

        /**
         * Starts as a fresh instance, so when the key is absent getPermissionConfig still returns
         * an object whose showDefaultSms is true. setPermissionConfig can still replace it with
         * any value, null included.
         */
        @SerializedName("permissionConfig")
        public PermissionConfig permissionConfig = new PermissionConfig();

        /**
         * Holds UserCenterMenu entries, a different type from the MyFunctionItem lists above.
         */
        public ArrayList<UserCenterMenu> usercenterTopIcons;

        /**
         * The JSON key is "showGuideItem", while the field uses the m prefix; the accessors drop
         * that prefix.
         */
        @SerializedName("showGuideItem")
        public ShowGuideItem mShowGuideItem;

        public ShowGuideItem getShowGuideItem() {
            return mShowGuideItem;
        }

        public void setShowGuideItem(ShowGuideItem showGuideItem) {
            this.mShowGuideItem = showGuideItem;
        }

        public String getChannelType() {
            return channelType;
        }

        public void setChannelType(String channelType) {
            this.channelType = channelType;
        }

        public String getCollapseToolIcons() {
            return collapseToolIcons;
        }

        public void setCollapseToolIcons(String collapseToolIcons) {
            this.collapseToolIcons = collapseToolIcons;
        }

        public ArrayList<RedPackBean> getRedPackages() {
            return redPackages;
        }

        public void setRedPackages(ArrayList<RedPackBean> redPackages) {
            this.redPackages = redPackages;
        }


        public ArrayList<UserCenterMenu> getUsercenterTopIcons() {
            return usercenterTopIcons;
        }

        public void setUsercenterTopIcons(ArrayList<UserCenterMenu> usercenterTopIcons) {
            this.usercenterTopIcons = usercenterTopIcons;
        }

        /**
         * Creates and stores an empty ScanApp on first access when none was parsed. Later calls
         * return that same stored instance, so changes made through it persist.
         */
        public ScanApp getScanApp() {
            if (scanApp == null) {
                scanApp = new ScanApp();
            }
            return scanApp;
        }

        public void setScanApp(ScanApp scanApp) {
            this.scanApp = scanApp;
        }

        public TaoKe getTaoKe() {
            return taoKe;
        }

        public void setTaoKe(TaoKe taoKe) {
            this.taoKe = taoKe;
        }

        public long getSplashInterval() {
            return splashInterval;
        }

        public void setSplashInterval(long splashInterval) {
            this.splashInterval = splashInterval;
        }

        public LoginGuideBean getLoginGuide() {
            return loginGuide;
        }

        public void setLoginGuide(LoginGuideBean loginGuide) {
            this.loginGuide = loginGuide;
        }

        public Share getShare() {
            return share;
        }

        public boolean isAccount() {
            return account;
        }

        public List<MyFunctionItem> getSettings() {
            return settings;
        }

        /**
         * Returns whatever the field holds; only the initializer guarantees a non-null value when
         * nothing has replaced it.
         */
        public PermissionConfig getPermissionConfig() {
            return permissionConfig;
        }



        public void setShare(Share share) {
            this.share = share;
        }

        public void setAccount(boolean account) {
            this.account = account;
        }

        public void setSettings(List<MyFunctionItem> settings) {
            this.settings = settings;
        }

        public void setPermissionConfig(PermissionConfig permissionConfig) {
            this.permissionConfig = permissionConfig;
        }


        public LeftTopIconConfig getLeftIcon() {
            return leftIcon;
        }

        public void setLeftIcon(LeftTopIconConfig leftIcon) {
            this.leftIcon = leftIcon;
        }

        /**
         * Starts as true, so the flag stays on unless the JSON sends false.
         */
        public boolean hideAdNotify = true;//隐藏去广告通知

        public boolean isHideAdNotify() {
            return hideAdNotify;
        }

        public void setHideAdNotify(boolean hideAdNotify) {
            this.hideAdNotify = hideAdNotify;
        }

        /**
         * Defaults to 15000 when the key is absent; the unit is not defined here.
         */
        @SerializedName("maskIconInterval")
        public int maskIconInterval = 15000;
        @SerializedName("maskIcon")
        public String maskIcon;

        public int getMaskIconInterval() {
            return maskIconInterval;
        }

        public void setMaskIconInterval(int maskIconInterval) {
            this.maskIconInterval = maskIconInterval;
        }


        public String getMaskIcon() {
            return maskIcon;
        }

        public void setMaskIcon(String maskIcon) {
            this.maskIcon = maskIcon;
        }

        public RewardVideoFailJump getRewardVideoFailJump() {
            return rewardVideoFailJump;
        }

        public void setRewardVideoFailJump(RewardVideoFailJump rewardVideoFailJump) {
            this.rewardVideoFailJump = rewardVideoFailJump;
        }

        /**
         * Starts at 0 from its initializer, which is the same value an absent int would get
         * anyway.
         */
        public int getRule() {
            return rule;
        }

        public void setRule(int rule) {
            this.rule = rule;
        }

        public String getPopAdFakeCoin() {
            return popAdFakeCoin;
        }

        public void setPopAdFakeCoin(String popAdFakeCoin) {
            this.popAdFakeCoin = popAdFakeCoin;
        }

        public long getPopAdDelay() {
            return popAdDelay;
        }

        public void setPopAdDelay(long popAdDelay) {
            this.popAdDelay = popAdDelay;
        }

        /**
         * Reads showToolsLock, which is declared just below; its true default applies when the key
         * is absent.
         */
        public boolean isShowToolsLock() {
            return showToolsLock;
        }

        public void setShowToolsLock(boolean showToolsLock) {
            this.showToolsLock = showToolsLock;
        }

        public boolean showToolsLock = true;

        public String getScreenType() {
            return screenType;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public double getProbability() {
            return probability;
        }

        public void setProbability(double probability) {
            this.probability = probability;
        }

        /**
         * Primitive boolean with no initializer, so the entry reads false unless the JSON sends
         * true.
         */
        public boolean showVideoGifEntry;

        public boolean isShowVideoGifEntry() {
            return showVideoGifEntry;
        }

        public void setShowVideoGifEntry(boolean showVideoGifEntry) {
            this.showVideoGifEntry = showVideoGifEntry;
        }

        public ShowItem getShowItem() {
            return showItem;
        }

        public void setShowItem(ShowItem showItem) {
            this.showItem = showItem;
        }

        /**
         * May return null or an empty list; validAppConfigResult rejects both cases.
         */
        public List<FeedsChannel> getChannel() {
            return channel;
        }

        public void setChannel(List<FeedsChannel> channel) {
            this.channel = channel;
        }
    }

    /**
     * Has no defaults, so each field, target included, stays null when its key is missing.
     */
    public static class Share implements Serializable {
        public String title;//标题
        public String content;//内容
        public String copyLinkTips;//复制链接后的toast
        /**
         * The same TargetPage type used by MyFunctionItem, so share and menu entries describe
         * destinations the same way.
         */
        public TargetPage target;

        public String getCopyLinkTips() {
            return copyLinkTips;
        }

        public String getContent() {
            return content;
        }

        public TargetPage getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public void setCopyLinkTips(String copyLinkTips) {
            this.copyLinkTips = copyLinkTips;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTarget(TargetPage target) {
            this.target = target;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    //开屏配置
    public static class Start implements Serializable {
        /**
         * The three entries are independent; any of them may be null when its key is absent.
         */
        @SerializedName("oppo")
        public Video oppo;

        @SerializedName("vivo")
        public Video vivo;

        @SerializedName("xiaomi")
        public Video xiaomi;

        public Video getOppo() {
            return oppo;
        }

        public void setOppo(Video oppo) {
            this.oppo = oppo;
        }

        public Video getVivo() {
            return vivo;
        }

        public void setVivo(Video vivo) {
            this.vivo = vivo;
        }

        public Video getXiaomi() {
            return xiaomi;
        }

        public void setXiaomi(Video xiaomi) {
            this.xiaomi = xiaomi;
        }

        /**
         * A fixed serialVersionUID keeps serialized Start objects readable as long as the value is
         * unchanged.
         */
        public static final long serialVersionUID = 7941302820709598502L;
    }

    public static class Video implements Serializable {
        /**
         * The JSON keys "playurl" and "img" differ from the Java names video and image; the
         * annotations link them.
         */
        @SerializedName("playurl")
        public String video;
        @SerializedName("img")
        public String image;

        public String getImage() {
            return image;
        }

        public String getVideo() {
            return video;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        /**
         * A fixed serialVersionUID keeps serialized Video objects compatible as long as the value
         * is unchanged.
         */
        public static final long serialVersionUID = -947663566709087298L;
    }

    /**
     * Unannotated, so the JSON keys are the field names as written, including "isEncry" and
     * "isLogin", while the setters are named setEncry and setLogin.
     */
    public static class RightTopIconConfig implements Serializable{

        public String img; //图片
        public String url; //连接
        public String id;
        public String subTid;
        public String type;
        /**
         * Both flags default to false when their keys are absent.
         */
        public boolean isEncry = false;
        public boolean isLogin = false;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public String getId() {
            return id;
        }

        public String getSubTid() {
            return subTid;
        }

        public String getType() {
            return type;
        }

        public boolean isEncry() {
            return isEncry;
        }

        public boolean isLogin() {
            return isLogin;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSubTid(String subTid) {
            this.subTid = subTid;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setEncry(boolean encry) {
            isEncry = encry;
        }

        public void setLogin(boolean login) {
            isLogin = login;
        }
    }

    public static class MyFunctionItem implements Serializable {

        /**
         * Codes are strings, so comparisons need equals rather than ==. The same number means
         * different things here and in BottomTabItem: "10" is CODE_REDPACK here, while
         * BottomTabItem uses "1" for its CODE_REDPACK.
         */
        public final static String CODE_LOTTERY = "1";
        public final static String CODE_MENTER = "2";
        public final static String CODE_INVITE = "3";
        public final static String CODE_WALLET = "4";
        public final static String CODE_SETTINGS = "5";
        public final static String CODE_FEEDBACK = "6";
        public final static String CODE_GROUP_BUY = "7";
        public static final String CODE_GAME = "8";
        public final static String CODE_WEB_GAME = "9";
        public final static String CODE_REDPACK = "10";

        public String code;
        /**
         * Primitive int, so entries without an order read 0.
         */
        public int order;
        public String url;
        public String name;
        public String desc;
        public String icon;
        /**
         * Stays null when the entry has no target object.
         */
        public TargetPage target;

        public String getCode() {
            return code;
        }

        public int getOrder() {
            return order;
        }

        public String getUrl() {
            return url;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public TargetPage getTarget() {
            return target;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTarget(TargetPage target) {
            this.target = target;
        }
    }

    /**
     * Tab codes are numeric strings, with "-1" for CODE_HOME, and the numbering has gaps, such as
     * no "8" or "15". They are matched against the code field of each parsed tab item.
     */
    public static class BottomTabItem implements Serializable {
        public final static String CODE_REDPACK = "1";
        public final static String CODE_MY = "2";
        public final static String CODE_HALL = "3";
        public final static String CODE_MIDDLE_VIEW = "4";
        public final static String CODE_GAME = "5";
        /**
         * 视频
         */
        public final static String CODE_SHORT_VIDEO = "7";
        public final static String CODE_VIDEO = "6";
        public final static String CODE_BBS = "9";
        public final static String CODE_BOOK_STORE = "10";
        public final static String CODE_BOOK_SHELF = "11";
        public final static String CODE_TOOLS = "12";
        public static final String CODE_SHOP = "13";
        public final static String CODE_HOME = "-1";
        public final static String CODE_SAVE_MONEY_TAOBAO = "14";
        public static final String CODE_SAVE_MONEY_H5 = "16";
        public static final String CODE_JIBU = "17";
        public static final String CODE_SIMPLE_CLEAN = "18";
        /**
         * 简捷-新闻
         */
        public static final String CODE_SIMPLE_NEWS = "19";
        public static final String CODE_REWARD = "20";
        public static final String CODE_EARN = "21";
        public static final String CODE_GAME_EARN = "22";
        public static final String CODE_MY_NET_EARN = "23";
        /**
         * 淘宝安全
         */
        public static final String CODE_SECURITY_TAOBAO = "24";
        public static final String CODE_MINI_GAME = "27";
        /**
         * 网页下载任务
         */
        public static final String CODE_WEB_DWONLOAD_TASK = "24";

        public static final String CODE_SIMPLE_CLEAN_CHANGE_UI_ONE = "28";

        /**
         * Holds one of the string codes above as sent in the JSON; nothing here checks that the
         * value is a known code.
         */
        public String code;

        public String url;

        public String name;

        /**
         * Primitive int that reads 0 when absent, so unordered tabs all share order 0.
         */
        public int order;

        public String iconUrl;

        public String selectedIconUrl;

        /**
         * The JSON key is spelled "bageText", matching the field name.
         */
        public String bageText;

        /**
         * Kept as a raw string; any color parsing is left to the code that reads it.
         */
        public String selectedTextColor;

        /**
         * A String, not a number, so it is not compared numerically here.
         */
        public String versionCode;

        public String getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public int getOrder() {
            return order;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getSelectedIconUrl() {
            return selectedIconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setSelectedIconUrl(String selectedIconUrl) {
            this.selectedIconUrl = selectedIconUrl;
        }

        public String getBageText() {
            return bageText;
        }

        public void setBageText(String bageText) {
            this.bageText = bageText;
        }

        public String getSelectedTextColor() {
            return selectedTextColor;
        }

        public void setSelectedTextColor(String selectedTextColor) {
            this.selectedTextColor = selectedTextColor;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }
}
