/*
 * Binds DepartmentRoleActivity's list and cancel button after the base binding has looked up the
 * loading overlay. On unbind it clears them before handing over to the base class.
 */
package com.zaldarix.android.sevenpunches;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class DepartmentRoleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DepartmentRoleActivity target;

  @UiThread
  public DepartmentRoleActivity_ViewBinding(DepartmentRoleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepartmentRoleActivity_ViewBinding(DepartmentRoleActivity target, View source) {
    super(target, source);

    this.target = target;

    // These lookups are required, unlike the optional overlay. A layout without ldr_list or
    // cancel_button fails here with an exception naming the field.
    target.roleList = Utils.findRequiredViewAsType(source, R.id.ldr_list, "field 'roleList'", RecyclerView.class);
    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    DepartmentRoleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.roleList = null;
    target.cancelButton = null;

    // Runs last, so the base class clears the overlay and its own target after this class's
    // fields.
    super.unbind();
  }
}
