/*
 * Holds 18 Android string resource IDs, type byte 0x12, 0x7f1200b9 through 0x7f1200ca. One ID
 * stands for a name across all locales, and a call such as getString picks the text for the
 * current configuration at run time.
 */
package com.dordevex.unitydemo;

public final class R$string {
  public static final int mbridge_cm_feedback_btn_text = 0x7f1200b9;
  public static final int mbridge_cm_feedback_dialog_close_close = 0x7f1200ba;
  public static final int mbridge_cm_feedback_dialog_close_submit = 0x7f1200bb;
  public static final int mbridge_cm_feedback_dialog_content_balck_screen = 0x7f1200bc;
  public static final int mbridge_cm_feedback_dialog_content_cnr = 0x7f1200bd;
  public static final int mbridge_cm_feedback_dialog_content_other = 0x7f1200be;
  public static final int mbridge_cm_feedback_dialog_content_stuck = 0x7f1200bf;
  public static final int mbridge_cm_feedback_dialog_title = 0x7f1200c0;
  public static final int mbridge_reward_appdesc = 0x7f1200c1;
  public static final int mbridge_reward_apptitle = 0x7f1200c2;
  public static final int mbridge_reward_clickable_cta_btntext = 0x7f1200c3;
  public static final int mbridge_reward_endcard_ad = 0x7f1200c4;
  public static final int mbridge_reward_endcard_vast_notice = 0x7f1200c5;
  public static final int mbridge_reward_heat_count_unit = 0x7f1200c6;
  public static final int mbridge_reward_install = 0x7f1200c7;
  /**
   * time_complete sorts before time_left because 'c' precedes 'l', giving 0x7f1200c8 and
   * 0x7f1200c9.
   */
  public static final int mbridge_reward_video_view_reward_time_complete = 0x7f1200c8;
  public static final int mbridge_reward_video_view_reward_time_left = 0x7f1200c9;
  public static final int mbridge_reward_viewed_text_str = 0x7f1200ca;
}
