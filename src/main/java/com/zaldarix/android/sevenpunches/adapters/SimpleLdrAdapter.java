/*
 * Shows each element of a list as one row of text in a RecyclerView and reports taps back with the
 * element itself. The row text comes from the supplied TextProvider, so one adapter serves any
 * item type. Rows are inflated from list_item_ldr and filled in onBindViewHolder.
 */
package com.zaldarix.android.sevenpunches.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.interfaces.OnItemClickListener;
import com.zaldarix.android.sevenpunches.viewholders.SimpleLdrViewHolder;

import java.util.List;

/**
 * One line of text per item, e.g. a location or a company; a tap reports the item.
 */
public class SimpleLdrAdapter<T> extends RecyclerView.Adapter<SimpleLdrViewHolder> {

    /** The text shown for an item. */
    public interface TextProvider<T> {
        String getText(T item);
    }

    /**
     * The list is kept by reference, and getItemCount and onBindViewHolder read it directly, so a
     * caller that changes it must notify the adapter.
     */
    private final List<T> items;
    private final TextProvider<T> textProvider;
    private final OnItemClickListener<T> clickListener;

    public SimpleLdrAdapter(List<T> items, TextProvider<T> textProvider, OnItemClickListener<T> clickListener) {
        this.items = items;
        this.textProvider = textProvider;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public SimpleLdrViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleLdrViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ldr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleLdrViewHolder holder, int position) {
        final T item = items.get(position);
        holder.ldrText.setText(textProvider.getText(item));
        // The lambda captures the item at bind time, and each rebind replaces the listener, so a
        // recycled row always reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> clickListener.onItemClicked(item));
    }
}
