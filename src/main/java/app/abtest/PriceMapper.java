/*
 * Gives onButtonClick and apply as further names for invoke on a Kotlin one-argument function.
 */
package app.abtest;

import kotlin.jvm.functions.Function1;

/** A Kotlin (P) -> R function. */
public interface PriceMapper<P, R> extends Function1<P, R> {

    default R onButtonClick(P value) {
        return invoke(value);
    }

    default R apply(P value) {
        return invoke(value);
    }
}
