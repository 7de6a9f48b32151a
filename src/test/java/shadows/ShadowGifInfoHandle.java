/*
 * Host side (not the app's code): Robolectric's shadow of the native part of gif-drawable's GifDrawable (the served
 * AAR the app keeps), GifInfoHandle, whose decoder is a native library built for Android only. As Robolectric stands
 * in for Android's own native parts, this stands in for it: it loads no native code and decodes the GIF's first frame
 * with Android's BitmapFactory, which GifDrawable then draws (nothing where the GIF has none); the animation ends
 * there. GifDrawable's constructors build this handle before their own code runs, so it is the handle, not the
 * drawable, that is shadowed. Registered in src/test/resources/robolectric.properties, for the tests and ./start alike.
 */
package shadows;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    private Bitmap frame;

    /** In place of loading libpl_droidsonroids_gif.so. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** GifDrawable(Resources, int) and GifDrawable(AssetFileDescriptor) read the GIF from here. */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        try (InputStream in = afd.createInputStream()) {
            frame = BitmapFactory.decodeStream(in);
        }
    }

    @Implementation
    protected int getWidth() {
        return frame == null ? 1 : frame.getWidth();
    }

    @Implementation
    protected int getHeight() {
        return frame == null ? 1 : frame.getHeight();
    }

    /** Draws the first frame into GifDrawable's buffer; -1: there is no next frame to wait for. */
    @Implementation
    protected long renderFrame(Bitmap buffer) {
        if (frame != null) {
            new Canvas(buffer).drawBitmap(frame, 0, 0, null);
        }
        return -1;
    }
}
