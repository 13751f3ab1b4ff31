/*
 * Sets and clears the ldrText field of a SimpleLdrViewHolder for ButterKnife, requiring the
 * ldr_text view to exist as a TextView.
 */
package com.zaldarix.android.sevenpunches.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarix.android.sevenpunches.R;

public class SimpleLdrViewHolder_ViewBinding implements Unbinder {
  private SimpleLdrViewHolder target;

  @UiThread
  public SimpleLdrViewHolder_ViewBinding(SimpleLdrViewHolder target, View source) {
    this.target = target;

    target.ldrText = Utils.findRequiredViewAsType(source, R.id.ldr_text, "field 'ldrText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleLdrViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first one nulls target. The field
    // is cleared only after this check passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ldrText = null;
  }
}
