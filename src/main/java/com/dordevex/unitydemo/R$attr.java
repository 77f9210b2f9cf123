/*
 * Declares six int constants, 0x7f040270 through 0x7f040275, whose type byte 0x04 marks them as
 * Android attribute resource IDs.
 */
package com.dordevex.unitydemo;

public final class R$attr {
  public static final int mbridge_click = 0x7f040270;
  public static final int mbridge_data = 0x7f040271;
  public static final int mbridge_effect = 0x7f040272;
  public static final int mbridge_effect_strategy = 0x7f040273;
  public static final int mbridge_report = 0x7f040274;
  public static final int mbridge_strategy = 0x7f040275;
}
