/*
 * Declares the binding type for the tip entry screen: the countdown timer, the tip text view, the
 * nested key pad binding and the bindable PunchPadInterface variable. The static inflate and bind
 * methods all go through ViewDataBinding with R.layout.tip_entry, and TipEntryBindingImpl supplies
 * setContext and the actual binding work. The deprecated overloads take an explicit component,
 * while the others pass DataBindingUtil's default.
 */
package com.zaldarix.android.sevenpunches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface;
import com.zaldarix.android.sevenpunches.views.CircleTimer;

/**
 * Binding for the tip_entry layout: the tip amount, the countdown ring and the included key pad,
 * all driven by the PunchPadInterface variable "context".
 */
public abstract class TipEntryBinding extends ViewDataBinding {
  @NonNull
  public final CircleTimer punchPadCircleTimer;

  /**
   * The key pad is its own binding rather than a view, so the impl forwards the context, lifecycle
   * owner and rebinds to it.
   */
  @NonNull
  public final PunchPadKeyPadBinding punchPadKeyPad;

  @NonNull
  public final TextView punchTipInput;

  /**
   * This is written only by the subclass's setContext and read back by getContext, which returns
   * null until a context is set.
   */
  @Bindable
  protected PunchPadInterface mContext;

  protected TipEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleTimer punchPadCircleTimer, PunchPadKeyPadBinding punchPadKeyPad,
      TextView punchTipInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.punchPadCircleTimer = punchPadCircleTimer;
    this.punchPadKeyPad = punchPadKeyPad;
    // This marks the key pad binding as contained in this one. It runs before punchTipInput is
    // assigned, but reads only the key pad.
    setContainedBinding(this.punchPadKeyPad);
    this.punchTipInput = punchTipInput;
  }

  public abstract void setContext(@Nullable PunchPadInterface context);

  @Nullable
  public PunchPadInterface getContext() {
    return mContext;
  }

  @NonNull
  public static TipEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipEntryBinding>inflateInternal(inflater, R.layout.tip_entry, root, attachToRoot, component);
  }

  @NonNull
  public static TipEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned unattached, so the
    // caller must add binding.getRoot() itself.
    return ViewDataBinding.<TipEntryBinding>inflateInternal(inflater, R.layout.tip_entry, null, false, component);
  }

  @NonNull
  public static TipEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipEntryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a tip_entry layout, because the layout id is passed
    // with it.
    return (TipEntryBinding)bind(component, view, R.layout.tip_entry);
  }
}
