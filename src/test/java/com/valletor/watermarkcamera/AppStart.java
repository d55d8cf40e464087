/*
 * Drives one app start under Robolectric's native graphics mode and saves a PNG at each stop: the
 * splash with its privacy dialog, then the main screen after agreeing. start() relies on
 * AppTestBase for launching, waiting and following the MainActivity the splash starts, and on
 * screen() to render the window. The server addresses and fresh statics come from the base class's
 * class and test hooks.
 */
package com.valletor.watermarkcamera;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.valletor.watermarkcamera.activity.MainActivity;
import com.valletor.watermarkcamera.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Starts the app the way Android does, under Robolectric, with the server stand-in running:
 * SplashActivity through the launcher intent, agree to the privacy dialog, on to MainActivity.
 * Writes a PNG of each screen it reaches to target/screens/. Not part of the test suite (its name
 * does not match *Test); run it with
 * mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws IOException {
        SplashActivity splash = launch().get();
        // view() waits until the agree button is attached, so the screenshot taken next already
        // shows the privacy dialog.
        View agree = view(splash, R.id.power_btn_agree);
        screen(splash, "1-splash-privacy");
        agree.performClick();
        MainActivity main = startedMain();
        // The pager's width stays 0 until layout has run; once it is laid out the decor view has a
        // size too, which createBitmap needs because it rejects a width or height of 0.
        await(() -> main.findViewById(R.id.view_pager).getWidth() > 0);
        screen(main, "2-main");
    }

    /** Draws the window's decor view into a bitmap and saves it as target/screens/NAME.png. */
    private static void screen(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs returns false when the directory already exists, so its result is ignored; a real
        // failure shows up as FileOutputStream's exception.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
