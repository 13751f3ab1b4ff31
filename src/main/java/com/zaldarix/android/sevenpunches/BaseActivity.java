package com.zaldarix.android.sevenpunches;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zaldarix.android.design.loadingoverlay.LoadingOverlay;

/**
 * Base of the app's screens: a loading overlay over the content, the full-screen mode of the punch
 * pad, error alerts and analytics through {@link SevenApplication}.
 */
public class BaseActivity extends AppCompatActivity {

	private static final String EXTRA_IS_LOADING = "extra_is_loading";

	/** A layout may place its own overlay under this id; otherwise one is laid over the content. */
	@Nullable @BindView(R.id.loading_overlay)
	LoadingOverlay loadingOverlay;

	/** True when the sw720dp layouts are in force. */
	protected boolean isTablet;

	/**
	 * The wanted state, kept apart from the view. It survives recreation and can be set before any
	 * content exists.
	 */
	private boolean isLoading;

	/**
	 * Kept so that an overlay made later still gets a colour chosen before it existed.
	 */
	@ColorRes
	private int loadingBackgroundColor = R.color.grey_500_alpha_95;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before subclasses continue past super.onCreate, so they can read it from then on.
		isTablet = getResources().getBoolean(R.bool.is_tablet);

		// Restored here; the subclass shows it again through actualizeLoading() once its views exist.
		if (savedInstanceState != null) {
			// Only the flag is restored here. No overlay exists yet, so nothing is shown at this
			// point.
			isLoading = savedInstanceState.getBoolean(EXTRA_IS_LOADING, false);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(EXTRA_IS_LOADING, isLoading);
		super.onSaveInstanceState(outState);
	}

	// region Loading

	/**
	 * Shows the loading overlay; calling it while it is shown does nothing.
	 */
	public void showLoading() {
		if (isLoading) {
			return;
		}
		isLoading = true;
		actualizeLoading();
	}

	/**
	 * Hides the loading overlay; calling it while it is hidden does nothing.
	 */
	public void hideLoading() {
		if (!isLoading) {
			return;
		}
		isLoading = false;
		actualizeLoading();
	}

	/**
	 * Colours the overlay, at once if it is shown.
	 */
	public void setLoadingBackgroundColor(@ColorRes int color) {
		loadingBackgroundColor = color;
		// An overlay not made yet takes this colour up in actualizeLoading.
		if (loadingOverlay != null) {
			loadingOverlay.setBackgroundColor(ContextCompat.getColor(this, color));
		}
	}

	/**
	 * Brings the overlay in line with the loading state, e.g. after the activity is recreated.
	 */
	public void actualizeLoading() {
		if (isLoading) {
			LoadingOverlay overlay = attachLoadingOverlay();
			// Applied on every show. It overrides any background a layout-placed overlay brings
			// with it.
			overlay.setBackgroundColor(ContextCompat.getColor(this, loadingBackgroundColor));
			overlay.show("");
		} else if (loadingOverlay != null) {
			// With no overlay there is nothing to hide, and none is made just to hide it.
			loadingOverlay.hide();
		}
	}

	/**
	 * setContentView drops the views it replaces, so the overlay is laid over the content again
	 * whenever it has no parent.
	 */
	private LoadingOverlay attachLoadingOverlay() {
		if (loadingOverlay == null) {
			loadingOverlay = new LoadingOverlay(this);
			// Uses the same id as a layout-placed overlay, so lookups of R.id.loading_overlay find
			// either one.
			loadingOverlay.setId(R.id.loading_overlay);
			// Takes the touches meant for the screen below while it is shown.
			loadingOverlay.setClickable(true);
			// Raised so it draws above content views that have an elevation of their own.
			loadingOverlay.setElevation(getResources().getDimension(R.dimen.loading_overlay_elevation));
		}
		if (loadingOverlay.getParent() == null) {
			ViewGroup content = findViewById(android.R.id.content);
			// Added last to the content FrameLayout, so it sits on top of the activity's views.
			content.addView(loadingOverlay, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		return loadingOverlay;
	}

	// endregion

	/**
	 * Hides the status and navigation bars; a swipe from an edge shows them for a moment.
	 */
	public void forceFullScreen() {
		// The LAYOUT_* flags lay content out as if the bars were hidden, so it does not shift when
		// they reappear. STICKY hides the bars again on its own.
		getWindow().getDecorView().setSystemUiVisibility(
				View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_FULLSCREEN
						| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * The OK button only dismisses the dialog; nothing else runs.
	 */
	public void showErrorDialog(String message) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(R.string.ok, null)
				.show();
	}

	// region Analytics

	public void trackScreen(String screenName) {
		((SevenApplication) getApplication()).trackScreen(screenName);
	}

	/**
	 * The cast throws ClassCastException unless the application is a SevenApplication.
	 */
	public void trackEvent(String category, String action, String label) {
		((SevenApplication) getApplication()).trackEvent(category, action, label);
	}

	// endregion
}
