/*
 * IronSource initialization listener that, once the SDK reports completion, posts an InterInitTask
 * through MainThreadScheduler so the ads object is started from there.
 */
package app.ads2;

import com.ironsource.mediationsdk.sdk.InitializationListener;

import app.sched.MainThreadScheduler;

public final class InitializationCallback implements InitializationListener {
    public final IronSourceAds ads;

    public InitializationCallback(IronSourceAds ironSourceAds) {
        this.ads = ironSourceAds;
    }

    @Override // com.ironsource.mediationsdk.sdk.InitializationListener
    public final void onInitializationComplete() {
        MainThreadScheduler.post(new InterInitTask(this.ads));
    }
}
