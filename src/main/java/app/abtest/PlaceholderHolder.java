/*
 * An empty package-private final class with no members.
 */
package app.abtest;

final class PlaceholderHolder {
}
