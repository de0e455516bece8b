/*
 * Holds the single ID for a plural string resource, under type byte 0x0e.
 */
package com.fl.setting;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;
}
