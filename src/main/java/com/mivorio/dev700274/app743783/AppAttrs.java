/*
 * Re-exposes two generated R.styleable arrays through the nested Styleable class. Each field
 * refers to the same array object and is not a copy.
 */
package com.mivorio.dev700274.app743783;

/**
 * The attribute arrays that the app's own views read, declared in res/values/attrs.xml.
 */
final class AppAttrs {
    static final class Styleable {
        static final int[] SlidingPanel = R.styleable.SlidingPanel;
        static final int[] TintableImageView = R.styleable.TintableImageView;
    }
}
