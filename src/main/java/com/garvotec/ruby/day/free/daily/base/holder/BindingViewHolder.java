/*
 * Holds a data-binding object, the item view's context and the current item for subclasses.
 */
package com.garvotec.ruby.day.free.daily.base.holder;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BindingViewHolder<D, V extends ViewDataBinding> extends BaseViewHolder {

    protected V binding;
    protected Context context;

    protected D data;

    public BindingViewHolder(V binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = itemView.getContext();
    }

    public void setData(D data) {
        this.data = data;
    }

    /**
     * bind, bindData and bindItem each only store the item through setData, so overriding setData
     * affects all three.
     */
    public void bind(D data) {
        setData(data);
    }

    public void bindData(D data) {
        setData(data);
    }

    public void bindItem(D data) {
        setData(data);
    }
}
