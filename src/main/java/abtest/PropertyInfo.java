package abtest;

/**
 * A named property that can be read from a receiver.
 */
public interface PropertyInfo {
    String getName();

    Object get(Object receiver);
}
