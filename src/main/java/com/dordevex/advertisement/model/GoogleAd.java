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
    public MaxAdController maxAdController;
    public IronSourceAds ironSourceAds;
    public PangleInterstitialAdapter pangleAdapter;

    public GoogleAd(Activity activity) {
        super(activity);
        this.maxAdController = new MaxAdController(activity);
        this.ironSourceAds = new IronSourceAds(activity);
        this.pangleAdapter = new PangleInterstitialAdapter(activity);
        this.adList.add(this.maxAdController);
        this.adList.add(this.ironSourceAds);
        this.adList.add(this.pangleAdapter);
        InterstitialVideoAdapter videoAdapter = new InterstitialVideoAdapter(activity);
        AdController adController = AdsConfig.Holder.INSTANCE.adController;
        this.adEvents = adController;
        adController.platforms.add(videoAdapter);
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
            double maxRevenue = this.maxAdController.bottomBannerRevenue;
            double ironSourceFloor = this.ironSourceAds.bannerPriceFloor;
            if (maxRevenue >= ironSourceFloor) {
                Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}) + maxRevenue + XorUtil.xor(new byte[]{}, new byte[]{}) + ironSourceFloor);
                this.maxAdController.showBanner(atTop);
                this.ironSourceAds.hideBanners();
                return;
            }
            Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}) + ironSourceFloor + XorUtil.xor(new byte[]{}, new byte[]{}) + maxRevenue);
            this.ironSourceAds.showBanner(atTop);
            this.maxAdController.hideBanner(atTop);
        }
    }

    @Override
    public void showInterstitial() {
        double maxRevenue = this.maxAdController.interstitialRevenue;
        double ironSourceRevenue = this.ironSourceAds.interstitialRevenue;
        double pangleRevenue = this.pangleAdapter.getCpm();
        Logger2.info(TAG2, String.format(Locale.getDefault(), XorUtil.xor(new byte[]{}, new byte[]{}), maxRevenue, ironSourceRevenue, pangleRevenue));
        BannerAd bannerAd2 = this.adList.get(0);
        for (int i = 1; i < 3; i++) {
            double cpm2 = this.adList.get(i).getCpm();
            if (bannerAd2.getCpm() < cpm2) {
                bannerAd2 = this.adList.get(i);
            }
        }
        Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}) + bannerAd2.getAdId());
        bannerAd2.showInterstitial();
    }

    @Override
    public void showRewarded() {
        double maxRevenue = this.maxAdController.rewardedRevenue;
        double ironSourceRevenue = this.ironSourceAds.rewardedRevenue;
        Logger2.info(TAG2, String.format(Locale.getDefault(), XorUtil.xor(new byte[]{}, new byte[]{}), maxRevenue, ironSourceRevenue, 0.0d));
        BannerAd bannerAd2 = this.adList.get(0);
        for (int i = 1; i < 3; i++) {
            double price = this.adList.get(i).getPrice();
            if (bannerAd2.getPrice() < price) {
                bannerAd2 = this.adList.get(i);
            }
        }
        Logger2.info(TAG2, XorUtil.xor(new byte[]{}, new byte[]{}) + bannerAd2.getAdId());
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
        this.maxAdController.closeNative();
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
        return this.maxAdController.isNativeReady(adType);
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
        this.maxAdController.showNative(frameLayout, adType, position);
    }

    @Override
    public boolean attachToLayout(RelativeLayout relativeLayout) {
        return true;
    }
}
