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
    public void showBanner(boolean atTop) {
        if (VersionGate.isOreoOrLater) {
            double d = this.bannerAd.bottomBannerRevenue;
            double d2 = this.interstitialAd.bannerPriceFloor;
            if (d >= d2) {
                Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}) + d + XorUtil.xor(new byte[]{}, new byte[]{}) + d2);
                MaxAdController maxAdController = this.bannerAd;
                maxAdController.showBanner(atTop);
                this.interstitialAd.hideBanners();
                return;
            }
            Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}) + d2 + XorUtil.xor(new byte[]{}, new byte[]{}) + d);
            IronSourceAds ironSourceAds = this.interstitialAd;
            ironSourceAds.showBanner(atTop);
            this.bannerAd.hideBanner(atTop);
        }
    }

    @Override
    public void showInterstitial() {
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
        bannerAd2.showInterstitial();
    }

    @Override
    public void showRewarded() {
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
        bannerAd2.showRewarded();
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
    public void hideBanners() {
        for (BannerAd bannerAd2 : this.adList) {
            bannerAd2.hideBanners();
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
    public void onActivityResumed(Activity activity) {
        for (BannerAd bannerAd2 : this.adList) {
            bannerAd2.onActivityResumed(activity);
        }
    }

    @Override
    public void closeNative() {
        this.bannerAd.closeNative();
    }

    @Override
    public boolean createInterstitial() {
        return true;
    }

    @Override
    public boolean createRewarded() {
        return true;
    }

    @Override
    public boolean createNativeLoader() {
        return false;
    }

    @Override
    public boolean isNativeReady(int adType) {
        return this.bannerAd.isNativeReady(adType);
    }

    @Override
    public void loadBanners() {
    }

    @Override
    public void loadInterstitial() {
    }

    @Override
    public void loadNative() {
    }

    @Override
    public void loadRewarded() {
    }

    @Override
    public void showNative(FrameLayout frameLayout, int adType, int position) {
        this.bannerAd.showNative(frameLayout, adType, position);
    }

    @Override
    public boolean attachToLayout(RelativeLayout relativeLayout) {
        return true;
    }
}
