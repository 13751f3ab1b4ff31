/*
 * Callback that receives the clicked item, typed as T.
 */
package com.zaldarix.android.sevenpunches.interfaces;

public interface OnItemClickListener<T> {
    void onItemClicked(T item);
}
