package com.module.horoscope.main.face.share;

/**
 * Fields of a share-list row.
 */
enum ShareKeys {
    IS_CHECK,
    BEAN
}
