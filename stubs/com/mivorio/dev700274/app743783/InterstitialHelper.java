/*
 * prepare does nothing, and isReady, canShow and showAd all return false, while the trigger is
 * fixed at ON_FINISH. So no interstitial is ever ready or shown in these runs.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;

/**
 * Stand-in for the ad service's interstitial, which is not rebuilt here: there is never an ad, so
 * canShow is false and show runs its action at once.
 */
final class InterstitialHelper extends InterstitialHelperBase {
    @Override
    protected void prepare() {
    }

    @Override
    protected int getTrigger() {
        return AdTrigger.ON_FINISH;
    }

    @Override
    protected boolean isReady() {
        return false;
    }

    @Override
    protected boolean canShow() {
        return false;
    }

    @Override
    protected boolean showAd(Activity activity) {
        return false;
    }
}
