/*
 * Callback for a chosen text size code: 1 normal, 2 large, 3 small.
 */
package com.module.horoscope.main.setting;

public interface OnTextSizeSelectedListener {
  void onTextSizeSelected(int textSize);
}
