/*
 * Holds one media-store image as a content uri plus a file path, passes it through a Parcel in a
 * fixed order, and compares beans by both fields.
 */
package com.module.horoscope.gallery;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * One image of the media store: its content uri and file path.
 */
public class MediaBean implements Parcelable {
    public Uri uri;
    public String path;

    public MediaBean(Uri uri, String path) {
        this.uri = uri;
        this.path = path;
    }

    /**
     * Reads in the same order writeToParcel writes, uri first and then path; changing one side
     * alone would misread the parcel.
     */
    protected MediaBean(Parcel in) {
        uri = in.readParcelable(Uri.class.getClassLoader());
        path = in.readString();
    }

    /**
     * Required by Parcelable to rebuild single beans and arrays of them from a Parcel.
     */
    public static final Creator<MediaBean> CREATOR = new Creator<MediaBean>() {
        @Override
        public MediaBean createFromParcel(Parcel in) {
            return new MediaBean(in);
        }

        @Override
        public MediaBean[] newArray(int size) {
            return new MediaBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(path);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaBean)) return false;
        MediaBean other = (MediaBean) o;
        // Both fields must match; TextUtils.equals and the uri null check let either field be
        // null.
        return TextUtils.equals(path, other.path) && (uri == null ? other.uri == null : uri.equals(other.uri));
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal beans hash alike; a bean with a null path
        // and a null uri hashes to 0.
        return (path == null ? 0 : path.hashCode()) * 31 + (uri == null ? 0 : uri.hashCode());
    }
}
