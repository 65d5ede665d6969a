package permission;

/**
 * The error side of a permission request; its callers declare nothing on it.
 */
public interface PalmScanListener {
}
