/*
 * Maps the app's mipmap image resources to the integer IDs that Android resource calls take, one
 * public static final int per image. Each ID shown starts with 0x7f0d, and the values rise as the
 * field names go in text order. The class holds no state, so its fields can be read at any time
 * and in any order.
 */
package com.fl.setting;

/**
 * Final and made only of constants, so a field is read straight off the class with no instance and
 * the class cannot be extended.
 */
public final class R$mipmap {
  /**
   * Each ID packs three parts in Android's resource ID layout: the top byte 0x7f marks the app's
   * own package, the next byte 0x0d is the type byte shared by every mipmap entry here, and the
   * low 16 bits are the entry index. ic_gray_close is therefore entry 0x0000 and ic_launcher entry
   * 0x0001.
   */
  public static final int ic_gray_close = 0x7f0d0000;
  /**
   * These fields are constant expressions, so Java copies their values into each class that reads
   * them when that class is compiled. A new value here reaches such classes only after they are
   * rebuilt too.
   */
  public static final int ic_launcher = 0x7f0d0001;
  public static final int ic_launcher_mini = 0x7f0d0002;
  public static final int ic_launcher_round = 0x7f0d0003;
  public static final int ic_phone = 0x7f0d0005;
  /**
   * The normal and selected scan-light images sit at adjacent entries, 0x0006 and 0x0007. That
   * order comes only from their names sorting next to each other.
   */
  public static final int ic_scan_light_normal = 0x7f0d0006;
  public static final int ic_scan_light_selected = 0x7f0d0007;
  public static final int ic_yzm = 0x7f0d0008;
  public static final int ic_zhanwei_message = 0x7f0d0009;
  public static final int icon_back = 0x7f0d000a;
  public static final int img_active_report_notice = 0x7f0d000e;
  public static final int img_ad_close_djgbgg = 0x7f0d0015;
  public static final int img_ad_close_gvgg = 0x7f0d0016;
  public static final int img_ad_close_tg = 0x7f0d0017;
  public static final int img_ad_close_x = 0x7f0d0018;
  public static final int img_app_login_icon = 0x7f0d001c;
  public static final int img_app_login_wx = 0x7f0d001d;
  public static final int img_app_login_youke = 0x7f0d001e;
  public static final int img_back_white_new = 0x7f0d0020;
  public static final int img_dialog_close_black = 0x7f0d004b;
  public static final int img_dialog_close_gray = 0x7f0d004c;
  public static final int img_dialog_game_jc = 0x7f0d0054;
  public static final int img_dialog_point_icon = 0x7f0d0055;
  public static final int img_dialog_qq_jc = 0x7f0d0056;
  public static final int img_dialog_wx_jc = 0x7f0d0057;
  public static final int img_dialog_xfc_jc = 0x7f0d0058;
  public static final int img_file_delete = 0x7f0d0059;
  public static final int img_file_folder = 0x7f0d005a;
  public static final int img_file_save = 0x7f0d005b;
  /**
   * The full, half and empty star images are entries 0x006d, 0x0079 and 0x00f4. Their IDs are far
   * apart, so code that picks among them has to name each field rather than step from one ID to
   * the next.
   */
  public static final int img_full_star = 0x7f0d006d;
  public static final int img_go_left = 0x7f0d006f;
  public static final int img_go_left_black = 0x7f0d0070;
  public static final int img_go_left_gray = 0x7f0d0071;
  public static final int img_go_right = 0x7f0d0072;
  public static final int img_go_right_black = 0x7f0d0073;
  public static final int img_go_right_gray = 0x7f0d0074;
  public static final int img_go_right_new = 0x7f0d0075;
  public static final int img_go_right_white = 0x7f0d0076;
  public static final int img_go_up = 0x7f0d0077;
  public static final int img_go_up_black = 0x7f0d0078;
  public static final int img_half_star = 0x7f0d0079;
  public static final int img_home_ctqs_btn_left = 0x7f0d007c;
  public static final int img_home_ctqs_btn_right = 0x7f0d007d;
  public static final int img_home_ctqs_search = 0x7f0d007e;
  public static final int img_home_ctqs_tag = 0x7f0d007f;
  public static final int img_item_choosed = 0x7f0d0085;
  public static final int img_item_unchoose = 0x7f0d0086;
  public static final int img_lg_login_bg = 0x7f0d0087;
  public static final int img_load_empty = 0x7f0d0088;
  public static final int img_load_error = 0x7f0d0089;
  public static final int img_loading = 0x7f0d008b;
  public static final int img_login_password = 0x7f0d008c;
  public static final int img_login_phone = 0x7f0d008d;
  public static final int img_login_pic_yzm = 0x7f0d008e;
  public static final int img_login_yzm = 0x7f0d008f;
  public static final int img_mine_head = 0x7f0d009e;
  public static final int img_move_file = 0x7f0d00b3;
  public static final int img_new_back_white = 0x7f0d00b4;
  public static final int img_new_hot = 0x7f0d00b5;
  public static final int img_new_other_login = 0x7f0d00b6;
  public static final int img_new_wx_login = 0x7f0d00b7;
  public static final int img_open_bg = 0x7f0d00b8;
  public static final int img_open_logo = 0x7f0d00b9;
  public static final int img_playing_gif = 0x7f0d00bc;
  public static final int img_qq_logo = 0x7f0d00bd;
  public static final int img_recording_gif = 0x7f0d00be;
  public static final int img_refresh_icon = 0x7f0d00bf;
  public static final int img_saoma_icon = 0x7f0d00c6;
  public static final int img_search = 0x7f0d00c8;
  public static final int img_search_back = 0x7f0d00c9;
  public static final int img_search_clear = 0x7f0d00ca;
  public static final int img_selected_item_icon = 0x7f0d00cd;
  public static final int img_share_copy = 0x7f0d00ce;
  public static final int img_share_pyq = 0x7f0d00cf;
  public static final int img_share_qq = 0x7f0d00d0;
  public static final int img_share_task_close = 0x7f0d00d1;
  public static final int img_share_task_link = 0x7f0d00d2;
  public static final int img_share_task_other = 0x7f0d00d3;
  public static final int img_share_task_wx = 0x7f0d00d4;
  public static final int img_share_wx = 0x7f0d00d5;
  public static final int img_sort_sx = 0x7f0d00f1;
  public static final int img_star_empty = 0x7f0d00f4;
  public static final int img_tip_icon = 0x7f0d0102;
  public static final int img_tool_back = 0x7f0d0103;
  public static final int img_version_top_icon = 0x7f0d0104;
  public static final int img_video_play = 0x7f0d0106;
  public static final int img_video_stop = 0x7f0d0107;
  public static final int img_vip_recording = 0x7f0d010c;
  public static final int img_xfc_banner_1 = 0x7f0d0115;
  public static final int img_xfc_banner_2 = 0x7f0d0116;
  public static final int img_xfc_bs = 0x7f0d0117;
  public static final int img_xfc_go_right = 0x7f0d0118;
  public static final int img_xfc_sc = 0x7f0d0119;
  public static final int img_xfc_up = 0x7f0d011a;
  public static final int img_xfc_window = 0x7f0d011b;
  public static final int picture_icon_placeholder = 0x7f0d012d;
  /**
   * The progress_ entries take IDs in the text order of their names, not in numeric order.
   * progress_1 is 0x7f0d012e, progress_10 follows at 0x7f0d012f, and progress_2 only comes at
   * 0x7f0d0139. A number n therefore cannot be turned into the ID of progress_n by adding it to
   * progress_1; each one has to be named directly.
   */
  public static final int progress_1 = 0x7f0d012e;
  public static final int progress_10 = 0x7f0d012f;
  public static final int progress_11 = 0x7f0d0130;
  public static final int progress_12 = 0x7f0d0131;
  public static final int progress_13 = 0x7f0d0132;
  public static final int progress_14 = 0x7f0d0133;
  public static final int progress_15 = 0x7f0d0134;
  public static final int progress_16 = 0x7f0d0135;
  public static final int progress_17 = 0x7f0d0136;
  public static final int progress_18 = 0x7f0d0137;
  public static final int progress_19 = 0x7f0d0138;
  public static final int progress_2 = 0x7f0d0139;
  public static final int progress_20 = 0x7f0d013a;
  public static final int progress_21 = 0x7f0d013b;
  public static final int progress_22 = 0x7f0d013c;
  public static final int progress_23 = 0x7f0d013d;
  public static final int progress_24 = 0x7f0d013e;
  public static final int progress_25 = 0x7f0d013f;
  public static final int progress_26 = 0x7f0d0140;
  public static final int progress_27 = 0x7f0d0141;
  public static final int progress_28 = 0x7f0d0142;
  public static final int progress_29 = 0x7f0d0143;
  public static final int progress_3 = 0x7f0d0144;
  public static final int progress_30 = 0x7f0d0145;
  public static final int progress_31 = 0x7f0d0146;
  public static final int progress_32 = 0x7f0d0147;
  public static final int progress_4 = 0x7f0d0148;
  public static final int progress_5 = 0x7f0d0149;
  public static final int progress_6 = 0x7f0d014a;
  public static final int progress_7 = 0x7f0d014b;
  public static final int progress_8 = 0x7f0d014c;
  /**
   * progress_9 closes the run at 0x7f0d014d. The run covers 32 entries, from 0x012e through
   * 0x014d, which matches the names progress_1 to progress_32.
   */
  public static final int progress_9 = 0x7f0d014d;
  public static final int qrcode_default_grid_scan_line = 0x7f0d014e;
  public static final int qrcode_default_scan_line = 0x7f0d014f;
  /**
   * switch_off and switch_on are adjacent entries, 0x0150 and 0x0151, only because their names
   * sort together. Code that swaps between the two states is clearer when it names both fields
   * than when it adds or subtracts one.
   */
  public static final int switch_off = 0x7f0d0150;
  public static final int switch_on = 0x7f0d0151;
}
