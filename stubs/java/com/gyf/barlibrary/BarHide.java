// Stand-in for ImmersionBar's BarHide (com.gyf.barlibrary, JitPack only): which system bar to hide.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR
}
