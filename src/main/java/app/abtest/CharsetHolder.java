package app.abtest;

import java.nio.charset.Charset;

/** The charset of a text stream being read. */
final class CharsetHolder {

    final Charset charset;

    CharsetHolder(Charset charset) {
        this.charset = charset;
    }
}
