/*
 * A ResultAction that takes no part: it reports itself unavailable, setUp and attach return false
 * without touching the activity or containers, and getResourceId returns 0.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullResultActionF extends ResultAction {

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean setUp(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean attach(Activity activity, ViewGroup actionItemsViewContainer, int actionMenuId) {
        return false;
    }

    @Override
    protected final int getResourceId() {
        return 0;
    }
}
