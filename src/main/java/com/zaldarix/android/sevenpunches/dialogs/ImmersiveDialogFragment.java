package com.zaldarix.android.sevenpunches.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * Dialog that keeps the host's full-screen mode: its window takes the host's system UI flags and
 * is shown unfocusable, so the status and navigation bars do not come back while it opens.
 */
public class ImmersiveDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Must be set before the dialog is shown; onStart clears it once the window is up.
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            // Copies the host's flags as they are now; later changes on the host are not carried
            // over.
            window.getDecorView().setSystemUiVisibility(
                    requireActivity().getWindow().getDecorView().getSystemUiVisibility());
        }
        return dialog;
    }

    /**
     * The dialog is shown by super.onStart(), after which it may take focus and input again.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment shows no dialog.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }
}
