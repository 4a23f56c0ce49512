/*
 * Spaces RecyclerView items evenly by giving each item 2 dp on every side and the list itself the
 * same padding.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class PaddingItemDecoration extends RecyclerView.ItemDecoration {
    private int padding;

    public PaddingItemDecoration(Context context) {
        padding = DisplayUtils.dpToPx(context, 2.0F);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The left padding shows whether the list padding was already set, so it is applied once;
        // clipToPadding false lets items scroll through the padded area.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }
        // Neighbouring items each add 2 dp, giving 4 dp between them, which matches the 2 dp list
        // padding plus 2 dp item offset at the edges.
        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }
}
