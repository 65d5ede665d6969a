/*
 * Row holder that caches child views by id, so repeated binds of a recycled row skip findViewById.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class GalleryViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    private SparseArray<View> views;

    public GalleryViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        views = new SparseArray<>();
    }

    public final <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // Ids that are not found are not cached, so each call for a missing id searches the
            // row again and returns null.
            if (view == null) {
                return null;
            }

            views.put(id, view);
        }
        // Unchecked cast: the caller's expected type must match the real view, or a
        // ClassCastException surfaces at the call site.
        return (T) view;
    }

    public final TextView getTextView(int id) {
        return getView(id);
    }

    public final ImageView getImageView(int id) {
        return getView(id);
    }

}
