/*
 * Receives the position a ChooseZodiacItemLy was bound to when tapped.
 */
package com.module.horoscope.main.choose;

public interface ZodiacItemClickListener {
  void onItemClick(int index);
}
