/*
 * An empty type, with no fields or methods of its own.
 */
package app.abtest;

public class HoroscopeResponse {
}
