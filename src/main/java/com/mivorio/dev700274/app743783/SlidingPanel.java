/*
 * Panel that slides up into view at the bottom of a RelativeLayout and slides down with a fade to
 * hide. setPanelVisible builds one AnimationSet per change. When hiding with animation,
 * hideListener sets GONE once the slide ends; hiding without animation, or while off screen, sets
 * GONE at once. The duration comes from the first styled attribute, defaulting to 300 ms.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    /**
     * Milliseconds, applied to the whole AnimationSet and so to the fade as well.
     */
    private int animationDuration = 300;
    /**
     * Last requested state, updated before any animation runs; repeated calls with the same value
     * do nothing.
     */
    private boolean panelVisible = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, AppAttrs.Styleable.SlidingPanel, 0, 0);
        animationDuration = styledAttributes.getInt(0, animationDuration);
        styledAttributes.recycle();
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setPanelVisible(boolean visible, boolean animate) {
        if (visible != panelVisible) {
            Animation animation = null;
            Rect localRect = new Rect();
            // false when no part of the panel is on screen, in which case hiding skips the
            // animation.
            boolean visibleRect = getLocalVisibleRect(localRect);
            // true shares the set's interpolator with its children, so the accelerate interpolator
            // set below drives both the slide and the fade.
            AnimationSet animationSet = new AnimationSet(true);
            panelVisible = visible;
            if (panelVisible) {
                // These params assume a RelativeLayout parent, replace any set earlier and pin the
                // panel to the bottom.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(params);
                // A slide-out still running would set GONE when it ends, so it stops here.
                clearAnimation();
                setVisibility(View.VISIBLE);
                if (animate)
                    animation = new TranslateAnimation(0.0F, 0.0F, getHeight(), 0.0F);
            } else {
                if (animate && visibleRect) {
                    animation = new TranslateAnimation(0.0F, 0.0F, 0.0F, getHeight());
                    animation.setAnimationListener(hideListener);
                    animationSet.addAnimation(fadeAnimation);
                } else {
                    setVisibility(View.GONE);
                }
            }
            if (animate && animation != null) {
                animationSet.addAnimation(animation);
                animationSet.setDuration(animationDuration);
                animationSet.setInterpolator(new AccelerateInterpolator(1.0F));
                startAnimation(animationSet);
            }
        }
    }

    /**
     * Parcels the superclass state first and then the int; the Parcel constructor reads in that
     * same order.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator() {
            public final Object createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            public final Object[] newArray(int size) {
                return new SavedState[size];
            }
        };

        int state;

        private SavedState(Parcel parcel) {
            super(parcel);
            state = parcel.readInt();
        }

        public void writeToParcel(Parcel parcel, int flags) {
            super.writeToParcel(parcel, flags);
            parcel.writeInt(state);
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        public final void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        public final void onAnimationRepeat(Animation animation) {
            // do nothing
        }

        public final void onAnimationStart(Animation animation) {
            // do nothing
        }
    };
}
