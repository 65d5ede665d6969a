/*
 * Shows a string resource as a short toast on the given context.
 */
package app.abtest;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
