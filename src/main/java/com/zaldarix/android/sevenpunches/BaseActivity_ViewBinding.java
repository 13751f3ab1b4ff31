/*
 * Binds BaseActivity's optional loading overlay from the window's view tree and clears it again on
 * unbind. Each subclass binding calls this constructor first and this unbind last.
 */
package com.zaldarix.android.sevenpunches;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldarix.android.design.loadingoverlay.LoadingOverlay;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    // This lookup is optional. When the layout has no view with this id, the field stays null and
    // BaseActivity lays its own overlay over the content.
    target.loadingOverlay = Utils.findOptionalViewAsType(source, R.id.loading_overlay, "field 'loadingOverlay'", LoadingOverlay.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingOverlay = null;
  }
}
