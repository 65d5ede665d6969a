package app.abtest;

import kotlin.jvm.internal.Lambda;

/** Kotlin's base of lambda classes, with their arity. */
public abstract class LambdaBase<R> extends Lambda<R> {

    public LambdaBase(int arity) {
        super(arity);
    }
}
