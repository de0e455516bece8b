/*
 * Maps Android layout resource ids to data-binding classes so that the binding runtime can build a
 * binding object for an inflated view. getDataBinder first turns the resource id into a dense
 * internal id from 1 to 77 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view
 * carries a tag and picks one of two switch methods by group of 50 ids; that method builds the
 * binding only if the tag string is the one that layout expects. getLayoutId goes the other way,
 * from tag string to resource id through InnerLayoutIdLookup, and convertBrIdToString turns a
 * binding variable id into its name through InnerBrLookup. All tables are filled once in static
 * initializers and only read afterwards, and collectDependencies returns six further mappers for
 * layouts held in other modules.
 */
package cq.fl.syyybsq;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cq.fl.syyybsq.databinding.ActivityActiveReportBindingImpl;
import cq.fl.syyybsq.databinding.ActivityDialogTaskLayoutBindingImpl;
import cq.fl.syyybsq.databinding.ActivityFkBindingImpl;
import cq.fl.syyybsq.databinding.ActivityMainBindingImpl;
import cq.fl.syyybsq.databinding.ActivityMineBsBindingImpl;
import cq.fl.syyybsq.databinding.ActivityMyFkBindingImpl;
import cq.fl.syyybsq.databinding.ActivityOpenVipBindingImpl;
import cq.fl.syyybsq.databinding.ActivitySearchBindingImpl;
import cq.fl.syyybsq.databinding.ActivitySearchResultBindingImpl;
import cq.fl.syyybsq.databinding.ActivitySignBindingImpl;
import cq.fl.syyybsq.databinding.ActivityTaskDhPlanBindingImpl;
import cq.fl.syyybsq.databinding.ActivityTaskDhSuccessBindingImpl;
import cq.fl.syyybsq.databinding.ActivityVideoTeachBindingImpl;
import cq.fl.syyybsq.databinding.ActivityVoiceFkBindingImpl;
import cq.fl.syyybsq.databinding.ActivityVoiceFkDetailsBindingImpl;
import cq.fl.syyybsq.databinding.ActivityVoiceFkSuccessBindingImpl;
import cq.fl.syyybsq.databinding.ActivityVoiceFkYybBindingImpl;
import cq.fl.syyybsq.databinding.ActivityWebLayoutBindingImpl;
import cq.fl.syyybsq.databinding.ActivityWebVipLayoutBindingImpl;
import cq.fl.syyybsq.databinding.ActivityWelcomeBindingImpl;
import cq.fl.syyybsq.databinding.ActivityYybDetailsBindingImpl;
import cq.fl.syyybsq.databinding.DialogAdCenterLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogAdTipLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogDeleteTipLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogDhSuccessLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogFkYybLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogFzpBindLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogFzpLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogMainOpenLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogPackDetailsLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogRepairSignLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogReportViewBindingImpl;
import cq.fl.syyybsq.databinding.DialogSignSuccessLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogVideoTipLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogXfcAdCenterLayoutBindingImpl;
import cq.fl.syyybsq.databinding.DialogXxlAdLayoutBindingImpl;
import cq.fl.syyybsq.databinding.FragmentAiBindingImpl;
import cq.fl.syyybsq.databinding.FragmentBsqBindingImpl;
import cq.fl.syyybsq.databinding.FragmentHomeBindingImpl;
import cq.fl.syyybsq.databinding.FragmentHomeChildBindingImpl;
import cq.fl.syyybsq.databinding.FragmentMineBindingImpl;
import cq.fl.syyybsq.databinding.FragmentScjBindingImpl;
import cq.fl.syyybsq.databinding.FragmentWebBindingImpl;
import cq.fl.syyybsq.databinding.FragmentYyBindingImpl;
import cq.fl.syyybsq.databinding.FragmentYybBindingImpl;
import cq.fl.syyybsq.databinding.ItemActiveGameStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemActivePageStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemActivePersonStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemActivePointStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemBsqImageTitleStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemBsqOpenVipStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemFkDetailStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemFkYybStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemHomeFkStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemHomeSortStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemHomeVoiceFkStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemHomeYyStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemHomeYybStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemLotteryLookStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemMainGridBtnStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemMineBsStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemMyFkYybStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemSearchHistoryTextviewBindingImpl;
import cq.fl.syyybsq.databinding.ItemSignStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemSignSuccessSpAdLayoutBindingImpl;
import cq.fl.syyybsq.databinding.ItemSignSuccessSpLayoutBindingImpl;
import cq.fl.syyybsq.databinding.ItemSignTaskStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemXfcBannerStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemXfcBsqImageStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemXfcScjStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemXfcScjYyStyleBindingImpl;
import cq.fl.syyybsq.databinding.ItemYybDetailStyleBindingImpl;
import cq.fl.syyybsq.databinding.PageActivePersonStyleBindingImpl;
import com.jalmebex.libcore.databinding.XfWindowAdBtnBindingImpl;
import cq.fl.syyybsq.databinding.XfWindowAdBtnCpBindingImpl;
import cq.fl.syyybsq.databinding.XfcPageItemOneBindingImpl;
import cq.fl.syyybsq.databinding.XfcPageItemTwoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the AndroidX DataBinderMapper whose overridden methods the binding runtime calls. It
 * keeps no instance fields, so every lookup reads the static tables and no call depends on an
 * earlier one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids are dense, start at 1 and rise by one down this list. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts".
   */
  private static final int LAYOUT_ACTIVITYACTIVEREPORT = 1;

  private static final int LAYOUT_ACTIVITYDIALOGTASKLAYOUT = 2;

  private static final int LAYOUT_ACTIVITYFK = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMINEBS = 5;

  private static final int LAYOUT_ACTIVITYMYFK = 6;

  private static final int LAYOUT_ACTIVITYOPENVIP = 7;

  private static final int LAYOUT_ACTIVITYSEARCH = 8;

  private static final int LAYOUT_ACTIVITYSEARCHRESULT = 9;

  private static final int LAYOUT_ACTIVITYSIGN = 10;

  private static final int LAYOUT_ACTIVITYTASKDHPLAN = 11;

  private static final int LAYOUT_ACTIVITYTASKDHSUCCESS = 12;

  private static final int LAYOUT_ACTIVITYVIDEOTEACH = 13;

  private static final int LAYOUT_ACTIVITYVOICEFK = 14;

  private static final int LAYOUT_ACTIVITYVOICEFKDETAILS = 15;

  private static final int LAYOUT_ACTIVITYVOICEFKSUCCESS = 16;

  private static final int LAYOUT_ACTIVITYVOICEFKYYB = 17;

  private static final int LAYOUT_ACTIVITYWEBLAYOUT = 18;

  private static final int LAYOUT_ACTIVITYWEBVIPLAYOUT = 19;

  private static final int LAYOUT_ACTIVITYWELCOME = 20;

  private static final int LAYOUT_ACTIVITYYYBDETAILS = 21;

  /**
   * Ids 22 to 36 hold the dialog layouts. As with every id here, the value alone decides which
   * switch method handles it, so renumbering must keep INTERNAL_LAYOUT_ID_LOOKUP and the case
   * labels in step.
   */
  private static final int LAYOUT_DIALOGADCENTERLAYOUT = 22;

  private static final int LAYOUT_DIALOGADTIPLAYOUT = 23;

  private static final int LAYOUT_DIALOGDELETETIPLAYOUT = 24;

  private static final int LAYOUT_DIALOGDHSUCCESSLAYOUT = 25;

  private static final int LAYOUT_DIALOGFKYYBLAYOUT = 26;

  private static final int LAYOUT_DIALOGFZPBINDLAYOUT = 27;

  private static final int LAYOUT_DIALOGFZPLAYOUT = 28;

  private static final int LAYOUT_DIALOGMAINOPENLAYOUT = 29;

  private static final int LAYOUT_DIALOGPACKDETAILSLAYOUT = 30;

  private static final int LAYOUT_DIALOGREPAIRSIGNLAYOUT = 31;

  private static final int LAYOUT_DIALOGREPORTVIEW = 32;

  private static final int LAYOUT_DIALOGSIGNSUCCESSLAYOUT = 33;

  private static final int LAYOUT_DIALOGVIDEOTIPLAYOUT = 34;

  private static final int LAYOUT_DIALOGXFCADCENTERLAYOUT = 35;

  private static final int LAYOUT_DIALOGXXLADLAYOUT = 36;

  /**
   * Fragment layouts take ids 37 to 45, all below 51, so internalGetViewDataBinding0 handles each
   * of them.
   */
  private static final int LAYOUT_FRAGMENTAI = 37;

  private static final int LAYOUT_FRAGMENTBSQ = 38;

  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTHOMECHILD = 40;

  private static final int LAYOUT_FRAGMENTMINE = 41;

  private static final int LAYOUT_FRAGMENTSCJ = 42;

  private static final int LAYOUT_FRAGMENTWEB = 43;

  private static final int LAYOUT_FRAGMENTYY = 44;

  private static final int LAYOUT_FRAGMENTYYB = 45;

  /**
   * Item layouts start at id 46 and run to 72, which splits them across both switch methods at the
   * boundary between 50 and 51.
   */
  private static final int LAYOUT_ITEMACTIVEGAMESTYLE = 46;

  private static final int LAYOUT_ITEMACTIVEPAGESTYLE = 47;

  private static final int LAYOUT_ITEMACTIVEPERSONSTYLE = 48;

  private static final int LAYOUT_ITEMACTIVEPOINTSTYLE = 49;

  /**
   * Id 50 is the last of the first group: (50 - 1) / 50 = 0, so getDataBinder sends it to
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_ITEMBSQIMAGETITLESTYLE = 50;

  /**
   * Id 51 opens the second group: (51 - 1) / 50 = 1 routes it to internalGetViewDataBinding1,
   * which is where its case label sits.
   */
  private static final int LAYOUT_ITEMBSQOPENVIPSTYLE = 51;

  private static final int LAYOUT_ITEMFKDETAILSTYLE = 52;

  private static final int LAYOUT_ITEMFKYYBSTYLE = 53;

  private static final int LAYOUT_ITEMHOMEFKSTYLE = 54;

  private static final int LAYOUT_ITEMHOMESORTSTYLE = 55;

  private static final int LAYOUT_ITEMHOMEVOICEFKSTYLE = 56;

  private static final int LAYOUT_ITEMHOMEYYSTYLE = 57;

  private static final int LAYOUT_ITEMHOMEYYBSTYLE = 58;

  private static final int LAYOUT_ITEMLOTTERYLOOKSTYLE = 59;

  private static final int LAYOUT_ITEMMAINGRIDBTNSTYLE = 60;

  private static final int LAYOUT_ITEMMINEBSSTYLE = 61;

  private static final int LAYOUT_ITEMMYFKYYBSTYLE = 62;

  private static final int LAYOUT_ITEMSEARCHHISTORYTEXTVIEW = 63;

  private static final int LAYOUT_ITEMSIGNSTYLE = 64;

  private static final int LAYOUT_ITEMSIGNSUCCESSSPADLAYOUT = 65;

  private static final int LAYOUT_ITEMSIGNSUCCESSSPLAYOUT = 66;

  private static final int LAYOUT_ITEMSIGNTASKSTYLE = 67;

  private static final int LAYOUT_ITEMXFCBANNERSTYLE = 68;

  private static final int LAYOUT_ITEMXFCBSQIMAGESTYLE = 69;

  private static final int LAYOUT_ITEMXFCSCJSTYLE = 70;

  private static final int LAYOUT_ITEMXFCSCJYYSTYLE = 71;

  private static final int LAYOUT_ITEMYYBDETAILSTYLE = 72;

  private static final int LAYOUT_PAGEACTIVEPERSONSTYLE = 73;

  private static final int LAYOUT_XFWINDOWADBTN = 74;

  private static final int LAYOUT_XFWINDOWADBTNCP = 75;

  private static final int LAYOUT_XFCPAGEITEMONE = 76;

  /**
   * 77 is both the highest id and the number of layouts, matching the capacities given to
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. An id of 101 would give (101 - 1) /
   * 50 = 2, a group for which getDataBinder has no case, so it would return null.
   */
  private static final int LAYOUT_XFCPAGEITEMTWO = 77;

  /**
   * Maps resource id to internal id and is read by both getDataBinder overloads. The static block
   * below fills it once with 77 entries, matching the initial capacity, and the shown code only
   * reads it after that.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(77);

  static {
    // Keys are R.layout resource ids and values are internal ids. A layout missing from this block
    // makes getDataBinder return null for it, even if a case for its internal id exists in a
    // switch method.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_active_report, LAYOUT_ACTIVITYACTIVEREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_dialog_task_layout, LAYOUT_ACTIVITYDIALOGTASKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_fk, LAYOUT_ACTIVITYFK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_mine_bs, LAYOUT_ACTIVITYMINEBS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_my_fk, LAYOUT_ACTIVITYMYFK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_open_vip, LAYOUT_ACTIVITYOPENVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_search_result, LAYOUT_ACTIVITYSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_sign, LAYOUT_ACTIVITYSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_task_dh_plan, LAYOUT_ACTIVITYTASKDHPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_task_dh_success, LAYOUT_ACTIVITYTASKDHSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_video_teach, LAYOUT_ACTIVITYVIDEOTEACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_voice_fk, LAYOUT_ACTIVITYVOICEFK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_voice_fk_details, LAYOUT_ACTIVITYVOICEFKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_voice_fk_success, LAYOUT_ACTIVITYVOICEFKSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_voice_fk_yyb, LAYOUT_ACTIVITYVOICEFKYYB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_web_layout, LAYOUT_ACTIVITYWEBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_web_vip_layout, LAYOUT_ACTIVITYWEBVIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.activity_yyb_details, LAYOUT_ACTIVITYYYBDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_ad_center_layout, LAYOUT_DIALOGADCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_ad_tip_layout, LAYOUT_DIALOGADTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_delete_tip_layout, LAYOUT_DIALOGDELETETIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_dh_success_layout, LAYOUT_DIALOGDHSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_fk_yyb_layout, LAYOUT_DIALOGFKYYBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_fzp_bind_layout, LAYOUT_DIALOGFZPBINDLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_fzp_layout, LAYOUT_DIALOGFZPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_main_open_layout, LAYOUT_DIALOGMAINOPENLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_pack_details_layout, LAYOUT_DIALOGPACKDETAILSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_repair_sign_layout, LAYOUT_DIALOGREPAIRSIGNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_report_view, LAYOUT_DIALOGREPORTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_sign_success_layout, LAYOUT_DIALOGSIGNSUCCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_video_tip_layout, LAYOUT_DIALOGVIDEOTIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_xfc_ad_center_layout, LAYOUT_DIALOGXFCADCENTERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.dialog_xxl_ad_layout, LAYOUT_DIALOGXXLADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.fragment_ai, LAYOUT_FRAGMENTAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.fragment_bsq, LAYOUT_FRAGMENTBSQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.fragment_home_child, LAYOUT_FRAGMENTHOMECHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.fragment_scj, LAYOUT_FRAGMENTSCJ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.fragment_web, LAYOUT_FRAGMENTWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.fragment_yy, LAYOUT_FRAGMENTYY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.fragment_yyb, LAYOUT_FRAGMENTYYB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_active_game_style, LAYOUT_ITEMACTIVEGAMESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_active_page_style, LAYOUT_ITEMACTIVEPAGESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_active_person_style, LAYOUT_ITEMACTIVEPERSONSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_active_point_style, LAYOUT_ITEMACTIVEPOINTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_bsq_image_title_style, LAYOUT_ITEMBSQIMAGETITLESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_bsq_open_vip_style, LAYOUT_ITEMBSQOPENVIPSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_fk_detail_style, LAYOUT_ITEMFKDETAILSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_fk_yyb_style, LAYOUT_ITEMFKYYBSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_home_fk_style, LAYOUT_ITEMHOMEFKSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_home_sort_style, LAYOUT_ITEMHOMESORTSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_home_voice_fk_style, LAYOUT_ITEMHOMEVOICEFKSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_home_yy_style, LAYOUT_ITEMHOMEYYSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_home_yyb_style, LAYOUT_ITEMHOMEYYBSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_lottery_look_style, LAYOUT_ITEMLOTTERYLOOKSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_main_grid_btn_style, LAYOUT_ITEMMAINGRIDBTNSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_mine_bs_style, LAYOUT_ITEMMINEBSSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_my_fk_yyb_style, LAYOUT_ITEMMYFKYYBSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_search_history_textview, LAYOUT_ITEMSEARCHHISTORYTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_sign_style, LAYOUT_ITEMSIGNSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_sign_success_sp_ad_layout, LAYOUT_ITEMSIGNSUCCESSSPADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_sign_success_sp_layout, LAYOUT_ITEMSIGNSUCCESSSPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_sign_task_style, LAYOUT_ITEMSIGNTASKSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_xfc_banner_style, LAYOUT_ITEMXFCBANNERSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_xfc_bsq_image_style, LAYOUT_ITEMXFCBSQIMAGESTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_xfc_scj_style, LAYOUT_ITEMXFCSCJSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_xfc_scj_yy_style, LAYOUT_ITEMXFCSCJYYSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.item_yyb_detail_style, LAYOUT_ITEMYYBDETAILSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.page_active_person_style, LAYOUT_PAGEACTIVEPERSONSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.xf_window_ad_btn, LAYOUT_XFWINDOWADBTN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.xf_window_ad_btn_cp, LAYOUT_XFWINDOWADBTNCP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.xfc_page_item_one, LAYOUT_XFCPAGEITEMONE);
    // Last entry. Provided the R.layout ids are distinct, the table now holds 77 pairs, one for
    // each internal id from 1 to 77.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cq.fl.syyybsq.R.layout.xfc_page_item_two, LAYOUT_XFCPAGEITEMTWO);
  }

  /**
   * Handles internal ids 1 to 50. For the given id it compares the root view's tag with the one
   * string that layout expects, and on a match it constructs that layout's binding class from the
   * component and view. A mismatched tag throws IllegalArgumentException naming the layout and the
   * received tag, and an id with no case here falls past the switch and yields null.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // The case is chosen from the internal id alone, and the tag is then checked against just that
    // case's string rather than against all 77 names.
    switch(internalId) {
      // Example: a view inflated from activity_active_report arrives with internal id 1, and its
      // tag must equal "layout/activity_active_report_0" exactly. Because the literal is the
      // receiver of equals, a tag that is not a String simply fails the comparison instead of
      // throwing ClassCastException.
      case  LAYOUT_ACTIVITYACTIVEREPORT: {
        if ("layout/activity_active_report_0".equals(tag)) {
          return new ActivityActiveReportBindingImpl(component, view);
        }
        // The message includes the received tag, so a wrong or stale tag on the root view shows up
        // here. A known layout with a bad tag gets an exception, never a null result.
        throw new IllegalArgumentException("The tag for activity_active_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGTASKLAYOUT: {
        if ("layout/activity_dialog_task_layout_0".equals(tag)) {
          return new ActivityDialogTaskLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_task_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFK: {
        if ("layout/activity_fk_0".equals(tag)) {
          return new ActivityFkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMINEBS: {
        if ("layout/activity_mine_bs_0".equals(tag)) {
          return new ActivityMineBsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_bs is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFK: {
        if ("layout/activity_my_fk_0".equals(tag)) {
          return new ActivityMyFkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_fk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPENVIP: {
        if ("layout/activity_open_vip_0".equals(tag)) {
          return new ActivityOpenVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHRESULT: {
        if ("layout/activity_search_result_0".equals(tag)) {
          return new ActivitySearchResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGN: {
        if ("layout/activity_sign_0".equals(tag)) {
          return new ActivitySignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKDHPLAN: {
        if ("layout/activity_task_dh_plan_0".equals(tag)) {
          return new ActivityTaskDhPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_dh_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKDHSUCCESS: {
        if ("layout/activity_task_dh_success_0".equals(tag)) {
          return new ActivityTaskDhSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_dh_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOTEACH: {
        if ("layout/activity_video_teach_0".equals(tag)) {
          return new ActivityVideoTeachBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_teach is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICEFK: {
        if ("layout/activity_voice_fk_0".equals(tag)) {
          return new ActivityVoiceFkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_fk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICEFKDETAILS: {
        if ("layout/activity_voice_fk_details_0".equals(tag)) {
          return new ActivityVoiceFkDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_fk_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICEFKSUCCESS: {
        if ("layout/activity_voice_fk_success_0".equals(tag)) {
          return new ActivityVoiceFkSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_fk_success is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICEFKYYB: {
        if ("layout/activity_voice_fk_yyb_0".equals(tag)) {
          return new ActivityVoiceFkYybBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_fk_yyb is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBLAYOUT: {
        if ("layout/activity_web_layout_0".equals(tag)) {
          return new ActivityWebLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIPLAYOUT: {
        if ("layout/activity_web_vip_layout_0".equals(tag)) {
          return new ActivityWebVipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_vip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWELCOME: {
        if ("layout/activity_welcome_0".equals(tag)) {
          return new ActivityWelcomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYYBDETAILS: {
        if ("layout/activity_yyb_details_0".equals(tag)) {
          return new ActivityYybDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_yyb_details is invalid. Received: " + tag);
      }
      // First dialog case, id 22. Dialog roots are checked exactly like activity roots: the exact
      // tag match is the only condition for building the binding.
      case  LAYOUT_DIALOGADCENTERLAYOUT: {
        if ("layout/dialog_ad_center_layout_0".equals(tag)) {
          return new DialogAdCenterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_center_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGADTIPLAYOUT: {
        if ("layout/dialog_ad_tip_layout_0".equals(tag)) {
          return new DialogAdTipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_tip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETETIPLAYOUT: {
        if ("layout/dialog_delete_tip_layout_0".equals(tag)) {
          return new DialogDeleteTipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_tip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDHSUCCESSLAYOUT: {
        if ("layout/dialog_dh_success_layout_0".equals(tag)) {
          return new DialogDhSuccessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_dh_success_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFKYYBLAYOUT: {
        if ("layout/dialog_fk_yyb_layout_0".equals(tag)) {
          return new DialogFkYybLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fk_yyb_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFZPBINDLAYOUT: {
        if ("layout/dialog_fzp_bind_layout_0".equals(tag)) {
          return new DialogFzpBindLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fzp_bind_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFZPLAYOUT: {
        if ("layout/dialog_fzp_layout_0".equals(tag)) {
          return new DialogFzpLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fzp_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAINOPENLAYOUT: {
        if ("layout/dialog_main_open_layout_0".equals(tag)) {
          return new DialogMainOpenLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_main_open_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPACKDETAILSLAYOUT: {
        if ("layout/dialog_pack_details_layout_0".equals(tag)) {
          return new DialogPackDetailsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_pack_details_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPAIRSIGNLAYOUT: {
        if ("layout/dialog_repair_sign_layout_0".equals(tag)) {
          return new DialogRepairSignLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_repair_sign_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPORTVIEW: {
        if ("layout/dialog_report_view_0".equals(tag)) {
          return new DialogReportViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_report_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSIGNSUCCESSLAYOUT: {
        if ("layout/dialog_sign_success_layout_0".equals(tag)) {
          return new DialogSignSuccessLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sign_success_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIDEOTIPLAYOUT: {
        if ("layout/dialog_video_tip_layout_0".equals(tag)) {
          return new DialogVideoTipLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_video_tip_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGXFCADCENTERLAYOUT: {
        if ("layout/dialog_xfc_ad_center_layout_0".equals(tag)) {
          return new DialogXfcAdCenterLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_xfc_ad_center_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGXXLADLAYOUT: {
        if ("layout/dialog_xxl_ad_layout_0".equals(tag)) {
          return new DialogXxlAdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_xxl_ad_layout is invalid. Received: " + tag);
      }
      // First fragment case, id 37. The fragment's root view must carry "layout/fragment_ai_0", or
      // binding fails here with IllegalArgumentException rather than at the first use of a bound
      // field.
      case  LAYOUT_FRAGMENTAI: {
        if ("layout/fragment_ai_0".equals(tag)) {
          return new FragmentAiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ai is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBSQ: {
        if ("layout/fragment_bsq_0".equals(tag)) {
          return new FragmentBsqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bsq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOMECHILD: {
        if ("layout/fragment_home_child_0".equals(tag)) {
          return new FragmentHomeChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_child is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCJ: {
        if ("layout/fragment_scj_0".equals(tag)) {
          return new FragmentScjBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scj is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWEB: {
        if ("layout/fragment_web_0".equals(tag)) {
          return new FragmentWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYY: {
        if ("layout/fragment_yy_0".equals(tag)) {
          return new FragmentYyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_yy is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTYYB: {
        if ("layout/fragment_yyb_0".equals(tag)) {
          return new FragmentYybBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_yyb is invalid. Received: " + tag);
      }
      // Item layouts begin here at id 46. Ids 46 to 50 stay in this method, and the item layouts
      // from id 51 onward are handled by internalGetViewDataBinding1.
      case  LAYOUT_ITEMACTIVEGAMESTYLE: {
        if ("layout/item_active_game_style_0".equals(tag)) {
          return new ItemActiveGameStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_active_game_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVEPAGESTYLE: {
        if ("layout/item_active_page_style_0".equals(tag)) {
          return new ItemActivePageStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_active_page_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVEPERSONSTYLE: {
        if ("layout/item_active_person_style_0".equals(tag)) {
          return new ItemActivePersonStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_active_person_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMACTIVEPOINTSTYLE: {
        if ("layout/item_active_point_style_0".equals(tag)) {
          return new ItemActivePointStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_active_point_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBSQIMAGETITLESTYLE: {
        if ("layout/item_bsq_image_title_style_0".equals(tag)) {
          return new ItemBsqImageTitleStyleBindingImpl(component, view);
        }
        // Last case in this method, id 50. An id of 51 or above passed here matches no case and
        // reaches the null return below.
        throw new IllegalArgumentException("The tag for item_bsq_image_title_style is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case here, such as a second-group id passed directly.
    // getDataBinder never does that, because it routes by (id - 1) / 50.
    return null;
  }

  /**
   * Handles internal ids 51 to 77 with the same rule as internalGetViewDataBinding0. An exact tag
   * match builds the binding, any other tag throws IllegalArgumentException, and an id without a
   * case returns null.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Example: id 51 reaches this method from getDataBinder because (51 - 1) / 50 = 1, and the
      // view's tag must then be "layout/item_bsq_open_vip_style_0".
      case  LAYOUT_ITEMBSQOPENVIPSTYLE: {
        if ("layout/item_bsq_open_vip_style_0".equals(tag)) {
          return new ItemBsqOpenVipStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bsq_open_vip_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFKDETAILSTYLE: {
        if ("layout/item_fk_detail_style_0".equals(tag)) {
          return new ItemFkDetailStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fk_detail_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFKYYBSTYLE: {
        if ("layout/item_fk_yyb_style_0".equals(tag)) {
          return new ItemFkYybStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fk_yyb_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEFKSTYLE: {
        if ("layout/item_home_fk_style_0".equals(tag)) {
          return new ItemHomeFkStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_fk_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMESORTSTYLE: {
        if ("layout/item_home_sort_style_0".equals(tag)) {
          return new ItemHomeSortStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_sort_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEVOICEFKSTYLE: {
        if ("layout/item_home_voice_fk_style_0".equals(tag)) {
          return new ItemHomeVoiceFkStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_voice_fk_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEYYSTYLE: {
        if ("layout/item_home_yy_style_0".equals(tag)) {
          return new ItemHomeYyStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_yy_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEYYBSTYLE: {
        if ("layout/item_home_yyb_style_0".equals(tag)) {
          return new ItemHomeYybStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_yyb_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOTTERYLOOKSTYLE: {
        if ("layout/item_lottery_look_style_0".equals(tag)) {
          return new ItemLotteryLookStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_lottery_look_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINGRIDBTNSTYLE: {
        if ("layout/item_main_grid_btn_style_0".equals(tag)) {
          return new ItemMainGridBtnStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_grid_btn_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMINEBSSTYLE: {
        if ("layout/item_mine_bs_style_0".equals(tag)) {
          return new ItemMineBsStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mine_bs_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYFKYYBSTYLE: {
        if ("layout/item_my_fk_yyb_style_0".equals(tag)) {
          return new ItemMyFkYybStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_fk_yyb_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSEARCHHISTORYTEXTVIEW: {
        if ("layout/item_search_history_textview_0".equals(tag)) {
          return new ItemSearchHistoryTextviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history_textview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGNSTYLE: {
        if ("layout/item_sign_style_0".equals(tag)) {
          return new ItemSignStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGNSUCCESSSPADLAYOUT: {
        if ("layout/item_sign_success_sp_ad_layout_0".equals(tag)) {
          return new ItemSignSuccessSpAdLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_success_sp_ad_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGNSUCCESSSPLAYOUT: {
        if ("layout/item_sign_success_sp_layout_0".equals(tag)) {
          return new ItemSignSuccessSpLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_success_sp_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSIGNTASKSTYLE: {
        if ("layout/item_sign_task_style_0".equals(tag)) {
          return new ItemSignTaskStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_task_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMXFCBANNERSTYLE: {
        if ("layout/item_xfc_banner_style_0".equals(tag)) {
          return new ItemXfcBannerStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_xfc_banner_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMXFCBSQIMAGESTYLE: {
        if ("layout/item_xfc_bsq_image_style_0".equals(tag)) {
          return new ItemXfcBsqImageStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_xfc_bsq_image_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMXFCSCJSTYLE: {
        if ("layout/item_xfc_scj_style_0".equals(tag)) {
          return new ItemXfcScjStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_xfc_scj_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMXFCSCJYYSTYLE: {
        if ("layout/item_xfc_scj_yy_style_0".equals(tag)) {
          return new ItemXfcScjYyStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_xfc_scj_yy_style is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMYYBDETAILSTYLE: {
        if ("layout/item_yyb_detail_style_0".equals(tag)) {
          return new ItemYybDetailStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_yyb_detail_style is invalid. Received: " + tag);
      }
      // page_active_person_style at id 73 is a separate layout from item_active_person_style at id
      // 48, with its own tag string and binding class. The two are told apart only by internal id
      // and tag.
      case  LAYOUT_PAGEACTIVEPERSONSTYLE: {
        if ("layout/page_active_person_style_0".equals(tag)) {
          return new PageActivePersonStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for page_active_person_style is invalid. Received: " + tag);
      }
      case  LAYOUT_XFWINDOWADBTN: {
        if ("layout/xf_window_ad_btn_0".equals(tag)) {
          return new XfWindowAdBtnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xf_window_ad_btn is invalid. Received: " + tag);
      }
      // xf_window_ad_btn_cp at id 75 differs from xf_window_ad_btn at id 74 only by its suffix.
      // Because the equals comparison is exact, neither tag can satisfy the other's case.
      case  LAYOUT_XFWINDOWADBTNCP: {
        if ("layout/xf_window_ad_btn_cp_0".equals(tag)) {
          return new XfWindowAdBtnCpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xf_window_ad_btn_cp is invalid. Received: " + tag);
      }
      case  LAYOUT_XFCPAGEITEMONE: {
        if ("layout/xfc_page_item_one_0".equals(tag)) {
          return new XfcPageItemOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xfc_page_item_one is invalid. Received: " + tag);
      }
      // Last case, id 77, the highest id in the lookup table. A larger id sent here would fall
      // through to the null return.
      case  LAYOUT_XFCPAGEITEMTWO: {
        if ("layout/xfc_page_item_two_0".equals(tag)) {
          return new XfcPageItemTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for xfc_page_item_two is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Builds the binding for a single root view. The resource id is first mapped to an internal id,
   * and a layout this mapper does not list gives 0, so the method returns null. A listed layout
   * whose root view has no tag throws RuntimeException before any switch method runs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and since no internal id is 0, the check
    // below separates listed layouts from all others.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The switch methods compare this root-view tag with the expected string for the layout.
      final Object tag = view.getTag();
      // Two failure modes differ here: a known layout with no tag at all throws RuntimeException
      // at this point, while a wrong non-null tag throws IllegalArgumentException later in the
      // switch method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Ids 1 to 50 give group 0 and ids 51 to 77 give group 1. For example, id 50 gives 49 / 50
        // = 0 and id 77 gives 76 / 50 = 1.
        case 0: {
          // The internal id is passed instead of the resource id because the case labels in the
          // switch methods are the internal constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Second group, covering internal ids 51 to 77.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for a layout that is not in the lookup table, or for a group index with no case. The
    // second cannot happen while the highest id stays at 77.
    return null;
  }

  /**
   * Variant that takes several root views. A null or empty array returns null before any lookup,
   * so views[0] below is read only when at least one view exists.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation from resource id to internal id as in the single-view overload, with 0 for
    // an unlisted layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined, and for a listed layout it must be non-null or the
      // method throws RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch((localizedLayoutId - 1) / 50) {
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id through
   * InnerLayoutIdLookup.sKeys. Returns 0 for a null tag or for any tag not among the 77 keys, such
   * as a tag from another module's layout. Android resource ids are never 0, so 0 cannot be
   * mistaken for a real layout.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Integer rather than int, so a missing key arrives as null instead of failing on unboxing.
    // The conditional below unboxes the value only when one is present.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup: 0 gives "_all", 1 gives
   * "viewModel", and any other id gives null, since SparseArray.get returns null for a missing
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of six other modules whose layouts this mapper does not cover, starting with
   * the AndroidX base-adapters mapper. A fresh instance of each is created on every call, and the
   * list's initial capacity of 6 matches the six adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.fl.login.DataBinderMapperImpl());
    result.add(new com.fl.setting.DataBinderMapperImpl());
    result.add(new com.jalmebex.libcore.DataBinderMapperImpl());
    result.add(new com.previewlibrary.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding variable ids to their names. It has two entries and only convertBrIdToString
   * reads it.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 2 equals the two puts below, and looking up any id other than 0 or 1 returns
     * null.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Besides "_all" at id 0, "viewModel" at id 1 is the only variable name listed, so a
      // variable with any other name has no entry here.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Maps tag string to R.layout id and only getLayoutId reads it. Each key is exactly the string
   * that the matching case in the switch methods compares against, so a tag resolved here is also
   * accepted there.
   */
  public static class InnerLayoutIdLookup {
    /**
     * new HashMap(77) rounds its table up to 128 buckets with a resize threshold of 96 at the
     * default load factor of 0.75, so the 77 puts below never trigger a resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(77);

    static {
      // Each key repeats the tag literal used in the corresponding switch case. Changing one
      // without the other makes getLayoutId and getDataBinder disagree about the same layout.
      sKeys.put("layout/activity_active_report_0", cq.fl.syyybsq.R.layout.activity_active_report);
      sKeys.put("layout/activity_dialog_task_layout_0", cq.fl.syyybsq.R.layout.activity_dialog_task_layout);
      sKeys.put("layout/activity_fk_0", cq.fl.syyybsq.R.layout.activity_fk);
      sKeys.put("layout/activity_main_0", cq.fl.syyybsq.R.layout.activity_main);
      sKeys.put("layout/activity_mine_bs_0", cq.fl.syyybsq.R.layout.activity_mine_bs);
      sKeys.put("layout/activity_my_fk_0", cq.fl.syyybsq.R.layout.activity_my_fk);
      sKeys.put("layout/activity_open_vip_0", cq.fl.syyybsq.R.layout.activity_open_vip);
      sKeys.put("layout/activity_search_0", cq.fl.syyybsq.R.layout.activity_search);
      sKeys.put("layout/activity_search_result_0", cq.fl.syyybsq.R.layout.activity_search_result);
      sKeys.put("layout/activity_sign_0", cq.fl.syyybsq.R.layout.activity_sign);
      sKeys.put("layout/activity_task_dh_plan_0", cq.fl.syyybsq.R.layout.activity_task_dh_plan);
      sKeys.put("layout/activity_task_dh_success_0", cq.fl.syyybsq.R.layout.activity_task_dh_success);
      sKeys.put("layout/activity_video_teach_0", cq.fl.syyybsq.R.layout.activity_video_teach);
      sKeys.put("layout/activity_voice_fk_0", cq.fl.syyybsq.R.layout.activity_voice_fk);
      sKeys.put("layout/activity_voice_fk_details_0", cq.fl.syyybsq.R.layout.activity_voice_fk_details);
      sKeys.put("layout/activity_voice_fk_success_0", cq.fl.syyybsq.R.layout.activity_voice_fk_success);
      sKeys.put("layout/activity_voice_fk_yyb_0", cq.fl.syyybsq.R.layout.activity_voice_fk_yyb);
      sKeys.put("layout/activity_web_layout_0", cq.fl.syyybsq.R.layout.activity_web_layout);
      sKeys.put("layout/activity_web_vip_layout_0", cq.fl.syyybsq.R.layout.activity_web_vip_layout);
      sKeys.put("layout/activity_welcome_0", cq.fl.syyybsq.R.layout.activity_welcome);
      sKeys.put("layout/activity_yyb_details_0", cq.fl.syyybsq.R.layout.activity_yyb_details);
      sKeys.put("layout/dialog_ad_center_layout_0", cq.fl.syyybsq.R.layout.dialog_ad_center_layout);
      sKeys.put("layout/dialog_ad_tip_layout_0", cq.fl.syyybsq.R.layout.dialog_ad_tip_layout);
      sKeys.put("layout/dialog_delete_tip_layout_0", cq.fl.syyybsq.R.layout.dialog_delete_tip_layout);
      sKeys.put("layout/dialog_dh_success_layout_0", cq.fl.syyybsq.R.layout.dialog_dh_success_layout);
      sKeys.put("layout/dialog_fk_yyb_layout_0", cq.fl.syyybsq.R.layout.dialog_fk_yyb_layout);
      sKeys.put("layout/dialog_fzp_bind_layout_0", cq.fl.syyybsq.R.layout.dialog_fzp_bind_layout);
      sKeys.put("layout/dialog_fzp_layout_0", cq.fl.syyybsq.R.layout.dialog_fzp_layout);
      sKeys.put("layout/dialog_main_open_layout_0", cq.fl.syyybsq.R.layout.dialog_main_open_layout);
      sKeys.put("layout/dialog_pack_details_layout_0", cq.fl.syyybsq.R.layout.dialog_pack_details_layout);
      sKeys.put("layout/dialog_repair_sign_layout_0", cq.fl.syyybsq.R.layout.dialog_repair_sign_layout);
      sKeys.put("layout/dialog_report_view_0", cq.fl.syyybsq.R.layout.dialog_report_view);
      sKeys.put("layout/dialog_sign_success_layout_0", cq.fl.syyybsq.R.layout.dialog_sign_success_layout);
      sKeys.put("layout/dialog_video_tip_layout_0", cq.fl.syyybsq.R.layout.dialog_video_tip_layout);
      sKeys.put("layout/dialog_xfc_ad_center_layout_0", cq.fl.syyybsq.R.layout.dialog_xfc_ad_center_layout);
      sKeys.put("layout/dialog_xxl_ad_layout_0", cq.fl.syyybsq.R.layout.dialog_xxl_ad_layout);
      sKeys.put("layout/fragment_ai_0", cq.fl.syyybsq.R.layout.fragment_ai);
      sKeys.put("layout/fragment_bsq_0", cq.fl.syyybsq.R.layout.fragment_bsq);
      sKeys.put("layout/fragment_home_0", cq.fl.syyybsq.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_child_0", cq.fl.syyybsq.R.layout.fragment_home_child);
      sKeys.put("layout/fragment_mine_0", cq.fl.syyybsq.R.layout.fragment_mine);
      sKeys.put("layout/fragment_scj_0", cq.fl.syyybsq.R.layout.fragment_scj);
      sKeys.put("layout/fragment_web_0", cq.fl.syyybsq.R.layout.fragment_web);
      sKeys.put("layout/fragment_yy_0", cq.fl.syyybsq.R.layout.fragment_yy);
      sKeys.put("layout/fragment_yyb_0", cq.fl.syyybsq.R.layout.fragment_yyb);
      sKeys.put("layout/item_active_game_style_0", cq.fl.syyybsq.R.layout.item_active_game_style);
      sKeys.put("layout/item_active_page_style_0", cq.fl.syyybsq.R.layout.item_active_page_style);
      sKeys.put("layout/item_active_person_style_0", cq.fl.syyybsq.R.layout.item_active_person_style);
      sKeys.put("layout/item_active_point_style_0", cq.fl.syyybsq.R.layout.item_active_point_style);
      sKeys.put("layout/item_bsq_image_title_style_0", cq.fl.syyybsq.R.layout.item_bsq_image_title_style);
      sKeys.put("layout/item_bsq_open_vip_style_0", cq.fl.syyybsq.R.layout.item_bsq_open_vip_style);
      sKeys.put("layout/item_fk_detail_style_0", cq.fl.syyybsq.R.layout.item_fk_detail_style);
      sKeys.put("layout/item_fk_yyb_style_0", cq.fl.syyybsq.R.layout.item_fk_yyb_style);
      sKeys.put("layout/item_home_fk_style_0", cq.fl.syyybsq.R.layout.item_home_fk_style);
      sKeys.put("layout/item_home_sort_style_0", cq.fl.syyybsq.R.layout.item_home_sort_style);
      sKeys.put("layout/item_home_voice_fk_style_0", cq.fl.syyybsq.R.layout.item_home_voice_fk_style);
      sKeys.put("layout/item_home_yy_style_0", cq.fl.syyybsq.R.layout.item_home_yy_style);
      sKeys.put("layout/item_home_yyb_style_0", cq.fl.syyybsq.R.layout.item_home_yyb_style);
      sKeys.put("layout/item_lottery_look_style_0", cq.fl.syyybsq.R.layout.item_lottery_look_style);
      sKeys.put("layout/item_main_grid_btn_style_0", cq.fl.syyybsq.R.layout.item_main_grid_btn_style);
      sKeys.put("layout/item_mine_bs_style_0", cq.fl.syyybsq.R.layout.item_mine_bs_style);
      sKeys.put("layout/item_my_fk_yyb_style_0", cq.fl.syyybsq.R.layout.item_my_fk_yyb_style);
      sKeys.put("layout/item_search_history_textview_0", cq.fl.syyybsq.R.layout.item_search_history_textview);
      sKeys.put("layout/item_sign_style_0", cq.fl.syyybsq.R.layout.item_sign_style);
      sKeys.put("layout/item_sign_success_sp_ad_layout_0", cq.fl.syyybsq.R.layout.item_sign_success_sp_ad_layout);
      sKeys.put("layout/item_sign_success_sp_layout_0", cq.fl.syyybsq.R.layout.item_sign_success_sp_layout);
      sKeys.put("layout/item_sign_task_style_0", cq.fl.syyybsq.R.layout.item_sign_task_style);
      sKeys.put("layout/item_xfc_banner_style_0", cq.fl.syyybsq.R.layout.item_xfc_banner_style);
      sKeys.put("layout/item_xfc_bsq_image_style_0", cq.fl.syyybsq.R.layout.item_xfc_bsq_image_style);
      sKeys.put("layout/item_xfc_scj_style_0", cq.fl.syyybsq.R.layout.item_xfc_scj_style);
      sKeys.put("layout/item_xfc_scj_yy_style_0", cq.fl.syyybsq.R.layout.item_xfc_scj_yy_style);
      sKeys.put("layout/item_yyb_detail_style_0", cq.fl.syyybsq.R.layout.item_yyb_detail_style);
      sKeys.put("layout/page_active_person_style_0", cq.fl.syyybsq.R.layout.page_active_person_style);
      sKeys.put("layout/xf_window_ad_btn_0", cq.fl.syyybsq.R.layout.xf_window_ad_btn);
      sKeys.put("layout/xf_window_ad_btn_cp_0", cq.fl.syyybsq.R.layout.xf_window_ad_btn_cp);
      sKeys.put("layout/xfc_page_item_one_0", cq.fl.syyybsq.R.layout.xfc_page_item_one);
      // Last of 77 pairs. The keys here and the entries of INTERNAL_LAYOUT_ID_LOOKUP describe the
      // same 77 layouts from the two directions: tag to resource id, and resource id to internal
      // id.
      sKeys.put("layout/xfc_page_item_two_0", cq.fl.syyybsq.R.layout.xfc_page_item_two);
    }
  }
}
