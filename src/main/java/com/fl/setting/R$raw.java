/*
 * Holds the integer IDs of the app's raw resources, which Android keeps as unprocessed files and
 * returns as byte streams through openRawResource. All of them share the 0x7f0f prefix, and the
 * class holds no state.
 */
package com.fl.setting;

public final class R$raw {
  /**
   * The four audio_fk_ entries take entries 0x0000 to 0x0003 in the text order of their names.
   */
  public static final int audio_fk_lyy = 0x7f0f0000;

  public static final int audio_fk_ww = 0x7f0f0001;

  public static final int audio_fk_xhm = 0x7f0f0002;

  public static final int audio_fk_xj = 0x7f0f0003;

  public static final int keep = 0x7f0f0004;

  /**
   * license and the license_ entries form one unbroken run from 0x0005 to 0x0013, ordered by name.
   */
  public static final int license = 0x7f0f0005;

  public static final int license_cpu_features = 0x7f0f0006;

  public static final int license_lame = 0x7f0f0007;

  public static final int license_libiconv = 0x7f0f0008;

  public static final int license_libilbc = 0x7f0f0009;

  public static final int license_libogg = 0x7f0f000a;

  public static final int license_libsndfile = 0x7f0f000b;

  public static final int license_libvorbis = 0x7f0f000c;

  public static final int license_opencore_amr = 0x7f0f000d;

  public static final int license_opus = 0x7f0f000e;

  public static final int license_shine = 0x7f0f000f;

  public static final int license_soxr = 0x7f0f0010;

  public static final int license_speex = 0x7f0f0011;

  public static final int license_twolame = 0x7f0f0012;

  public static final int license_vo_amrwbenc = 0x7f0f0013;

  public static final int ps_click_music = 0x7f0f0014;

  public static final int source = 0x7f0f0015;

  public static final int zeus_keep_res_live = 0x7f0f0016;
}
