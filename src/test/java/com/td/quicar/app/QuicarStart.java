/*
 * Launches the app the way the launcher would, under Robolectric with native graphics, after
 * BackendRule has pointed it at a local server. The launcher activity is resolved through the
 * package manager rather than named in code, so the run follows the manifest. After half a second
 * of looper time, the run walks the decor view and prints its visible text. Finally it draws the
 * decor view into a bitmap and writes it out as a PNG.
 */
package com.td.quicar.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start: `mvn -q test -Dtest=QuicarStart`. Starts the backend stand-in, points the app
 * at it, launches the manifest's launcher activity, waits for the first screen, prints its visible
 * texts and saves it as target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuicarStart {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup creates, starts, resumes and shows the activity, so the decor view is laid out and
        // has a size for the bitmap below.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the main looper for 500 ms of real time so the first backend answers can reach the
        // screen.
        QuicarTestSupport.idle(500);

        View root = activity.getWindow().getDecorView();
        System.out.println("Quicar started: " + launcher.getSimpleName() + ", backend stand-in at " + backend.getServer().getUrl());
        printTexts(root);

        // createBitmap needs a positive width and height, which the laid-out decor view provides.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/start.png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getPath());
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so whole hidden subtrees
        // are skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, and TextView subclasses such as Button print as well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
