/*
 * Extends ResultCallback with a method that receives a HoroscopeResponse.
 */
package app.abtest;

interface ResultHandler extends ResultCallback {
    void handleResponse(HoroscopeResponse response);
}
