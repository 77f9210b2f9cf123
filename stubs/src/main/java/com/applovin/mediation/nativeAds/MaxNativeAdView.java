// Stand-in for the AppLovin MAX SDK's MaxNativeAdView (ad service, not served here): the View a loaded native ad is
// shown in; the project only adds it to layouts.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(Context context) {
        super(context);
    }
}
