/*
 * Four Android style and theme IDs, type byte 0x13, usable with calls such as setTheme.
 */
package com.dordevex.unitydemo;

public final class R$style {
  public static final int mbridge_common_activity_style = 0x7f130323;
  public static final int mbridge_reward_theme = 0x7f130324;
  public static final int mbridge_transparent_common_activity_style = 0x7f130325;
  public static final int mbridge_transparent_theme = 0x7f130326;
}
