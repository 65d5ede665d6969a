/*
 * Describes one share target by its package name, activity name, icon and label. All four values
 * are checked as non-null when the bean is built. Equality and hashing both cover all four fields.
 * Activity name is the only field that can be changed later, so a bean changed while stored in a
 * hash-based collection no longer hashes to its old bucket.
 */
package com.module.horoscope.main.face.share;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class ShareBean {

    public static final ShareBeanCompanion Companion = new ShareBeanCompanion((byte)0);
    private final String packageName;
    private String activityName;
    private final Drawable icon;
    private final String label;

    /**
     * Each argument passes through Intrinsics.checkParameterIsNotNull before it is assigned, which
     * throws on null and reports the parameter name, so a built bean starts with no null field.
     */
    public ShareBean(String pkgName, String activityName, Drawable icon, String label) {
        Intrinsics.checkParameterIsNotNull(pkgName, "pkgName");
        Intrinsics.checkParameterIsNotNull(activityName, "activityName");
        Intrinsics.checkParameterIsNotNull(icon, "icon");
        Intrinsics.checkParameterIsNotNull(label, "label");
        this.packageName = pkgName;
        this.activityName = activityName;
        this.icon = icon;
        this.label = label;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getPackageName() {
        return this.packageName;
    }

    public final void setActivityName(String value) {
        // The setter keeps the same non-null rule as the constructor for the one mutable field.
        Intrinsics.checkParameterIsNotNull(value, "<set-?>");
        this.activityName = value;
    }

    public final String getActivityName() {
        return this.activityName;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; null or any object that is not a ShareBean gives
        // false.
        if (this != other) {
            if (other instanceof ShareBean) {
                ShareBean bean = (ShareBean)other;
                // The beans are equal only when all four fields pass Intrinsics.areEqual. Keep this
                // field list in step with hashCode.
                if (Intrinsics.areEqual((Object)this.packageName, (Object)bean.packageName) && Intrinsics.areEqual((Object)this.activityName, (Object)bean.activityName) && Intrinsics.areEqual(this.icon, bean.icon) && Intrinsics.areEqual((Object)this.label, (Object)bean.label)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, a null counting as 0: ((p*31 +
        // a)*31 + i)*31 + l. With every field hash equal to 1 this gives 29791 + 961 + 31 + 1 =
        // 30784.
        String text = this.packageName;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.activityName;
        int partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        Drawable drawable = this.icon;
        result = (partial + (drawable != null ? drawable.hashCode() : 0)) * 31;
        text = this.label;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The package name is printed under the label "pkgName", the constructor's parameter name,
        // not under the field name.
        return "ShareBean(pkgName=" + this.packageName + ", activityName=" + this.activityName + ", icon=" + this.icon + ", label=" + this.label + ")";
    }
}
