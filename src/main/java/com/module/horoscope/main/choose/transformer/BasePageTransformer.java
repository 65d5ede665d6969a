package com.module.horoscope.main.choose.transformer;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Page transformer that runs its own transformItem and then any extra transformers added with
 * addTransformer, so effects can be combined on one pager.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    private Set<ViewPager.PageTransformer> transformers;

    @Override
    public void transformPage(@NonNull View page, float position) {
        // The subclass effect runs first, so an added transformer that sets the same property
        // overrides it.
        transformItem(page, position);
        if (transformers != null) {
            // HashSet order is not the order of addTransformer calls, so added transformers should
            // not depend on running in a given order.
            for (ViewPager.PageTransformer transformer : transformers) {
                // A null added through addTransformer is kept in the set but skipped here.
                if (transformer != null) {
                    transformer.transformPage(page, position);
                }
            }
        }
    }

    /**
     * Returns this so calls can be chained. Adding the same instance twice has no effect because
     * the set holds it once.
     */
    public final BasePageTransformer addTransformer(ViewPager.PageTransformer transformer) {
        if (transformers == null) {
            transformers = new HashSet<>();
        }
        transformers.add(transformer);
        return this;
    }

    /**
     * Apply a property transformation to the given item corresponding to the currently active item
     *
     * @param page     Apply the transformation to this page
     * @param position Position of page relative to the current front-and-center position of the pager
     */
    protected abstract void transformItem(@NonNull View page, float position);
}
