package android.lib.base.ab;

/** An AB config bean for one server config id; getData() gives a fresh bean to parse into. */
public interface DataLoadProvider<T extends BrTPDEK> extends AbConfig {

    T getData();

    int getConfigId();
}
