/*
 * A plain ViewPager subclass that adds one package-visible field, for a selection not yet applied.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the photo screen. pendingSelection holds a page still to be selected; the screen
 * clears it once a page is selected.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * Null means no selection is pending. The boxed Integer is what allows that value.
     */
    Integer pendingSelection;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
