package app.abtest;

/** Kotlin's parameter, equality and late-init checks under the names the code calls. */
public class lPYUgJV {

    public static void twxjNVS(Object value, String name) {
        Intrinsics.checkParameterIsNotNull(value, name);
    }

    public static boolean MMqIfDd(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static void MMqIfDd(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }
}
