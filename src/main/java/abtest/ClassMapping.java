package abtest;

/**
 * The Java class of an object.
 */
public final class ClassMapping {
    private ClassMapping() {
    }

    public static Class<?> classOf(Object value) {
        return value.getClass();
    }
}
