/*
 * Declares an empty package-private class with no members.
 */
package app.abtest;

final class EmptyHolder {
}
