/*
 * Lists 37 Android layout resource IDs, type byte 0x0d, from 0x7f0d0062 to 0x7f0d0086 in name
 * order. Each is the key handed to calls such as setContentView or LayoutInflater.inflate, which
 * build the view tree that the R$id constants then look up; a value is only meaningful against the
 * resource table packaged with the app.
 */
package com.dordevex.unitydemo;

public final class R$layout {
  public static final int mbridge_bt_container = 0x7f0d0062;
  public static final int mbridge_cm_alertview = 0x7f0d0063;
  public static final int mbridge_cm_feedbackview = 0x7f0d0064;
  public static final int mbridge_cm_loading_layout = 0x7f0d0065;
  public static final int mbridge_interstitial_activity = 0x7f0d0066;
  public static final int mbridge_more_offer_activity = 0x7f0d0067;
  public static final int mbridge_nativex_fullbasescreen = 0x7f0d0068;
  public static final int mbridge_nativex_fullscreen_top = 0x7f0d0069;
  public static final int mbridge_nativex_mbmediaview = 0x7f0d006a;
  public static final int mbridge_nativex_playerview = 0x7f0d006b;
  public static final int mbridge_order_layout_item = 0x7f0d006c;
  /**
   * Landscape and portrait lists are two names with two IDs, 0x7f0d006d and 0x7f0d006e, so picking
   * one is the caller's choice of constant rather than a configuration qualifier.
   */
  public static final int mbridge_order_layout_list_landscape = 0x7f0d006d;
  public static final int mbridge_order_layout_list_portrait = 0x7f0d006e;
  public static final int mbridge_playercommon_player_view = 0x7f0d006f;
  public static final int mbridge_reward_activity_video_templete = 0x7f0d0070;
  public static final int mbridge_reward_activity_video_templete_transparent = 0x7f0d0071;
  public static final int mbridge_reward_clickable_cta = 0x7f0d0072;
  public static final int mbridge_reward_end_card_layout_landscape = 0x7f0d0073;
  public static final int mbridge_reward_end_card_layout_portrait = 0x7f0d0074;
  public static final int mbridge_reward_end_card_more_offer_item = 0x7f0d0075;
  public static final int mbridge_reward_endcard_h5 = 0x7f0d0076;
  public static final int mbridge_reward_endcard_native_half_landscape = 0x7f0d0077;
  public static final int mbridge_reward_endcard_native_half_portrait = 0x7f0d0078;
  public static final int mbridge_reward_endcard_native_hor = 0x7f0d0079;
  public static final int mbridge_reward_endcard_native_land = 0x7f0d007a;
  public static final int mbridge_reward_endcard_vast = 0x7f0d007b;
  public static final int mbridge_reward_layer_floor = 0x7f0d007c;
  /**
   * The numbered floor layouts sort as text, so _302 (0x7f0d007d), _802 and _904 come before
   * _bottom, since digits (0x30 to 0x39) are below 'b' (0x62).
   */
  public static final int mbridge_reward_layer_floor_302 = 0x7f0d007d;
  public static final int mbridge_reward_layer_floor_802 = 0x7f0d007e;
  public static final int mbridge_reward_layer_floor_904 = 0x7f0d007f;
  public static final int mbridge_reward_layer_floor_bottom = 0x7f0d0080;
  public static final int mbridge_reward_more_offer_view = 0x7f0d0081;
  public static final int mbridge_reward_videoend_cover = 0x7f0d0082;
  public static final int mbridge_reward_videoview_item = 0x7f0d0083;
  public static final int mbridge_reward_view_tag_item = 0x7f0d0084;
  public static final int mbridge_same_choice_one_layout_landscape = 0x7f0d0085;
  /**
   * Final entry at index 0x0086; 0x86 minus 0x62 is 0x24, 36 steps, giving 37 layouts.
   */
  public static final int mbridge_same_choice_one_layout_portrait = 0x7f0d0086;
}
