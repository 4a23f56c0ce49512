/*
 * Hides a view with GONE when an animation ends. The view is held weakly, so the listener does not
 * keep it alive and does nothing once it is collected.
 */
package com.mivorio.dev700274.app743783;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityOnEndListener implements Animation.AnimationListener {
    /**
     * GONE also frees the layout space the view took.
     */
    final int hiddenVisibility = View.GONE;
    final WeakReference<View> viewRef;

    public VisibilityOnEndListener(View view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = viewRef.get();
        if (view != null)
            view.setVisibility(hiddenVisibility);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // do nothing
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // do nothing
    }
}
