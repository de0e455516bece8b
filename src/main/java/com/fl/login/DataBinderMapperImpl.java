/*
 * Resolves binding classes for this module's two layouts. getDataBinder turns a layout resource id
 * into a local id through layoutIds, checks the root view's tag, and builds the matching Impl. Ids
 * missing from layoutIds yield null, and the caller then tries the dependency mappers. getLayoutId
 * and convertBrIdToString are reverse lookups through the two inner tables. The local ids,
 * layoutIds entries, switch cases, tag strings and InnerLayoutIdLookup entries must stay in step,
 * so adding a layout means touching all of them.
 */
package com.fl.login;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fl.login.databinding.LgActBindPhoneBindingImpl;
import com.fl.login.databinding.LgActivityLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout resource ids to binding classes; layouts owned by other modules are
 * resolved through the mappers returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LGACTBINDPHONE = 1;

  private static final int LAYOUT_LGACTIVITYLOGIN = 2;

  public static final SparseIntArray layoutIds = new SparseIntArray(2);

  static {
    // Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
    // layout is not in this module.
    layoutIds.put(com.fl.login.R.layout.lg_act_bind_phone, LAYOUT_LGACTBINDPHONE);
    layoutIds.put(com.fl.login.R.layout.lg_activity_login, LAYOUT_LGACTIVITYLOGIN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.lg_activity_login gives 2 and reaches the second case; a layout id from
    // another module gives 0 and falls through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Once the id is known to belong here, a missing tag throws instead of returning null, so
        // the lookup does not fall through to other mappers.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LGACTBINDPHONE: {
          // The tag must match exactly; any other value throws IllegalArgumentException rather
          // than returning null.
          if ("layout/lg_act_bind_phone_0".equals(tag)) {
            return new LgActBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lg_act_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_LGACTIVITYLOGIN: {
          if ("layout/lg_activity_login_0".equals(tag)) {
            return new LgActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lg_activity_login is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper does not own the layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags map to 0, which means no layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids outside 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jalmebex.libcore.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keys match the constants in this package's BR: _all is 0, viewModel is 1.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each tag string maps back to its layout resource
   * id.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/lg_act_bind_phone_0", com.fl.login.R.layout.lg_act_bind_phone);
      sKeys.put("layout/lg_activity_login_0", com.fl.login.R.layout.lg_activity_login);
    }
  }
}
