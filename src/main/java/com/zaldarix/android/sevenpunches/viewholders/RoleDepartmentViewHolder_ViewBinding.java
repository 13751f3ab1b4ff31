/*
 * Fills and clears the three view fields of a RoleDepartmentViewHolder for ButterKnife, looking
 * each view up by id in the source view.
 */
package com.zaldarix.android.sevenpunches.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.views.ColoredLetterCircle;

public class RoleDepartmentViewHolder_ViewBinding implements Unbinder {
  private RoleDepartmentViewHolder target;

  @UiThread
  public RoleDepartmentViewHolder_ViewBinding(RoleDepartmentViewHolder target, View source) {
    this.target = target;

    // The required lookups throw if the id is missing or the view has the wrong type. The
    // department lookup may set null instead.
    target.roleIcon = Utils.findRequiredViewAsType(source, R.id.role_icon, "field 'roleIcon'", ColoredLetterCircle.class);
    target.roleText = Utils.findRequiredViewAsType(source, R.id.role_name, "field 'roleText'", TextView.class);
    target.departmentText = Utils.findOptionalViewAsType(source, R.id.department_name, "field 'departmentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoleDepartmentViewHolder target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleIcon = null;
    target.roleText = null;
    target.departmentText = null;
  }
}
