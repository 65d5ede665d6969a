/*
 * Implements TaskListener without adding any behaviour of its own.
 */
package app.abtest;

final class NoopListener implements TaskListener {
}
