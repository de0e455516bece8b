/*
 * Checks that ImageLoader.loadImage fetches a picture from a local BackendServer and puts a
 * BitmapDrawable into an ImageView. The test then reads the centre pixel and compares it with a
 * colour computed from the picture's path. The server is started inside the test and stopped in a
 * finally block.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/**
 * The picture job: ImageLoader fetches a picture from the backend through Glide (the app's request
 * manager) and shows it in the ImageView.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    @Test
    public void loadsThePictureFromTheBackendIntoTheView() throws Exception {
        // Started in the test itself rather than in a setUp method, and always stopped in the
        // finally block.
        BackendServer server = BackendServer.start(0);
        try {
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ImageView view = new ImageView(activity);
            // A fixed 48 × 48 size gives the view real dimensions, which Glide waits for before
            // loading into it.
            activity.setContentView(view, new ViewGroup.LayoutParams(48, 48));
            String path = "/img/banner.png";
            ImageLoader.loadImage(activity, server.getBaseUrl() + path, view);

            // Polls up to 200 times with 50 ms sleeps, about 10 seconds. The main looper runs on
            // each pass because the result is delivered on the main thread.
            for (int i = 0; i < 200 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(view.getDrawable() instanceof BitmapDrawable);
            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            int c = path.hashCode();   // the stand-in paints each picture one colour from its name
            // Each channel is one byte of the path's hash with bit 0x40 forced on (& binds tighter
            // than |). For example, a low byte of 0x12 gives blue 0x52.
            assertEquals(Color.rgb(0x40 | (c >> 16) & 0xff, 0x40 | (c >> 8) & 0xff, 0x40 | c & 0xff),
                    shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        } finally {
            server.stop();
        }
    }
}
