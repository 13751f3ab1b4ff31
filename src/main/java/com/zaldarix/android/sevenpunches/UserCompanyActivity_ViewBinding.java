/*
 * Binds UserCompanyActivity's list on top of the base overlay binding. On unbind it clears the
 * list before the base class clears its own field.
 */
package com.zaldarix.android.sevenpunches;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

public class UserCompanyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserCompanyActivity target;

  @UiThread
  public UserCompanyActivity_ViewBinding(UserCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCompanyActivity_ViewBinding(UserCompanyActivity target, View source) {
    super(target, source);

    this.target = target;

    // The picker layout must have a RecyclerView under ldr_list; otherwise binding throws an
    // exception naming userList.
    target.userList = Utils.findRequiredViewAsType(source, R.id.ldr_list, "field 'userList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserCompanyActivity target = this.target;
    // A second unbind throws here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userList = null;

    super.unbind();
  }
}
