package com.dordevex.advertisement;

import android.os.Message;

import app.ads.AdsConfig;
import app.ads.BannerVisibilityTask;
import app.ads.HideBannerTask;
import app.ads.HideNativeTask;
import app.ads.ShowBannerTask;
import app.ads.ShowInterTask;
import app.ads.ShowNativeTask;
import app.ads.ShowRewardTask;
import app.sched.MainThreadScheduler;
import app.unity.XorUtil;
import app.util.Logger2;

public class GameClientApi {
    private static final String TAG = GameClientApi.class.getName();

    public static boolean isInterReady() {
        return AdsConfig.Holder.INSTANCE.isInterAvailable();
    }

    public static boolean isRewardReady() {
        return AdsConfig.Holder.INSTANCE.isRewardAvailable();
    }

    public static void onInterClosed() {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = Logger2.event(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.sendMessage(message);
        AdsConfig.Holder.INSTANCE.lastInterClosedTime = System.currentTimeMillis();
    }

    public static void onInterShowFailed() {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = Logger2.event(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.sendMessage(message);
    }

    public static void onInterShowed() {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = Logger2.event(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.sendMessage(message);
    }

    public static void onNativeClosed(String payload) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = Logger2.eventWithParam(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}), payload);
        MainThreadScheduler.sendMessage(message);
    }

    public static void onNativeShowed(String payload) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = Logger2.eventWithParam(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}), payload);
        MainThreadScheduler.sendMessage(message);
    }

    public static void onReward() {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = Logger2.event(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.sendMessage(message);
    }

    public static void onRewardClosed() {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = Logger2.event(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.sendMessage(message);
    }

    public static void onRewardShowFailed() {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = Logger2.event(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.sendMessage(message);
    }

    public static void onRewardShowed() {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = Logger2.event(XorUtil.xor(new byte[]{}, new byte[]{}), XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.sendMessage(message);
    }

    public static void showBanner() {
        Logger2.debug(TAG, Thread.currentThread().getName() + XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.post(ShowBannerTask.INSTANCE);
    }

    public static void hideBanner() {
        Logger2.debug(TAG, Thread.currentThread().getName() + XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.post(HideBannerTask.INSTANCE);
    }

    public static void showInter() {
        Logger2.debug(TAG, Thread.currentThread().getName() + XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.post(ShowInterTask.INSTANCE);
    }

    public static void showReward() {
        Logger2.debug(TAG, Thread.currentThread().getName() + XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.post(ShowRewardTask.INSTANCE);
    }

    public static void showNative(String payload) {
        Logger2.debug(TAG, Thread.currentThread().getName() + XorUtil.xor(new byte[]{}, new byte[]{}) + payload);
        MainThreadScheduler.post(new ShowNativeTask(payload));
    }

    public static void hideNative() {
        Logger2.debug(TAG, Thread.currentThread().getName() + XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.post(HideNativeTask.INSTANCE);
    }

    public static void showBanner(boolean atTop) {
        Logger2.debug(TAG, Thread.currentThread().getName() + XorUtil.xor(new byte[]{}, new byte[]{}));
        MainThreadScheduler.post(new BannerVisibilityTask(atTop));
    }
}
