/*
 * Binds TipEntryActivity's TipPad after the base class has bound the loading overlay. On unbind it
 * clears the pad before the base class does.
 */
package com.zaldarix.android.sevenpunches;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zaldarix.android.sevenpunches.views.TipPad;

public class TipEntryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TipEntryActivity target;

  @UiThread
  public TipEntryActivity_ViewBinding(TipEntryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TipEntryActivity_ViewBinding(TipEntryActivity target, View source) {
    super(target, source);

    this.target = target;

    // This lookup is required, so a layout without a TipPad under tip_pad throws at binding time.
    target.tipPad = Utils.findRequiredViewAsType(source, R.id.tip_pad, "field 'tipPad'", TipPad.class);
  }

  @Override
  public void unbind() {
    TipEntryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tipPad = null;

    super.unbind();
  }
}
