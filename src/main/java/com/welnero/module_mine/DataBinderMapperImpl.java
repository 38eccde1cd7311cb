/*
 * Turns a layout resource id and an inflated root view into the matching binding object for the 42
 * layouts of this module. It also answers the reverse and naming queries the data binding
 * framework asks of a mapper. A request first goes through INTERNAL_LAYOUT_ID_LOOKUP, which turns
 * the sparse R.layout id into a dense constant from 1 to 42. A switch on that constant then checks
 * the root view's tag against the expected "layout/<name>_0" string before it builds the binding.
 * getLayoutId runs the other way, from tag string to R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup; all three tables are static, filled once when their
 * class loads, and the methods here only read them.
 */
package com.welnero.module_mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welnero.module_mine.databinding.ActivityAddTagBindingImpl;
import com.welnero.module_mine.databinding.ActivityBindAccountBindingImpl;
import com.welnero.module_mine.databinding.ActivityBindPhoneBindingImpl;
import com.welnero.module_mine.databinding.ActivityBlackUserBindingImpl;
import com.welnero.module_mine.databinding.ActivityBuyCoinBindingImpl;
import com.welnero.module_mine.databinding.ActivityChangeNameOrSignBindingImpl;
import com.welnero.module_mine.databinding.ActivityCountryBindingImpl;
import com.welnero.module_mine.databinding.ActivityEditInfoBindingImpl;
import com.welnero.module_mine.databinding.ActivityFansBindingImpl;
import com.welnero.module_mine.databinding.ActivityFindPhoneBindingImpl;
import com.welnero.module_mine.databinding.ActivityForgetPwdBindingImpl;
import com.welnero.module_mine.databinding.ActivityInviteBindingImpl;
import com.welnero.module_mine.databinding.ActivityLevelTipsBindingImpl;
import com.welnero.module_mine.databinding.ActivityMessageCommentBindingImpl;
import com.welnero.module_mine.databinding.ActivityMessageLikeBindingImpl;
import com.welnero.module_mine.databinding.ActivityMyLevelBindingImpl;
import com.welnero.module_mine.databinding.ActivityMyWalletBindingImpl;
import com.welnero.module_mine.databinding.ActivityPayHistoryBindingImpl;
import com.welnero.module_mine.databinding.ActivityPayResultBindingImpl;
import com.welnero.module_mine.databinding.ActivityProxyBindingImpl;
import com.welnero.module_mine.databinding.ActivityProxyDetailBindingImpl;
import com.welnero.module_mine.databinding.ActivityQuestionBindingImpl;
import com.welnero.module_mine.databinding.ActivityQuestionListBindingImpl;
import com.welnero.module_mine.databinding.ActivityQuestionListDetailBindingImpl;
import com.welnero.module_mine.databinding.ActivitySettingBindingImpl;
import com.welnero.module_mine.databinding.ActivityShareHistoryBindingImpl;
import com.welnero.module_mine.databinding.ActivityShareProxyHistoryBindingImpl;
import com.welnero.module_mine.databinding.ActivityShareVipBindingImpl;
import com.welnero.module_mine.databinding.ActivityV2EditBindingImpl;
import com.welnero.module_mine.databinding.ActivityV3BecomeVipBindingImpl;
import com.welnero.module_mine.databinding.ActivityWithDrawBindingImpl;
import com.welnero.module_mine.databinding.ActivityWithDrawHistoryBindingImpl;
import com.welnero.module_mine.databinding.FragmentBindAccountBindingImpl;
import com.welnero.module_mine.databinding.FragmentBindPhoneBindingImpl;
import com.welnero.module_mine.databinding.FragmentCoinBindingImpl;
import com.welnero.module_mine.databinding.FragmentFindAccountBindingImpl;
import com.welnero.module_mine.databinding.FragmentFindPhoneBindingImpl;
import com.welnero.module_mine.databinding.FragmentIncomeBindingImpl;
import com.welnero.module_mine.databinding.FragmentMineBindingImpl;
import com.welnero.module_mine.databinding.FragmentV2MineBindingImpl;
import com.welnero.module_mine.databinding.FragmentVipCardItemBindingImpl;
import com.welnero.module_mine.databinding.FragmentVipMineCardItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every answer this mapper gives depends on three places agreeing: the constant table filled in
 * the first static block, the switch cases in the single-view getDataBinder, and the tag map in
 * InnerLayoutIdLookup. Adding or renaming a layout means touching all three, with the same tag
 * text in the switch and in the tag map, or lookups in one direction will stop matching the other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are R.layout ids and values are the LAYOUT_ constants below. SparseIntArray.get returns 0
   * for a key it does not hold, so 0 means "not a layout of this module", and that is why the
   * constants start at 1. The capacity 42 equals the number of entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  /**
   * Dense ids 1 to 42, assigned in the same order as the puts in the static block and the cases in
   * the switch. The value only has to be unique and above zero, because getDataBinder treats
   * anything not above zero as unknown.
   */
  private static final int LAYOUT_ACTIVITYADDTAG = 1;

  private static final int LAYOUT_ACTIVITYBINDACCOUNT = 2;

  private static final int LAYOUT_ACTIVITYBINDPHONE = 3;

  private static final int LAYOUT_ACTIVITYBLACKUSER = 4;

  private static final int LAYOUT_ACTIVITYBUYCOIN = 5;

  private static final int LAYOUT_ACTIVITYCHANGENAMEORSIGN = 6;

  private static final int LAYOUT_ACTIVITYCOUNTRY = 7;

  private static final int LAYOUT_ACTIVITYEDITINFO = 8;

  private static final int LAYOUT_ACTIVITYFANS = 9;

  private static final int LAYOUT_ACTIVITYFINDPHONE = 10;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 11;

  private static final int LAYOUT_ACTIVITYINVITE = 12;

  private static final int LAYOUT_ACTIVITYLEVELTIPS = 13;

  private static final int LAYOUT_ACTIVITYMESSAGECOMMENT = 14;

  private static final int LAYOUT_ACTIVITYMESSAGELIKE = 15;

  private static final int LAYOUT_ACTIVITYMYLEVEL = 16;

  private static final int LAYOUT_ACTIVITYMYWALLET = 17;

  private static final int LAYOUT_ACTIVITYPAYHISTORY = 18;

  private static final int LAYOUT_ACTIVITYPAYRESULT = 19;

  private static final int LAYOUT_ACTIVITYPROXY = 20;

  private static final int LAYOUT_ACTIVITYPROXYDETAIL = 21;

  private static final int LAYOUT_ACTIVITYQUESTION = 22;

  private static final int LAYOUT_ACTIVITYQUESTIONLIST = 23;

  private static final int LAYOUT_ACTIVITYQUESTIONLISTDETAIL = 24;

  private static final int LAYOUT_ACTIVITYSETTING = 25;

  private static final int LAYOUT_ACTIVITYSHAREHISTORY = 26;

  private static final int LAYOUT_ACTIVITYSHAREPROXYHISTORY = 27;

  private static final int LAYOUT_ACTIVITYSHAREVIP = 28;

  private static final int LAYOUT_ACTIVITYV2EDIT = 29;

  private static final int LAYOUT_ACTIVITYV3BECOMEVIP = 30;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 31;

  private static final int LAYOUT_ACTIVITYWITHDRAWHISTORY = 32;

  private static final int LAYOUT_FRAGMENTBINDACCOUNT = 33;

  private static final int LAYOUT_FRAGMENTBINDPHONE = 34;

  private static final int LAYOUT_FRAGMENTCOIN = 35;

  private static final int LAYOUT_FRAGMENTFINDACCOUNT = 36;

  private static final int LAYOUT_FRAGMENTFINDPHONE = 37;

  private static final int LAYOUT_FRAGMENTINCOME = 38;

  private static final int LAYOUT_FRAGMENTMINE = 39;

  private static final int LAYOUT_FRAGMENTV2MINE = 40;

  private static final int LAYOUT_FRAGMENTVIPCARDITEM = 41;

  /**
   * Highest constant, 42, the same figure used to size INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup.sKeys; a new layout would take 43.
   */
  private static final int LAYOUT_FRAGMENTVIPMINECARDITEM = 42;

  static {
    // Runs once when the class loads, before any getDataBinder call can read the table. R.layout
    // ids are large resource ids with gaps between them, so a sparse int map is used rather than
    // an array indexed by id. Whatever value R.layout.activity_add_tag has, looking it up yields
    // 1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_tag, LAYOUT_ACTIVITYADDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_account, LAYOUT_ACTIVITYBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_phone, LAYOUT_ACTIVITYBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_black_user, LAYOUT_ACTIVITYBLACKUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_coin, LAYOUT_ACTIVITYBUYCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_name_or_sign, LAYOUT_ACTIVITYCHANGENAMEORSIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_country, LAYOUT_ACTIVITYCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_info, LAYOUT_ACTIVITYEDITINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fans, LAYOUT_ACTIVITYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_phone, LAYOUT_ACTIVITYFINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invite, LAYOUT_ACTIVITYINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_level_tips, LAYOUT_ACTIVITYLEVELTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_comment, LAYOUT_ACTIVITYMESSAGECOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message_like, LAYOUT_ACTIVITYMESSAGELIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_level, LAYOUT_ACTIVITYMYLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_wallet, LAYOUT_ACTIVITYMYWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_history, LAYOUT_ACTIVITYPAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_result, LAYOUT_ACTIVITYPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proxy, LAYOUT_ACTIVITYPROXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_proxy_detail, LAYOUT_ACTIVITYPROXYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_list, LAYOUT_ACTIVITYQUESTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question_list_detail, LAYOUT_ACTIVITYQUESTIONLISTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_history, LAYOUT_ACTIVITYSHAREHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_proxy_history, LAYOUT_ACTIVITYSHAREPROXYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_vip, LAYOUT_ACTIVITYSHAREVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v2_edit, LAYOUT_ACTIVITYV2EDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_v3_become_vip, LAYOUT_ACTIVITYV3BECOMEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_with_draw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_with_draw_history, LAYOUT_ACTIVITYWITHDRAWHISTORY);
    // Fragment layouts start here at 33; the table makes no distinction between activity and
    // fragment layouts, they simply continue the numbering.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_account, LAYOUT_FRAGMENTBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bind_phone, LAYOUT_FRAGMENTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_coin, LAYOUT_FRAGMENTCOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_account, LAYOUT_FRAGMENTFINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_find_phone, LAYOUT_FRAGMENTFINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_income, LAYOUT_FRAGMENTINCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_v2_mine, LAYOUT_FRAGMENTV2MINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_card_item, LAYOUT_FRAGMENTVIPCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vip_mine_card_item, LAYOUT_FRAGMENTVIPMINECARDITEM);
  }

  /**
   * Resolves a binding from one root view. For an unknown layout id the table gives 0, the if is
   * skipped, and null comes back without the view being touched, which tells the caller this
   * mapper does not cover the layout. For a known id the tag must be present and exactly right,
   * otherwise an exception is thrown rather than null returned. Example: R.layout.activity_fans
   * maps to 9, which selects case LAYOUT_ACTIVITYFANS, and a view tagged "layout/activity_fans_0"
   * yields a new ActivityFansBindingImpl built on component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every stored value lies between 1 and 42 and a missing key reads as 0, so this test
    // separates "ours" from "not ours".
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read, and getTag is called on view directly, so view must be
      // non-null for a known layout. A null view with an unknown layout id never reaches this line
      // and gets null back.
      final Object tag = view.getTag();
      // A known layout whose root carries no tag cannot be checked against its expected tag, so it
      // fails here with a RuntimeException instead of falling through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a binding or throws, so nothing falls through. Every value the
      // static block stores, 1 to 42, has its own case, so the final return null is reached only
      // for ids outside the table.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDTAG: {
          // The literal is on the left, so the comparison is String.equals applied to the tag
          // object. A tag that is not a String, or a String differing in any character such as the
          // trailing _0, fails the test and leads to the throw below.
          if ("layout/activity_add_tag_0".equals(tag)) {
            return new ActivityAddTagBindingImpl(component, view);
          }
          // The message names the expected layout and shows the tag that was actually received,
          // which makes it easy to spot a view inflated from one layout but passed in together
          // with the id of another.
          throw new IllegalArgumentException("The tag for activity_add_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDACCOUNT: {
          if ("layout/activity_bind_account_0".equals(tag)) {
            return new ActivityBindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBINDPHONE: {
          if ("layout/activity_bind_phone_0".equals(tag)) {
            return new ActivityBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLACKUSER: {
          if ("layout/activity_black_user_0".equals(tag)) {
            return new ActivityBlackUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_black_user is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYCOIN: {
          if ("layout/activity_buy_coin_0".equals(tag)) {
            return new ActivityBuyCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGENAMEORSIGN: {
          if ("layout/activity_change_name_or_sign_0".equals(tag)) {
            return new ActivityChangeNameOrSignBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_name_or_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRY: {
          if ("layout/activity_country_0".equals(tag)) {
            return new ActivityCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITINFO: {
          if ("layout/activity_edit_info_0".equals(tag)) {
            return new ActivityEditInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFANS: {
          if ("layout/activity_fans_0".equals(tag)) {
            return new ActivityFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINDPHONE: {
          if ("layout/activity_find_phone_0".equals(tag)) {
            return new ActivityFindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_find_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPWD: {
          if ("layout/activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINVITE: {
          if ("layout/activity_invite_0".equals(tag)) {
            return new ActivityInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_invite is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLEVELTIPS: {
          if ("layout/activity_level_tips_0".equals(tag)) {
            return new ActivityLevelTipsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_level_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGECOMMENT: {
          if ("layout/activity_message_comment_0".equals(tag)) {
            return new ActivityMessageCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMESSAGELIKE: {
          if ("layout/activity_message_like_0".equals(tag)) {
            return new ActivityMessageLikeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_like is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLEVEL: {
          if ("layout/activity_my_level_0".equals(tag)) {
            return new ActivityMyLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_level is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYWALLET: {
          if ("layout/activity_my_wallet_0".equals(tag)) {
            return new ActivityMyWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYHISTORY: {
          if ("layout/activity_pay_history_0".equals(tag)) {
            return new ActivityPayHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPAYRESULT: {
          if ("layout/activity_pay_result_0".equals(tag)) {
            return new ActivityPayResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROXY: {
          if ("layout/activity_proxy_0".equals(tag)) {
            return new ActivityProxyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_proxy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROXYDETAIL: {
          if ("layout/activity_proxy_detail_0".equals(tag)) {
            return new ActivityProxyDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_proxy_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTION: {
          if ("layout/activity_question_0".equals(tag)) {
            return new ActivityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONLIST: {
          if ("layout/activity_question_list_0".equals(tag)) {
            return new ActivityQuestionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTIONLISTDETAIL: {
          if ("layout/activity_question_list_detail_0".equals(tag)) {
            return new ActivityQuestionListDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_list_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREHISTORY: {
          if ("layout/activity_share_history_0".equals(tag)) {
            return new ActivityShareHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREPROXYHISTORY: {
          if ("layout/activity_share_proxy_history_0".equals(tag)) {
            return new ActivityShareProxyHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_proxy_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHAREVIP: {
          if ("layout/activity_share_vip_0".equals(tag)) {
            return new ActivityShareVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV2EDIT: {
          if ("layout/activity_v2_edit_0".equals(tag)) {
            return new ActivityV2EditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v2_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYV3BECOMEVIP: {
          if ("layout/activity_v3_become_vip_0".equals(tag)) {
            return new ActivityV3BecomeVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_v3_become_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_with_draw_0".equals(tag)) {
            return new ActivityWithDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAWHISTORY: {
          if ("layout/activity_with_draw_history_0".equals(tag)) {
            return new ActivityWithDrawHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_with_draw_history is invalid. Received: " + tag);
        }
        // Fragment cases follow; each works exactly like the activity cases, with a tag check
        // first and then construction from the same component and view.
        case  LAYOUT_FRAGMENTBINDACCOUNT: {
          if ("layout/fragment_bind_account_0".equals(tag)) {
            return new FragmentBindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDPHONE: {
          if ("layout/fragment_bind_phone_0".equals(tag)) {
            return new FragmentBindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOIN: {
          if ("layout/fragment_coin_0".equals(tag)) {
            return new FragmentCoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_coin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDACCOUNT: {
          if ("layout/fragment_find_account_0".equals(tag)) {
            return new FragmentFindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFINDPHONE: {
          if ("layout/fragment_find_phone_0".equals(tag)) {
            return new FragmentFindPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_find_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINCOME: {
          if ("layout/fragment_income_0".equals(tag)) {
            return new FragmentIncomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_income is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTV2MINE: {
          if ("layout/fragment_v2_mine_0".equals(tag)) {
            return new FragmentV2MineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_v2_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPCARDITEM: {
          if ("layout/fragment_vip_card_item_0".equals(tag)) {
            return new FragmentVipCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_card_item is invalid. Received: " + tag);
        }
        // Last case, for constant 42. A layout added to the table without a case here would leave
        // the switch and reach the return null below, even with a correct tag.
        case  LAYOUT_FRAGMENTVIPMINECARDITEM: {
          if ("layout/fragment_vip_mine_card_item_0".equals(tag)) {
            return new FragmentVipMineCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_mine_card_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id has no entry in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for a layout whose root is given as several views. A null or empty array returns null
   * at once, before any lookup. For a known layout only views[0] is checked for a tag, and a
   * missing tag throws, but the switch below has no cases, so every path that does not throw ends
   * in null. Example: views holding one tagged view and R.layout.fragment_coin maps to 35, matches
   * no case, and null is returned.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This check comes first so that views[0] below never indexes an empty array; null and empty
    // input give the same null as an unknown layout.
    if(views == null || views.length == 0) {
        return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; later views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, every constant passes straight through to the null below.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to its R.layout id. Both a null tag and an unknown tag give 0, the
   * same "not ours" value the constant table uses. Example: "layout/fragment_coin_0" yields
   * R.layout.fragment_coin, while "layout/fragment_coin_1" is not a key and yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key; the ternary tests for that before unboxing,
    // since unboxing null to int would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a BR id, or null for any id other than 0, because SparseArray.get yields
   * null for absent keys and the value is returned unchanged. Example: 0 gives "_all", while 5
   * gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding four fresh mapper instances on each call, in the order listed: the
   * base adapters mapper, the lib_common and lib_resource mappers, and the com.chad.library
   * mapper. The list is sized to 4, which fits these four without growth. Returning them lets the
   * framework consult those mappers as well for layouts and ids this one answers with null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welnero.lib_common.DataBinderMapperImpl());
    result.add(new com.welnero.lib_resource.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the names of BR ids for convertBrIdToString; only the single id 0 is present.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 1 matches the one entry put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 carries the name "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: each key is the exact string a switch case compares
   * the tag with, and each value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP maps to that
   * case's constant. Because the two agree, passing the result of getLayoutId(tag) to
   * getDataBinder along with a view carrying that same tag builds the binding;
   * "layout/activity_fans_0" leads to R.layout.activity_fans and then to an
   * ActivityFansBindingImpl.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With an initial capacity of 42 and the default load factor of 0.75, HashMap rounds the table
     * up to 64 slots with a resize threshold of 48, so the 42 puts below never trigger a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // The fully qualified R names the same class as the plain R in the first static block,
      // because this file's package is com.welnero.module_mine, so both tables hold identical
      // layout ids.
      sKeys.put("layout/activity_add_tag_0", com.welnero.module_mine.R.layout.activity_add_tag);
      sKeys.put("layout/activity_bind_account_0", com.welnero.module_mine.R.layout.activity_bind_account);
      sKeys.put("layout/activity_bind_phone_0", com.welnero.module_mine.R.layout.activity_bind_phone);
      sKeys.put("layout/activity_black_user_0", com.welnero.module_mine.R.layout.activity_black_user);
      sKeys.put("layout/activity_buy_coin_0", com.welnero.module_mine.R.layout.activity_buy_coin);
      sKeys.put("layout/activity_change_name_or_sign_0", com.welnero.module_mine.R.layout.activity_change_name_or_sign);
      sKeys.put("layout/activity_country_0", com.welnero.module_mine.R.layout.activity_country);
      sKeys.put("layout/activity_edit_info_0", com.welnero.module_mine.R.layout.activity_edit_info);
      sKeys.put("layout/activity_fans_0", com.welnero.module_mine.R.layout.activity_fans);
      sKeys.put("layout/activity_find_phone_0", com.welnero.module_mine.R.layout.activity_find_phone);
      sKeys.put("layout/activity_forget_pwd_0", com.welnero.module_mine.R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_invite_0", com.welnero.module_mine.R.layout.activity_invite);
      sKeys.put("layout/activity_level_tips_0", com.welnero.module_mine.R.layout.activity_level_tips);
      sKeys.put("layout/activity_message_comment_0", com.welnero.module_mine.R.layout.activity_message_comment);
      sKeys.put("layout/activity_message_like_0", com.welnero.module_mine.R.layout.activity_message_like);
      sKeys.put("layout/activity_my_level_0", com.welnero.module_mine.R.layout.activity_my_level);
      sKeys.put("layout/activity_my_wallet_0", com.welnero.module_mine.R.layout.activity_my_wallet);
      sKeys.put("layout/activity_pay_history_0", com.welnero.module_mine.R.layout.activity_pay_history);
      sKeys.put("layout/activity_pay_result_0", com.welnero.module_mine.R.layout.activity_pay_result);
      sKeys.put("layout/activity_proxy_0", com.welnero.module_mine.R.layout.activity_proxy);
      sKeys.put("layout/activity_proxy_detail_0", com.welnero.module_mine.R.layout.activity_proxy_detail);
      sKeys.put("layout/activity_question_0", com.welnero.module_mine.R.layout.activity_question);
      sKeys.put("layout/activity_question_list_0", com.welnero.module_mine.R.layout.activity_question_list);
      sKeys.put("layout/activity_question_list_detail_0", com.welnero.module_mine.R.layout.activity_question_list_detail);
      sKeys.put("layout/activity_setting_0", com.welnero.module_mine.R.layout.activity_setting);
      sKeys.put("layout/activity_share_history_0", com.welnero.module_mine.R.layout.activity_share_history);
      sKeys.put("layout/activity_share_proxy_history_0", com.welnero.module_mine.R.layout.activity_share_proxy_history);
      sKeys.put("layout/activity_share_vip_0", com.welnero.module_mine.R.layout.activity_share_vip);
      sKeys.put("layout/activity_v2_edit_0", com.welnero.module_mine.R.layout.activity_v2_edit);
      sKeys.put("layout/activity_v3_become_vip_0", com.welnero.module_mine.R.layout.activity_v3_become_vip);
      sKeys.put("layout/activity_with_draw_0", com.welnero.module_mine.R.layout.activity_with_draw);
      sKeys.put("layout/activity_with_draw_history_0", com.welnero.module_mine.R.layout.activity_with_draw_history);
      sKeys.put("layout/fragment_bind_account_0", com.welnero.module_mine.R.layout.fragment_bind_account);
      sKeys.put("layout/fragment_bind_phone_0", com.welnero.module_mine.R.layout.fragment_bind_phone);
      sKeys.put("layout/fragment_coin_0", com.welnero.module_mine.R.layout.fragment_coin);
      sKeys.put("layout/fragment_find_account_0", com.welnero.module_mine.R.layout.fragment_find_account);
      sKeys.put("layout/fragment_find_phone_0", com.welnero.module_mine.R.layout.fragment_find_phone);
      sKeys.put("layout/fragment_income_0", com.welnero.module_mine.R.layout.fragment_income);
      sKeys.put("layout/fragment_mine_0", com.welnero.module_mine.R.layout.fragment_mine);
      sKeys.put("layout/fragment_v2_mine_0", com.welnero.module_mine.R.layout.fragment_v2_mine);
      sKeys.put("layout/fragment_vip_card_item_0", com.welnero.module_mine.R.layout.fragment_vip_card_item);
      // Last of the 42 entries; it pairs with LAYOUT_FRAGMENTVIPMINECARDITEM and the final switch
      // case.
      sKeys.put("layout/fragment_vip_mine_card_item_0", com.welnero.module_mine.R.layout.fragment_vip_mine_card_item);
    }
  }
}
