/*
 * Each launch builds a new InterstitialHelper. The intent is started only through the
 * StartActivityRunnable handed to show.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a content screen through the interstitial helper, which starts it once any ad is done.
 */
final class ContentLauncher {
    static void launch(Activity activity, Intent intent) {
        new InterstitialHelper().show(new StartActivityRunnable(activity, intent));
    }
}
