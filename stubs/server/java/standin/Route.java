// Stand-in server: the interface each route class of package standin.routes implements.
package standin;

import java.io.IOException;

/**
 * One route of the stand-in server. Put the class in package {@code standin.routes} with a public
 * no-arg constructor: the server finds it there.
 */
public interface Route {
    /** Keys "host/path" this route answers, e.g. "api.example/horoscope/daily"; a trailing '*' matches any rest. */
    String[] paths();

    /** Answers the call with one of {@link Call}'s reply methods. */
    void handle(Call call) throws IOException;
}
