/*
 * Resolves the launcher activity from the package manager's launch intent and drives it to resumed
 * with setup(). It then waits until every thumbnail row attached to the RecyclerView has a
 * drawable. Only after that does it report the counts and render the decor view, so both the
 * printout and the image show loaded thumbnails rather than empty slots.
 */
package com.mivorio.dev700274.app743783;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app under Robolectric, its host here (the README's start command; not one of the
 * tests): launches the manifest's MAIN/LAUNCHER activity, prints what its screen shows and draws
 * the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws ClassNotFoundException, IOException {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        // The class name comes from the launch intent's component, so changing the manifest's
        // launcher changes what runs here. The cast on the next line throws ClassCastException if
        // that launcher is not an AppCompatActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(launcher, launch).setup().get();

        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // getChildCount counts only attached rows, so items that are not laid out are never waited
        // on. This is why the adapter count and the shown count printed below can differ.
        for (int index = 0; index < recycler.getChildCount(); index++) {
            ImageView thumbnail = recycler.getChildAt(index).findViewById(R.id.thumbnail);
            Idle.until(() -> thumbnail.getDrawable() != null);
        }
        System.out.println("Screen: " + launcher.getSimpleName());
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Photos: " + recycler.getAdapter().getItemCount() + " (" + recycler.getChildCount() + " thumbnails shown)");

        View screen = activity.getWindow().getDecorView();
        // Width and height come from the laid-out decor view, and createBitmap throws if either of
        // them is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative, so it resolves against the working directory, and FileOutputStream
        // throws FileNotFoundException if no target folder exists there.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
