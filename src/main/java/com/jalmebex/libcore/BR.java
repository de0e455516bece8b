package com.jalmebex.libcore;

/**
 * Ids of this module's bindable names, as DataBinderMapperImpl.InnerBrLookup lists them: the
 * libcore layouts declare no variables.
 */
public class BR {
  public static final int _all = 0;
}
