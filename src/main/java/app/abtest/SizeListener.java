/*
 * Callback that receives a new width and height on a size change.
 */
package app.abtest;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
