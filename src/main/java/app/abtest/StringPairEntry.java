/*
 * StringPair subclass that passes both strings unchanged to its parent constructor.
 */
package app.abtest;

public final class StringPairEntry extends StringPair {
    public StringPairEntry(String str, String str2) {
        super(str, str2);
    }
}
