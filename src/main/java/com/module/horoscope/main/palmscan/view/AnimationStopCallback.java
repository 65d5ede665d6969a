/*
 * Single-method contract that an implementer uses to halt its running animations together.
 */
package com.module.horoscope.main.palmscan.view;

public interface AnimationStopCallback {
    void stopAll();
}
