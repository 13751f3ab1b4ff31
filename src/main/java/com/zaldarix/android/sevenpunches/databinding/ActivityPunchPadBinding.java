/*
 * Holds typed references to the views of the punch pad activity layout, plus one bindable
 * variable: the PunchPadActivity that the layout reads from. Callers get an instance through the
 * static inflate or bind methods. Those methods pass R.layout.activity_punch_pad to
 * ViewDataBinding, which returns a concrete subclass whose constructor fills every view field
 * once. After that, setActivity stores the activity and schedules a rebind, and getActivity
 * returns whatever was stored last, or null before the first call.
 */
package com.zaldarix.android.sevenpunches.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DigitalClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zaldarix.android.lib.punchpad.PunchPadView;
import com.zaldarix.android.sevenpunches.PunchPadActivity;
import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.punchpadcamera.camera.CameraFrameView;
import com.zaldarix.android.sevenpunches.views.CircleTimer;

public abstract class ActivityPunchPadBinding extends ViewDataBinding {
  @NonNull
  public final CameraFrameView cameraFrame;

  @NonNull
  public final ImageView connectivityIcon;

  @NonNull
  public final View geofencingWithinRangeBanner;

  @NonNull
  public final FragmentContainerView mapContainer;

  @NonNull
  public final TextView offlinePunchCount;

  @NonNull
  public final PunchPadView punchPad;

  @NonNull
  public final CircleTimer punchPadCircleTimer;

  @NonNull
  public final DigitalClock punchPadClock;

  @NonNull
  public final View punchPadClockDivider;

  @NonNull
  public final TextView punchPadLocationLabel;

  @NonNull
  public final ImageView punchPadMorePage;

  @NonNull
  public final TextView punchPadOpen7TasksApp;

  @NonNull
  public final TextView punchPadTitle;

  @NonNull
  public final ImageView warningInfoIcon;

  /**
   * Declared Bindable so that changes can be announced with notifyPropertyChanged. The subclasses
   * write it in setActivity and read it both while binding views and when a click arrives.
   */
  @Bindable
  protected PunchPadActivity mActivity;

  /**
   * Each subclass resolves and casts the views before calling this constructor. _localFieldCount
   * is the number of observable fields the subclass tracks, and both shown subclasses pass 0.
   */
  protected ActivityPunchPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraFrameView cameraFrame, ImageView connectivityIcon, View geofencingWithinRangeBanner,
      FragmentContainerView mapContainer, TextView offlinePunchCount, PunchPadView punchPad,
      CircleTimer punchPadCircleTimer, DigitalClock punchPadClock, View punchPadClockDivider,
      TextView punchPadLocationLabel, ImageView punchPadMorePage, TextView punchPadOpen7TasksApp,
      TextView punchPadTitle, ImageView warningInfoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraFrame = cameraFrame;
    this.connectivityIcon = connectivityIcon;
    this.geofencingWithinRangeBanner = geofencingWithinRangeBanner;
    this.mapContainer = mapContainer;
    this.offlinePunchCount = offlinePunchCount;
    this.punchPad = punchPad;
    this.punchPadCircleTimer = punchPadCircleTimer;
    this.punchPadClock = punchPadClock;
    this.punchPadClockDivider = punchPadClockDivider;
    this.punchPadLocationLabel = punchPadLocationLabel;
    this.punchPadMorePage = punchPadMorePage;
    this.punchPadOpen7TasksApp = punchPadOpen7TasksApp;
    this.punchPadTitle = punchPadTitle;
    this.warningInfoIcon = warningInfoIcon;
  }

  /**
   * Abstract because each layout variant must also mark its own dirty bit and request a rebind
   * after it stores the value.
   */
  public abstract void setActivity(@Nullable PunchPadActivity activity);

  @Nullable
  public PunchPadActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityPunchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPunchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true. With attachToRoot false, root
    // only supplies the layout parameters.
    return ViewDataBinding.<ActivityPunchPadBinding>inflateInternal(inflater, R.layout.activity_punch_pad, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPunchPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPunchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root view is detached and the caller must add it
    // somewhere, for example with setContentView.
    return ViewDataBinding.<ActivityPunchPadBinding>inflateInternal(inflater, R.layout.activity_punch_pad, null, false, component);
  }

  @NonNull
  public static ActivityPunchPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPunchPadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of an activity_punch_pad layout.
    return (ActivityPunchPadBinding)bind(component, view, R.layout.activity_punch_pad);
  }
}
