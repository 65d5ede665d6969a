/*
 * Holds a TarotQuestionDelegate through a weak reference, so this holder alone does not keep it
 * from being collected.
 */
package com.module.horoscope.main.tarot;

import com.module.horoscope.util.AppUtils;

import java.lang.ref.WeakReference;

final class QuestionDelegateRef extends AppUtils {
   private final WeakReference<TarotQuestionDelegate> delegateRef;

   QuestionDelegateRef(TarotQuestionDelegate delegate) {
      this.delegateRef = new WeakReference<>(delegate);
   }
}
