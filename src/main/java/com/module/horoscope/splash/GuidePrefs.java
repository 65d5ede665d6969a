/*
 * Keeps the guide's user name, gender and birthday, and the permission-page flag, in fields
 * mirrored to the storage inherited from WeakListenerHub. The single instance reads storage once,
 * when it is built. Each setter updates its field and writes the same key, so getters never go
 * back to storage. SplashEndListener uses isGuidePermissionShown to decide whether the guide still
 * has to run.
 */
package com.module.horoscope.splash;

import app.abtest.WeakListenerHub;

public final class GuidePrefs extends WeakListenerHub {
    private int userGender;
    private String userName;
    private boolean showGuidePermission;
    private boolean clickGuidePermission;
    private String birthday;
    public static GuidePrefs getInstance() {
        return GuidePrefsHolder.INSTANCE;
    }

    /**
     * The byte parameter is ignored. It only gives GuidePrefsHolder a non-private constructor to
     * call.
     */
    GuidePrefs(byte b) {
        this();
    }

    private GuidePrefs() {
        this.showGuidePermission = this.storage.getBoolean("show_guide_permission", false);
        this.clickGuidePermission = this.storage.getBoolean("click_guide_permission", false);
        this.userName = this.storage.getString("guide_user_name", "");
        this.userGender = this.storage.getInt("guide_user_gender", 1);
        this.birthday = this.storage.getString("birthday", "");
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String value) {
        this.userName = value;
        this.storage.put("guide_user_name", value);
    }

    public final int getUserGender() {
        return this.userGender;
    }

    public final void setUserGender(int value) {
        this.userGender = value;
        this.storage.put("guide_user_gender", value);
    }

    public final String getBirthday() {
        return this.birthday;
    }

    public final void setBirthday(String value) {
        this.birthday = value;
        this.storage.put("birthday", value);
    }

    public final boolean isGuidePermissionShown() {
        return this.showGuidePermission;
    }

    /**
     * Within this class the flag only ever becomes true. After this call, SplashEndListener no
     * longer starts the guide.
     */
    public final void setGuidePermissionShown() {
        this.showGuidePermission = true;
        this.storage.put("show_guide_permission", true);
    }

}
