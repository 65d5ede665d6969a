package app.abtest;

/** Kotlin's marker of the constructors that fill in default arguments. */
public final class DefaultArgs {

    private DefaultArgs() {
    }
}
