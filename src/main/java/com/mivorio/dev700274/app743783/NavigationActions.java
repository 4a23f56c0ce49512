/*
 * Static handlers for Home and About. Both reach resources and the package manager through the
 * activity passed in.
 */
package com.mivorio.dev700274.app743783;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * The options menu actions that every screen shares. Each returns true, as the item is handled.
 */
final class NavigationActions {
    /**
     * Goes back to the first screen of activity_000_classes, closing the screens above it.
     */
    static boolean goHome(AppCompatActivity activity) {
        String[] classNames = activity.getResources().getStringArray(R.array.activity_000_classes);
        Intent intent = new Intent();
        // The array holds class names relative to the package, so the package name is prefixed. An
        // empty array would throw here.
        intent.setClassName(activity, activity.getPackageName() + "." + classNames[0]);
        // CLEAR_TOP finishes any activities above an existing first screen, instead of stacking a
        // new copy of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        // Also finishes the current screen. The Up test checks this through isFinishing.
        activity.finish();
        return true;
    }

    /**
     * Shows the app's name and version.
     */
    static boolean showAbout(AppCompatActivity activity) {
        // Starts empty, so the dialog still shows if the lookup throws.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The running app is always installed.
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
