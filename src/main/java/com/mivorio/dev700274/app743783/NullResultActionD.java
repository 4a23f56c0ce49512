/*
 * A ResultAction that does nothing: isAvailable, setUp and attach each return false without using
 * their arguments, and getResourceId returns 0.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullResultActionD extends ResultAction {

    @Override
    protected final boolean isAvailable() {
        return false;
    }

    @Override
    protected final boolean setUp(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean attach(Activity activity, ViewGroup html5View, int position) {
        return false;
    }

    @Override
    protected final int getResourceId() {
        return 0;
    }
}
