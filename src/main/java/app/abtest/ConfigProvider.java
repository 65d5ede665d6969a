package app.abtest;

/** Gives the remote settings of the stats upload, or null when there are none. */
public interface ConfigProvider {

    RemoteConfig getRemoteConfig();
}
