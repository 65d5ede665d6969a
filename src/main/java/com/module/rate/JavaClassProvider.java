/*
 * Supplies a property reference named javaClass whose getter maps a rate dialog receiver to a
 * class through ClassMapping; RateManager hashes its single instance to derive the handler key.
 */
package com.module.rate;

import abtest.ClassMapping;
import abtest.DeclarationContainer;
import abtest.PropertyInfo;
import abtest.PropertyRef;
import abtest.ReflectionSupport;
import app.abtest.RateDialog;

final class JavaClassProvider extends PropertyRef {

    public static final PropertyInfo INSTANCE = new JavaClassProvider();

    @Override
    public final String getName() {
        return "javaClass";
    }

    @Override
    public final DeclarationContainer getOwner() {
        return ReflectionSupport.packageOf(ClassMapping.class, "app_release");
    }

    @Override
    public final String getSignature() {
        return "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;";
    }

    @Override
    public final Object get(Object receiver) {
        // The receiver must be a RateDialog, otherwise the cast throws ClassCastException.
        return ClassMapping.classOf((RateDialog) receiver);
    }
}
