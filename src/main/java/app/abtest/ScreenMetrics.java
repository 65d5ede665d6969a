/*
 * A width and a height, each read through its own getter.
 */
package app.abtest;

interface ScreenMetrics {

    int getWidth();

    int getHeight();
}
