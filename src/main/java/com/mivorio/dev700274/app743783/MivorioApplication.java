/*
 * The application stores itself in a static field when the process starts.
 */
package com.mivorio.dev700274.app743783;

import android.app.Application;

/**
 * The application named in the manifest. getInstance gives it to code that has no Context of its
 * own, such as FileAssetProvider's messages.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate. Until this line runs, getInstance returns null.
        instance = this;
    }
}
