package standin;

import org.junit.runner.notification.RunListener;

/**
 * Surefire's run listener: before any test runs, the stand-in server starts and the app's setting
 * points at it, so no test reaches a named address.
 */
public final class ServerRunListener extends RunListener {
    public ServerRunListener() {
        StandInServer.pointApp();
    }
}
