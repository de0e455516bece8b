package com.fl.login;

/**
 * Ids of this module's bindable names, as its DataBinderMapperImpl.InnerBrLookup lists them.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
