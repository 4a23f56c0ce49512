/*
 * Subclasses supply the title, screen name, ad flags, class list and content view. onCreate fixes
 * the order: theme, then super, then setupContentView. setupActionBar is not called here, so a
 * subclass must call it once its action bar exists. Menu creation tints every item, and a selected
 * item goes to NavigationHelper before the platform.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens. onCreate applies the screen's theme and content view before the
 * screen looks up its views; the action bar shows the screen's title, and Up on every screen but
 * the first of activity_000_classes. Every options menu ends with About.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    /**
     * Tells whether a named feature is on. "none" names no feature.
     */
    public static class FeatureGate {
        public boolean isEnabled(Context context, String feature) {
            // Every name except "none" counts as enabled, including null.
            return !"none".equals(feature);
        }
    }

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract boolean hasAdContent();

    protected abstract boolean showsAdBanner();

    protected abstract String getScreenName();

    protected abstract void setupContentView();

    /**
     * The screen's theme, one of the DetailOverrides styles. Public, as the platform's
     * ContextThemeWrapper.getThemeResId that it overrides is.
     */
    public int getThemeResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and before the content view is inflated, so the
        // window and views are built with it.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    protected void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getActivityTitle());
            // findActivityIndex gives this screen's position in the class list. Up appears only
            // after the first position.
            actionBar.setDisplayHomeAsUpEnabled(NavigationHelper.findActivityIndex(this) > 0);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        // The icons are drawn black; white shows them on the dark action bar.
        for (int index = 0; index < menu.size(); index++) {
            MenuIconTinter.tintIcon(menu.getItem(index), Color.WHITE);
        }
        // Returns the superclass result, which decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // NavigationHelper gets the item first. Only an item it does not handle reaches the
        // platform's own handling.
        return NavigationHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
