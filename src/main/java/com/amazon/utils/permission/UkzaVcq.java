package com.amazon.utils.permission;

/** Hears the outcome of a permission request. */
public interface UkzaVcq {

    /** All granted. */
    void MMqIfDd();

    /** Some denied. */
    void twxjNVS();
}
