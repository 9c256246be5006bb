/*
 * Holds the string codes for exposure events as compile-time String constants, which are inlined
 * into every class that reads them, so a changed value needs those callers rebuilt. Many values
 * equal ClickType codes letter for letter, such as "login", "search" and "signin". The text alone
 * therefore does not show whether a click or an exposure was meant. No two constants in this class
 * share a value.
 */
package com.ad.constants;

/**
 * 曝光类型
 */
public class ExposureType {
    /**
     * LOGIN's value is the prefix of LOGIN_GUEST's, so the two must be compared whole.
     */
    public static final String LOGIN = "login";
    public static final String LOGIN_GUEST = "login_guest";
    public static final String PUSH_GUIDE = "push_guide";
    public static final String SEARCH_COIN_TIPS = "search_coin_tips";
    /**
     * SMS_PERMISSION_GUIDE's value is the prefix of the main-tab variant below.
     */
    public static final String SMS_PERMISSION_GUIDE ="sms_permission_guide";
    public static final String USER_INTEREST = "user_interest";

    //开启短信权限banner
    public static final String SMS_PERMISSION_GUIDE_MAIN_TAB = "sms_permission_guide_main_tab";

    public static final String MIUI_NOTIFY_SMS_PERMISSION = "miui_notify_sms_permission";
    /**
     * These two codes use different word order, first_news_read versus first_read_news, so they
     * share only the "first_" prefix.
     */
    public static final String FIRST_NEWS_READ_DIALOG_SHOW = "first_news_read_dialog_show";
    public static final String FIRST_READ_NEWS_SUCCEED_DIALOG = "first_read_news_succeed_dialog";
    public static final String BBS_GUIDE = "bbs_guide";
    public static final String LEVEL_UPGRADE = "level_upgrade";
    public static final String LEVEL_NOTIFY = "level_notify";
    /**
     * Both coin ratio codes have the same text as their ClickType counterparts.
     */
    public static final String COIN_RATIO_SINGLE = "coin_ratio_single";
    public static final String COIN_RATIO_TOTAL = "coin_ratio_total";
    /**
     * "notification_clean" is the prefix of NOTIFICATION_CLEAN_GUIDE and
     * NOTIFICATION_CLEAN_SETTING further down.
     */
    public static final String NOTIFICATION_CLEAN = "notification_clean";
    /**
     * "reward" prefixes REWARD_LISTEN_TIP's value; DIALOG_REWARD_VIDEO and
     * AD_DIALOG_REWARD_VIDEO_PLAY_TIPS are separate codes.
     */
    public static final String REWARD = "reward";
    public static final String DIALOG_REWARD_VIDEO = "dialog_reward_video";
    public static final String REWARD_LISTEN_TIP="reward_listen_tip";
    public static final String AUDIO_COMMENT="audio_comment";
    public static final String CALL_PHONE="call_phone";

    //1元清理首页
    public static final String FILE_CLEAN_ONE_YUAN = "file_clean_one_yuan";
    public static final String FILE_CLEAN_FINISH = "file_clean_finish";
    //Web任务完成
    public static final String WEB_TASK_COMPLETE = "web_task_complete";
    public static final String WEB_TASK_WARNING = "web_task_warning";
    /**
     * These name the pre, authorization and success stages; ClickType's pre and authorization
     * clicks add an _ok suffix.
     */
    public static final String ONE_KEY_LOGIN_PRE = "one_key_login_pre";
    public static final String ONE_KEY_LOGIN_AUTHORIZATION = "one_key_login_authorization";
    public static final String ONE_KEY_LOGIN_SUCCESS = "one_key_login_success";
    public static final String JUMP_TO_FEEDS = "jump_to_feeds";
    public static final String ONE_KEY_LOGIN_FEED_ENTRY = "one_key_login_feed_entry";
    public static final String DIALOG_TIME_RED_PACK = "dialog_time_red_pack";
    /**
     * FILE_CLEAN_SMS_AND_LOCK_RISK_DIALOG and FILE_CLEAN_PHONE_SECURITY_RISK_ITEM have no
     * ClickType counterpart, while the three single-risk dialog codes match ClickType exactly.
     */
    public static final String FILE_CLEAN_SMS_AND_LOCK_RISK_DIALOG = "file_clean_sms_and_lock_risk_dialog";
    public static final String FILE_CLEAN_SMS_RISK_DIALOG = "file_clean_sms_risk_dialog";
    public static final String FILE_CLEAN_LOCK_RISK_DIALOG = "file_clean_lock_risk_dialog";
    public static final String FILE_CLEAN_NOTIFICATION_USING_PERMISSION_RISK_DIALOG = "file_clean_notification_using_permission_risk_dialog";
    public static final String FILE_CLEAN_PHONE_SECURITY_RISK_ITEM = "file_clean_phone_security_risk_item";

    public static final String SMS_CONVERSION_REPORT_ENTRY = "sms_conversion_report_entry";


    /**
     * SEARCH through YAO repeat ClickType values letter for letter, except COMMUNITY, ADD_LINK and
     * SIGNIN_BOX_CONTENT, which ClickType lacks.
     */
    public static final String SEARCH = "search";
    public static final String XRLB = "xrlb";
    public static final String DLYD = "dlyd";
    public static final String KDYD = "kdyd";
    public static final String YKDL = "ykdl";
    public static final String HKYZM = "hkyzm";
    public static final String DIALOG_COIN_VIDEO = "dialog_coin_video";
    public static final String DIALOG_COIN = "dialog_coin";
    public static final String LONGPUSH = "longpush";
    public static final String LONGREMINDPUSH = "longremindpush";
    public static final String LOCKSCREENREMIND = "lockscreenremind";
    public static final String XSRWJL = "xsrwjl";
    public static final String SHORTVIDEO = "shortvideo";
    public static final String COMMUNITY = "community";
    public static final String ADD_LINK = "add_link";
    public static final String SIGNIN_BOX_CONTENT = "signin_box_content";
    public static final String YAO = "yao";
    //任务详情
    public static final String TASK_DETAIL_DOWNLOAD = "task_detail_download";
    public static final String TASK_DETAIL_REWARD = "task_detail_reward";
    public static final String TASK_DETAIL_TASK_FINISHED = "task_detail_task_finished";
    /**
     * These four banner codes equal ClickType's, and "banner" is contained in each of the others.
     */
    public static final String LOCKSCREEN_BANNER = "lockscreen_banner";
    public static final String BANNER = "banner";
    public static final String TOPBANNER = "topbanner";
    public static final String BOTTOMBANNER = "bottombanner";
    //Web右上角浮窗
    public static final String RIGHTCORNER = "rightcorner";
    /**
     * "sms_list" prefixes the four codes after it, so only an exact match selects the list itself.
     */
    public static final String SMS_RECEIVED = "sms_received";
    public static final String SMS_LIST = "sms_list";
    public static final String SMS_LIST_ITEM = "sms_list_item";
    public static final String SMS_LIST_FEED = "sms_list_feed";
    public static final String SMS_LIST_FEED_ITEM = "sms_list_feed_item";
    public static final String SMS_LIST_FEED_MORE = "sms_list_feed_more";
    public static final String SMS_CONVERSATION = "sms_conversation";
    public static final String SMS_CONVERSATION_LONG_CLICK_DIALOG = "sms_conversation_long_click_dialog";
    public static final String SMS_NEW_CONVERSATION = "sms_new_conversation";
    public static final String SMS_REPORT_DIALOG = "sms_report_dialog";
    //短信检测结果
    public static final String SMS_PHONE_REPORT_RESULT = "sms_phone_report_result";
    public static final String LOCKSCREEN = "lockscreen";
    public static final String AD_DIALOG_REWARD_VIDEO_PLAY_TIPS="ad_dialog_reward_video_play_tips";
    public static final String NEW_USER_TASK_DIALOG="new_user_task_dialog";
    /**
     * These seven codes, with DIALOG_COIN and DIALOG_COIN_VIDEO above, make nine that start with
     * "dialog_coin".
     */
    public static final String DIALOG_COIN_H5="dialog_coin_h5";
    public static final String DIALOG_COIN_ADV="dialog_coin_adv";
    public static final String DIALOG_COIN_LONG="dialog_coin_long";
    public static final String DIALOG_COIN_PUSH="dialog_coin_push";
    public static final String DIALOG_COIN_NEWS="dialog_coin_news";
    public static final String DIALOG_COIN_H5_INVOKE = "dialog_coin_h5_invoke";
    public static final String DIALOG_COIN_FEED="dialog_coin_feed";
    public static final String SIGNIN="signin";
    public static final String SIGNIN_OK="signin_ok";
    public static final String SIGNIN_BOX="signin_box";
    public static final String NEW_USER_DIAMOND_GUIDE="new_user_diamond_guide";
    public static final String CALL_PHONE_END_DIALOG="call_phone_end_dialog";
    /**
     * The three matching outcomes share one prefix and differ only in the last word.
     */
    public static final String SYSTEM_TESTING_MATCHING_SUCCEED="system_testing_matching_succeed";
    public static final String SYSTEM_TESTING_MATCHING_FAILURE="system_testing_matching_failure";
    public static final String SYSTEM_TESTING_MATCHING_USED="system_testing_matching_used";
    public static final String VIRUS_DETECTION_KILL="virus_detection_kill";
    /**
     * These three download codes match the ClickType values of the same names.
     */
    public static final String INTEGRAL_WALL_APP_DOWNLOAD="integral_wall_app_download";
    public static final String INTEGRAL_WALL_REWARD_VIDEO_DOWNLOAD="integral_wall_reward_video_download";
    public static final String DAILY_CASH_APP_DOWNLOAD="daily_cash_app_download";
    public static final String SYSTEM_PERMISSION_REQUEST = "system_permission_request";
    //短信授权成功按钮曝光
    public static final String PERMISSION_GUIDE_OPEN_SUCCEED_DIALOG="permission_guide_succeed_dialog";
    public static final String PERMISSION_GUIDE_OPEN_SUCCEED_TOAST="permission_guide_succeed_toast";
    public static final String PERMISSION_GUIDE_ALL_ALLOW_SUCCEED="permission_guide_all_allow_succeed";
    public static final String NEW_USER_TASK_RECEIVE_AWARD="new_user_task_receive_award";
    //新用户登录引导浮层
    public static final String NEW_USER_LOGIN_DIALOG="new_user_login_dialog";
    //首次任务，我的页面入口拦截弹窗
    public static final String NEW_USER_MINE_GUIDE="new_user_mine_guide";
    public static final String NEW_USER_TASK_WITHDRAW="new_user_task_withdraw";
    public static final String NEW_USER_BUBU_GUIDE="new_user_bubu_guide";
    /**
     * There are six permission_guide_* codes, one per permission kind, sharing the prefix with the
     * succeed codes above.
     */
    public static final String PERMISSION_GUIDE_LOCATION="permission_guide_location";
    public static final String PERMISSION_GUIDE_USE_NOTIFICATION="permission_guide_use_notification";
    public static final String PERMISSION_GUIDE_PUSH_NOTIFICATION="permission_guide_push_notification";
    public static final String PERMISSION_GUIDE_EXTERNAL_STORAGE="permission_guide_external_storage";
    public static final String PERMISSION_GUIDE_PHONE_STATE="permission_guide_phone_state";
    public static final String PERMISSION_GUIDE_SCREEN_LOCK="permission_guide_screen_lock";
    /**
     * This and DIALOG_BACK_POP_PERMISSION at the end are two distinct exposure codes; ClickType
     * uses back_pop_permission_pop for the click.
     */
    public static final String BACK_POP_PERMISSION_ACTIVITY_GUIDE = "back_pop_permission_activity_guide";

    public static final String NOTIFICATION_CLEAN_GUIDE="notification_clean_guide";
    public static final String NOTIFICATION_CLEAN_SETTING="notification_clean_setting";
    public static final String HOME_LOCK_PERMISSION_LOCK = "home_lock_permission_lock";

    /**
     * These put "dialog" before "tmsdk", the reverse of ClickType's tmsdk_dialog_* codes.
     */
    public static final String DIALOG_TMSDK_ATTEMPT_PLAY_CENTER_STEP_PROMPT="dialog_tmsdk_attempt_play_center_step_prompt";
    public static final String DIALOG_TMSDK_ATTEMPT_PLAY_CENTER_CASH_PRIZE="dialog_tmsdk_attempt_play_center_cash_prize";
    public static final String TMSDK_APP_LIST="tmsdk_app_list";

    public static final String DIALOG_TMSDK_WATCH_VIDEO_STEP_PROMPT="dialog_tmsdk_watch_video_step_prompt";
    public static final String DIALOG_TMSDK_WATCH_VIDEO_CASH_PRIZE="dialog_tmsdk_watch_video_cash_prize";
    public static final String TMSDK_WATCH_VIDEO="tmsdk_watch_video";
    public static final String DIALOG_TMSDK_APP_DOWNLOAD_CASH_PRIZE="dialog_tmsdk_app_download_cash_prize";

    public static final String DIALOG_BACK_POP_PERMISSION = "dialog_back_pop_permission";
}
