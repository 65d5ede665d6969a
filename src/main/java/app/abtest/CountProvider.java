/*
 * Supplies a count of items through a single getter.
 */
package app.abtest;

public interface CountProvider {
    int getCount();
}
