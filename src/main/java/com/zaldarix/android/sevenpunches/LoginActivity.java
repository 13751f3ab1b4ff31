package com.zaldarix.android.sevenpunches;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zaldarix.android.api.Authorization;
import com.zaldarix.android.api.ZaldaRixAPI;
import com.zaldarix.android.api.ZaldaRixApiClient;
import com.zaldarix.android.api.ZaldaRixOAuthClient;
import com.zaldarix.android.api.constants.Features;
import com.zaldarix.android.api.login.LoginApi;
import com.zaldarix.android.api.models.AuthorizedUser;
import com.zaldarix.android.api.models.Session;
import com.zaldarix.android.api.models.SevenDepartment;
import com.zaldarix.android.api.models.SevenLocation;
import com.zaldarix.android.api.models.SevenResponseObject;
import com.zaldarix.android.api.models.SevenRole;
import com.zaldarix.android.api.models.SevenUser;
import com.zaldarix.android.api.providers.AccessTokenApi;
import com.zaldarix.android.api.utils.SevenFeatureHelper;
import com.zaldarix.android.sevenpunches.more.SessionStore;
import com.zaldarix.android.sevenpunches.more.presentation.ISessionStore;
import com.zaldarix.android.sevenpunches.more.setdevicetype.SetLoginDeviceTypeActivity;
import com.zaldarix.android.sevenpunches.settings.LegacyFetchPunchesSettings;
import com.zaldarix.android.sevenpunches.singletons.LdrCache;
import com.zaldarix.android.sevenpunches.util.Constants;
import com.zaldarix.android.sevenpunches.util.SessionController;
import com.zaldarix.android.sevenpunches.util.SevenPunchesAuthenticationStore;
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil;
import com.zaldarix.android.sevenpunches.views.BorderedCardView;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleCallback;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration;
import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Login screen. It either starts a quick login from the stored credentials, company and location,
 * or a full login by email and password, Google or Apple. A full login then picks a user and a
 * location, may ask for the device type, loads departments and roles and opens the PunchPad.
 */
public class LoginActivity
	extends BaseActivity
	implements AccessTokenApi.AccessTokenCallback
{

	// region Bindings

	@BindView(R.id.login_form_title)
	TextView loginTitleText;

	@BindView(R.id.login_form_subtitle)
	TextView loginSubtitleText;

	@BindView(R.id.sign_in_button)
	TextView signInButton;

	@BindView(R.id.login_form)
	ConstraintLayout loginForm;

	@BindView(R.id.login_email)
	EditText emailInput;

	@BindView(R.id.login_email_layout)
	BorderedCardView emailLayout;

	@BindView(R.id.login_password)
	EditText passwordInput;

	@BindView(R.id.login_password_layout)
	BorderedCardView passwordLayout;

	@BindView(R.id.login_last_location_layout)
	ConstraintLayout lastLocationLayout;

	@BindView(R.id.login_location_text)
	TextView locationText;

	@BindView(R.id.login_company_text)
	TextView companyText;

	@BindView(R.id.google_login_divider)
	ConstraintLayout googleLoginDivider;

	@BindView(R.id.google_auth_button_layout)
	CardView googleSignInButton;

	@BindView(R.id.apple_auth_button_layout)
	View appleAuthButtonLayout;

	@BindView(R.id.apple_auth_button)
	SignInWithAppleButton appleSignInButton;

	// endregion

	// region Member Fields

	String unknownErrorMessage;

	String unableToConnectErrorMessage;

	// region Third party authentication
	String authMethod;
	String openIdToken;
	// endregion

	Authorization authorization;
	Integer companyId;
	Integer locationId;

	SevenPunchesAuthenticationStore authenticationStore;
	ZaldaRixApiClient api;
	LoginApi loginApi;

	// region Member Fields
	boolean isLoadingRoles;
	boolean isLoadingDepartments;
	int departmentOffset = 0;
	int roleOffset = 0;
	// endregion

	// endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_login);
		ButterKnife.bind(this);

		Uri data = getIntent().getData();
		if (data != null) {
			String scheme = data.getScheme();
			if (scheme != null) {
				scheme.equals("sevenpunches-sandbox");
			}
			data.getHost();
		}

		trackScreen("LoginResponse");

		// Initialize data store for last login credentials
		authenticationStore = new SevenPunchesAuthenticationStore(this);

		// Retrieve the preferences for the last used company and location so
		// it is easy to know if it makes sense to attempt a quick login
		companyId = authenticationStore.getCompanyId();

		locationId = SessionController.getLastLocation(this);

		unknownErrorMessage = getString(R.string.login_attempt_unknown_error);
		unableToConnectErrorMessage = getString(R.string.error_network_failed);

		// Retrieve the API client from the application. This client will be
		// configured and stored within the application, and can then be used
		// throughout the app to make API requests that require authentication
		api = ((SevenApplication) getApplication()).zaldaRixApiClient;
		loginApi = new LoginApi(this, api);

		// Determine if we'll be doing a quick login, and if so, configure the
		// ApiClient
		authorization = authenticationStore.getAvailableAuthorization();

		// The stored authorization and company must be set on the shared client before the
		// request, because the quick login path never asks for credentials.
		if (canAutoLogin()) {
			api.authorize(authorization);
			api.setCompanyId(companyId);
			configureViewForAutoLogin();
			performAutoLogin();
		} else {
			configureViewForInitialLogin();
		}

		loginForm.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
			Rect rect = new Rect();
			loginForm.getWindowVisibleDisplayFrame(rect);
			int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
			int displacement = screenHeight - rect.bottom;

			// More than 15% of the screen height hidden below the visible frame is treated as an
			// open keyboard. On a 2000 px screen with the frame ending at 1200, displacement is
			// 800, above the 300 threshold. The form then moves by the sign-in button's bottom
			// minus 800. Below the threshold the shift is undone.
			if (displacement > screenHeight * 0.15) {
				int translationY = signInButton.getBottom() - displacement;
				loginForm.setTranslationY(translationY);
			} else {
				loginForm.setTranslationY(0);
			}
		});
	}

	/**
	 * A quick login is possible when we have a user with an authorization,
	 * associated company_id, and location_id.
	 *
	 * @return A boolean value indicating whether the device can perform a quick login
	 */
	private boolean canAutoLogin() {
		// Do a sanity check to make sure we have all of the credentials we need
		boolean hasAuthorization = authorization != null && !(authorization instanceof Authorization.None);
		// Ids of zero or below count as not stored.
		boolean hasCompanyId = companyId != null && companyId > 0;
		boolean hasLocationId = locationId != null && locationId > 0;

		return hasAuthorization && hasCompanyId && hasLocationId;
	}

	// region Logging In

	/**
	 * Clears the saved credentials and prompts the user to re-enter their credentials
	 * on the login screen
	 *
	 * @param message A message to be displayed to the user
	 */
	private void loginHardFailed(String message) {
		// Credentials are cleared before the view is reset, so a later quick login cannot reuse
		// them.
		clearSavedCredentials();
		configureViewForInitialLogin();
		loginSoftFailed(message);
	}

	/**
	 * The login did not work as expected, but this is no reason to log the user out of the app
	 * completely
	 *
	 * @param message A message to be displayed to the user
	 */
	private void loginSoftFailed(String message) {
		hideLoading();
		showError(message);
	}

	/**
	 * Clear the stored credentials, and erase the stored company name and location from the preferences
	 */
	private void clearSavedCredentials() {
		authenticationStore.clearCredentials();
		SharedPreferencesUtil.storeSharedPreference(this, SharedPreferencesUtil.PREF_KEY_LOGIN_COMPANY_NAME, "");
		SharedPreferencesUtil.storeSharedPreference(this, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_ID, 0);
		SharedPreferencesUtil.storeSharedPreference(this, SharedPreferencesUtil.PREF_KEY_LOGIN_LOCATION_NAME, "");
	}

	// endregion

	// region Initialize Views

	/**
	 * Prepares the view for a quick login
	 */
	private void configureViewForAutoLogin() {
		loginTitleText.setText(getString(R.string.continue_with_location));

		String lastLocationName = SessionController.getLastLocationName(this);
		String lastCompanyName = SessionController.getLastCompanyName(this);

		locationText.setText(lastLocationName);
		companyText.setText(lastCompanyName);

		loginSubtitleText.setVisibility(View.GONE);
		passwordLayout.setVisibility(View.INVISIBLE);
		emailLayout.setVisibility(View.INVISIBLE);
		lastLocationLayout.setVisibility(View.VISIBLE);
		googleLoginDivider.setVisibility(View.INVISIBLE);
		googleSignInButton.setVisibility(View.INVISIBLE);
		appleAuthButtonLayout.setVisibility(View.INVISIBLE);

		signInButton.setOnClickListener(v -> performAutoLogin());
	}

	/**
	 * Prepares the view and buttons for a full login using the user's email and password
	 */
	private void configureViewForInitialLogin() {
		loginTitleText.setText(getString(R.string.login_title));

		loginSubtitleText.setVisibility(View.VISIBLE);
		emailLayout.setVisibility(View.VISIBLE);
		passwordLayout.setVisibility(View.VISIBLE);
		lastLocationLayout.setVisibility(View.GONE);

		emailInput.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				emailLayout.setBorderColor(R.color.tangerine_400);
			} else {
				emailLayout.setBorderColor(R.color.grey_400);
			}
		});

		passwordInput.setOnFocusChangeListener((v, hasFocus) -> {
			if (hasFocus) {
				passwordLayout.setBorderColor(R.color.tangerine_400);
			} else {
				passwordLayout.setBorderColor(R.color.grey_400);
			}
		});

		signInButton.setOnClickListener(v -> loginButtonClicked());

		configureThirdPartyLoginButtons();
	}

	/**
	 * Display and setup Google & Apple buttons
	 */
	private void configureThirdPartyLoginButtons() {
		googleLoginDivider.setVisibility(View.VISIBLE);
		googleSignInButton.setVisibility(View.VISIBLE);
		googleSignInButton.setOnClickListener(v -> loginWithGoogle());

		appleAuthButtonLayout.setVisibility(View.VISIBLE);
		String ASW_CLIENT_ID = getString(R.string.apple_authentication_client_id);
		String ASW_REDIRECT_URI = getString(R.string.apple_redirect_uri);
		final SignInWithAppleConfiguration signInWithAppleConfiguration = new SignInWithAppleConfiguration(
				ASW_CLIENT_ID,
				ASW_REDIRECT_URI
		);

		final SignInWithAppleCallback signInWithAppleCallback = new SignInWithAppleCallback() {
			@Override
			public void onSignInWithAppleSuccess(String openIdToken) {
				authMethod = getString(R.string.apple);
				// Qualified because the callback parameter shadows the field.
				LoginActivity.this.openIdToken = openIdToken;
				showLoading();
				SharedPreferencesUtil.storeSharedPreference(LoginActivity.this, SharedPreferencesUtil.PREF_KEY_APPLE_OPEN_ID_TOKEN, LoginActivity.this.openIdToken);
				retrieveAccessToken(openIdToken);
			}

			@Override
			public void onSignInWithAppleFailure(Throwable throwable) {
				showError(getString(R.string.apple_authentication_error_received, throwable.getMessage()));
			}
		};

		appleSignInButton.setUpSignInWithAppleOnClick(getSupportFragmentManager(), signInWithAppleConfiguration, signInWithAppleCallback);
	}

	// endregion

	// region Standard Login Callback Implementation

	private class InitialLoginCallback implements LoginApi.Callback {
		@Override
		public void onLoginSuccess(List<Session> sessions) {
			if (isDestroyed()) {
				return;
			}

			hideLoading();
			// Credentials are saved as soon as the login succeeds, before the user checks below; a
			// hard failure there clears them again.
			storeCredentials();

			List<SevenUser> authorizedSevenUsers = mapSessionsToAuthorizedSevenUsers(sessions);
			List<SevenUser> mobilePunchesEligibleUsers = new ArrayList<>();

			for (SevenUser user : authorizedSevenUsers) {
				if (user.getSevenPunchesLoginStatus() || user.isPrivileged()) {
					mobilePunchesEligibleUsers.add(user);
				}
			}

			// A user qualifies when their punch login status is on or they are privileged. No
			// eligible user clears the stored credentials. Exactly one skips the picker but must
			// have time clocking. More than one opens the picker.
			if (mobilePunchesEligibleUsers.size() == 0) {
				loginHardFailed(getString(R.string.error_login_unauthorized));
			} else if (mobilePunchesEligibleUsers.size() == 1) {
				SevenUser user = mobilePunchesEligibleUsers.get(0);

				if (!user.getCompany().getAddons().hasTimeClocking()) {
					loginHardFailed(getString(R.string.error_time_clocking_disabled));
					return;
				}

				selectUser(user);
			} else {
				openUserPicker(mobilePunchesEligibleUsers);
			}
		}

		@Override
		public void onLoginError(String errorMessage) {
			if (isDestroyed()) {
				return;
			}

			loginHardFailed(errorMessage);
		}
	}

	/**
	 * Handles a quick login: finds the user for the stored company, checks that they may use
	 * the punch pad and that the stored location still exists on their account, without
	 * asking the user to pick a location again.
	 */
	private class AutoLoginCallback implements LoginApi.Callback {
		@Override
		public void onLoginSuccess(List<Session> sessions) {
			if (isDestroyed()) {
				return;
			}

			List<SevenUser> authorizedSevenUsers = mapSessionsToAuthorizedSevenUsers(sessions);

			// Only the first user whose company matches the stored company is checked. Every
			// branch inside returns, so later users with the same company are ignored. No match at
			// all ends in a hard failure.
			int userCompanyId = authenticationStore.getCompanyId();

			for (SevenUser user : authorizedSevenUsers) {
				if (user.getCompanyId().equals(userCompanyId)) {
					if (user.getSevenPunchesLoginStatus() || user.isPrivileged()) {
						ZaldaRixAPI.getInstance().setLegacyAuthorizedUser(user);
						((SevenApplication) getApplication()).authorizedUser = user;

						// Now loop through the users locations and make sure the location from
						// the local storage still exists on their account.
						int lastLocation = SessionController.getLastLocation(LoginActivity.this);

						for (SevenLocation location : user.getLocations()) {
							if (location.getId().equals(lastLocation)) {
								// The location matches what we have saved, so load the
								// departments and roles and continue to the PunchPad.
								loadDepartmentsAndRoles();

								return;
							}
						}

						loginHardFailed(getString(R.string.error_invalid_location));

						return;
					} else {
						loginHardFailed(getString(R.string.error_login_unauthorized));
					}

					return;
				}
			}

			loginHardFailed(getString(R.string.error_invalid_user));
		}

		@Override
		public void onLoginError(String errorMessage) {
			if (isDestroyed()) {
				return;
			}

			// A failed quick login keeps the stored credentials and the quick login view, so the
			// sign-in button retries the same quick login.
			loginSoftFailed(errorMessage);
		}
	}

	// endregion

	// region Login Handling

	/**
	 * After the user taps the Signing In button, authorize the api client and make a request to
	 * {@link LoginApi#login(boolean, LoginApi.Callback) login}
	 */
	public void loginButtonClicked() {
		String email = emailInput.getText().toString();
		String password = passwordInput.getText().toString();
		// With either field empty the tap does nothing and shows no error.
		if (email.length() > 0 && password.length() > 0) {
			authorization = new Authorization.Basic(email, password);
			((SevenApplication) getApplication()).zaldaRixApiClient.authorize(authorization);

			performInitialLogin();
		}
	}

	private void performInitialLogin() {
		showLoading();

		loginApi.login(false, new InitialLoginCallback());
	}

	private void performAutoLogin() {
		showLoading();

		loginApi.login(false, new AutoLoginCallback());
	}

	/**
	 * Displays an error message to the user in an alert
	 *
	 * @param message The error message to display
	 */
	private void showError(String message) {
		new AlertDialog.Builder(this)
			.setTitle(R.string.login_error_title)
			.setMessage(message)
			.setPositiveButton(R.string.ok, null)
			.show();
	}

	// endregion

	// region Location Picker

	private static final int LOCATION_PICKER_REQUEST = 101;

	private void openLocationPicker(List<SevenLocation> locations) {
		Intent i = new Intent(this, LocationActivity.class);

		ArrayList<SevenLocation> locationList = new ArrayList<>(locations);
		i.putExtra(Constants.EXTRA_LOCATIONS, locationList);

		startActivityForResult(i, LOCATION_PICKER_REQUEST);
	}

	/**
	 * The user has selected a location. At this point we have everything required to present the
	 * Punch Pad to the user.
	 *
	 * @param location The location the user has selected to navigate to
	 */
	private void selectLocation(SevenLocation location) {
		SessionController.setLastLocation(this, location);

		loadPunchSettings();
	}

	private static final int SEVEN_PUNCHES_SET_LOGIN_DEVICE_TYPE_REQUEST = 106;

	private void loadPunchSettings() {
		showLoading();

		SevenUser user = ((SevenApplication) getApplication()).getAuthorizedUser();
		ISessionStore sessionStore = new SessionStore(user, LoginActivity.this);

		new LegacyFetchPunchesSettings((SevenApplication) getApplication(), this).execute(true, hasGeofencing -> {
			boolean userHasFeatureFlag = SevenFeatureHelper.hasFeature(user.getCompany(), Features.MOBILE_7PUNCHES_CHANGE_LOCATION_LOGOUT);
			// The device type screen opens only when geofencing is on, the session is privileged
			// and the company has the change-location-logout feature. Otherwise loading continues
			// straight to departments and roles.
			if (hasGeofencing && sessionStore.isPrivileged() && userHasFeatureFlag) {
				Intent intent = new Intent(this, SetLoginDeviceTypeActivity.class);
				startActivityForResult(intent, SEVEN_PUNCHES_SET_LOGIN_DEVICE_TYPE_REQUEST);
			} else {
				loadDepartmentsAndRoles();
			}
		});
	}

	// endregion

	// region Department / Role Loading

	/**
	 * Clears the cached department and role data so that everything loaded is relative to the
	 * last location chosen, then loads departments and roles again.
	 */
	private void loadDepartmentsAndRoles() {
		showLoading();

		// The cache and both offsets are reset so departments and roles from a previous location
		// or run are not mixed in. Both flags are raised before either task starts, so the first
		// task to finish cannot open the PunchPad alone.
		LdrCache cache = LdrCache.getInstance();
		cache.clear();
		departmentOffset = 0;
		roleOffset = 0;

		isLoadingDepartments = true;
		isLoadingRoles = true;

		new LoginActivity.DepartmentTask().execute();
		new LoginActivity.RoleTask().execute();
	}

	// endregion

	// region Re-factors

	public void startPunchPadActivity() {
		Intent i = new Intent(this, PunchPadActivity.class);
		startActivity(i);
		finish();
	}

	// endregion

	// region User Picker

	/**
	 * Sets the chosen user as the authorized user and continues to the location selection.
	 *
	 * @param user The user the user wants to use for the remainder of the session
	 */
	public void selectUser(SevenUser user) {
		ZaldaRixAPI.getInstance().setLegacyAuthorizedUser(user);

		// Also store the authorized user in the application
		((SevenApplication) getApplication()).authorizedUser = user;

		int companyId = user.getCompanyId();
		authenticationStore.setCompanyId(companyId);
		SessionController.setLastCompany(this, user.getCompany());
		api.setCompanyId(companyId);

		List<SevenLocation> locations = user.getLocations();
		// Exactly one location is taken without asking; any other count, including none, opens the
		// picker.
		if (locations.size() == 1) {
			selectLocation(locations.get(0));
		} else {
			openLocationPicker(locations);
		}
	}

	private static final int USER_PICKER_REQUEST = 100;

	/**
	 * Displays the user picker to allow the user to choose between multiple accounts associated
	 * with the same email address.
	 *
	 * @param users The companies from which the user can choose
	 */
	public void openUserPicker(List<SevenUser> users) {
		Intent i = new Intent(this, UserCompanyActivity.class);

		ArrayList<SevenUser> userCompanies = new ArrayList<>(users);
		i.putExtra(Constants.EXTRA_USERS, userCompanies);

		startActivityForResult(i, USER_PICKER_REQUEST);
	}

	// endregion

	// region Third Party Logins (Google, Apple)

	private static final int GOOGLE_SIGN_IN_REQUEST = 104;

	private void loginWithGoogle() {
		showLoading();

		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestIdToken(getString(R.string.google_authentication_client_id))
				.requestEmail()
				.build();

		GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, gso);
		// Signing out first drops any account kept from an earlier Google sign-in, so the user
		// chooses an account again.
		googleSignInClient.signOut();
		startActivityForResult(googleSignInClient.getSignInIntent(), GOOGLE_SIGN_IN_REQUEST);
	}

	private static final int SEVEN_PUNCHES_LINK_ACCOUNT_REQUEST = 105;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Runs for every result, including cancelled ones and unknown request codes.
		loginTitleText.setText(getString(R.string.login_title));

		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case USER_PICKER_REQUEST: {
					SevenUser user = (SevenUser) data.getSerializableExtra(Constants.EXTRA_USER);
					selectUser(user);
					break;
				}
				case LOCATION_PICKER_REQUEST: {
					SevenLocation location = (SevenLocation) data.getSerializableExtra(Constants.EXTRA_LOCATION);
					selectLocation(location);
					break;
				}
				// region Third Party Logins (Google, Apple)
				case GOOGLE_SIGN_IN_REQUEST: {
					showLoading();
					authMethod = getString(R.string.google);
					openIdToken = getGoogleIdToken(data);
					retrieveAccessToken(openIdToken);
					break;
				}
				case SEVEN_PUNCHES_LINK_ACCOUNT_REQUEST: {
					showLoading();
					String token = data.getStringExtra("open_id_token");
					retrieveAccessToken(token);
					break;
				}
				// endregion
				case SEVEN_PUNCHES_SET_LOGIN_DEVICE_TYPE_REQUEST: {
					showLoading();
					loadDepartmentsAndRoles();
					break;
				}
				default:
					break;
			}
		} else if (resultCode == RESULT_CANCELED) {
			hideLoading();

			if (requestCode == SEVEN_PUNCHES_SET_LOGIN_DEVICE_TYPE_REQUEST) {
				SevenUser user = ((SevenApplication) getApplication()).getAuthorizedUser();
				List<SevenLocation> locations = user.getLocations();

				if (locations.size() == 1) {
					SessionController.setLastLocation(this, locations.get(0));
					loadDepartmentsAndRoles();
				} else {
					openLocationPicker(locations);
				}
			}
		}
	}

	// region Third Party Logins (Google, Apple)
	private String getGoogleIdToken(Intent data) {
		Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
		GoogleSignInAccount account = task.getResult();
		return account.getIdToken();
	}

	/**
	 * Exchanges a Google or Apple OpenID token for access and refresh tokens; the outcome arrives
	 * through this activity's access token callbacks. A null token sends no request, so none of
	 * those callbacks run.
	 */
	private void retrieveAccessToken(String token) {
		if (token != null) {
			ZaldaRixOAuthClient oAuthClient = new ZaldaRixOAuthClient(this);
			oAuthClient.setEnvironment(false);

			AccessTokenApi accessTokenApi = new AccessTokenApi(oAuthClient);
			accessTokenApi.setEnvironment(false);
			accessTokenApi.getAccessToken(token, this);
		}
	}

	@Override
	public void onAccessTokenReceived(String accessToken, String refreshToken) {
		// The token authorization replaces any earlier one on the shared client, and the same
		// initial login flow as for email and password follows.
		authorization = new Authorization.Token(accessToken, refreshToken);
		((SevenApplication) getApplication()).zaldaRixApiClient.authorize(authorization);
		performInitialLogin();
	}

	@Override
	public void onFailedToReceiveAccessToken(Throwable error) {
		// Network failures get the connection message and anything else the generic one; either
		// way the stored credentials are kept.
		if (!isDestroyed()) {
			FirebaseCrashlytics.getInstance().recordException(error);
			if (error instanceof IOException) {
				loginSoftFailed(unableToConnectErrorMessage);
			} else {
				loginSoftFailed(unknownErrorMessage);
			}
		}
	}

	private void launchLinkAccount(String openIdToken) {
		Intent i = new Intent(this, SevenPunchesLinkAccountActivity.class);
		i.putExtra("authentication_method", authMethod);
		i.putExtra("open_id_token", openIdToken);
		i.putExtra("should_show_forgot_password", false);
		startActivityForResult(i, SEVEN_PUNCHES_LINK_ACCOUNT_REQUEST);
		// Loading is hidden once the link screen is launched, since that screen takes over input.
		hideLoading();
	}
	// endregion

	@Override
	public void onAccountLinkingRequired() {
		// The token from the last Google or Apple sign-in goes to the link screen. Its result
		// comes back under "open_id_token" and is exchanged again.
		launchLinkAccount(openIdToken);
	}
	// endregion

	//region Helper Methods/Classes
	private List<SevenUser> mapSessionsToAuthorizedSevenUsers(List<Session> sessions) {
		List<SevenUser> users = new ArrayList<>();

		for (Session session : sessions) {
			SevenUser sevenUser = new AuthorizedUser(session).asAuthSevenUser();
			users.add(sevenUser);
		}

		return users;
	}

	/**
	 * Both flags must be false before moving on. Each task clears its own flag only after its last
	 * page, so whichever finishes second opens the PunchPad, and only once. After a failed page
	 * the flag stays set, and the PunchPad does not open.
	 */
	private void loadedDepartmentsOrRoles() {
		if (!isLoadingRoles && !isLoadingDepartments) {
			hideLoading();
			startPunchPadActivity();
		}
	}

	private void storeCredentials() {
		// Only basic and token authorizations are persisted; any other kind stores nothing.
		if (authorization instanceof Authorization.Basic) {
			Authorization.Basic basicAuth = (Authorization.Basic) this.authorization;
			authenticationStore.setEmail(basicAuth.getEmail());
			authenticationStore.setPassword(basicAuth.getPassword());
		} else if (authorization instanceof Authorization.Token) {
			Authorization.Token tokenAuth = (Authorization.Token) this.authorization;
			authenticationStore.setAccessToken(tokenAuth.getAccessToken());
			authenticationStore.setRefreshToken(tokenAuth.getRefreshToken());
		}
	}

	// endregion

	private class DepartmentTask extends AsyncTask<Void, Void, SevenResponseObject<SevenDepartment>> {
		@Override
		protected SevenResponseObject<SevenDepartment> doInBackground(Void... params) {
			HashMap<String, Object> postVars = new HashMap<>();

			// The location id comes from the last stored location, so it must be stored before
			// these tasks run.
			postVars.put("location_id", SessionController.getLastLocation(getApplicationContext()));
			postVars.put("offset", departmentOffset);
			postVars.put("limit", 20);
			return SevenDepartment.all(postVars);
		}

		@Override
		protected void onPostExecute(SevenResponseObject<SevenDepartment> response) {
			// Once the activity is finishing, for example after the PunchPad opened, results are
			// dropped and no further page is requested.
			if (isFinishing())
				return;

			if (response.isSuccess()) {
				LdrCache.getInstance().cacheDepartments(response.getLoadedObjects());

				// A page holding as many records as the limit may not be the last, so the next
				// page is requested at offset plus limit. With limit 20, a full page at offset 0
				// leads to a request at offset 20. A total that is an exact multiple of 20 costs
				// one extra request, which comes back short or empty and ends the loop.
				if (response.getLoadedObjects().size() >= response.getLimit()) {
					// If there's likely more records beyond this page, go get them
					departmentOffset += response.getLimit();
					new DepartmentTask().execute();
				} else {
					isLoadingDepartments = false;
					loadedDepartmentsOrRoles();
				}
			} else {
				loginSoftFailed(response.getResponseErrorMessage());
			}
		}
	}

	private class RoleTask extends AsyncTask<Void, Void, SevenResponseObject<SevenRole>> {
		@Override
		protected SevenResponseObject<SevenRole> doInBackground(Void... params) {
			HashMap<String, Object> postVars = new HashMap<>();

			postVars.put("location_id", SessionController.getLastLocation(getApplicationContext()));
			postVars.put("offset", roleOffset);
			postVars.put("limit", 20);
			return SevenRole.all(postVars);
		}

		@Override
		protected void onPostExecute(SevenResponseObject<SevenRole> response) {
			if (isFinishing())
				return;

			if (response.isSuccess()) {
				LdrCache.getInstance().cacheRoles(response.getLoadedObjects());

				// Same paging rule as departments: only a page shorter than the limit ends role
				// loading.
				if (response.getLoadedObjects().size() >= response.getLimit()) {
					// If there's likely more records beyond this page, go get them
					roleOffset += response.getLimit();
					new RoleTask().execute();
				} else {
					isLoadingRoles = false;
					loadedDepartmentsOrRoles();
				}
			} else {
				loginSoftFailed(response.getResponseErrorMessage());
			}
		}
	}
}
