/*
 * Implements the tip entry binding by mapping five views and driving the nested key pad binding
 * from this one. setContext stores the interface and sets dirty bit 0x1, while invalidateAll sets
 * 0x2 and also invalidates the key pad. executeBindings attaches the confirm listener on 0x2 and
 * passes the context to the key pad on either bit, then runs the key pad's pending bindings in the
 * same pass. Pending state, invalidation and the lifecycle owner are each checked or forwarded on
 * both bindings. A confirm click reads mContext at click time and calls onPunchClicked only when a
 * context is set.
 */
package com.zaldarix.android.sevenpunches.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zaldarix.android.sevenpunches.R;

/**
 * Binding for the tip_entry layout. It hands the context on to the included key pad and sends
 * confirm clicks to context.onPunchClicked().
 */
public class TipEntryBindingImpl extends TipEntryBinding implements com.zaldarix.android.sevenpunches.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the confirm key, both found by tag; the key pad included
        // in the root takes slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // IncludedLayouts is sized to the five binding slots. The include sits in slot 0, the
        // root, and its binding is placed in slot 2.
        sIncludes.setIncludes(0,
            new String[] {"punch_pad_key_pad"},
            new int[] {2},
            new int[] {R.layout.punch_pad_key_pad});
        sViewsWithIds = new android.util.SparseIntArray();
        // The tip input and the timer have no bindings, so they are found by id and take slots 3
        // and 4, matching the casts in the private constructor.
        sViewsWithIds.put(R.id.punch_tip_input, 3);
        sViewsWithIds.put(R.id.punch_pad_circle_timer, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    public TipEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 5-slot array: 0 the root, 1 the confirm key, 2 the key pad binding,
        // 3 the tip input, 4 the timer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TipEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zaldarix.android.sevenpunches.views.CircleTimer) bindings[4]
            , (com.zaldarix.android.sevenpunches.databinding.PunchPadKeyPadBinding) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Binding tags on the root and confirm key are cleared once read. setRootTag then stores
        // this binding on the root view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zaldarix.android.sevenpunches.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The key pad is invalidated too, so the same full rebind reattaches its key listeners.
        punchPadKeyPad.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The screen counts as pending while either this binding or the nested key pad still has
        // work.
        if (punchPadKeyPad.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the context variable is accepted. Other ids return false.
        if (com.zaldarix.android.sevenpunches.BR.context == variableId) {
            setContext((com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContext(@Nullable com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface Context) {
        this.mContext = Context;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings hand the new context to the key pad.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.zaldarix.android.sevenpunches.BR.context);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding has its own lifecycle owner, so it is forwarded explicitly.
        punchPadKeyPad.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mContext is read once, so the key pad receives the same value that this pass saw.
        com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface context = mContext;

        if ((dirtyFlags & 0x2L) != 0) {
            // The listener reads mContext at click time, so it is attached only on a full rebind.
            this.mboundView1.setOnClickListener(mCallback1);
        }
        // The mask 0x3 matches either bit. After setContext(x) the flags are 0x1, and x goes to
        // the key pad. After invalidateAll they are 0x2, and the current mContext, possibly null,
        // is passed again.
        if ((dirtyFlags & 0x3L) != 0) {
            // setActivity marks the key pad dirty and requests its rebind.
            this.punchPadKeyPad.setActivity(context);
        }
        // This runs the key pad's pending bindings in this same pass, after it has been given the
        // context.
        executeBindingsOn(punchPadKeyPad);
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // context != null
        boolean contextJavaLangObjectNull = false;
        com.zaldarix.android.sevenpunches.interfaces.PunchPadInterface context = mContext;

        contextJavaLangObjectNull = (context) != (null);
        // Without a context, the confirm click does nothing.
        if (contextJavaLangObjectNull) {
            context.onPunchClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): context
        flag 1 (0x2L): null
    flag mapping end*/
}
