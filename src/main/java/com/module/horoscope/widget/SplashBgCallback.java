/*
 * Package-private interface with no methods, usable only as a type.
 */
package com.module.horoscope.widget;

interface SplashBgCallback {
}
