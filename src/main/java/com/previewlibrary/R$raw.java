/*
 * Holds compile-time integer identifiers for raw resources, which Android's
 * Resources.openRawResource accepts to return an InputStream of the bundled file.
 */
package com.previewlibrary;

public final class R$raw {
  /**
   * Unlike the mipmap block, each value is one more than the previous, from 2131689472 to
   * 2131689494 across all 23 fields.
   */
  public static final int audio_fk_lyy = 2131689472;

  public static final int audio_fk_ww = 2131689473;

  public static final int audio_fk_xhm = 2131689474;

  public static final int audio_fk_xj = 2131689475;

  public static final int keep = 2131689476;

  public static final int license = 2131689477;

  public static final int license_cpu_features = 2131689478;

  public static final int license_lame = 2131689479;

  public static final int license_libiconv = 2131689480;

  public static final int license_libilbc = 2131689481;

  public static final int license_libogg = 2131689482;

  public static final int license_libsndfile = 2131689483;

  public static final int license_libvorbis = 2131689484;

  public static final int license_opencore_amr = 2131689485;

  public static final int license_opus = 2131689486;

  public static final int license_shine = 2131689487;

  public static final int license_soxr = 2131689488;

  public static final int license_speex = 2131689489;

  public static final int license_twolame = 2131689490;

  public static final int license_vo_amrwbenc = 2131689491;

  public static final int ps_click_music = 2131689492;

  public static final int source = 2131689493;

  /**
   * The raw range starts 65536 above the plurals identifier, which is itself 65536 above the first
   * mipmap value.
   */
  public static final int zeus_keep_res_live = 2131689494;
}
