package cn.velraria.check;

public final class R {

    public static final class styleable {
        public static final int ColorStateListItem_alpha = 0x00000002;
        public static final int ColorStateListItem_android_alpha = 0x00000001;
        public static final int ColorStateListItem_android_color = 0x00000000;
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0x00000000;
        public static final int CoordinatorLayout_Layout_layout_anchor = 0x00000001;
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 0x00000002;
        public static final int CoordinatorLayout_Layout_layout_behavior = 0x00000003;
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 0x00000004;
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 0x00000005;
        public static final int CoordinatorLayout_Layout_layout_keyline = 0x00000006;
        public static final int CoordinatorLayout_keylines = 0x00000000;
        public static final int CoordinatorLayout_statusBarBackground = 0x00000001;
        public static final int FontFamilyFont_font = 0x00000000;
        public static final int FontFamilyFont_fontStyle = 0x00000001;
        public static final int FontFamilyFont_fontWeight = 0x00000002;
        public static final int FontFamily_fontProviderAuthority = 0x00000000;
        public static final int FontFamily_fontProviderCerts = 0x00000001;
        public static final int FontFamily_fontProviderFetchStrategy = 0x00000002;
        public static final int FontFamily_fontProviderFetchTimeout = 0x00000003;
        public static final int FontFamily_fontProviderPackage = 0x00000004;
        public static final int FontFamily_fontProviderQuery = 0x00000005;
        public static final int[] ColorStateListItem = {0x010101a5, 0x0101031f, 0x7f030043};
        public static final int[] CoordinatorLayout = {0x7f030102, 0x7f0301b1};
        public static final int[] CoordinatorLayout_Layout = {0x010100b3, 0x7f030105, 0x7f030106, 0x7f030107,
                0x7f030133, 0x7f03013c, 0x7f03013d};
        public static final int[] FontFamily = {0x7f0300d0, 0x7f0300d1, 0x7f0300d2, 0x7f0300d3, 0x7f0300d4,
                0x7f0300d5};
        public static final int[] FontFamilyFont = {0x7f0300ce, 0x7f0300d6, 0x7f0300d7};
    }

    public static final class style {
        public static final int Widget_Compat_NotificationActionContainer = 0x7f0d0187;
        public static final int Widget_Compat_NotificationActionText = 0x7f0d0188;
        public static final int TextAppearance_Compat_Notification = 0x7f0d0107;
        public static final int TextAppearance_Compat_Notification_Info = 0x7f0d0108;
        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0d010a;
        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0d0109;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0d010b;
        public static final int TextAppearance_Compat_Notification_Media = 0x7f0d010c;
        public static final int TextAppearance_Compat_Notification_Time = 0x7f0d010d;
        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0d010e;
        public static final int TextAppearance_Compat_Notification_Title = 0x7f0d010f;
        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0d0110;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f0c0068;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 0x7f090009;
        public static final int cancel_button_image_alpha = 0x7f090004;
    }

    public static final class layout {
        public static final int notification_action = 0x7f0a009e;
        public static final int notification_action_tombstone = 0x7f0a009f;
        public static final int notification_media_action = 0x7f0a00a0;

        public static final int notification_media_cancel_action = 0x7f0a00a1;
        public static final int notification_template_big_media = 0x7f0a00a2;
        public static final int notification_template_big_media_narrow = 0x7f0a00a4;
        public static final int notification_template_big_media_custom = 0x7f0a00a3;
        public static final int notification_template_big_media_narrow_custom = 0x7f0a00a5;
        public static final int notification_template_lines_media = 0x7f0a00a8;
        public static final int notification_template_media = 0x7f0a00a9;
        public static final int notification_template_media_custom = 0x7f0a00aa;
        public static final int notification_template_icon_group = 0x7f0a00a7;
        public static final int notification_template_part_chronometer = 0x7f0a00ab;

        public static final int notification_template_part_time = 0x7f0a00ac;
        public static final int notification_template_custom_big = 0x7f0a00a6;
    }

    public static final class id {
        public static final int action0 = 0x7f080028;
        public static final int action_container = 0x7f080030;
        public static final int action_divider = 0x7f080032;
        public static final int cancel_action = 0x7f080076;
        public static final int forever = 0x7f0800bb;
        public static final int icon = 0x7f0800cc;
        public static final int icon_group = 0x7f0800cd;
        public static final int info = 0x7f0800d4;
        public static final int italic = 0x7f0800d8;
        public static final int left = 0x7f08017b;
        public static final int line1 = 0x7f08017c;
        public static final int line3 = 0x7f08017d;
        public static final int normal = 0x7f0801a3;
        public static final int notification_background = 0x7f0801a5;
        public static final int notification_main_column = 0x7f0801a6;
        public static final int notification_main_column_container = 0x7f0801a7;
        public static final int right_icon = 0x7f0801c5;
        public static final int right_side = 0x7f0801c6;
        public static final int end_padder = 0x7f0800aa;
        public static final int status_bar_latest_event_content = 0x7f0801f9;
        public static final int text = 0x7f080203;
        public static final int text2 = 0x7f080204;
        public static final int time = 0x7f08020d;
        public static final int title = 0x7f08020e;
        public static final int top = 0x7f080211;
        public static final int blocking = 0x7f080067;
        public static final int bottom = 0x7f080068;
        public static final int end = 0x7f08009f;
        public static final int chronometer = 0x7f08007d;
        public static final int action_text = 0x7f080039;
        public static final int action_image = 0x7f080033;
        public static final int actions = 0x7f08003a;
        public static final int media_actions = 0x7f08019a;
        public static final int none = 0x7f0801a2;
        public static final int start = 0x7f0801f7;
        public static final int right = 0x7f0801c4;
        public static final int async = 0x7f08005b;
    }

    public static final class drawable {
        public static final int notification_bg_low_normal = 0x7f07014e;
        public static final int notification_bg_low_pressed = 0x7f07014f;
        public static final int notification_action_background = 0x7f07014b;
        public static final int notification_bg = 0x7f07014c;

        public static final int notification_icon_background = 0x7f070152;
        public static final int notification_template_icon_bg = 0x7f070153;
        public static final int notification_template_icon_low_bg = 0x7f070154;
        public static final int notification_tile_bg = 0x7f070155;
        public static final int notify_panel_notification_icon_bg = 0x7f070156;
        public static final int notification_bg_normal = 0x7f070150;
        public static final int notification_bg_normal_pressed = 0x7f070151;
        public static final int notification_bg_low = 0x7f07014d;
    }

    public static final class dimen {
        public static final int notification_action_icon_size = 0x7f0600c3;
        public static final int notification_action_text_size = 0x7f0600c4;
        public static final int notification_big_circle_margin = 0x7f0600c5;
        public static final int notification_content_margin_start = 0x7f0600c6;
        public static final int notification_large_icon_width = 0x7f0600c8;
        public static final int notification_large_icon_height = 0x7f0600c7;
        public static final int notification_main_column_padding_top = 0x7f0600c9;
        public static final int notification_media_narrow_margin = 0x7f0600ca;
        public static final int notification_right_icon_size = 0x7f0600cb;
        public static final int notification_right_side_padding_top = 0x7f0600cc;
        public static final int notification_small_icon_background_padding = 0x7f0600cd;
        public static final int notification_small_icon_size_as_large = 0x7f0600ce;
        public static final int notification_subtext_size = 0x7f0600cf;
        public static final int notification_top_pad = 0x7f0600d0;
        public static final int notification_top_pad_large_text = 0x7f0600d1;
        public static final int compat_button_inset_horizontal_material = 0x7f060053;
        public static final int compat_button_inset_vertical_material = 0x7f060054;
        public static final int compat_button_padding_horizontal_material = 0x7f060055;
        public static final int compat_button_padding_vertical_material = 0x7f060056;
        public static final int compat_control_corner_material = 0x7f060057;

    }

    public static final class color {
        public static final int notification_material_background_media_default_color = 0x7f050082;
        public static final int primary_text_default_material_dark = 0x7f050087;
        public static final int secondary_text_default_material_dark = 0x7f05008d;
        public static final int secondary_text_default_material_light = 0x7f05008e;
        public static final int notification_action_color_filter = 0x7f050080;
        public static final int notification_icon_bg_color = 0x7f050081;
        public static final int ripple_material_light = 0x7f05008c;
    }

    public static final class attr {
        public static final int alpha = 0x7f030043;
        public static final int font = 0x7f0300ce;
        public static final int fontProviderAuthority = 0x7f0300d0;
        public static final int fontProviderCerts = 0x7f0300d1;
        public static final int fontProviderFetchStrategy = 0x7f0300d2;
        public static final int fontProviderFetchTimeout = 0x7f0300d3;
        public static final int fontProviderPackage = 0x7f0300d4;
        public static final int fontProviderQuery = 0x7f0300d5;
        public static final int fontStyle = 0x7f0300d6;
        public static final int fontWeight = 0x7f0300d7;
        public static final int keylines = 0x7f030102;
        public static final int layout_anchor = 0x7f030105;
        public static final int layout_anchorGravity = 0x7f030106;
        public static final int layout_behavior = 0x7f030107;
        public static final int layout_dodgeInsetEdges = 0x7f030133;
        public static final int layout_insetEdge = 0x7f03013c;
        public static final int layout_keyline = 0x7f03013d;
        public static final int statusBarBackground = 0x7f0301b1;
    }
}
