/*
 * Holds the single plurals resource identifier, 0x7F0E0000, entry zero.
 */
package com.jalmebex.libcore;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131623936;
}
