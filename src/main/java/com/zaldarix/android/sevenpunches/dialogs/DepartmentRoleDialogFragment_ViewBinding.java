/*
 * Binds the cancel button and the list RecyclerView of a DepartmentRoleDialogFragment to its
 * fields from an inflated view, and clears them again on unbind.
 */
package com.zaldarix.android.sevenpunches.dialogs;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarix.android.sevenpunches.R;

public class DepartmentRoleDialogFragment_ViewBinding implements Unbinder {
  private DepartmentRoleDialogFragment target;

  public DepartmentRoleDialogFragment_ViewBinding(DepartmentRoleDialogFragment target,
      View source) {
    this.target = target;

    target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancel_button, "field 'cancelButton'", Button.class);
    target.roleList = Utils.findRequiredViewAsType(source, R.id.ldr_list, "field 'roleList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DepartmentRoleDialogFragment target = this.target;
    // Unbind may run only once; a second call throws because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelButton = null;
    target.roleList = null;
  }
}
