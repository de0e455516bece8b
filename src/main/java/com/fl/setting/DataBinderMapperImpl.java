/*
 * Maps layout resource ids and layout tags to the binding class for this module's single
 * data-bound layout, and lists the mappers of the libraries it depends on. A caller passes a
 * layout id, and the layoutIds table turns it into a local constant. The root view's tag is then
 * checked against the expected tag string before a SetActivityUserSettingBindingImpl is built. The
 * two inner lookup classes give the reverse maps, from tag to layout id and from BR id to variable
 * name. All tables are filled once in static initializers and are only read afterwards.
 */
package com.fl.setting;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fl.setting.databinding.SetActivityUserSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SETACTIVITYUSERSETTING = 1;

  /**
   * Keyed by resource id. SparseIntArray.get returns 0 for an unknown key, which is why the local
   * constants start at 1 and callers test for a value above 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(com.fl.setting.R.layout.set_activity_user_setting, LAYOUT_SETACTIVITYUSERSETTING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view from a mapped layout that has no tag cannot be matched to a binding, so this is an
      // error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SETACTIVITYUSERSETTING: {
          // The tag must match exactly. A tag that names another layout or a different variant
          // suffix is rejected with the received value in the message.
          if ("layout/set_activity_user_setting_0".equals(tag)) {
            return new SetActivityUserSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for set_activity_user_setting is invalid. Received: " + tag);
        }
      }
    }
    // Reached for any layout id that is not in layoutIds.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multi-root layouts: only the first view's tag is checked, and the method returns null
    // unless that check throws, because no layout here maps to a multi-root binding.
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
    if (tag == null) {
      return 0;
    }
    // HashMap.get gives null for an unknown tag, which is turned into 0, the same not-found value
    // that layoutIds uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Yields null for any id outside the table, that is, anything other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.fl.login.DataBinderMapperImpl());
    result.add(new com.jalmebex.libcore.DataBinderMapperImpl());
    return result;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/set_activity_user_setting_0", com.fl.setting.R.layout.set_activity_user_setting);
    }
  }
}
