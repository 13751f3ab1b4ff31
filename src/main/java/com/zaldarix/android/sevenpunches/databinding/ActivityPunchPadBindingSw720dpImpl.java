/*
 * Binds the activity_punch_pad layout variant that also contains a title view, so punchPadTitle is
 * filled here rather than left null. Its 15 slots map ids to positions in a different order from
 * the default variant's. Like that variant, it keeps the location label and the connectivity
 * icon's listener in step with the bound PunchPadActivity. It uses the same lock-guarded mask: 0x1
 * for a new activity and 0x2 for a full rebind. executeBindings consumes and clears that mask, and
 * icon clicks are forwarded to syncOfflinePunches.
 */
package com.zaldarix.android.sevenpunches.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zaldarix.android.sevenpunches.R;

public class ActivityPunchPadBindingSw720dpImpl extends ActivityPunchPadBinding implements com.zaldarix.android.sevenpunches.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts. Slots 0 to 2 hold the tagged root, label and icon, which the
        // constructor reads by position.
        sIncludes = null;
        // Ids map to different slots than in the default variant. For example, punch_pad is slot 5
        // here but slot 6 there, so a constructor cast must match this table, not the other one.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.geofencing_within_range_banner, 3);
        sViewsWithIds.put(R.id.punch_pad_title, 4);
        sViewsWithIds.put(R.id.punch_pad, 5);
        sViewsWithIds.put(R.id.camera_frame, 6);
        sViewsWithIds.put(R.id.warning_info_icon, 7);
        sViewsWithIds.put(R.id.punch_pad_open_7_tasks_app, 8);
        sViewsWithIds.put(R.id.map_container, 9);
        sViewsWithIds.put(R.id.punch_pad_circle_timer, 10);
        sViewsWithIds.put(R.id.punch_pad_clock, 11);
        sViewsWithIds.put(R.id.punch_pad_more_page, 12);
        sViewsWithIds.put(R.id.offline_punch_count, 13);
        sViewsWithIds.put(R.id.punch_pad_clock_divider, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View.OnClickListener syncPunchesCallback;
    public ActivityPunchPadBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 covers slots 0 to 14, one more than the default variant because of the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityPunchPadBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // punchPadTitle comes from slot 4 in this layout. Each argument must line up with the base
        // constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.zaldarix.android.sevenpunches.punchpadcamera.camera.CameraFrameView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.fragment.app.FragmentContainerView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (com.zaldarix.android.lib.punchpad.PunchPadView) bindings[5]
            , (com.zaldarix.android.sevenpunches.views.CircleTimer) bindings[10]
            , (android.widget.DigitalClock) bindings[11]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        // Only these three tagged views and the root have their tags reset. setRootTag then ties
        // root to this binding.
        this.connectivityIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.punchPadLocationLabel.setTag(null);
        setRootTag(root);
        // listeners
        syncPunchesCallback = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 1);
        // Starts from a full rebind. The first pass therefore wires the icon listener created
        // above and sets the label, even if no activity has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. 0x2 alone still satisfies every check in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero mask means a rebind is still owed, including the all-ones value the field
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, activity, is recognised. A false return for any other id tells the caller the
        // variable does not belong to this layout.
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
            // Sets bit 0x1 without clearing 0x2. A pending full rebind therefore still attaches
            // the listener in the same pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // The view update is deferred to executeBindings; nothing is written here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask atomically. Bits set by a concurrent setActivity after this
        // point trigger a new pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityLocationLabel = null;
        com.zaldarix.android.sevenpunches.PunchPadActivity activity = mActivity;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null activity leaves the text value null, and that null is passed to setText
                // below.
                if (activity != null) {
                    // read activity.locationLabel
                    activityLocationLabel = activity.getLocationLabel();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Needed only on a full rebind. The click path looks up mActivity itself when the
            // click happens.
            this.connectivityIcon.setOnClickListener(this.syncPunchesCallback);
        }
        // Either bit refreshes the label. For example, after setActivity alone the mask is 0x1,
        // and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.punchPadLocationLabel, activityLocationLabel);
        }
    }
    /**
     * sourceId is ignored because a single callback, id 1, feeds this method. The activity is read
     * at click time, so without one the click is dropped.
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
