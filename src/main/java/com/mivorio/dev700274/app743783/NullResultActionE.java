/*
 * A ResultAction that is never shown: isAvailable, setUp and attach all return false and change
 * nothing in the activity or views, and getResourceId returns 0.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullResultActionE extends ResultAction {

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
