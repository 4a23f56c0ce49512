/*
 * Maps the current activity to its index in the activity_000_classes string array, and routes the
 * Home and About options menu items to NavigationActions.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {
    static int findActivityIndex(Context context) {
        // Entries are names relative to the app package: for package com.a and entry "Main", the
        // match is a context class named com.a.Main. The first match wins and no match returns -1.
        String classNames[] = context.getResources().getStringArray(R.array.activity_000_classes);
        String fullName = context.getClass().getName();
        String prefix = context.getPackageName() + ".";
        int result = -1;
        int index = 0;
        int count = classNames.length;
        while (index < count) {
            if (fullName.equals(prefix + classNames[index])) {
                result = index;
                break;
            }
            index++;
        }
        return result;
    }

    static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                return NavigationActions.goHome(activity);
            case R.id.about:
                return NavigationActions.showAbout(activity);
            // false lets the caller fall back to its default menu handling.
            default:
                return false;
        }
    }
}
