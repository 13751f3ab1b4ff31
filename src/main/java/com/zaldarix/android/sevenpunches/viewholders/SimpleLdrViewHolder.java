/*
 * Holds the single ldr_text view of a RecyclerView row, bound by ButterKnife in the constructor.
 */
package com.zaldarix.android.sevenpunches.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarix.android.sevenpunches.R;

public class SimpleLdrViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.ldr_text)
    public TextView ldrText;


    public SimpleLdrViewHolder(@NonNull View itemView) {
        super(itemView);
        // The binding needs ldr_text in itemView, and ButterKnife throws if it is absent.
        ButterKnife.bind(this, itemView);
    }
}
