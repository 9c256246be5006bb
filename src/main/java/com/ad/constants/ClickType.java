/*
 * Holds the string codes for click events as public static final String constants. Each is a
 * compile-time constant that Java copies into every class that reads it, so changing a value here
 * means rebuilding those callers too. Most values are the constant name in lower case. Several
 * names carry the same value, and many values also appear in ExposureType, so a code alone tells
 * neither the constant nor the class it came from. Only an exact equals compare picks out one
 * code.
 */
package com.ad.constants;

/**
 * Has no methods and no fields but constants, so it is only read as ClickType.NAME.
 */
public class ClickType {

    /**
     * Same text as ExposureType.LOGIN, so the string alone cannot show whether a click or an
     * exposure was meant.
     */
    public static final String LOGIN = "login";
    public static final String GAME_GUIDE_TO_GAME_TAB = "game_guide_to_game_tab";
    public static final String CHANNEL = "channel";
    public static final String CLOSE = "close";
    public static final String CLEAR = "clear";
    public static final String PRAISE = "praise";
    /**
     * COMMENT and COMMENT_ALT hold the identical "comment" literal, so equals and even == treat
     * them as one code. Both cannot be case labels in a single switch.
     */
    public static final String COMMENT = "comment";
    public static final String COMMENT_ALT = "comment";
    /**
     * The cancel and send codes extend "comment", so startsWith("comment") matches all three; only
     * exact equals separates them.
     */
    public static final String COMMENT_CANCEL = "comment_cancel";
    public static final String COMMENT_SEND = "comment_send";
    /**
     * HISTORY_ALT repeats this exact value, so the two are interchangeable wherever a value is
     * compared.
     */
    public static final String HISTORY = "history";
    public static final String HISTORY_ALT = "history";
    /**
     * 红包搜索框角标
     */
    public static final String SEARCH_COIN_TIPS = "search_coin_tips";
    public static final String ATTENTION = "attention";
    public static final String FS_LIST = "fs_list";
    public static final String GZ_LIST = "gz_list";
    /**
     * NORMAL_ALT shares this value, like the other _ALT constants, so a switch over click codes
     * may list "normal" only once.
     */
    public static final String NORMAL = "normal";
    public static final String NORMAL_ALT = "normal";
    public static final String RULE = "rule";
    public static final String TAB = "tab";
    public static final String LABEL = "label";
    /**
     * SEARCH through YKDL carry the same five strings as the ExposureType constants of the same
     * names.
     */
    public static final String SEARCH = "search";
    public static final String XRLB = "xrlb";
    public static final String DLYD = "dlyd";
    public static final String KDYD = "kdyd";
    public static final String YKDL = "ykdl";
    /**
     * Five values in this group start with "dialog_coin", so "dialog_coin" itself must be matched
     * whole, not as a prefix.
     */
    public static final String DIALOG_COIN = "dialog_coin";
    public static final String DIALOG_TO_WITHDRAW = "dialog_to_withdraw";
    public static final String DIALOG_COIN_FEED = "dialog_coin_feed";
    public static final String DIALOG_COIN_VIDEO = "dialog_coin_video";
    /**
     * "dialog_coin_h5" is also the prefix of DIALOG_COIN_H5_INVOKE further down.
     */
    public static final String DIALOG_COIN_H5 = "dialog_coin_h5";
    public static final String DIALOG_COIN_LONG = "dialog_coin_long";
    public static final String DIALOG_RECEIVE_BONUS = "dialog_receive_bonus";
    /**
     * XZHT and the four values after it all end in "xzht", so only a full-string compare tells
     * them apart. The same holds for the five xzwz values below.
     */
    public static final String XZHT = "xzht";
    public static final String TWXZHT = "twxzht";
    public static final String SPXZHT = "spxzht";
    public static final String DTXZHT = "dtxzht";
    public static final String YPXZHT = "ypxzht";
    /**
     * OWNBANNER, COMMUNITYBANNER, BOTTOMBANNER, BANNER and TOPBANNER all contain "banner", so
     * contains(BANNER) would match every one of them.
     */
    public static final String OWNBANNER = "ownbanner";
    public static final String XZWZ = "xzwz";
    public static final String TWXZWZ = "twxzwz";
    public static final String SPXZWZ = "spxzwz";
    public static final String DTXZWZ = "dtxzwz";
    public static final String YPXZWZ = "ypxzwz";
    public static final String COMMUNITYBANNER = "communitybanner";
    public static final String ADWEB = "adweb";
    /**
     * "signin" is the prefix of the next two values, and all three strings are also ExposureType
     * constants.
     */
    public static final String SIGNIN = "signin";
    public static final String SIGNIN_OK = "signin_ok";
    public static final String SIGNIN_BOX = "signin_box";
    public static final String XSRWJL = "xsrwjl";
    /**
     * "longpush" prefixes LONGPUSH_STEP, LONGPUSH_DISINFECTION and LONGPUSH_TOOL, but not
     * LONGREMINDPUSH, whose fifth letter is "r".
     */
    public static final String LONGPUSH = "longpush";
    public static final String LONGPUSH_STEP = "longpush_step";
    public static final String LONGPUSH_DISINFECTION = "longpush_disinfection";
    public static final String BOTTOMBANNER = "bottombanner";
    public static final String PUSHBUTTON = "pushbutton";
    public static final String LEFTTOPCORNER = "lefttopcorner";
    /**
     * CALL_PHONE matches ExposureType.CALL_PHONE; the accept and disconnect codes extend it with a
     * suffix.
     */
    public static final String CALL_PHONE = "call_phone";
    public static final String CALL_PHONE_ACCEPT = "call_phone_accept";
    public static final String CALL_PHONE_DISCONNECT = "call_phone_disconnect";
    public static final String SMS_SEND = "sms_send";
    public static final String REPORT = "report";
    /**
     * These three values drop the underscores their names have; for example, SHARE_LEVEL_PACKAGE
     * is "sharelevelpackage". A value therefore cannot be got by lowercasing the name.
     */
    public static final String SHARE_PACKAGE = "sharepackage";
    public static final String SHARE_LEVEL_PACKAGE = "sharelevelpackage";
    public static final String GET_PACKAGE = "getpackage";
    public static final String LOCKSCREENREMIND = "lockscreenremind";
    public static final String LONGREMINDPUSH = "longremindpush";
    public static final String LOCKSCREENBACKGROUND = "lockscreenbackground";
    /**
     * RIGHTCORNER and RIGHTTOPCORNER below are different codes; only "rightcorner" is also an
     * ExposureType value.
     */
    public static final String RIGHTCORNER = "rightcorner";
    public static final String FOLLOWMASTER = "followmaster";
    public static final String QUITSTOP = "quitstop";
    public static final String DELETE = "delete";
    public static final String PROTECT_SMS = "protect_sms";
    /**
     * Same text as ExposureType.DIALOG_TIME_RED_PACK; TIME_RED_PACK further down is a separate,
     * shorter code.
     */
    public static final String DIALOG_TIME_RED_PACK = "dialog_time_red_pack";
    public static final String PREVIEW = "preview";
    public static final String HKYZM = "hkyzm";
    public static final String HZ_NUM = "hz_num";
    /**
     * YAO, YAO_ALT and ExposureType.YAO all hold the same "yao" text.
     */
    public static final String YAO = "yao";
    /**
     * 晃一晃
     */
    public static final String YAO_ALT = "yao";
    public static final String RIGHTTOPCORNER = "righttopcorner";
    /**
     * "lockscreen" (LOCKSCREEN below) is a prefix of these three and of lockscreenremind,
     * lockscreenbackground and lockscreenguide, so only exact equals picks out one of them.
     */
    public static final String LOCKSCREEN_RECENT_APP = "lockscreen_recent_app";
    public static final String LOCKSCREEN_COOL_CPU = "lockscreen_cool_cpu";
    public static final String LOCKSCREEN_CLEAN_MEMORY = "lockscreen_clean_memory";
    public static final String NOTIFICATION_MANAGEMENT = "notification_management";
    /**
     * SMS_LIST_ITEM and SMS_LIST_ITEM_LONG differ only by the _long suffix; "sms_list_item" is
     * also an ExposureType value.
     */
    public static final String SMS_LIST_BANNER = "sms_list_banner";
    public static final String SMS_LIST_BACK = "sms_list_back";
    public static final String SMS_LIST_ITEM = "sms_list_item";
    public static final String SMS_LIST_ITEM_LONG = "sms_list_item_long";
    public static final String SMS_CONVERSATION_INPUT = "sms_conversation_input";
    public static final String SMS_CONVERSATION_BACK = "sms_conversation_back";
    public static final String SMS_CONVERSATION_SEND = "sms_conversation_send";
    public static final String SMS_CONVERSATION_RETRY = "sms_conversation_retry";
    public static final String SMS_CONVERSATION_DIAL = "sms_conversation_dial";
    /**
     * Both long_dialog codes extend the sms_conversation_ prefix further, one for copy and one for
     * delete.
     */
    public static final String SMS_CONVERSATION_LONG_DIALOG_COPY = "sms_conversation_long_dialog_copy";
    public static final String SMS_CONVERSATION_LONG_DIALOG_DELETE = "sms_conversation_long_dialog_delete";
    public static final String SMS_NEW_CONVERSATION_ADD_CONTACT = "sms_new_conversation_add_contact";
    public static final String SMS_NOTIFICATION = "sms_notification";
    /**
     * 监听语音评论
     */
    public static final String LISTEN_AUDIO_COMMENT = "listen_audio_comment";
    /**
     * Same text as ExposureType.MIUI_NOTIFY_SMS_PERMISSION.
     */
    public static final String MIUI_NOTIFY_SMS_PERMISSION = "miui_notify_sms_permission";
    public static final String AUTHORIZATION_SMS_OPEN = "authorization_sms_open";
    public static final String AUTHORIZATION_SMS_CANCEL = "authorization_sms_cancel";
    /**
     * The _MAIN_TAB pair repeats the open and cancel codes with a suffix, so all four are distinct
     * values.
     */
    public static final String AUTHORIZATION_SMS_OPEN_MAIN_TAB = "authorization_sms_open_main_tab";
    public static final String AUTHORIZATION_SMS_CANCEL_MAIN_TAB = "authorization_sms_cancel_main_tab";
    /**
     * 文件管家垃圾清理
     */
    public static final String WASTE_CLEAN = "waste_clean";
    /**
     * 文件管家内存清理
     */
    public static final String CLEAN_MEMORY = "clean_memory";
    /**
     * 文件管家垃圾立即清理
     */
    public static final String CLEAN_WASTE_IMMEDIATELY = "clean_waste_immediately";
    public static final String CLEAN_DAILY = "clean_daily";
    /**
     * The _two_ variants put "two" after the subject, as in "file_clean_sms_two_risk_dialog"
     * beside "file_clean_sms_risk_dialog". ExposureType has the single risk-dialog codes but none
     * of the _two_ ones.
     */
    public static final String FILE_CLEAN_SMS_RISK_DIALOG = "file_clean_sms_risk_dialog";
    public static final String FILE_CLEAN_LOCK_RISK_DIALOG = "file_clean_lock_risk_dialog";
    public static final String FILE_CLEAN_NOTIFICATION_USING_PERMISSION_RISK_DIALOG = "file_clean_notification_using_permission_risk_dialog";
    public static final String FILE_CLEAN_ONE_YUAN_CLICK = "file_clean_one_yuan_click";
    public static final String FILE_CLEAN_SMS_TWO_RISK_DIALOG = "file_clean_sms_two_risk_dialog";
    public static final String FILE_CLEAN_LOCK_TWO_RISK_DIALOG = "file_clean_lock_two_risk_dialog";
    public static final String FILE_CLEAN_NOT_OPEN_TWO_RISK_DIALOG = "file_clean_not_open_two_risk_dialog";
    //关闭1元广告
    public static final String FILE_CLEAN_ONE_YUAN_CLOSE = "file_clean_one_yuan_close";
    /**
     * These two codes both name the notification-using permission and differ in wording, not just
     * by a suffix.
     */
    public static final String FILE_CLEAN_FIRST_OPEN_NOTIFICATION_USING_PERMISSION = "file_clean_first_open_notification_using_permission";
    public static final String FILE_CLEAN_OPEN_NOTIFICATION_USING_PERMISSION_AGAIN = "file_clean_open_notification_using_permission_again";
    public static final String FILE_CLEAN_PHONE_ONCE_KEY_LOGIN = "file_clean_phone_once_key_login";
    /**
     * BBS_ADD below is a prefix of BBS_ADD_LINK, BBS_ADD_PIC and the other bbs_add_* codes, so it
     * must be matched whole.
     */
    public static final String BBS_LIST = "bbs_list";
    public static final String BBS_LINK = "bbs_link";
    public static final String BBS_TOPIC_IMMEDIATELY_AUCTION = "bbs_topic_immediately_auction";
    public static final String BBS_TOPIC_SUBSCRIBE = "bbs_topic_subscribe";
    public static final String BBS_TOPIC_START_AUCTION = "bbs_topic_start_auction";
    public static final String BBS_TOPIC_SQUARE = "bbs_topic_square";
    public static final String BBS_AUCTION_SQUARE_LIST = "bbs_auction_square_list";
    public static final String BBS_ADD = "bbs_add";
    public static final String BBS_ENTER_LINK = "bbs_enter_link";
    /**
     * The bbs_enter_* codes differ from the bbs_publish_* and bbs_add_* codes below only in the
     * verb, over overlapping media kinds.
     */
    public static final String BBS_ENTER_PIC = "bbs_enter_pic";
    public static final String BBS_ENTER_VIDEO = "bbs_enter_video";
    public static final String BBS_ENTER_AUDIO = "bbs_enter_audio";
    public static final String BBS_ENTER_GIF = "bbs_enter_gif";
    public static final String BBS_SEARCH_ENTRY = "bbs_search_entry";
    public static final String BBS_SEARCH_HISTORY = "bbs_search_history";
    public static final String BBS_SEARCH_KEYWORD = "bbs_search_keyword";
    /**
     * The integral wall codes name app steps from download through receive_reward, and the
     * daily_cash set below reuses most of these step names.
     */
    public static final String INTEGRAL_WALL_APP_DOWNLOAD = "integral_wall_app_download";
    public static final String INTEGRAL_WALL_APP_START_DOWNLOAD = "integral_wall_app_start_download";
    public static final String INTEGRAL_WALL_APP_DOWNLOAD_SUCCESS = "integral_wall_app_download_success";
    public static final String INTEGRAL_WALL_APP_INSTALL_SUCCESS = "integral_wall_app_install_success";
    public static final String INTEGRAL_WALL_APP_ACTIVE_SUCCESS = "integral_wall_app_active_success";
    public static final String INTEGRAL_WALL_APP_SUBMIT = "integral_wall_app_submit";
    public static final String INTEGRAL_WALL_APP_RECEIVE_REWARD = "integral_wall_app_receive_reward";
    public static final String INTEGRAL_WALL_REWARD_VIDEO = "integral_wall_reward_video";
    public static final String INTEGRAL_WALL_REWARD_VIDEO_DOWNLOAD = "integral_wall_reward_video_download";
    public static final String INTEGRAL_WALL_REWARD_VIDEO_SUBMIT = "integral_wall_reward_video_submit";
    public static final String INTEGRAL_WALL_TODAY_DOWNLOAD_REFRESH = "integral_wall_today_download_refresh";
    public static final String DAILY_CASH_APP_DOWNLOAD = "daily_cash_app_download";
    /**
     * The word order differs from the integral wall set: "daily_cash_start_app_download" versus
     * "integral_wall_app_start_download". Swapping the prefix does not map one code to the other.
     */
    public static final String DAILY_CASH_START_APP_DOWNLOAD = "daily_cash_start_app_download";
    public static final String DAILY_CASH_APP_DOWNLOAD_SUCCESS = "daily_cash_app_download_success";
    public static final String DAILY_CASH_APP_INSTALL_SUCCESS = "daily_cash_app_install_success";
    public static final String DAILY_CASH_APP_ACTIVE_SUCCESS = "daily_cash_app_active_success";
    public static final String DAILY_CASH_APP_SUBMIT = "daily_cash_app_submit";
    public static final String DAILY_CASH_REWARD_VIDEO = "daily_cash_reward_video";
    public static final String DAILY_CASH_REWARD_VIDEO_DOWNLOAD = "daily_cash_reward_video_download";
    public static final String DAILY_CASH_RECEIVE_REWARD = "daily_cash_receive_reward";

    public static final String REWARD_VIDEO_TRAN_VIEW="reward_video_tran_view";

    //开始创建语音帖子
    public static final String BBS_AUDIO_START_CREATE="bbs_audio_start_create";
    //选择音乐素材场景
    public static final String BBS_AUDIO_MATERIAL_SCENE="bbs_audio_material_scene";
    //	音频录制开始录制
    public static final String BBS_AUDIO_RECORD_START="bbs_audio_record_start";
    //音频录制停止
    public static final String BBS_AUDIO_RECORD_STOP="bbs_audio_record_stop";
    //音频录制删除
    public static final String BBS_AUDIO_RECORD_DELETE="bbs_audio_record_delete";
    //音频播放开始
    public static final String BBS_AUDIO_PLAY_START="bbs_audio_play_start";
    /**
     * These put "dialog" after "tmsdk" (tmsdk_dialog_...), while the matching ExposureType codes
     * put it first (dialog_tmsdk_...). TMSDK_APP_LIST and TMSDK_WATCH_VIDEO have the same text in
     * both classes.
     */
    public static final String TMSDK_ATTEMPT_PLAY_CENTER_DOWNLOAD="tmsdk_attempt_play_center_download";
    public static final String TMSDK_ATTEMPT_PLAY_CENTER_OPEN_APP="tmsdk_attempt_play_center_open_app";
    public static final String TMSDK_ATTEMPT_PLAY_CENTER_INSTALL="tmsdk_attempt_play_center_install";
    public static final String TMSDK_ATTEMPT_PLAY_CENTER_RECEIVE_CASH="tmsdk_attempt_play_center_receive_cash";
    public static final String TMSDK_DIALOG_ATTEMPT_PLAY_CENTER_STEP_PROMPT="tmsdk_dialog_attempt_play_center_step_prompt";
    public static final String TMSDK_DIALOG_ATTEMPT_PLAY_CENTER_EXIT="tmsdk_dialog_attempt_play_center_exit";
    public static final String TMSDK_APP_LIST="tmsdk_app_list";
    public static final String TMSDK_WATCH_VIDEO="tmsdk_watch_video";
    public static final String TMSDK_DIALOG_WATCH_VIDEO_STEP_PROMPT="tmsdk_dialog_watch_video_step_prompt";
    public static final String TMSDK_DIALOG_WATCH_VIDEO_EXIT="tmsdk_dialog_watch_video_exit";

    public static final String TMSDK_WATCH_VIDEO_DOWNLOAD ="tmsdk_watch_video_download";
    public static final String TMSDK_WATCH_VIDEO_RECEIVE_CASG ="tmsdk_watch_video_receive_casg";
    public static final String TMSDK_DIALOG_APP_DOWNLOAD_EXIT="tmsdk_dialog_app_download_exit";
    /**
     * ExposureType uses different strings for this screen: back_pop_permission_activity_guide and
     * dialog_back_pop_permission.
     */
    public static final String BACK_POP_PERMISSION_POP = "back_pop_permission_pop";
    public static final String LOCK_SCREEN_SLIDE = "lock_screen_slide";
    public static final String ACCESSIBILITY_PERMISSION_TO_OPEN = "accessibility_permission_to_open";
    public static final String ACCESSIBILITY_SYSTEM_KEYEVENT = "accessibility_system_keyevent";
    /**
     * JUMP_TO_FEEDS has the same text in ExposureType.
     */
    public static final String JUMP_TO_FEEDS = "jump_to_feeds";
    //总红包
    public static final String COIN_RATIO_TOTAL = "coin_ratio_total";
    /**
     * COIN_RATIO_SINGLE and COIN_RATIO_TOTAL above both exist in ExposureType with identical
     * values.
     */
    public static final String COIN_RATIO_SINGLE = "coin_ratio_single";
    /**
     * These put lock, phone or sms before file_clean, unlike the file_clean_* codes above, which
     * start with file_clean.
     */
    public static final String LOCK_FILE_CLEAN_AUTHORIZATION_LOCK_OPEN = "lock_file_clean_authorization_lock_open";
    public static final String PHONE_FILE_CLEAN_AUTHORIZATION_LOCK_OPEN = "phone_file_clean_authorization_lock_open";
    public static final String SMS_FILE_CLEAN_AUTHORIZATION_SMS_OPEN = "sms_file_clean_authorization_sms_open";
    /**
     * REWARD_LISTEN_TIP and REWARD also exist in ExposureType. "reward" is a prefix of
     * reward_listen_tip and of the reward_video codes, so it must be matched exactly.
     */
    public static final String REWARD_LISTEN_TIP="reward_listen_tip";
    public static final String REWARD="reward";
    public static final String LEVEL_NOTIFY_DETAIL = "level_notify_detail";
    /**
     * These are click codes only; ExposureType's system_testing_* values are matching outcomes
     * with other names.
     */
    public static final String SYSTEM_TESTING_QUERY="system_testing_query";
    public static final String SYSTEM_TESTING_RETRIEVE="system_testing_retrieve";
    /**
     * "one_key_login" is the prefix of every other value in this group, so only exact equals
     * selects the bare ONE_KEY_LOGIN.
     */
    public static final String ONE_KEY_LOGIN_GUEST="one_key_login_guest";
    public static final String ONE_KEY_LOGIN="one_key_login";
    public static final String ONE_KEY_LOGIN_NORMAL="one_key_login_normal";
    /**
     * The _ok suffix separates these from ExposureType's one_key_login_pre and
     * one_key_login_authorization.
     */
    public static final String ONE_KEY_LOGIN_PRE_OK="one_key_login_pre_ok";
    public static final String ONE_KEY_LOGIN_AUTHORIZATION_OK="one_key_login_authorization_ok";
    public static final String ONE_KEY_LOGIN_SMS_PROTECT="one_key_login_sms_protect";
    public static final String ONE_KEY_LOGIN_FEED_ENTRY="one_key_login_feed_entry";
    public static final String ONE_KEY_LOGIN_CALL_PROTECT="one_key_login_call_protect";
    //一键修复点击
    public static final String ONE_KEY_FIX="one_key_fix";
    //重新修复点击
    public static final String ONE_KEY_RETRY="one_key_retry";
    public static final String USER_AVATAR="user_avatar";
    public static final String VIRUS_AUTO_GUIDE="virus_auto_guide";
    public static final String VIRUS_SMS_GUIDE="virus_sms_guide";
    public static final String VIRUS_PHONE_GUIDE="virus_phone_guide";
    public static final String VIRUS_PUSH_GUIDE="virus_push_guide";
    //恢复身份信息提交
    public static final String RETRIEVE_IDENTITY_INFORMATION_COMMIT="retrieve_identity_information_commit";
    public static final String VIRUS_NO_BARRIER_GUIDE="virus_no_barrier_guide";
    //短信引导页开启保护短信
    public static final String VIRUS_SMS_PROTECT="virus_sms_protect";
    //保护电话引导页开启保护电话
    public static final String VIRUS_PHONE_PROTECT="virus_phone_protect";
    /**
     * Both codes extend "virus_detection_kill", which is ExposureType.VIRUS_DETECTION_KILL.
     */
    public static final String VIRUS_DETECTION_KILL_OPEN="virus_detection_kill_open";
    public static final String VIRUS_DETECTION_KILL_CLOSE="virus_detection_kill_close";
    /**
     * The value is "permission_guide_open_succeed", while the success-dialog click below is
     * "permission_guide_succeed_dialog_click". The word order differs between them.
     */
    public static final String PERMISSION_GUIDE_OPEN_SUCCEED="permission_guide_open_succeed";
    public static final String NEW_USER_TASK_DO_TASK="new_user_task_do_task";
    public static final String NEW_USER_TASK_LING="new_user_task_ling";
    public static final String NEW_USER_TASK_MORE_TASK="new_user_task_more_task";
    public static final String NEW_USER_TASK_WITHDRAW="new_user_task_withdraw";
    public static final String NEW_USER_TASK_FURL="new_user_task_furl";
    /**
     * The three login dialog codes extend ExposureType.NEW_USER_LOGIN_DIALOG's value with a suffix
     * for each choice.
     */
    public static final String NEW_USER_LOGIN_DIALOG_PHONE="new_user_login_dialog_phone";
    public static final String NEW_USER_LOGIN_DIALOG_GUEST="new_user_login_dialog_guest";
    public static final String NEW_USER_LOGIN_DIALOG_SPACE="new_user_login_dialog_space";
    //任务详情page更多按钮
    public static final String TASK_DETAIL_MORE="task_detail_more";
    //任务详情page关闭按钮
    public static final String TASK_DETAIL_CLOSE="task_detail_close";
    public static final String TASK_REWARD_MORE="task_reward_more";
    //任务达成弹窗关闭按钮
    public static final String TASK_REWARD_CLOSE="task_reward_close";
    public static final String AUTH_PERMISSION_REQUEST_GRANT="auth_permission_request_grant";
    //所有的授权功能的拒绝按钮点击
    public static final String AUTH_PERMISSION_REQUEST_DENY="auth_permission_request_deny";
    /**
     * Both values are also ExposureType constants with the same text.
     */
    public static final String AD_DIALOG_REWARD_VIDEO_PLAY_TIPS="ad_dialog_reward_video_play_tips";
    public static final String DIALOG_REWARD_VIDEO="dialog_reward_video";

    /**
     * Many codes from here repeat ExposureType values exactly, for example PUSH_GUIDE, SHORTVIDEO
     * and SMS_REPORT_DIALOG.
     */
    public static final String OWNLIST = "ownlist";
    public static final String PUSH_GUIDE = "push_guide";
    public static final String SMS_PHONE_REPORT_RESULT_CLOSE = "sms_phone_report_result_close";
    public static final String SMS_PHONE_REPORT_RESULT_WATCH_VIDEO = "sms_phone_report_result_watch_video";
    public static final String UNLOCK_DIAMOND = "unlock_diamond";
    public static final String UNLOCK_HEALTH = "unlock_health";
    public static final String SHORTVIDEO = "shortvideo";
    public static final String FULL_SCREEN_VIDEO = "full_screen_video";
    public static final String GUESTBIND = "guestbind";
    public static final String COOL_CPU = "cool_cpu";
    /**
     * REWARD_VIDEO_CLICK is distinct from DIALOG_REWARD_VIDEO and REWARD_VIDEO_TRAN_VIEW above,
     * though all three contain "reward_video".
     */
    public static final String REWARD_VIDEO_CLICK = "reward_video_click";
    public static final String PRAISE_TREAD = "praise_tread";
    public static final String SMS_LIST_NEW_SMS = "sms_list_new_sms";
    public static final String SMS_LIST_FEED_ITEM = "sms_list_feed_item";
    public static final String SMS_LIST_FEED_MORE = "sms_list_feed_more";
    public static final String SMS_SHORTCUT = "sms_shortcut";
    public static final String SMS_CONVERSION_REPORT_ENTRY = "sms_conversion_report_entry";
    public static final String SMS_REPORT_DIALOG = "sms_report_dialog";
    public static final String WEB_TASK_COMPLETE = "web_task_complete";
    public static final String WEB_TASK_WARNING = "web_task_warning";
    public static final String LOCKSCREEN_BANNER = "lockscreen_banner";
    public static final String TIME_RED_PACK = "time_red_pack";
    /**
     * The open_ pair repeats PERMISSION_GUIDE_JUMP and PERMISSION_GUIDE_OPEN with a leading
     * "open_". "permission_guide_open" is also the prefix of PERMISSION_GUIDE_OPEN_SUCCEED's
     * value.
     */
    public static final String OPEN_PERMISSION_GUIDE_JUMP = "open_permission_guide_jump";
    public static final String OPEN_PERMISSION_GUIDE_OPEN = "open_permission_guide_open";
    public static final String PERMISSION_GUIDE_JUMP = "permission_guide_jump";
    public static final String PERMISSION_GUIDE_OPEN = "permission_guide_open";
    public static final String PERMISSION_GUIDE_SUCCEED_DIALOG_CLICK = "permission_guide_succeed_dialog_click";
    /**
     * FEEDS_TOP_ICON and FEEDS_ICON_GO_TOP are different strings despite their similar names.
     */
    public static final String FEEDS_TOP_ICON = "feeds_top_icon";
    public static final String FEEDS_ICON_GO_TOP = "feeds_icon_go_top";
    public static final String FEEDS_ICON_FOLD = "feeds_icon_fold";
    /**
     * ExposureType holds all four of these with the same text, and dialog_coin_h5_invoke starts
     * with DIALOG_COIN_H5's value.
     */
    public static final String DIALOG_COIN_PUSH = "dialog_coin_push";
    public static final String DIALOG_COIN_NEWS = "dialog_coin_news";
    public static final String DIALOG_COIN_ADV = "dialog_coin_adv";
    public static final String DIALOG_COIN_H5_INVOKE = "dialog_coin_h5_invoke";
    /**
     * BBS_PUBLISH's value is the prefix of the four bbs_publish_* codes after it.
     */
    public static final String BBS_TAB_TOP = "bbs_tab_top";
    public static final String BBS_PUBLISH = "bbs_publish";
    public static final String BBS_PUBLISH_PIC = "bbs_publish_pic";
    public static final String BBS_PUBLISH_VIDEO = "bbs_publish_video";
    public static final String BBS_PUBLISH_GIF = "bbs_publish_gif";
    public static final String BBS_PUBLISH_AUDIO = "bbs_publish_audio";
    /**
     * BBS_ADD_LINK differs from ExposureType.ADD_LINK, which has no bbs_ prefix.
     */
    public static final String BBS_ADD_LINK = "bbs_add_link";
    public static final String BBS_DELETE_LINK = "bbs_delete_link";
    public static final String BBS_ADD_PIC = "bbs_add_pic";
    public static final String BBS_ADD_VIDEO = "bbs_add_video";
    public static final String BBS_ADD_GIF = "bbs_add_gif";
    public static final String BBS_DELETE_PIC = "bbs_delete_pic";
    public static final String AUDIO_COMMENT_ENTER = "audio_comment_enter";
    public static final String CHANGE = "change";
    public static final String PLAY = "play";
    public static final String HOT = "hot";
    public static final String POP_WINDOW_AD_CLOSE = "pop_window_ad_close";
    /**
     * The guide and setting values match ExposureType, and notification_clean_setting prefixes the
     * open and close codes.
     */
    public static final String NOTIFICATION_CLEAN_GUIDE = "notification_clean_guide";
    public static final String NOTIFICATION_CLEAN_SETTING = "notification_clean_setting";
    public static final String NOTIFICATION_CLEAN_SETTING_OPEN = "notification_clean_setting_open";
    public static final String NOTIFICATION_CLEAN_SETTING_CLOSE = "notification_clean_setting_close";
    public static final String NOTIFICATION_CLEAN_LIST_CLOSE = "notification_clean_list_close";
    public static final String NOTIFICATION_CLEAN_LIST_NOW = "notification_clean_list_now";
    /**
     * HOME_LOCK_PERMISSION_LOCK has the same text in ExposureType.
     */
    public static final String HOME_LOCK_PERMISSION_LOCK = "home_lock_permission_lock";
    public static final String LOCKSCREENGUIDE = "lockscreenguide";
    public static final String LOCKSCREEN = "lockscreen";
    public static final String LOCK_SCREEN_FEEDS_ITEM = "lock_screen_feeds_item";
    public static final String LONGPUSH_TOOL = "longpush_tool";
    public static final String BANNER = "banner";
    public static final String TOPBANNER = "topbanner";
    /**
     * All four values start with first_news_read_dialog_click, and the last two both extend
     * ..._click_reward, so a prefix test on the first value matches all four.
     */
    public static final String FIRST_NEWS_READ_DIALOG_CLICK = "first_news_read_dialog_click";
    public static final String FIRST_NEWS_READ_DIALOG_CLICK_REWARD = "first_news_read_dialog_click_reward";
    public static final String FIRST_NEWS_READ_DIALOG_CLICK_REWARD_GO_MORE = "first_news_read_dialog_click_reward_go_more";
    public static final String FIRST_NEWS_READ_DIALOG_CLICK_REWARD_DISS = "first_news_read_dialog_click_reward_diss";

}
