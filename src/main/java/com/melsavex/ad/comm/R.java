package com.melsavex.ad.comm;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
  private R() {}

  public static final class drawable {
    public static final int bg_d_read=0x7f080108;
    public static final int rectangle_white=0x7f080673;
    private drawable() {}

  }

  public static final class mipmap {
    public static final int icon_ad_xinxin=0x7f1000ef;
    public static final int icon_ad_yeahmobi_tag=0x7f1000f0;
    public static final int icon_logo_512=0x7f1001d5;
    private mipmap() {}

  }

  public static final class string {
    public static final int app_name=0x7f130048;
    private string() {}

  }
}
