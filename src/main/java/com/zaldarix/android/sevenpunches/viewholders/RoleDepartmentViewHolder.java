/*
 * Holds the views of one role row for a RecyclerView, bound by ButterKnife from the row view when
 * the holder is built.
 */
package com.zaldarix.android.sevenpunches.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.views.ColoredLetterCircle;

public class RoleDepartmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.role_icon)
    public ColoredLetterCircle roleIcon;

    @BindView(R.id.role_name)
    public TextView roleText;

    @Nullable @BindView(R.id.department_name)
    public TextView departmentText;

    public RoleDepartmentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
