/*
 * Maps Android layout resources to their data binding classes, so that an inflated view can be
 * wrapped in the binding object matching its layout. A static table turns each R.layout id into a
 * small local number, and getDataBinder switches on that number. It then checks the root view's
 * tag against the expected string and constructs the binding. A second, lazily loaded table runs
 * the other way, from tag string to R.layout id, for getLayoutId. Layouts not listed here resolve
 * to null or 0, and collectDependencies supplies the base adapters mapper so those lookups can be
 * tried elsewhere.
 */
package com.pridatra.talkypen;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridatra.talkypen.databinding.ActivityAudioPlayerBindingImpl;
import com.pridatra.talkypen.databinding.ActivityBabyinfoBindingImpl;
import com.pridatra.talkypen.databinding.ActivityIndexBindingImpl;
import com.pridatra.talkypen.databinding.ActivityLoginBindingImpl;
import com.pridatra.talkypen.databinding.ActivityMineBindingImpl;
import com.pridatra.talkypen.databinding.ActivityMonsterBindingImpl;
import com.pridatra.talkypen.databinding.ActivityPenbookBindingImpl;
import com.pridatra.talkypen.databinding.FragmentAboutXddBindingImpl;
import com.pridatra.talkypen.databinding.FragmentChangeMobileBindingImpl;
import com.pridatra.talkypen.databinding.FragmentChangeNicknameBindingImpl;
import com.pridatra.talkypen.databinding.FragmentChangePasswordBindingImpl;
import com.pridatra.talkypen.databinding.FragmentDeviceListBindingImpl;
import com.pridatra.talkypen.databinding.FragmentForgotPassBindingImpl;
import com.pridatra.talkypen.databinding.FragmentHomeBindingImpl;
import com.pridatra.talkypen.databinding.FragmentLoginWifiBindingImpl;
import com.pridatra.talkypen.databinding.FragmentMineBindingImpl;
import com.pridatra.talkypen.databinding.FragmentMineCollectionBindingImpl;
import com.pridatra.talkypen.databinding.FragmentPairWifiBindingImpl;
import com.pridatra.talkypen.databinding.FragmentPenConnectBindingImpl;
import com.pridatra.talkypen.databinding.FragmentPenbookDetailsBindingImpl;
import com.pridatra.talkypen.databinding.FragmentPenbookFilterBindingImpl;
import com.pridatra.talkypen.databinding.FragmentProfileSettingsBindingImpl;
import com.pridatra.talkypen.databinding.FragmentRegisterUserBindingImpl;
import com.pridatra.talkypen.databinding.FragmentServicePolicyBindingImpl;
import com.pridatra.talkypen.databinding.FragmentStoryAudioListBindingImpl;
import com.pridatra.talkypen.databinding.FragmentStoryBindingImpl;
import com.pridatra.talkypen.databinding.FragmentStoryCardcodeBindingImpl;
import com.pridatra.talkypen.databinding.FragmentStoryDetailsBindingImpl;
import com.pridatra.talkypen.databinding.FragmentUserLoginBindingImpl;
import com.pridatra.talkypen.databinding.FragmentVideoplayerBindingImpl;
import com.pridatra.talkypen.databinding.ItemRecyclerAudioListBindingImpl;
import com.pridatra.talkypen.databinding.ItemRecyclerCollectionBindingImpl;
import com.pridatra.talkypen.databinding.ItemRecyclerNoticeBindingImpl;
import com.pridatra.talkypen.databinding.ItemRecyclerPenbookBindingImpl;
import com.pridatra.talkypen.databinding.ItemRecyclerPenbookfilterBindingImpl;
import com.pridatra.talkypen.databinding.ItemRecyclerRecommedBindingImpl;
import com.pridatra.talkypen.databinding.LayoutInputViewBindingImpl;
import com.pridatra.talkypen.databinding.LayoutPenbookplayerViewBindingImpl;
import com.pridatra.talkypen.databinding.LayoutPlayerViewBindingImpl;
import com.pridatra.talkypen.databinding.LayoutTitleViewBindingImpl;
import com.pridatra.talkypen.databinding.LayoutToolbarViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every lookup reads static tables filled once during class
 * initialization, so any number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run densely from 1 to 41, one per layout, in the same order as the switch cases
   * below; 0 is deliberately unused because it is what a missing key reads as in the lookup table.
   */
  private static final int LAYOUT_ACTIVITYAUDIOPLAYER = 1;

  private static final int LAYOUT_ACTIVITYBABYINFO = 2;

  private static final int LAYOUT_ACTIVITYINDEX = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYMINE = 5;

  private static final int LAYOUT_ACTIVITYMONSTER = 6;

  private static final int LAYOUT_ACTIVITYPENBOOK = 7;

  private static final int LAYOUT_FRAGMENTABOUTXDD = 8;

  private static final int LAYOUT_FRAGMENTCHANGEMOBILE = 9;

  private static final int LAYOUT_FRAGMENTCHANGENICKNAME = 10;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 11;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 12;

  private static final int LAYOUT_FRAGMENTFORGOTPASS = 13;

  private static final int LAYOUT_FRAGMENTHOME = 14;

  private static final int LAYOUT_FRAGMENTLOGINWIFI = 15;

  private static final int LAYOUT_FRAGMENTMINE = 16;

  private static final int LAYOUT_FRAGMENTMINECOLLECTION = 17;

  private static final int LAYOUT_FRAGMENTPAIRWIFI = 18;

  private static final int LAYOUT_FRAGMENTPENCONNECT = 19;

  private static final int LAYOUT_FRAGMENTPENBOOKDETAILS = 20;

  private static final int LAYOUT_FRAGMENTPENBOOKFILTER = 21;

  private static final int LAYOUT_FRAGMENTPROFILESETTINGS = 22;

  private static final int LAYOUT_FRAGMENTREGISTERUSER = 23;

  private static final int LAYOUT_FRAGMENTSERVICEPOLICY = 24;

  private static final int LAYOUT_FRAGMENTSTORY = 25;

  private static final int LAYOUT_FRAGMENTSTORYAUDIOLIST = 26;

  private static final int LAYOUT_FRAGMENTSTORYCARDCODE = 27;

  private static final int LAYOUT_FRAGMENTSTORYDETAILS = 28;

  private static final int LAYOUT_FRAGMENTUSERLOGIN = 29;

  private static final int LAYOUT_FRAGMENTVIDEOPLAYER = 30;

  private static final int LAYOUT_ITEMRECYCLERAUDIOLIST = 31;

  private static final int LAYOUT_ITEMRECYCLERCOLLECTION = 32;

  private static final int LAYOUT_ITEMRECYCLERNOTICE = 33;

  private static final int LAYOUT_ITEMRECYCLERPENBOOK = 34;

  private static final int LAYOUT_ITEMRECYCLERPENBOOKFILTER = 35;

  private static final int LAYOUT_ITEMRECYCLERRECOMMED = 36;

  private static final int LAYOUT_LAYOUTINPUTVIEW = 37;

  private static final int LAYOUT_LAYOUTPENBOOKPLAYERVIEW = 38;

  private static final int LAYOUT_LAYOUTPLAYERVIEW = 39;

  private static final int LAYOUT_LAYOUTTITLEVIEW = 40;

  private static final int LAYOUT_LAYOUTTOOLBARVIEW = 41;

  /**
   * Keyed by R.layout resource id and valued by the local ids above; the initial capacity of 41
   * equals the number of entries put in the static block, so filling it needs no resize.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(41);

  static {
    // Each R.layout id is put exactly once; adding a layout means adding a constant, an entry
    // here, a switch case in getDataBinder and a tag entry in InnerLayoutIdLookup, or the new
    // layout silently resolves to null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_player, LAYOUT_ACTIVITYAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_babyinfo, LAYOUT_ACTIVITYBABYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_index, LAYOUT_ACTIVITYINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mine, LAYOUT_ACTIVITYMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monster, LAYOUT_ACTIVITYMONSTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_penbook, LAYOUT_ACTIVITYPENBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_xdd, LAYOUT_FRAGMENTABOUTXDD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_mobile, LAYOUT_FRAGMENTCHANGEMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_nickname, LAYOUT_FRAGMENTCHANGENICKNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_pass, LAYOUT_FRAGMENTFORGOTPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login_wifi, LAYOUT_FRAGMENTLOGINWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_collection, LAYOUT_FRAGMENTMINECOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pair_wifi, LAYOUT_FRAGMENTPAIRWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pen_connect, LAYOUT_FRAGMENTPENCONNECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_penbook_details, LAYOUT_FRAGMENTPENBOOKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_penbook_filter, LAYOUT_FRAGMENTPENBOOKFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_settings, LAYOUT_FRAGMENTPROFILESETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_user, LAYOUT_FRAGMENTREGISTERUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_service_policy, LAYOUT_FRAGMENTSERVICEPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story, LAYOUT_FRAGMENTSTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_audio_list, LAYOUT_FRAGMENTSTORYAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_cardcode, LAYOUT_FRAGMENTSTORYCARDCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_details, LAYOUT_FRAGMENTSTORYDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_login, LAYOUT_FRAGMENTUSERLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_videoplayer, LAYOUT_FRAGMENTVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_audio_list, LAYOUT_ITEMRECYCLERAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_collection, LAYOUT_ITEMRECYCLERCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_notice, LAYOUT_ITEMRECYCLERNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_penbook, LAYOUT_ITEMRECYCLERPENBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_penbookfilter, LAYOUT_ITEMRECYCLERPENBOOKFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recycler_recommed, LAYOUT_ITEMRECYCLERRECOMMED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_input_view, LAYOUT_LAYOUTINPUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_penbookplayer_view, LAYOUT_LAYOUTPENBOOKPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_player_view, LAYOUT_LAYOUTPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_view, LAYOUT_LAYOUTTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_view, LAYOUT_LAYOUTTOOLBARVIEW);
  }

  /**
   * Wraps a single inflated root view in the binding class for layoutId, or returns null when this
   * mapper does not know the layout; a known layout with a missing or unexpected tag throws rather
   * than returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout id from outside this
    // table yields 0 instead of throwing; for example, R.layout.fragment_home yields 14 and any
    // unlisted id yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive local ids are known layouts; everything else drops straight to the final
    // return null without touching the view.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of foreign layouts are never
      // required to carry a tag.
      final Object tag = view.getTag();
      // A null tag fails with a plain RuntimeException, distinct from the IllegalArgumentException
      // thrown below for a tag that is present but does not match.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local id from 1 to 41 has a case, and each case either returns or throws, so control
      // leaves the switch only when no case matches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUDIOPLAYER: {
          // Calling equals on the string literal means a tag of any other type, such as an
          // Integer, simply fails the match instead of throwing a ClassCastException; the literal
          // must match the key stored for the same layout in InnerLayoutIdLookup.
          if("layout/activity_audio_player_0".equals(tag)) {
            // A new binding object is built on every call; nothing is cached here, so calling
            // twice for the same view constructs two bindings.
            return new ActivityAudioPlayerBindingImpl(component, view);
          }
          // Reached when the layout id is known but the view carries a tag for some other layout,
          // for example a view tagged "layout/fragment_mine_0" passed with
          // R.layout.activity_audio_player; the received tag is put into the message to show which
          // layout the view actually came from.
          throw new IllegalArgumentException("The tag for activity_audio_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBABYINFO: {
          if("layout/activity_babyinfo_0".equals(tag)) {
            return new ActivityBabyinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_babyinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINDEX: {
          if("layout/activity_index_0".equals(tag)) {
            return new ActivityIndexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINE: {
          if("layout/activity_mine_0".equals(tag)) {
            return new ActivityMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMONSTER: {
          if("layout/activity_monster_0".equals(tag)) {
            return new ActivityMonsterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_monster is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPENBOOK: {
          if("layout/activity_penbook_0".equals(tag)) {
            return new ActivityPenbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_penbook is invalid. Received: " + tag);
        }
        // The fragment layouts follow the same pattern as the activity ones: local id selects the
        // case, the exact tag string gates construction, and a mismatched tag throws.
        case  LAYOUT_FRAGMENTABOUTXDD: {
          if("layout/fragment_about_xdd_0".equals(tag)) {
            return new FragmentAboutXddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_xdd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEMOBILE: {
          if("layout/fragment_change_mobile_0".equals(tag)) {
            return new FragmentChangeMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGENICKNAME: {
          if("layout/fragment_change_nickname_0".equals(tag)) {
            return new FragmentChangeNicknameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_nickname is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
          if("layout/fragment_change_password_0".equals(tag)) {
            return new FragmentChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEVICELIST: {
          if("layout/fragment_device_list_0".equals(tag)) {
            return new FragmentDeviceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFORGOTPASS: {
          if("layout/fragment_forgot_pass_0".equals(tag)) {
            return new FragmentForgotPassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forgot_pass is invalid. Received: " + tag);
        }
        // Worked path: getDataBinder(component, view, R.layout.fragment_home) reads local id 14
        // from the lookup table, lands here, and returns a FragmentHomeBindingImpl only if the
        // view's tag is exactly "layout/fragment_home_0".
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGINWIFI: {
          if("layout/fragment_login_wifi_0".equals(tag)) {
            return new FragmentLoginWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINECOLLECTION: {
          if("layout/fragment_mine_collection_0".equals(tag)) {
            return new FragmentMineCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAIRWIFI: {
          if("layout/fragment_pair_wifi_0".equals(tag)) {
            return new FragmentPairWifiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pair_wifi is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPENCONNECT: {
          if("layout/fragment_pen_connect_0".equals(tag)) {
            return new FragmentPenConnectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pen_connect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPENBOOKDETAILS: {
          if("layout/fragment_penbook_details_0".equals(tag)) {
            return new FragmentPenbookDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_penbook_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPENBOOKFILTER: {
          if("layout/fragment_penbook_filter_0".equals(tag)) {
            return new FragmentPenbookFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_penbook_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILESETTINGS: {
          if("layout/fragment_profile_settings_0".equals(tag)) {
            return new FragmentProfileSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERUSER: {
          if("layout/fragment_register_user_0".equals(tag)) {
            return new FragmentRegisterUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSERVICEPOLICY: {
          if("layout/fragment_service_policy_0".equals(tag)) {
            return new FragmentServicePolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_service_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORY: {
          if("layout/fragment_story_0".equals(tag)) {
            return new FragmentStoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYAUDIOLIST: {
          if("layout/fragment_story_audio_list_0".equals(tag)) {
            return new FragmentStoryAudioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_audio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYCARDCODE: {
          if("layout/fragment_story_cardcode_0".equals(tag)) {
            return new FragmentStoryCardcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_cardcode is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYDETAILS: {
          if("layout/fragment_story_details_0".equals(tag)) {
            return new FragmentStoryDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERLOGIN: {
          if("layout/fragment_user_login_0".equals(tag)) {
            return new FragmentUserLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOPLAYER: {
          if("layout/fragment_videoplayer_0".equals(tag)) {
            return new FragmentVideoplayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_videoplayer is invalid. Received: " + tag);
        }
        // The item layouts use the same tag check as the screen layouts, so a recycled row view
        // must still carry its own layout's tag when it is bound.
        case  LAYOUT_ITEMRECYCLERAUDIOLIST: {
          if("layout/item_recycler_audio_list_0".equals(tag)) {
            return new ItemRecyclerAudioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_audio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERCOLLECTION: {
          if("layout/item_recycler_collection_0".equals(tag)) {
            return new ItemRecyclerCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERNOTICE: {
          if("layout/item_recycler_notice_0".equals(tag)) {
            return new ItemRecyclerNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERPENBOOK: {
          if("layout/item_recycler_penbook_0".equals(tag)) {
            return new ItemRecyclerPenbookBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_penbook is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERPENBOOKFILTER: {
          if("layout/item_recycler_penbookfilter_0".equals(tag)) {
            return new ItemRecyclerPenbookfilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_penbookfilter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRECYCLERRECOMMED: {
          if("layout/item_recycler_recommed_0".equals(tag)) {
            return new ItemRecyclerRecommedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_recycler_recommed is invalid. Received: " + tag);
        }
        // The layout_ group ends the switch; its cases are matched by local ids 37 to 41, the last
        // five entries of the lookup table.
        case  LAYOUT_LAYOUTINPUTVIEW: {
          if("layout/layout_input_view_0".equals(tag)) {
            return new LayoutInputViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_input_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPENBOOKPLAYERVIEW: {
          if("layout/layout_penbookplayer_view_0".equals(tag)) {
            return new LayoutPenbookplayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_penbookplayer_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYERVIEW: {
          if("layout/layout_player_view_0".equals(tag)) {
            return new LayoutPlayerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_player_view is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTITLEVIEW: {
          if("layout/layout_title_view_0".equals(tag)) {
            return new LayoutTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_title_view is invalid. Received: " + tag);
        }
        // Last case; local id 41 is also the capacity of both tables, so a layout added past this
        // point must raise those counts to avoid a resize.
        case  LAYOUT_LAYOUTTOOLBARVIEW: {
          if("layout/layout_toolbar_view_0".equals(tag)) {
            return new LayoutToolbarViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_view is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper has no binding for layoutId; no exception is raised, so a
    // caller can fall back to other mappers such as the one returned by collectDependencies.
    return null;
  }

  /**
   * Array variant for layouts inflated into several root views: it rejects a null or empty array
   * and enforces a tag on the first view of a known layout, but for every other input it returns
   * null, because no layout here has a case that builds a binding from several views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Both the null array and the zero-length array return null before the lookup, so views[0]
    // below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is inspected; the tags of the remaining views in the array are
      // not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same failure as the single-view path: a known layout whose first root view has no tag
        // throws instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a view tag string to its R.layout id; for example,
   * "layout/fragment_home_0" returns R.layout.fragment_home, which fed back into getDataBinder
   * selects the FragmentHomeBindingImpl case.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched; returning early here also avoids
    // loading that class just to answer an empty query.
    if (tag == null) {
      return 0;
    }
    // The HashMap returns null for an unknown tag, and unboxing that null straight into an int
    // would throw a NullPointerException, hence the boxed temporary and the check below.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is the not-found result, matching the convention of the layout lookup table where 0 also
    // means absent.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id into its name; SparseArray.get returns null for an id that
   * was never put, so every id except 0 yields null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers this one depends on so layouts from those libraries can be resolved; the
   * list always holds exactly one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh base adapters mapper is created on each call rather than shared, so callers should
    // not rely on getting the same instance twice.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in its own nested class so its table is built only when convertBrIdToString first reads
   * sKeys, by the usual rule that a class is initialized on first use of its static field.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the one entry put below; ids not listed read back as null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only binding variable name this mapper knows, and it maps to "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Separate nested class so the 41-entry string table is built only on the first getLayoutId call
   * with a non-null tag, not when the outer class loads for getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps tag strings to R.layout ids, the inverse direction of INTERNAL_LAYOUT_ID_LOOKUP; the
     * capacity of 41 matches the 41 entries put below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(41);

    static {
      // Each key here must be spelled exactly like the literal compared against the view tag in
      // the matching getDataBinder case, or getLayoutId and getDataBinder would disagree about
      // which layout a tagged view belongs to.
      sKeys.put("layout/activity_audio_player_0", R.layout.activity_audio_player);
      sKeys.put("layout/activity_babyinfo_0", R.layout.activity_babyinfo);
      sKeys.put("layout/activity_index_0", R.layout.activity_index);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_mine_0", R.layout.activity_mine);
      sKeys.put("layout/activity_monster_0", R.layout.activity_monster);
      sKeys.put("layout/activity_penbook_0", R.layout.activity_penbook);
      sKeys.put("layout/fragment_about_xdd_0", R.layout.fragment_about_xdd);
      sKeys.put("layout/fragment_change_mobile_0", R.layout.fragment_change_mobile);
      sKeys.put("layout/fragment_change_nickname_0", R.layout.fragment_change_nickname);
      sKeys.put("layout/fragment_change_password_0", R.layout.fragment_change_password);
      sKeys.put("layout/fragment_device_list_0", R.layout.fragment_device_list);
      sKeys.put("layout/fragment_forgot_pass_0", R.layout.fragment_forgot_pass);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_login_wifi_0", R.layout.fragment_login_wifi);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_collection_0", R.layout.fragment_mine_collection);
      sKeys.put("layout/fragment_pair_wifi_0", R.layout.fragment_pair_wifi);
      sKeys.put("layout/fragment_pen_connect_0", R.layout.fragment_pen_connect);
      sKeys.put("layout/fragment_penbook_details_0", R.layout.fragment_penbook_details);
      sKeys.put("layout/fragment_penbook_filter_0", R.layout.fragment_penbook_filter);
      sKeys.put("layout/fragment_profile_settings_0", R.layout.fragment_profile_settings);
      sKeys.put("layout/fragment_register_user_0", R.layout.fragment_register_user);
      sKeys.put("layout/fragment_service_policy_0", R.layout.fragment_service_policy);
      sKeys.put("layout/fragment_story_0", R.layout.fragment_story);
      sKeys.put("layout/fragment_story_audio_list_0", R.layout.fragment_story_audio_list);
      sKeys.put("layout/fragment_story_cardcode_0", R.layout.fragment_story_cardcode);
      sKeys.put("layout/fragment_story_details_0", R.layout.fragment_story_details);
      sKeys.put("layout/fragment_user_login_0", R.layout.fragment_user_login);
      sKeys.put("layout/fragment_videoplayer_0", R.layout.fragment_videoplayer);
      sKeys.put("layout/item_recycler_audio_list_0", R.layout.item_recycler_audio_list);
      sKeys.put("layout/item_recycler_collection_0", R.layout.item_recycler_collection);
      sKeys.put("layout/item_recycler_notice_0", R.layout.item_recycler_notice);
      sKeys.put("layout/item_recycler_penbook_0", R.layout.item_recycler_penbook);
      sKeys.put("layout/item_recycler_penbookfilter_0", R.layout.item_recycler_penbookfilter);
      sKeys.put("layout/item_recycler_recommed_0", R.layout.item_recycler_recommed);
      sKeys.put("layout/layout_input_view_0", R.layout.layout_input_view);
      sKeys.put("layout/layout_penbookplayer_view_0", R.layout.layout_penbookplayer_view);
      sKeys.put("layout/layout_player_view_0", R.layout.layout_player_view);
      sKeys.put("layout/layout_title_view_0", R.layout.layout_title_view);
      // Last of the 41 entries, mirroring the final lookup table entry and switch case for
      // layout_toolbar_view; the three tables must stay in step when a layout is added or removed.
      sKeys.put("layout/layout_toolbar_view_0", R.layout.layout_toolbar_view);
    }
  }
}
