/*
 * Holds the integer identifiers for the mipmap image entries in the app's resource table, one
 * public constant per image. These are the values taken by Android resource lookups such as
 * ImageView.setImageResource. The class keeps no state and has no methods. Every field is a
 * compile-time constant, so Java copies the number into each class that reads it, and a class
 * built against an older value keeps that older number until it is rebuilt.
 */
package com.jalmebex.libcore;

/**
 * The class is final and has only static fields, so it serves purely as a namespace. Fields are
 * listed by name, and here the numbers rise as the names do.
 */
public final class R$mipmap {
    /**
     * Each value follows the Android layout 0xPPTTEEEE: 2131558400 is 0x7F0D0000, meaning package
     * byte 0x7F, type byte 0x0D shared by every field in this class, and entry index 0;
     * ic_launcher below is entry 1.
     */
    public static final int ic_gray_close = 2131558400;
    public static final int ic_launcher = 2131558401;
    public static final int ic_launcher_mini = 2131558402;
    public static final int ic_launcher_round = 2131558403;
    /**
     * The numbers jump from entry 3 to entry 6 here, and gaps recur further down, so an identifier
     * cannot be worked out by adding an offset to a neighbour's value; read the named field
     * instead.
     */
    public static final int ic_scan_light_normal = 2131558406;
    public static final int ic_scan_light_selected = 2131558407;
    public static final int ic_zhanwei_message = 2131558409;
    public static final int icon_back = 2131558410;
    public static final int img_active_report_notice = 2131558414;
    /**
     * img_ad_close_djgbgg is entry 0x15, since 2131558421 minus 2131558400 is 21, and the four
     * ad-close constants starting here take consecutive entries.
     */
    public static final int img_ad_close_djgbgg = 2131558421;
    public static final int img_ad_close_gvgg = 2131558422;
    public static final int img_ad_close_tg = 2131558423;
    public static final int img_ad_close_x = 2131558424;
    public static final int img_back_white_new = 2131558432;
    public static final int img_dialog_close_black = 2131558475;
    public static final int img_dialog_close_gray = 2131558476;
    public static final int img_dialog_game_jc = 2131558484;
    public static final int img_dialog_point_icon = 2131558485;
    public static final int img_dialog_qq_jc = 2131558486;
    public static final int img_dialog_wx_jc = 2131558487;
    public static final int img_dialog_xfc_jc = 2131558488;
    public static final int img_file_delete = 2131558489;
    public static final int img_file_folder = 2131558490;
    public static final int img_file_save = 2131558491;
    public static final int img_full_star = 2131558509;
    public static final int img_go_left = 2131558511;
    public static final int img_go_left_black = 2131558512;
    public static final int img_go_left_gray = 2131558513;
    public static final int img_go_right = 2131558514;
    public static final int img_go_right_black = 2131558515;
    public static final int img_go_right_gray = 2131558516;
    public static final int img_go_right_new = 2131558517;
    public static final int img_go_right_white = 2131558518;
    public static final int img_go_up = 2131558519;
    public static final int img_go_up_black = 2131558520;
    public static final int img_half_star = 2131558521;
    public static final int img_home_ctqs_btn_left = 2131558524;
    public static final int img_home_ctqs_btn_right = 2131558525;
    public static final int img_home_ctqs_search = 2131558526;
    public static final int img_home_ctqs_tag = 2131558527;
    public static final int img_item_choosed = 2131558533;
    public static final int img_item_unchoose = 2131558534;
    public static final int img_load_empty = 2131558536;
    public static final int img_load_error = 2131558537;
    public static final int img_loading = 2131558539;
    public static final int img_mine_head = 2131558558;
    public static final int img_move_file = 2131558579;
    public static final int img_new_back_white = 2131558580;
    public static final int img_new_hot = 2131558581;
    public static final int img_new_other_login = 2131558582;
    public static final int img_new_wx_login = 2131558583;
    public static final int img_open_bg = 2131558584;
    public static final int img_open_logo = 2131558585;
    public static final int img_playing_gif = 2131558588;
    public static final int img_qq_logo = 2131558589;
    public static final int img_recording_gif = 2131558590;
    public static final int img_refresh_icon = 2131558591;
    public static final int img_saoma_icon = 2131558598;
    public static final int img_search = 2131558600;
    public static final int img_search_back = 2131558601;
    public static final int img_search_clear = 2131558602;
    public static final int img_selected_item_icon = 2131558605;
    public static final int img_share_copy = 2131558606;
    public static final int img_share_pyq = 2131558607;
    public static final int img_share_qq = 2131558608;
    public static final int img_share_task_close = 2131558609;
    public static final int img_share_task_link = 2131558610;
    public static final int img_share_task_other = 2131558611;
    public static final int img_share_task_wx = 2131558612;
    public static final int img_share_wx = 2131558613;
    public static final int img_sort_sx = 2131558641;
    public static final int img_star_empty = 2131558644;
    public static final int img_tip_icon = 2131558658;
    public static final int img_tool_back = 2131558659;
    public static final int img_version_top_icon = 2131558660;
    public static final int img_video_play = 2131558662;
    public static final int img_video_stop = 2131558663;
    public static final int img_vip_recording = 2131558668;
    public static final int img_xfc_banner_1 = 2131558677;
    public static final int img_xfc_banner_2 = 2131558678;
    public static final int img_xfc_bs = 2131558679;
    public static final int img_xfc_go_right = 2131558680;
    public static final int img_xfc_sc = 2131558681;
    public static final int img_xfc_up = 2131558682;
    public static final int img_xfc_window = 2131558683;
    /**
     * picture_icon_placeholder sits at entry 0x12D, directly before the thirty-two progress
     * frames, which fill entries 0x12E through 0x14D without a break.
     */
    public static final int picture_icon_placeholder = 2131558701;
    /**
     * Frames are ordered as text, not as numbers: progress_1 is 2131558702, progress_10 follows at
     * 2131558703, and progress_2 only comes at 2131558713 after progress_19. Code that steps
     * through frames must therefore map each frame number to its named field rather than add frame
     * minus one to progress_1.
     */
    public static final int progress_1 = 2131558702;
    public static final int progress_10 = 2131558703;
    public static final int progress_11 = 2131558704;
    public static final int progress_12 = 2131558705;
    public static final int progress_13 = 2131558706;
    public static final int progress_14 = 2131558707;
    public static final int progress_15 = 2131558708;
    public static final int progress_16 = 2131558709;
    public static final int progress_17 = 2131558710;
    public static final int progress_18 = 2131558711;
    public static final int progress_19 = 2131558712;
    public static final int progress_2 = 2131558713;
    public static final int progress_20 = 2131558714;
    public static final int progress_21 = 2131558715;
    public static final int progress_22 = 2131558716;
    public static final int progress_23 = 2131558717;
    public static final int progress_24 = 2131558718;
    public static final int progress_25 = 2131558719;
    public static final int progress_26 = 2131558720;
    public static final int progress_27 = 2131558721;
    public static final int progress_28 = 2131558722;
    public static final int progress_29 = 2131558723;
    public static final int progress_3 = 2131558724;
    public static final int progress_30 = 2131558725;
    public static final int progress_31 = 2131558726;
    public static final int progress_32 = 2131558727;
    /**
     * progress_4 is 2131558728, four past progress_3, because progress_30, progress_31 and
     * progress_32 sort between them.
     */
    public static final int progress_4 = 2131558728;
    public static final int progress_5 = 2131558729;
    public static final int progress_6 = 2131558730;
    public static final int progress_7 = 2131558731;
    public static final int progress_8 = 2131558732;
    public static final int progress_9 = 2131558733;
    public static final int qrcode_default_grid_scan_line = 2131558734;
    public static final int qrcode_default_scan_line = 2131558735;
    /**
     * switch_off and switch_on are adjacent entries 0x150 and 0x151, the highest entries in this
     * class.
     */
    public static final int switch_off = 2131558736;
    public static final int switch_on = 2131558737;
}
