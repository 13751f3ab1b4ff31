/*
 * Shows a tip pad inside a dialog with no title bar. The host context must implement the progress,
 * tip and close listener interfaces, because attachListeners casts it to all three. The pad's
 * entered tip string survives recreation through the saved-state bundle. Pad progress is passed on
 * to the host. When the pad reports a tip, the dialog dismisses itself, forwards the tip and then
 * signals close with false. The pad's timer is stopped in onStop and restarted in onStart.
 */
package com.zaldarix.android.sevenpunches.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarix.android.sevenpunches.R;
import com.zaldarix.android.sevenpunches.interfaces.PunchDialogInterface.DialogCloseListener;
import com.zaldarix.android.sevenpunches.interfaces.PunchDialogInterface.DialogProgressListener;
import com.zaldarix.android.sevenpunches.interfaces.TipDialogInterface;
import com.zaldarix.android.sevenpunches.views.TipPad;

public class TipEntryDialogFragment extends ImmersiveDialogFragment {

    @BindView(R.id.tip_pad)
    TipPad tipPad;

    TipDialogInterface tipDialogListener;
    DialogCloseListener closeListener;
    DialogProgressListener progressListener;

    public TipEntryDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.PunchDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.dialog_tip_entry, container, false);
        ButterKnife.bind(this, inflatedView);

        // The string is cleared first so a fresh dialog starts blank. On recreation the saved
        // value replaces it, and the default of "" also covers a bundle that lacks the key.
        tipPad.tipString = "";

        if (savedInstanceState != null) {
            tipPad.tipString = savedInstanceState.getString(EXTRA_TIP_STRING, "");
        }

        TipDialogInterface localTipListener = new TipDialogInterface() {
            @Override
            public void onTipAdded(Double tip, boolean dialogTimedOut) {
                // Dismissing with state loss allowed avoids an exception if the tip arrives after
                // the host has saved its state. The host then gets the tip before the close
                // callback.
                dismissAllowingStateLoss();
                tipDialogListener.onTipAdded(tip, dialogTimedOut);
                closeListener.onDialogClosed(false);
            }
        };

        tipPad.setTipListener(localTipListener);

        tipPad.setOnProgressListener(new DialogProgressListener() {
            @Override
            public void onProgressUpdated(int progress) {
                progressListener.onProgressUpdated(progress);
            }
        });

        // This runs after tipString is assigned, so it works from the restored value rather than
        // the empty one.
        tipPad.updateTipText();

        return inflatedView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The pad's timer runs only while the dialog is visible; onStop halts it. The pad started it when made, so it restarts.
        tipPad.restartTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        tipPad.stopTimer();
    }

    // region Save Instance State

    private static final String EXTRA_TIP_STRING = "extra_tip_string";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The pad's current string is stored here and read back in onCreateView under the same
        // key.
        outState.putString(EXTRA_TIP_STRING,tipPad.tipString);
        super.onSaveInstanceState(outState);
    }

    // endregion

    // region Listeners

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both onAttach overloads call attachListeners, which only reassigns the same three
        // fields, so running it twice has no further effect.
        attachListeners(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        attachListeners(activity);
    }

    /**
     * Each cast throws ClassCastException if the host does not implement that interface.
     */
    private void attachListeners(Context context){
        this.progressListener = (DialogProgressListener) context;
        this.tipDialogListener = (TipDialogInterface) context;
        this.closeListener = (DialogCloseListener) context;
    }

    // endregion
}
