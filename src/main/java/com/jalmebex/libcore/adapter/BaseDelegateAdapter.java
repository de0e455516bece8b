/*
 * Supplies a vlayout DelegateAdapter section that shows itemCount copies of one layout, all
 * reported under a single view type. The caller fills the public context, layoutId, viewType and
 * itemCount fields before the adapter is attached, because view creation reads context and
 * layoutId.
 */
package com.jalmebex.libcore.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 万能delegate
 */
public class BaseDelegateAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    public Context context;
    public int layoutId;
    public int viewType;
    public int itemCount;

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("ViewGroup", viewType + "----" + this.viewType);
        // The type passed in comes from getItemViewType, so holders requested for this section
        // match this.viewType. Inflating with attachToRoot false lets the RecyclerView add the
        // view itself.
        if (viewType == this.viewType) {
            return new BaseViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }
}
