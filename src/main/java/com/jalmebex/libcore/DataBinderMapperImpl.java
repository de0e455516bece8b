/*
 * Maps the library's 40 data-binding layouts between three kinds of key: resource layout ids,
 * small local ids from 1 to 40, and the string tags carried by inflated root views. getDataBinder
 * turns a resource id into a local id through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag against the one string that layout expects, and builds the matching binding class.
 * getLayoutId runs the other way, from a tag string to a resource id, through InnerLayoutIdLookup.
 * convertBrIdToString reads InnerBrLookup, and collectDependencies hands back two further mappers
 * for layouts this class does not know. The three tables and the switch must list the same 40
 * layouts with the same tag strings, or lookups in one direction will fail.
 */
package com.jalmebex.libcore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalmebex.libcore.databinding.BindNextPageTextBindingImpl;
import com.jalmebex.libcore.databinding.BindNextPageTextTranslateBindingImpl;
import com.jalmebex.libcore.databinding.BindSysSearchToolBarBindingImpl;
import com.jalmebex.libcore.databinding.BindSysSortToolBarBindingImpl;
import com.jalmebex.libcore.databinding.BindSysToolBarBindingImpl;
import com.jalmebex.libcore.databinding.BindSysToolBarWhiteBindingImpl;
import com.jalmebex.libcore.databinding.BindToolBarTransNewBindingImpl;
import com.jalmebex.libcore.databinding.BindToolBarWhiteNewBindingImpl;
import com.jalmebex.libcore.databinding.CommonSearchRightTextBindingImpl;
import com.jalmebex.libcore.databinding.CustomImageTitleLayoutBindingImpl;
import com.jalmebex.libcore.databinding.CustomPersonalItemBindingImpl;
import com.jalmebex.libcore.databinding.DialogCommonEditLayoutBindingImpl;
import com.jalmebex.libcore.databinding.DialogCommonTextChooseLayoutBindingImpl;
import com.jalmebex.libcore.databinding.DialogCommonTipLayoutBindingImpl;
import com.jalmebex.libcore.databinding.DialogCommonTitleViewBindingImpl;
import com.jalmebex.libcore.databinding.DialogPopListBottomCancleBindingImpl;
import com.jalmebex.libcore.databinding.DialogSaveEditLayoutBindingImpl;
import com.jalmebex.libcore.databinding.DialogSaveSuccessLayoutBindingImpl;
import com.jalmebex.libcore.databinding.DialogShareBottomLayoutBindingImpl;
import com.jalmebex.libcore.databinding.DialogShareTeskLayoutBindingImpl;
import com.jalmebex.libcore.databinding.DialogToastTipBindingImpl;
import com.jalmebex.libcore.databinding.DialogUserXyViewBindingImpl;
import com.jalmebex.libcore.databinding.DialogVersionUpBindingImpl;
import com.jalmebex.libcore.databinding.DialogVersionUpViewBindingImpl;
import com.jalmebex.libcore.databinding.EmptyViewRecycleBindingImpl;
import com.jalmebex.libcore.databinding.ItemFolderManageLayoutBindingImpl;
import com.jalmebex.libcore.databinding.ItemPopBottomStyleBindingImpl;
import com.jalmebex.libcore.databinding.PopBindAccountLayoutBindingImpl;
import com.jalmebex.libcore.databinding.PopBottomImgSureLayoutBindingImpl;
import com.jalmebex.libcore.databinding.PopCommonTipLayoutBindingImpl;
import com.jalmebex.libcore.databinding.PopPicCheckLayoutBindingImpl;
import com.jalmebex.libcore.databinding.PopTipHzPasswordLayoutBindingImpl;
import com.jalmebex.libcore.databinding.ShapeDemoBindingImpl;
import com.jalmebex.libcore.databinding.XfWindowAdBtnBindingImpl;
import com.jalmebex.libcore.databinding.XfWindowAllBindingImpl;
import com.jalmebex.libcore.databinding.XfWindowBsqBindingImpl;
import com.jalmebex.libcore.databinding.XfWindowMenuBindingImpl;
import com.jalmebex.libcore.databinding.XfWindowScjBindingImpl;
import com.jalmebex.libcore.databinding.XfWindowYyBindingImpl;
import com.jalmebex.libcore.databinding.XfWindowYybBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every method reads only the static tables below, so separate instances
 * all answer alike. Adding a layout means a new local id constant, a put in the static block, a
 * switch case with its tag string, and a matching entry in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids run without gaps from 1 to 40, one per layout. None of them is 0, because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "layout not
   * handled here".
   */
  private static final int LAYOUT_BINDNEXTPAGETEXT = 1;

  private static final int LAYOUT_BINDNEXTPAGETEXTTRANSLATE = 2;

  private static final int LAYOUT_BINDSYSSEARCHTOOLBAR = 3;

  private static final int LAYOUT_BINDSYSSORTTOOLBAR = 4;

  private static final int LAYOUT_BINDSYSTOOLBAR = 5;

  private static final int LAYOUT_BINDSYSTOOLBARWHITE = 6;

  private static final int LAYOUT_BINDTOOLBARTRANSNEW = 7;

  private static final int LAYOUT_BINDTOOLBARWHITENEW = 8;

  private static final int LAYOUT_COMMONSEARCHRIGHTTEXT = 9;

  private static final int LAYOUT_CUSTOMIMAGETITLELAYOUT = 10;

  private static final int LAYOUT_CUSTOMPERSONALITEM = 11;

  private static final int LAYOUT_DIALOGCOMMONEDITLAYOUT = 12;

  private static final int LAYOUT_DIALOGCOMMONTEXTCHOOSELAYOUT = 13;

  private static final int LAYOUT_DIALOGCOMMONTIPLAYOUT = 14;

  private static final int LAYOUT_DIALOGCOMMONTITLEVIEW = 15;

  private static final int LAYOUT_DIALOGPOPLISTBOTTOMCANCLE = 16;

  private static final int LAYOUT_DIALOGSAVEEDITLAYOUT = 17;

  private static final int LAYOUT_DIALOGSAVESUCCESSLAYOUT = 18;

  private static final int LAYOUT_DIALOGSHAREBOTTOMLAYOUT = 19;

  private static final int LAYOUT_DIALOGSHARETESKLAYOUT = 20;

  private static final int LAYOUT_DIALOGTOASTTIP = 21;

  private static final int LAYOUT_DIALOGUSERXYVIEW = 22;

  private static final int LAYOUT_DIALOGVERSIONUP = 23;

  private static final int LAYOUT_DIALOGVERSIONUPVIEW = 24;

  private static final int LAYOUT_EMPTYVIEWRECYCLE = 25;

  private static final int LAYOUT_ITEMFOLDERMANAGELAYOUT = 26;

  private static final int LAYOUT_ITEMPOPBOTTOMSTYLE = 27;

  private static final int LAYOUT_POPBINDACCOUNTLAYOUT = 28;

  private static final int LAYOUT_POPBOTTOMIMGSURELAYOUT = 29;

  private static final int LAYOUT_POPCOMMONTIPLAYOUT = 30;

  private static final int LAYOUT_POPPICCHECKLAYOUT = 31;

  private static final int LAYOUT_POPTIPHZPASSWORDLAYOUT = 32;

  private static final int LAYOUT_SHAPEDEMO = 33;

  private static final int LAYOUT_XFWINDOWADBTN = 34;

  private static final int LAYOUT_XFWINDOWALL = 35;

  private static final int LAYOUT_XFWINDOWBSQ = 36;

  private static final int LAYOUT_XFWINDOWMENU = 37;

  private static final int LAYOUT_XFWINDOWSCJ = 38;

  private static final int LAYOUT_XFWINDOWYY = 39;

  /**
   * The highest local id, 40, equals the count of layouts and the initial capacity given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_XFWINDOWYYB = 40;

  /**
   * Keys are R.layout resource ids and values are the local ids above. The 40 is only an initial
   * capacity, not a limit. The array is public, static and mutable, so a put made elsewhere would
   * change what getDataBinder dispatches on.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Runs once, when the class is initialised, so the table is filled before any getDataBinder
    // call can read it. Each resource id gets a distinct local id, and every one of those ids has
    // a case in the switch below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_next_page_text, LAYOUT_BINDNEXTPAGETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_next_page_text_translate, LAYOUT_BINDNEXTPAGETEXTTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_sys_search_tool_bar, LAYOUT_BINDSYSSEARCHTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_sys_sort_tool_bar, LAYOUT_BINDSYSSORTTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_sys_tool_bar, LAYOUT_BINDSYSTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_sys_tool_bar_white, LAYOUT_BINDSYSTOOLBARWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_tool_bar_trans_new, LAYOUT_BINDTOOLBARTRANSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bind_tool_bar_white_new, LAYOUT_BINDTOOLBARWHITENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_search_right_text, LAYOUT_COMMONSEARCHRIGHTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_image_title_layout, LAYOUT_CUSTOMIMAGETITLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_personal_item, LAYOUT_CUSTOMPERSONALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_edit_layout, LAYOUT_DIALOGCOMMONEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_text_choose_layout, LAYOUT_DIALOGCOMMONTEXTCHOOSELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_tip_layout, LAYOUT_DIALOGCOMMONTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_common_title_view, LAYOUT_DIALOGCOMMONTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_pop_list_bottom_cancle, LAYOUT_DIALOGPOPLISTBOTTOMCANCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_edit_layout, LAYOUT_DIALOGSAVEEDITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_save_success_layout, LAYOUT_DIALOGSAVESUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_bottom_layout, LAYOUT_DIALOGSHAREBOTTOMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_share_tesk_layout, LAYOUT_DIALOGSHARETESKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_toast_tip, LAYOUT_DIALOGTOASTTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_user_xy_view, LAYOUT_DIALOGUSERXYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_up, LAYOUT_DIALOGVERSIONUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_version_up_view, LAYOUT_DIALOGVERSIONUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_view_recycle, LAYOUT_EMPTYVIEWRECYCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder_manage_layout, LAYOUT_ITEMFOLDERMANAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pop_bottom_style, LAYOUT_ITEMPOPBOTTOMSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_bind_account_layout, LAYOUT_POPBINDACCOUNTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_bottom_img_sure_layout, LAYOUT_POPBOTTOMIMGSURELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_common_tip_layout, LAYOUT_POPCOMMONTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_pic_check_layout, LAYOUT_POPPICCHECKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_tip_hz_password_layout, LAYOUT_POPTIPHZPASSWORDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shape_demo, LAYOUT_SHAPEDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xf_window_ad_btn, LAYOUT_XFWINDOWADBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xf_window_all, LAYOUT_XFWINDOWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xf_window_bsq, LAYOUT_XFWINDOWBSQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xf_window_menu, LAYOUT_XFWINDOWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xf_window_scj, LAYOUT_XFWINDOWSCJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xf_window_yy, LAYOUT_XFWINDOWYY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.xf_window_yyb, LAYOUT_XFWINDOWYYB);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that is not in the table returns the default 0. For example, a layout owned by
    // one of the dependency mappers lands here as 0 and skips the whole block.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local id means the layout belongs to this mapper. Anything else goes
    // straight to the final return of null, which tells the caller this mapper made no binding.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be ours. A view with no tag fails only
      // for this mapper's layouts, not for foreign ones.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag means the root view was not prepared with a binding tag. This check runs
        // before the switch, so it gives a plain RuntimeException rather than the per-layout
        // IllegalArgumentException below.
        throw new RuntimeException("view must have a tag");
      }
      // Has no default branch, because the lookup only yields 1 to 40 and each of those has a
      // case. Every case either returns a binding or throws, so none falls through into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_BINDNEXTPAGETEXT: {
          // The comparison puts the string literal first, so a tag of any type can be tested. A
          // non-String tag, or a String for another layout, simply fails to match and reaches the
          // throw instead of causing a ClassCastException.
          if ("layout/bind_next_page_text_0".equals(tag)) {
            // The binding class's constructor gets the same component and root view that were
            // passed in. No caching happens here, so each call builds a new binding object.
            return new BindNextPageTextBindingImpl(component, view);
          }
          // The message names the expected layout and appends the received tag, using its toString
          // for non-String tags, so a mismatch between inflated view and layout id shows up in the
          // log.
          throw new IllegalArgumentException("The tag for bind_next_page_text is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDNEXTPAGETEXTTRANSLATE: {
          if ("layout/bind_next_page_text_translate_0".equals(tag)) {
            return new BindNextPageTextTranslateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_next_page_text_translate is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDSYSSEARCHTOOLBAR: {
          if ("layout/bind_sys_search_tool_bar_0".equals(tag)) {
            return new BindSysSearchToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_sys_search_tool_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDSYSSORTTOOLBAR: {
          if ("layout/bind_sys_sort_tool_bar_0".equals(tag)) {
            return new BindSysSortToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_sys_sort_tool_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDSYSTOOLBAR: {
          if ("layout/bind_sys_tool_bar_0".equals(tag)) {
            return new BindSysToolBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_sys_tool_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDSYSTOOLBARWHITE: {
          if ("layout/bind_sys_tool_bar_white_0".equals(tag)) {
            return new BindSysToolBarWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_sys_tool_bar_white is invalid. Received: " + tag);
        }
        // Same pattern as every case: the resource id picked the case, and the tag must still be
        // exactly "layout/bind_tool_bar_trans_new_0". A root view tagged for
        // bind_tool_bar_white_new but passed with this layout id throws here rather than being
        // bound to the wrong class.
        case  LAYOUT_BINDTOOLBARTRANSNEW: {
          if ("layout/bind_tool_bar_trans_new_0".equals(tag)) {
            return new BindToolBarTransNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_tool_bar_trans_new is invalid. Received: " + tag);
        }
        case  LAYOUT_BINDTOOLBARWHITENEW: {
          if ("layout/bind_tool_bar_white_new_0".equals(tag)) {
            return new BindToolBarWhiteNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bind_tool_bar_white_new is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSEARCHRIGHTTEXT: {
          if ("layout/common_search_right_text_0".equals(tag)) {
            return new CommonSearchRightTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_search_right_text is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIMAGETITLELAYOUT: {
          if ("layout/custom_image_title_layout_0".equals(tag)) {
            return new CustomImageTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_image_title_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMPERSONALITEM: {
          if ("layout/custom_personal_item_0".equals(tag)) {
            return new CustomPersonalItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_personal_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONEDITLAYOUT: {
          if ("layout/dialog_common_edit_layout_0".equals(tag)) {
            return new DialogCommonEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONTEXTCHOOSELAYOUT: {
          if ("layout/dialog_common_text_choose_layout_0".equals(tag)) {
            return new DialogCommonTextChooseLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_text_choose_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONTIPLAYOUT: {
          if ("layout/dialog_common_tip_layout_0".equals(tag)) {
            return new DialogCommonTipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_tip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOMMONTITLEVIEW: {
          if ("layout/dialog_common_title_view_0".equals(tag)) {
            return new DialogCommonTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_common_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPOPLISTBOTTOMCANCLE: {
          if ("layout/dialog_pop_list_bottom_cancle_0".equals(tag)) {
            return new DialogPopListBottomCancleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pop_list_bottom_cancle is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVEEDITLAYOUT: {
          if ("layout/dialog_save_edit_layout_0".equals(tag)) {
            return new DialogSaveEditLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_edit_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSAVESUCCESSLAYOUT: {
          if ("layout/dialog_save_success_layout_0".equals(tag)) {
            return new DialogSaveSuccessLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_save_success_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHAREBOTTOMLAYOUT: {
          if ("layout/dialog_share_bottom_layout_0".equals(tag)) {
            return new DialogShareBottomLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_bottom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSHARETESKLAYOUT: {
          if ("layout/dialog_share_tesk_layout_0".equals(tag)) {
            return new DialogShareTeskLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_share_tesk_layout is invalid. Received: " + tag);
        }
        // Worked example: R.layout.dialog_toast_tip looks up to 21, the tag
        // "layout/dialog_toast_tip_0" matches, and a DialogToastTipBindingImpl is returned. The
        // same view with tag "layout/dialog_toast_tip_1" would throw, because only the exact
        // string is accepted.
        case  LAYOUT_DIALOGTOASTTIP: {
          if ("layout/dialog_toast_tip_0".equals(tag)) {
            return new DialogToastTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_toast_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGUSERXYVIEW: {
          if ("layout/dialog_user_xy_view_0".equals(tag)) {
            return new DialogUserXyViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_user_xy_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERSIONUP: {
          if ("layout/dialog_version_up_0".equals(tag)) {
            return new DialogVersionUpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_version_up is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVERSIONUPVIEW: {
          if ("layout/dialog_version_up_view_0".equals(tag)) {
            return new DialogVersionUpViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_version_up_view is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYVIEWRECYCLE: {
          if ("layout/empty_view_recycle_0".equals(tag)) {
            return new EmptyViewRecycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for empty_view_recycle is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDERMANAGELAYOUT: {
          if ("layout/item_folder_manage_layout_0".equals(tag)) {
            return new ItemFolderManageLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder_manage_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOPBOTTOMSTYLE: {
          if ("layout/item_pop_bottom_style_0".equals(tag)) {
            return new ItemPopBottomStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_pop_bottom_style is invalid. Received: " + tag);
        }
        case  LAYOUT_POPBINDACCOUNTLAYOUT: {
          if ("layout/pop_bind_account_layout_0".equals(tag)) {
            return new PopBindAccountLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_bind_account_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPBOTTOMIMGSURELAYOUT: {
          if ("layout/pop_bottom_img_sure_layout_0".equals(tag)) {
            return new PopBottomImgSureLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_bottom_img_sure_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCOMMONTIPLAYOUT: {
          if ("layout/pop_common_tip_layout_0".equals(tag)) {
            return new PopCommonTipLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_common_tip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPPICCHECKLAYOUT: {
          if ("layout/pop_pic_check_layout_0".equals(tag)) {
            return new PopPicCheckLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_pic_check_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPTIPHZPASSWORDLAYOUT: {
          if ("layout/pop_tip_hz_password_layout_0".equals(tag)) {
            return new PopTipHzPasswordLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_tip_hz_password_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SHAPEDEMO: {
          if ("layout/shape_demo_0".equals(tag)) {
            return new ShapeDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shape_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_XFWINDOWADBTN: {
          if ("layout/xf_window_ad_btn_0".equals(tag)) {
            return new XfWindowAdBtnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xf_window_ad_btn is invalid. Received: " + tag);
        }
        // Worked example: R.layout.xf_window_all gives local id 35, and the tag must equal
        // "layout/xf_window_all_0". The same string is the key in InnerLayoutIdLookup, so
        // getLayoutId maps it back to R.layout.xf_window_all.
        case  LAYOUT_XFWINDOWALL: {
          if ("layout/xf_window_all_0".equals(tag)) {
            return new XfWindowAllBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xf_window_all is invalid. Received: " + tag);
        }
        case  LAYOUT_XFWINDOWBSQ: {
          if ("layout/xf_window_bsq_0".equals(tag)) {
            return new XfWindowBsqBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xf_window_bsq is invalid. Received: " + tag);
        }
        case  LAYOUT_XFWINDOWMENU: {
          if ("layout/xf_window_menu_0".equals(tag)) {
            return new XfWindowMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xf_window_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_XFWINDOWSCJ: {
          if ("layout/xf_window_scj_0".equals(tag)) {
            return new XfWindowScjBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xf_window_scj is invalid. Received: " + tag);
        }
        case  LAYOUT_XFWINDOWYY: {
          if ("layout/xf_window_yy_0".equals(tag)) {
            return new XfWindowYyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xf_window_yy is invalid. Received: " + tag);
        }
        // The last case covers local id 40. With it, each value from 1 to 40 that the lookup can
        // yield has its own branch.
        case  LAYOUT_XFWINDOWYYB: {
          if ("layout/xf_window_yyb_0".equals(tag)) {
            return new XfWindowYybBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for xf_window_yyb is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown here, because every known id either returns a
    // binding or throws inside the switch. A null result is the signal a caller can use to ask
    // other mappers.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This guard keeps views[0] below from
    // throwing on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup and positive-id test as the single-view overload, so unknown layouts go
    // straight to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A missing tag on a known layout throws the same
      // RuntimeException as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // On every path that does not throw, this overload returns null, including for the 40 layouts
    // this mapper knows. No binding is built from several root views here.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched. The caller gets the same "not found" answer
    // as for an unknown string.
    if (tag == null) {
      return 0;
    }
    // The key must match the tag string exactly, suffix included. Example: "layout/shape_demo_0"
    // gives R.layout.shape_demo, while "layout/shape_demo" is not a key and gives null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key is turned into 0 instead of being unboxed, which would throw a
    // NullPointerException. A result of 0 therefore means this mapper does not know the tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, so 0 gives "_all". Any other id gets null from SparseArray.get, and
    // that null is passed straight back to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on each call, holding new mapper instances, so changing the returned
    // list does not affect later calls. The capacity of 2 matches the two entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base-adapters mapper from the androidx data-binding library comes first, then the mapper
    // from the com.chad.library package. Layout ids that INTERNAL_LAYOUT_ID_LOOKUP does not hold
    // are left to mappers such as these.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from local binding-variable ids to their names, read only by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * The initial capacity of 1 fits the single entry put below. Like the other tables it is
     * public and mutable.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all", the only name this table can return.
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of the tag checks in getDataBinder: it maps each tag string to its resource layout
   * id, and getLayoutId reads it.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds 40 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Two layouts given the same
     * tag string would make the later put replace the earlier one, so one layout would stop
     * resolving.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each key is the same literal that getDataBinder compares against, and each value is the
      // same R.layout constant used as a key in INTERNAL_LAYOUT_ID_LOOKUP. Following a tag through
      // getLayoutId and then getDataBinder therefore reaches the binding class for that tag.
      sKeys.put("layout/bind_next_page_text_0", com.jalmebex.libcore.R.layout.bind_next_page_text);
      sKeys.put("layout/bind_next_page_text_translate_0", com.jalmebex.libcore.R.layout.bind_next_page_text_translate);
      sKeys.put("layout/bind_sys_search_tool_bar_0", com.jalmebex.libcore.R.layout.bind_sys_search_tool_bar);
      sKeys.put("layout/bind_sys_sort_tool_bar_0", com.jalmebex.libcore.R.layout.bind_sys_sort_tool_bar);
      sKeys.put("layout/bind_sys_tool_bar_0", com.jalmebex.libcore.R.layout.bind_sys_tool_bar);
      sKeys.put("layout/bind_sys_tool_bar_white_0", com.jalmebex.libcore.R.layout.bind_sys_tool_bar_white);
      sKeys.put("layout/bind_tool_bar_trans_new_0", com.jalmebex.libcore.R.layout.bind_tool_bar_trans_new);
      sKeys.put("layout/bind_tool_bar_white_new_0", com.jalmebex.libcore.R.layout.bind_tool_bar_white_new);
      sKeys.put("layout/common_search_right_text_0", com.jalmebex.libcore.R.layout.common_search_right_text);
      sKeys.put("layout/custom_image_title_layout_0", com.jalmebex.libcore.R.layout.custom_image_title_layout);
      sKeys.put("layout/custom_personal_item_0", com.jalmebex.libcore.R.layout.custom_personal_item);
      sKeys.put("layout/dialog_common_edit_layout_0", com.jalmebex.libcore.R.layout.dialog_common_edit_layout);
      sKeys.put("layout/dialog_common_text_choose_layout_0", com.jalmebex.libcore.R.layout.dialog_common_text_choose_layout);
      sKeys.put("layout/dialog_common_tip_layout_0", com.jalmebex.libcore.R.layout.dialog_common_tip_layout);
      sKeys.put("layout/dialog_common_title_view_0", com.jalmebex.libcore.R.layout.dialog_common_title_view);
      sKeys.put("layout/dialog_pop_list_bottom_cancle_0", com.jalmebex.libcore.R.layout.dialog_pop_list_bottom_cancle);
      sKeys.put("layout/dialog_save_edit_layout_0", com.jalmebex.libcore.R.layout.dialog_save_edit_layout);
      sKeys.put("layout/dialog_save_success_layout_0", com.jalmebex.libcore.R.layout.dialog_save_success_layout);
      sKeys.put("layout/dialog_share_bottom_layout_0", com.jalmebex.libcore.R.layout.dialog_share_bottom_layout);
      sKeys.put("layout/dialog_share_tesk_layout_0", com.jalmebex.libcore.R.layout.dialog_share_tesk_layout);
      sKeys.put("layout/dialog_toast_tip_0", com.jalmebex.libcore.R.layout.dialog_toast_tip);
      sKeys.put("layout/dialog_user_xy_view_0", com.jalmebex.libcore.R.layout.dialog_user_xy_view);
      sKeys.put("layout/dialog_version_up_0", com.jalmebex.libcore.R.layout.dialog_version_up);
      sKeys.put("layout/dialog_version_up_view_0", com.jalmebex.libcore.R.layout.dialog_version_up_view);
      sKeys.put("layout/empty_view_recycle_0", com.jalmebex.libcore.R.layout.empty_view_recycle);
      sKeys.put("layout/item_folder_manage_layout_0", com.jalmebex.libcore.R.layout.item_folder_manage_layout);
      sKeys.put("layout/item_pop_bottom_style_0", com.jalmebex.libcore.R.layout.item_pop_bottom_style);
      sKeys.put("layout/pop_bind_account_layout_0", com.jalmebex.libcore.R.layout.pop_bind_account_layout);
      sKeys.put("layout/pop_bottom_img_sure_layout_0", com.jalmebex.libcore.R.layout.pop_bottom_img_sure_layout);
      sKeys.put("layout/pop_common_tip_layout_0", com.jalmebex.libcore.R.layout.pop_common_tip_layout);
      sKeys.put("layout/pop_pic_check_layout_0", com.jalmebex.libcore.R.layout.pop_pic_check_layout);
      sKeys.put("layout/pop_tip_hz_password_layout_0", com.jalmebex.libcore.R.layout.pop_tip_hz_password_layout);
      sKeys.put("layout/shape_demo_0", com.jalmebex.libcore.R.layout.shape_demo);
      sKeys.put("layout/xf_window_ad_btn_0", com.jalmebex.libcore.R.layout.xf_window_ad_btn);
      sKeys.put("layout/xf_window_all_0", com.jalmebex.libcore.R.layout.xf_window_all);
      sKeys.put("layout/xf_window_bsq_0", com.jalmebex.libcore.R.layout.xf_window_bsq);
      sKeys.put("layout/xf_window_menu_0", com.jalmebex.libcore.R.layout.xf_window_menu);
      sKeys.put("layout/xf_window_scj_0", com.jalmebex.libcore.R.layout.xf_window_scj);
      sKeys.put("layout/xf_window_yy_0", com.jalmebex.libcore.R.layout.xf_window_yy);
      // The final entry matches case 40 in getDataBinder. A layout added without its line here
      // could still be bound from its resource id, but its tag would give 0 from getLayoutId.
      sKeys.put("layout/xf_window_yyb_0", com.jalmebex.libcore.R.layout.xf_window_yyb);
    }
  }
}
