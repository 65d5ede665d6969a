/*
 * Groups five String getters: expanded and collapsed body text, a title, a subtitle and a button
 * label.
 */
package com.module.horoscope.widget;

public interface TextContentProvider {

    /**
     * 提供展开text的接口
     */
    String getExpandedText();

    /**
     * 提供收缩text的接口
     */
    String getCollapsedText();

    /**
     * 提供title的接口
     */
    String getTitle();

    /**
     * 提供信息的接口
     */
    String getSubtitle();

    /**
     * 提供按钮显示的text
     */
    String getButtonText();
}
