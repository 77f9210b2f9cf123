package com.dordevex.analytics.tools.cn;

import android.content.Context;
import android.text.TextUtils;

import app.util.Logger2;

import com.umeng.commonsdk.UMConfigure;

/**
 * Starts Umeng analytics (China channels) with the app key and channel from the manifest meta-data.
 */
public class UmengTools {

    public static final String TAG = "UmengTools";

    public static volatile UmengTools instance;

    public static UmengTools getInstance() {
        if (UmengTools.instance == null) {
            synchronized(UmengTools.class) {
                if(UmengTools.instance == null) {
                    UmengTools.instance = new UmengTools();
                }
            }
        }

        return UmengTools.instance;
    }

    public UmengTools() {
        super();
    }

    public void init(Context context) {
        String appKey = Logger2.getConfigValue(context, "UMENG_APPKEY");
        String channel = Logger2.getConfigValue(context, "UMENG_CHANNEL");
        if (TextUtils.isEmpty(appKey)) {
            Logger2.warn(TAG, "init umeng failed, no UMENG_APPKEY");
            return;
        }
        UMConfigure.preInit(context, appKey, channel);
        UMConfigure.init(context, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, null);
        Logger2.info(TAG, "init umeng, channel:" + channel);
    }
}
