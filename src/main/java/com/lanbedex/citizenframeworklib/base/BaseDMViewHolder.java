package com.lanbedex.citizenframeworklib.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row that binds one item of data at a position.
 */
public abstract class BaseDMViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseDMViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(T data, int position);
}
