// Stand-in for Fragmentation's SupportHelper under its real name: the top screen of a fragment manager.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentManager;

public class SupportHelper {
    public static wOoSAXN getTopFragment(FragmentManager fm) {
        return HtemIKA.MMqIfDd(fm);
    }
}
