/*
 * A ResultAction that is never available: setUp and attach return false and leave the activity and
 * views untouched, and getResourceId returns 0.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullResultActionB extends ResultAction {

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean setUp(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean attach(Activity activity, ViewGroup menuItemView, int actionStringId) {
        return false;
    }

    @Override
    protected final int getResourceId() {
        return 0;
    }
}
