package app.abtest;

/** A pair of classes used as a map key; set() lets one instance serve lookups. */
final class TypeKey {

    private Class<?> first;
    private Class<?> second;

    TypeKey() {
    }

    TypeKey(Class<?> first, Class<?> second) {
        set(first, second);
    }

    void set(Class<?> first, Class<?> second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TypeKey)) {
            return false;
        }
        TypeKey other = (TypeKey) o;
        return first.equals(other.first) && second.equals(other.second);
    }

    @Override
    public int hashCode() {
        return 31 * first.hashCode() + second.hashCode();
    }
}
