package android.lib.base.ab;

/** Told when the AB configs have arrived. */
public interface twxjNVS {

    void MMqIfDd();
}
