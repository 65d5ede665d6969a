package app.abtest;

import kotlin.jvm.functions.Function0;

/** A Kotlin () -> R action. */
public interface ClickAction<R> extends Function0<R> {

    default R perform() {
        return invoke();
    }
}
