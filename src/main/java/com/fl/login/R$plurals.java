/*
 * Holds one plurals id, passed with a count to getQuantityString.
 */
package com.fl.login;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131623936;
}
