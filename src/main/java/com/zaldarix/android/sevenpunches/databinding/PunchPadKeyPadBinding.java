/*
 * Gives typed access to the punch pad key pad layout: ten TextViews named punchPad0 through
 * punchPad9, a delete FrameLayout, and one bindable PunchPadInterface variable. Instances come
 * from the static inflate or bind methods, which pass R.layout.punch_pad_key_pad to
 * ViewDataBinding and return a concrete subclass. That subclass fills every view field in the
 * constructor and implements setActivity. getActivity returns the last value stored, or null
 * before any.
 */
package com.zaldarix.android.sevenpunches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface;

public abstract class PunchPadKeyPadBinding extends ViewDataBinding {
  @NonNull
  public final TextView punchPad0;

  @NonNull
  public final TextView punchPad1;

  @NonNull
  public final TextView punchPad2;

  @NonNull
  public final TextView punchPad3;

  @NonNull
  public final TextView punchPad4;

  @NonNull
  public final TextView punchPad5;

  @NonNull
  public final TextView punchPad6;

  @NonNull
  public final TextView punchPad7;

  @NonNull
  public final TextView punchPad8;

  @NonNull
  public final TextView punchPad9;

  @NonNull
  public final FrameLayout punchPadDelete;

  /**
   * Typed as PunchPadInterface rather than a concrete activity, so any implementer of that
   * interface can be bound.
   */
  @Bindable
  protected PunchPadInterface mActivity;

  /**
   * Every view field is final and assigned exactly once here, in the same order as the parameters
   * the subclass passes.
   */
  protected PunchPadKeyPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView punchPad0, TextView punchPad1, TextView punchPad2, TextView punchPad3,
      TextView punchPad4, TextView punchPad5, TextView punchPad6, TextView punchPad7,
      TextView punchPad8, TextView punchPad9, FrameLayout punchPadDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.punchPad0 = punchPad0;
    this.punchPad1 = punchPad1;
    this.punchPad2 = punchPad2;
    this.punchPad3 = punchPad3;
    this.punchPad4 = punchPad4;
    this.punchPad5 = punchPad5;
    this.punchPad6 = punchPad6;
    this.punchPad7 = punchPad7;
    this.punchPad8 = punchPad8;
    this.punchPad9 = punchPad9;
    this.punchPadDelete = punchPadDelete;
  }

  /**
   * Left to the subclass, which owns the dirty tracking and the rebind request.
   */
  public abstract void setActivity(@Nullable PunchPadInterface activity);

  @Nullable
  public PunchPadInterface getActivity() {
    return mActivity;
  }

  @NonNull
  public static PunchPadKeyPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PunchPadKeyPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, the inflated root is returned unattached even if root is given;
    // root then only supplies the layout parameters.
    return ViewDataBinding.<PunchPadKeyPadBinding>inflateInternal(inflater, R.layout.punch_pad_key_pad, root, attachToRoot, component);
  }

  @NonNull
  public static PunchPadKeyPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PunchPadKeyPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent, so the caller must add the returned root view to a container.
    return ViewDataBinding.<PunchPadKeyPadBinding>inflateInternal(inflater, R.layout.punch_pad_key_pad, null, false, component);
  }

  @NonNull
  public static PunchPadKeyPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PunchPadKeyPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a punch_pad_key_pad layout.
    return (PunchPadKeyPadBinding)bind(component, view, R.layout.punch_pad_key_pad);
  }
}
