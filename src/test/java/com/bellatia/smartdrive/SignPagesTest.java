/*
 * Checks the sign pages of test_activity against a local image host serving either the stub
 * directory or an empty temporary folder. NATIVE graphics mode makes drawables paint real pixels,
 * so the loaded image's colour can be tested.
 */
package com.bellatia.smartdrive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

import imagehost.ImageHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignPagesTest {
    @Rule
    public TemporaryFolder emptyHost = new TemporaryFolder();

    @Test
    public void mandatoryHasFortyPagesAndTheFirstShowsItsImage() throws Exception {
        HttpServer host = ImageHost.start(new File("stubs/imagehost/www"));
        try {
            test_activity signs = open("Mandatory");
            ViewPager pager = signs.findViewById(R.id.container);
            // The Mandatory category must give 40 pages.
            assertEquals(40, pager.getAdapter().getCount());
            View page = page(signs, 0);
            ImageView image = page.findViewById(R.id.imageView6);
            // The progress bar turning GONE marks the end of the image load.
            waitFor(() -> page.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            // The thumbnail or the full image, drawn as the ImageView shows it
            Bitmap shown = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
            image.getDrawable().setBounds(0, 0, 16, 12);
            image.getDrawable().draw(new Canvas(shown));
            int centre = shown.getPixel(8, 6);
            assertTrue("Mandatory signs are blue", Color.blue(centre) > 150 && Color.red(centre) < 80);
        } finally {
            host.stop(0);
        }
    }

    @Test
    public void aPageWhoseImageTheHostLacksShowsTheErrorWithItsAddress() throws Exception {
        // The host serves an empty folder, so every request misses. The Police activity must then
        // show a toast with the text Error Occcured, spelt as the app spells it, followed by the
        // address it requested.
        HttpServer host = ImageHost.start(emptyHost.getRoot());
        try {
            open("Police");
            String address = "Error Occcured http://www.driving-images.example/images/Learn/TrafficEnglish/Police/2.jpg";
            waitFor(() -> ShadowToast.showedToast(address));
        } finally {
            host.stop(0);
        }
    }

    private static test_activity open(String element) {
        Intent intent = new Intent().putExtra("Element", element);
        return Robolectric.buildActivity(test_activity.class, intent).setup().get();
    }

    private static View page(test_activity signs, int position) {
        for (Fragment fragment : signs.getSupportFragmentManager().getFragments()) {
            // Pages are matched by their section_number argument; if none matches, the
            // AssertionError names the position.
            if (fragment instanceof test_activity.PlaceholderFragment && fragment.getArguments().getInt("section_number") == position) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + position);
    }

    /** Glide loads on its own threads and posts its result to the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 20 ms apart, about ten seconds, idling the main looper each
        // time, then fails if the condition is still false.
        for (int n = 0; n < 500 && !condition.getAsBoolean(); n++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
