/*
 * Binds the eleven keys of the punch pad to a PunchPadInterface held in mActivity. The constructor
 * takes the views from the tag-mapped array, puts the digit tags back and creates one click
 * callback per key, each with its own source id. invalidateAll then sets dirty bit 0x2, and the
 * next executeBindings attaches those callbacks. Every click goes through
 * _internalCallbackOnClick, which picks a method by source id. setActivity only sets bit 0x1,
 * which executeBindings has no branch for, so changing the activity never reattaches listeners.
 * mDirtyFlags is read and written only under synchronized(this), because setters and rebinds may
 * run on different threads.
 */
package com.zaldarix.android.sevenpunches.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for the punch_pad_key_pad layout. Digit keys call activity.onNumberClicked(key) with
 * their digit kept as the key's tag; the delete key calls activity.onDeleteClicked().
 */
public class PunchPadKeyPadBindingImpl extends PunchPadKeyPadBinding implements com.zaldarix.android.sevenpunches.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every key has a click binding, so all of them are found by tag: binding_1 to binding_9
        // are the keys 1 to 9, binding_10 the key 0 and binding_11 the delete key.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    public PunchPadKeyPadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 12 slots: the root at index 0 and the keys at 1 to 11, matching the casts in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PunchPadKeyPadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order matches the superclass constructor, which takes key 0 first, so key 0 is read
        // from slot 10, keys 1 to 9 from slots 1 to 9, and delete from slot 11. The count of 0
        // means there are no observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is no longer needed once mapped, and setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        // The layout's own tags (the digits) are put back once the binding tags have been read.
        this.punchPad0.setTag("0");
        this.punchPad1.setTag("1");
        this.punchPad2.setTag("2");
        this.punchPad3.setTag("3");
        this.punchPad4.setTag("4");
        this.punchPad5.setTag("5");
        this.punchPad6.setTag("6");
        this.punchPad7.setTag("7");
        this.punchPad8.setTag("8");
        this.punchPad9.setTag("9");
        // The delete key has no digit, so its tag is cleared. It never reaches onNumberClicked,
        // because source 11 is routed to onDeleteClicked.
        this.punchPadDelete.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 7);
        mCallback8 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 8);
        mCallback9 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 9);
        mCallback10 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 10);
        mCallback11 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 11);
        // This sets bit 0x2 so that the first executeBindings attaches the listeners, and
        // hasPendingBindings reports true until then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, which drops a pending 0x1. That loses
                // nothing, because executeBindings tests only 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. The field starts as all ones and is cleared only when
            // executeBindings takes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the activity variable is accepted. Any other id returns false so the caller knows
        // nothing was set.
        if (com.zaldarix.android.sevenpunches.BR.activity == variableId) {
            setActivity((com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // This marks the variable as changed. Since executeBindings ignores 0x1, the new
            // activity takes effect only through the mActivity read at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zaldarix.android.sevenpunches.BR.activity);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so bits set by another thread
            // during the binding pass stay set and cause a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The listeners read mActivity at click time, so they are attached only on a full
            // rebind.
            this.punchPad1.setOnClickListener(mCallback1);
            this.punchPad2.setOnClickListener(mCallback2);
            this.punchPad3.setOnClickListener(mCallback3);
            this.punchPad4.setOnClickListener(mCallback4);
            this.punchPad5.setOnClickListener(mCallback5);
            this.punchPad6.setOnClickListener(mCallback6);
            this.punchPad7.setOnClickListener(mCallback7);
            this.punchPad8.setOnClickListener(mCallback8);
            this.punchPad9.setOnClickListener(mCallback9);
            // Key 0 gets callback 10, not 0, following the source ids given in the constructor.
            this.punchPad0.setOnClickListener(mCallback10);
            this.punchPadDelete.setOnClickListener(mCallback11);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // mActivity is read once into a local, so a concurrent setActivity(null) cannot clear it
        // between the null check and the call.
        com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface activity = mActivity;

        activityJavaLangObjectNull = (activity) != (null);
        if (!activityJavaLangObjectNull) {
            // With no activity bound, a key press is dropped without any effect.
            return;
        }
        switch(sourceId) {
            case 11: {
                activity.onDeleteClicked();
                break;
            }
            default: {
                // Sources 1 to 10 are the digit keys.
                activity.onNumberClicked(callbackArg_0);
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
