package android.lib.base.ab;

/** Another name the beans use for an AB config bean. */
public interface ConfigBean extends ConfigData {
}
