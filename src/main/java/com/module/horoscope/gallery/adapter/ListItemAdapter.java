/*
 * Base RecyclerView adapter: subclasses supply a row layout id and a bind method. This class
 * inflates each row, wraps it in a GalleryViewHolder, passes the item at each position to
 * bindViewHolder and wires optional row clicks.
 */
package com.module.horoscope.gallery.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemAdapter<T> extends RecyclerView.Adapter {
    private List<T> items;
    protected final Context context;
    private LayoutInflater inflater;
    protected OnItemClickListener itemClickListener;

    public ListItemAdapter(Context context, List<T> items) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        this.items = items == null ? new ArrayList<T>() : items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getLayoutId() == -1 ? null : inflater.inflate(getLayoutId(), parent, false);
        GalleryViewHolder viewHolder = new GalleryViewHolder(context, view);

        // The handler is attached only when a holder is created, so rows created while no listener
        // was set never get clicks; rows that have a handler read the adapter's current listener
        // at click time.
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new ViewHolderClickListener(this, viewHolder));
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((GalleryViewHolder) holder, items.get(position));
    }

    protected int getLayoutId() {
        return -1;
    }

    public abstract void bindViewHolder(GalleryViewHolder viewHolder, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final T getItem(int position) {
        // Positions at or past the end give null instead of an exception.
        if (items == null || items.size() <= 0 || position >= items.size()) {
            return null;
        }

        return items.get(position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }
}
