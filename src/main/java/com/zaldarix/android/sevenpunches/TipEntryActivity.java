package com.zaldarix.android.sevenpunches;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldarix.android.sevenpunches.util.Constants;
import com.zaldarix.android.sevenpunches.views.TipPad;

/**
 * Phone form of TipEntryDialogFragment: returns the entered tip as "extra_tip_amount" with
 * RESULT_OK, also when the pad submits itself after its timeout. Back returns RESULT_CANCELED.
 */
public class TipEntryActivity extends BaseActivity {

	private static final String EXTRA_TIP_STRING = "extra_tip_string";

	@BindView(R.id.tip_pad)
	TipPad tipPad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_tip_entry);
		ButterKnife.bind(this);

		// Starts empty unless state is restored. This must run before updateTipText, so the pad
		// shows the saved entry.
		tipPad.tipString = "";
		if (savedInstanceState != null) {
			tipPad.tipString = savedInstanceState.getString(EXTRA_TIP_STRING, "");
		}

		// dialogTimedOut is ignored, so a timed-out submit returns RESULT_OK just like a manual
		// one.
		tipPad.setTipListener((tip, dialogTimedOut) -> {
			Intent result = new Intent();
			result.putExtra(Constants.EXTRA_TIP_AMOUNT, tip);
			setResult(RESULT_OK, result);
			finish();
		});

		tipPad.updateTipText();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Restarted rather than started, since the pad already started its timer when it was made.
		tipPad.restartTimer();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopped so the timeout cannot submit while the activity is not visible.
		tipPad.stopTimer();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the typed digits, so a rotation keeps the entry.
		outState.putString(EXTRA_TIP_STRING, tipPad.tipString);
		super.onSaveInstanceState(outState);
	}
}
