/*
 * Declares an empty class with no fields or methods.
 */
package app.abtest;

public class ParsedEntry {
}
