/*
 * Creates package containers that are equal when they share the same facade Class object and an
 * equal module name.
 */
package abtest;

/**
 * Makes declaration containers for property references.
 */
public final class ReflectionSupport {
    private ReflectionSupport() {
    }

    /** The package whose facade class is jClass, in the named module. */
    public static DeclarationContainer packageOf(Class<?> jClass, String moduleName) {
        return new PackageContainer(jClass, moduleName);
    }

    private static final class PackageContainer implements DeclarationContainer {
        private final Class<?> jClass;
        private final String moduleName;

        PackageContainer(Class<?> jClass, String moduleName) {
            this.jClass = jClass;
            this.moduleName = moduleName;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof PackageContainer && ((PackageContainer) other).jClass == jClass
                    && ((PackageContainer) other).moduleName.equals(moduleName);
        }

        @Override
        public int hashCode() {
            // Hashes only the class name. Equal containers share the class, so they hash alike;
            // the same class in two modules collides in hash but stays unequal.
            return jClass.getName().hashCode();
        }
    }
}
