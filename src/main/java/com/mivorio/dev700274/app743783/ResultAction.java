/*
 * An abstract contract. attach takes an activity, a container and a count and returns a boolean;
 * the other three hooks are protected.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * An action that a screen may offer beside its results.
 */
public abstract class ResultAction {
    protected abstract boolean isAvailable();

    protected abstract boolean setUp(Activity activity, View view);

    public abstract boolean attach(Activity activity, ViewGroup container, int count);

    protected abstract int getResourceId();
}
