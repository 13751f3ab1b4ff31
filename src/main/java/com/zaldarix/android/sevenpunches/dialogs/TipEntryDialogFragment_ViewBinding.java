/*
 * A Butter Knife binder for TipEntryDialogFragment. The constructor finds the required tip_pad
 * view in the source view and assigns it to the fragment's field. unbind clears both that field
 * and the binder's own target.
 */
package com.zaldarix.android.sevenpunches.dialogs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.views.TipPad;

public class TipEntryDialogFragment_ViewBinding implements Unbinder {
  private TipEntryDialogFragment target;

  public TipEntryDialogFragment_ViewBinding(TipEntryDialogFragment target, View source) {
    this.target = target;

    target.tipPad = Utils.findRequiredViewAsType(source, R.id.tip_pad, "field 'tipPad'", TipPad.class);
  }

  @Override
  public void unbind() {
    TipEntryDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipPad = null;
  }
}
