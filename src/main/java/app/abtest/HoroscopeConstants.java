/*
 * An empty final class with no members.
 */
package app.abtest;

public final class HoroscopeConstants {
}
