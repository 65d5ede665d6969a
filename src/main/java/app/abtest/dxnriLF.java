/*
 * A callback interface with one no-argument method, onDataChange.
 */
package app.abtest;

public interface dxnriLF {
    void onDataChange();
}
