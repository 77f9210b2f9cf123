package com.dordevex.advertisement.model;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ads.AdController;
import app.ads.AdsConfig;
import app.ads.VersionGate;
import app.ads.callback.AdCallback;
import app.ads2.BannerAd;
import app.ads2.InterstitialVideoAdapter;
import app.ads2.IronSourceAds;
import app.ads2.MaxAdController;
import app.ads2.PangleInterstitialAdapter;
import app.unity.XorUtil;
import app.util.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GoogleAd extends BannerAd {
    public static final String TAG2 = XorUtil.xor(new byte[]{}, new byte[]{});
    public AdCallback adEvents;
    public List<BannerAd> adList = new ArrayList<>(3);
    public MaxAdController bannerAd;
    public IronSourceAds interstitialAd;
    public PangleInterstitialAdapter nativeAd;

    public GoogleAd(Activity activity) {
        super(activity);
        this.bannerAd = new MaxAdController(activity);
        this.interstitialAd = new IronSourceAds(activity);
        this.nativeAd = new PangleInterstitialAdapter(activity);
        this.adList.add(this.bannerAd);
        this.adList.add(this.interstitialAd);
        this.adList.add(this.nativeAd);
        InterstitialVideoAdapter videoAdapter = new InterstitialVideoAdapter(activity);
        AdCallback callback = AdsConfig.Holder.INSTANCE.adController;
        this.adEvents = callback;
        ((AdController) callback).platforms.add(videoAdapter);
    }

    @Override
    public void setContainer(RelativeLayout relativeLayout) {
        this.container = relativeLayout;
        for (BannerAd bannerAd2 : this.adList) {
            bannerAd2.setContainer(this.container);
        }
    }

    @Override
    public void setShown(boolean z) {
        if (VersionGate.isOreoOrLater) {
            double d = this.bannerAd.bottomBannerRevenue;
            double d2 = this.interstitialAd.bannerPriceFloor;
            if (d >= d2) {
                Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}) + d + XorUtil.xor(new byte[]{}, new byte[]{}) + d2);
                MaxAdController maxAdController = this.bannerAd;
                maxAdController.setShown(z);
                this.interstitialAd.load();
                return;
            }
            Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}) + d2 + XorUtil.xor(new byte[]{}, new byte[]{}) + d);
            IronSourceAds ironSourceAds = this.interstitialAd;
            ironSourceAds.setShown(z);
            this.bannerAd.hideBanner(z);
        }
    }

    @Override
    public void hide() {
        double d = this.bannerAd.interstitialRevenue;
        double d2 = this.interstitialAd.interstitialRevenue;
        double cpm = this.nativeAd.getCpm();
        String str = TAG2;
        Logger2.info(str, String.format(Locale.getDefault(), XorUtil.xor(new byte[]{}, new byte[]{}), Double.valueOf(d), Double.valueOf(d2), Double.valueOf(cpm)));
        BannerAd bannerAd2 = this.adList.get(0);
        for (int i = 1; i < 3; i++) {
            double cpm2 = this.adList.get(i).getCpm();
            if (bannerAd2.getCpm() < cpm2) {
                bannerAd2 = this.adList.get(i);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(XorUtil.xor(new byte[]{}, new byte[]{}));
        sb.append(bannerAd2.getAdId());
        Logger2.info(str, sb.toString());
        bannerAd2.hide();
    }

    @Override
    public void reset() {
        double d = this.bannerAd.rewardedRevenue;
        double d2 = this.interstitialAd.rewardedRevenue;
        String str = TAG2;
        Logger2.info(str, String.format(Locale.getDefault(), XorUtil.xor(new byte[]{}, new byte[]{}), Double.valueOf(d), Double.valueOf(d2), Double.valueOf(0.0d)));
        BannerAd bannerAd2 = this.adList.get(0);
        for (int i = 1; i < 3; i++) {
            double priority = this.adList.get(i).getPrice();
            if (bannerAd2.getPrice() < priority) {
                bannerAd2 = this.adList.get(i);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append(XorUtil.xor(new byte[]{}, new byte[]{}));
        sb.append(bannerAd2.getAdId());
        Logger2.info(str, sb.toString());
        bannerAd2.reset();
    }

    @Override
    public String getAdId() {
        return TAG2;
    }

    @Override
    public double getPrice() {
        return 0.0d;
    }

    @Override
    public double getCpm() {
        return 0.0d;
    }

    @Override
    public double getPriority() {
        return 0.0d;
    }

    @Override
    public void load() {
        for (BannerAd bannerAd2 : this.adList) {
            bannerAd2.load();
        }
    }

    @Override
    public void initialize(Context context) {
        start();
        for (BannerAd bannerAd2 : this.adList) {
            bannerAd2.initialize(context);
        }
    }

    @Override
    public boolean isLoaded() {
        for (BannerAd bannerAd2 : this.adList) {
            if (bannerAd2.isLoaded()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canShow() {
        for (BannerAd bannerAd2 : this.adList) {
            if (bannerAd2.canShow()) {
                return true;
            }
        }
        Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public boolean isAvailable() {
        for (BannerAd bannerAd2 : this.adList) {
            if (bannerAd2.isAvailable()) {
                return true;
            }
        }
        Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (BannerAd bannerAd2 : this.adList) {
            bannerAd2.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (BannerAd bannerAd2 : this.adList) {
            bannerAd2.onActivityDestroyed(activity);
        }
    }

    @Override
    public void show() {
        this.bannerAd.show();
    }

    @Override
    public boolean hasLoadTimeout() {
        return true;
    }

    @Override
    public boolean hasShowTimeout() {
        return true;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public boolean shouldSkip(int i) {
        return this.bannerAd.shouldSkip(i);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onFailed2() {
    }

    @Override
    public void attachTo(FrameLayout frameLayout, int i, int i2) {
        this.bannerAd.attachTo(frameLayout, i, i2);
    }

    @Override
    public boolean attachToLayout(RelativeLayout relativeLayout) {
        return true;
    }
}
