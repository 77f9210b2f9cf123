/*
 * Holds eleven Android dimension resource IDs with type byte 0x07, numbered consecutively in name
 * order from 0x7f07010e to 0x7f070118; each is a lookup key, not a size.
 */
package com.dordevex.unitydemo;

public final class R$dimen {
  public static final int mbridge_video_common_alertview_bg_padding = 0x7f07010e;
  /**
   * The value 0x7f07010f is an ID, not a height; the actual pixel size comes from a call such as
   * getDimensionPixelSize on Resources.
   */
  public static final int mbridge_video_common_alertview_button_height = 0x7f07010f;
  public static final int mbridge_video_common_alertview_button_margintop = 0x7f070110;
  public static final int mbridge_video_common_alertview_button_radius = 0x7f070111;
  public static final int mbridge_video_common_alertview_button_textsize = 0x7f070112;
  public static final int mbridge_video_common_alertview_button_width = 0x7f070113;
  public static final int mbridge_video_common_alertview_content_margintop = 0x7f070114;
  public static final int mbridge_video_common_alertview_content_size = 0x7f070115;
  public static final int mbridge_video_common_alertview_contentview_maxwidth = 0x7f070116;
  public static final int mbridge_video_common_alertview_contentview_minwidth = 0x7f070117;
  public static final int mbridge_video_common_alertview_title_size = 0x7f070118;
}
