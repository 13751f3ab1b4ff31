/*
 * Shows roles and departments in one RecyclerView list by treating positions as two ranges.
 * Positions below roles.size() are roles, and the rest index into departments after subtracting
 * that count. The constructor fixes both lists, filtering departments through
 * FilterUtil.removeDepartmentsWithRoles against the roles, so the item count, the view types and
 * the bind positions all read the same sizes. Each row forwards a tap to the role or department
 * listener, if one is set.
 */
package com.zaldarix.android.sevenpunches.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldarix.android.api.models.SevenDepartment;
import com.zaldarix.android.api.models.SevenRole;
import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.interfaces.OnItemClickListener;
import com.zaldarix.android.sevenpunches.util.FilterUtil;
import com.zaldarix.android.sevenpunches.viewholders.RoleDepartmentViewHolder;
import com.zaldarix.android.sevenpunches.viewholders.SimpleLdrViewHolder;

import java.util.ArrayList;

/**
 * Lists the roles, each with its colour and department, then the departments that none of the
 * roles belongs to. Null lists count as empty.
 */
public class DepartmentRoleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The view types follow the position split, but onBindViewHolder picks its branch by holder
     * class rather than by this value.
     */
    private static final int VIEW_TYPE_ROLE = 0;
    private static final int VIEW_TYPE_DEPARTMENT = 1;

    private final LayoutInflater inflater;
    private final ArrayList<SevenRole> roles;
    private final ArrayList<SevenDepartment> departments;

    private OnItemClickListener<SevenRole> roleClickListener;
    private OnItemClickListener<SevenDepartment> departmentClickListener;

    public DepartmentRoleAdapter(Context context, ArrayList<SevenRole> roles, ArrayList<SevenDepartment> departments) {
        this.inflater = LayoutInflater.from(context);
        // Roles are stored before the departments are filtered, so a null roles list is already an
        // empty one when the filter runs against this.roles.
        this.roles = roles != null ? roles : new ArrayList<>();
        this.departments = departments != null
                ? FilterUtil.removeDepartmentsWithRoles(departments, this.roles)
                : new ArrayList<>();
    }

    /**
     * Listeners may be set after rows are bound, because the click lambdas read these fields when
     * the tap happens, not at bind time.
     */
    public void setOnRoleClickListener(OnItemClickListener<SevenRole> listener) {
        this.roleClickListener = listener;
    }

    public void setOnDepartmentClickListener(OnItemClickListener<SevenDepartment> listener) {
        this.departmentClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 roles and 3 departments, positions 0 and 1 are roles and positions 2 to
        // 4 are departments.
        return position < roles.size() ? VIEW_TYPE_ROLE : VIEW_TYPE_DEPARTMENT;
    }

    @Override
    public int getItemCount() {
        return roles.size() + departments.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ROLE) {
            return new RoleDepartmentViewHolder(inflater.inflate(R.layout.list_item_department_role, parent, false));
        }
        return new SimpleLdrViewHolder(inflater.inflate(R.layout.list_item_ldr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder class chosen in onCreateViewHolder decides the branch, so the role layout
        // always binds a role.
        if (holder instanceof RoleDepartmentViewHolder) {
            bindRole((RoleDepartmentViewHolder) holder, roles.get(position));
        } else {
            // Continuing the example, position 3 binds departments.get(3 - 2), the second
            // department.
            bindDepartment((SimpleLdrViewHolder) holder, departments.get(position - roles.size()));
        }
    }

    private void bindRole(RoleDepartmentViewHolder holder, final SevenRole role) {
        holder.roleIcon.setCircleColor(role.getColorValue());
        holder.roleIcon.setText(role.getName());
        holder.roleText.setText(role.getName());

        // The role layout may lack the department line, so this field can be null. When the line
        // is present, it is hidden for a role without a department.
        if (holder.departmentText != null) {
            SevenDepartment department = role.getDepartment();
            holder.departmentText.setVisibility(department != null ? View.VISIBLE : View.GONE);
            holder.departmentText.setText(department != null ? department.getName() : null);
        }

        // A new listener is set on each bind, so a recycled row forwards the role it shows now,
        // not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            // A tap made before any listener is set does nothing.
            if (roleClickListener != null) {
                roleClickListener.onItemClicked(role);
            }
        });
    }

    private void bindDepartment(SimpleLdrViewHolder holder, final SevenDepartment department) {
        holder.ldrText.setText(department.getName());

        // Like the role rows, a recycled department row is rebound with a listener for its current
        // department.
        holder.itemView.setOnClickListener(v -> {
            if (departmentClickListener != null) {
                departmentClickListener.onItemClicked(department);
            }
        });
    }
}
