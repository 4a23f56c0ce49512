/*
 * Starts the stored Intent from the stored Context when run, so a launch can be posted and run
 * later, for example on a Handler.
 */
package com.mivorio.dev700274.app743783;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
