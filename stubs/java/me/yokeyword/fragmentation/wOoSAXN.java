// Stand-in for Fragmentation's ISupportFragment (me.yokeyword:fragmentation, not on Maven Central): a screen on the fragment stack.
package me.yokeyword.fragmentation;

import android.os.Bundle;

public interface wOoSAXN {
    /** Back reached this screen; true when it handled it. */
    boolean onBackPressedSupport();

    /** A screen started for a result by this one was removed. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
