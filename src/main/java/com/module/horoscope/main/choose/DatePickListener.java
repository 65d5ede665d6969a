/*
 * Receives the birthday dialog's outcome: a date with a 1-based month, or a cancellation.
 */
package com.module.horoscope.main.choose;

public interface DatePickListener {
  void onDateSet(int year, int month, int day);

  void onCancel();
}
