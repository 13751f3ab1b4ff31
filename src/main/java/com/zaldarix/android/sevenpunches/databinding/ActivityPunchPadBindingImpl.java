/*
 * Binds the default activity_punch_pad layout. It maps the layout's views into an array, passes
 * them to the base class, and keeps two things in step with the bound activity: the location label
 * and the connectivity icon's click handler. Pending work is tracked in a two-bit dirty mask
 * guarded by the instance lock. setActivity ORs in 0x1, and invalidateAll replaces the mask with
 * 0x2. executeBindings takes and clears the mask before it writes any views. Clicks on the icon
 * come back through _internalCallbackOnClick and reach syncOfflinePunches on whatever activity is
 * bound at that moment.
 */
package com.zaldarix.android.sevenpunches.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zaldarix.android.sevenpunches.R;

public class ActivityPunchPadBindingImpl extends ActivityPunchPadBinding implements com.zaldarix.android.sevenpunches.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Slots 0 to 2 are not listed in sViewsWithIds; the
        // constructor reads them from the array and clears their tags.
        sIncludes = null;
        // Maps each view id to a slot in the bindings array. For example, camera_frame lands in
        // slot 4, which the constructor casts to CameraFrameView. Slots 3 to 13 here, plus slots 0
        // to 2, make the 14 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.geofencing_within_range_banner, 3);
        sViewsWithIds.put(R.id.camera_frame, 4);
        sViewsWithIds.put(R.id.warning_info_icon, 5);
        sViewsWithIds.put(R.id.punch_pad, 6);
        sViewsWithIds.put(R.id.punch_pad_open_7_tasks_app, 7);
        sViewsWithIds.put(R.id.map_container, 8);
        sViewsWithIds.put(R.id.punch_pad_circle_timer, 9);
        sViewsWithIds.put(R.id.punch_pad_clock, 10);
        sViewsWithIds.put(R.id.punch_pad_more_page, 11);
        sViewsWithIds.put(R.id.offline_punch_count, 12);
        sViewsWithIds.put(R.id.punch_pad_clock_divider, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View.OnClickListener syncPunchesCallback;
    public ActivityPunchPadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 must cover the highest slot used, which is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityPunchPadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no bound expression is observed. The arguments must follow
        // the base constructor's order. punchPadTitle is given null because this layout maps no
        // title view, so it stays null in this variant.
        super(bindingComponent, root, 0
            , (com.zaldarix.android.sevenpunches.punchpadcamera.camera.CameraFrameView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (com.zaldarix.android.lib.punchpad.PunchPadView) bindings[6]
            , (com.zaldarix.android.sevenpunches.views.CircleTimer) bindings[9]
            , (android.widget.DigitalClock) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , null
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tags on the three slot-0-to-2 views, then links root to this binding through
        // setRootTag.
        this.connectivityIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.punchPadLocationLabel.setTag(null);
        setRootTag(root);
        // listeners
        syncPunchesCallback = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit. The first executeBindings pass therefore attaches
        // syncPunchesCallback, built just above with source id 1, which means the listener must
        // exist before this call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops a pending 0x1. That is harmless, because the 0x3 checks
                // in executeBindings also match 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero mask means executeBindings still has work, and that includes the all-ones
        // starting value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is activity, the same id that setActivity passes to notifyPropertyChanged.
        // Any other id returns false, because this layout declares no other variable.
        if (1 == variableId) {
            setActivity((com.zaldarix.android.sevenpunches.PunchPadActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.zaldarix.android.sevenpunches.PunchPadActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // OR keeps a pending full rebind. For example, a mask of 0x2 becomes 0x3, so both the
            // label and the listener are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Only schedules a rebind; the label changes later, when executeBindings runs.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the mask under the lock. A setActivity call that races with this
        // pass then sets a fresh bit and requests another pass, instead of being cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityLocationLabel = null;
        com.zaldarix.android.sevenpunches.PunchPadActivity activity = mActivity;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no activity bound, activityLocationLabel stays null, and setText receives
                // that null.
                if (activity != null) {
                    // read activity.locationLabel
                    activityLocationLabel = activity.getLocationLabel();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached only on a full rebind. The listener does not need re-wiring when the
            // activity changes, because it reads mActivity at click time.
            this.connectivityIcon.setOnClickListener(this.syncPunchesCallback);
        }
        // Runs for either bit: mask 0x1 after setActivity, or 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.punchPadLocationLabel, activityLocationLabel);
        }
    }
    /**
     * Receives clicks from syncPunchesCallback. sourceId is not checked because only one callback,
     * id 1, exists. The activity is read at click time, so a click while none is bound does
     * nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        com.zaldarix.android.sevenpunches.PunchPadActivity activity = mActivity;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.syncOfflinePunches();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
