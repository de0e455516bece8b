/*
 * Holds the single plurals resource identifier, accepted by Android's getQuantityString.
 */
package com.previewlibrary;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 2131623936;
}
