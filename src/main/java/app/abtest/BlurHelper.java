/*
 * Blurring runs on a copy at a quarter of the target size, because the box blur's cost grows with
 * pixel count times radius; the result is scaled back up. Both boxBlur passes share one pixel
 * array, the second reading the first's output, which together give a two-dimensional blur.
 */
package app.abtest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Blurs a bitmap: shrinks it by SAMPLING, runs a box blur across and down, lays the options'
 * colour over it and scales it to the options' size.
 */
public final class BlurHelper {
    private static final int SAMPLING = 4;

    public static Bitmap blur(Context context, Bitmap source, BlurOptions options) {
        // Example: a 400x300 target gives a 100x75 working bitmap; Math.max keeps each side at
        // least 1 for tiny or zero sizes.
        int w = Math.max(1, options.width / SAMPLING);
        int h = Math.max(1, options.height / SAMPLING);
        // The mutable copy is needed because setPixels and the Canvas below write into it.
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        // The radius shrinks with the bitmap: the default 25 becomes 6 by integer division, and
        // never drops below 1.
        int radius = Math.max(1, options.radius / SAMPLING);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        boxBlur(pixels, w, h, radius, true);
        boxBlur(pixels, w, h, radius, false);
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        if (options.color != 0) {
            new Canvas(small).drawColor(options.color);
        }
        return Bitmap.createScaledBitmap(small, Math.max(1, options.width), Math.max(1, options.height), true);
    }

    /** Averages each pixel with its neighbours within radius along rows (or columns). */
    private static void boxBlur(int[] pixels, int w, int h, int radius, boolean rows) {
        int lines = rows ? h : w;
        int length = rows ? w : h;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[rows ? l * w + i : i * w + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clamped at the line ends, so edge pixels average fewer neighbours;
                // n counts them for the division.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0..255; a signed shift would turn opaque
                    // colours negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Writing in place is fine because line holds this line's values from before the
                // pass, so later pixels still average unblurred input.
                pixels[rows ? l * w + i : i * w + l] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
