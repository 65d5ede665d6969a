/*
 * Decodes an InputSource's stream into a full-size Bitmap through BitmapFactory.
 */
package app.abtest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class BitmapStreamDecoder {

    Bitmap decode(InputSource input) {
        return BitmapFactory.decodeStream(input.getStream());
    }
}
