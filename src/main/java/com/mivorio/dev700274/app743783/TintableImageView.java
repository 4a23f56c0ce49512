/*
 * ImageView that takes a color tint from its first styled attribute and applies it as a color
 * filter. When the color list depends on state, it reapplies the tint on each state change.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the drawable's alpha and replaces its colors with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTint(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTint(context, attrs, defStyle);
    }

    private void applyTint() {
        // Picks the color for the current drawable state; 0, fully transparent, is used when the
        // list has no match.
        if (tintList != null)
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
    }

    private void initTint(Context context, AttributeSet attrs, int defStyle) {
        // A missing resource leaves the view without a tint rather than failing inflation.
        try {
            if (context != null) {
                TintTypedArray styledAttributes = TintTypedArray.obtainStyledAttributes(context, attrs, AppAttrs.Styleable.TintableImageView, defStyle, 0);

                // A resource reference goes through AppCompatResources, which also resolves theme
                // attributes in color lists on older platforms; otherwise the attribute is read as
                // an inline color.
                int resId = styledAttributes.getResourceId(0, 0);
                if (resId != 0)
                    tintList = AppCompatResources.getColorStateList(context, resId);
                else
                    tintList = styledAttributes.getColorStateList(0);
                styledAttributes.recycle();
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
            // do nothing
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if ((tintList != null) && (tintList.isStateful()))
            applyTint();
    }
}
