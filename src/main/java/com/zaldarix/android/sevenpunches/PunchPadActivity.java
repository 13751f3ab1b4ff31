/*
 * Runs a shared time-clock keypad: an entered PIN becomes a punch that a background service saves,
 * and the locally broadcast reply drives a chain of dialogs until the punch is finished, queued
 * offline or dropped. The server's reply state picks the next step. Intermediate replies ask for
 * role or department, break or punch-out, an attestation, a health screening or tips; answers that
 * carry data are written into the same punch object, and it is sent again. Punches that can't be
 * sent are serialized to a private file and re-sent in one batch by a second service, on a
 * five-minute timer, on connectivity changes, and before a new punch when any are pending.
 * Optional picture punches take a photo when the PIN is confirmed and upload it once the server
 * confirms an in or out punch; the punch, its reply and a ready flag survive recreation.
 */
package com.zaldarix.android.sevenpunches;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zaldarix.android.api.enums.PunchType;
import com.zaldarix.android.api.models.Attestation;
import com.zaldarix.android.api.models.SevenBreak;
import com.zaldarix.android.api.models.SevenDepartment;
import com.zaldarix.android.api.models.SevenLocation;
import com.zaldarix.android.api.models.SevenPunch;
import com.zaldarix.android.api.models.SevenPunchResponse;
import com.zaldarix.android.api.models.SevenResponse;
import com.zaldarix.android.api.models.SevenResponseObject;
import com.zaldarix.android.api.models.SevenRole;
import com.zaldarix.android.api.models.SevenUser;
import com.zaldarix.android.api.utils.ConnectionHelper;
import com.zaldarix.android.lib.punchpad.PunchPadView;
import com.zaldarix.android.sevenpunches.api.CrashlyticsLogExceptionHandler;
import com.zaldarix.android.sevenpunches.constants.RequestCodes;
import com.zaldarix.android.sevenpunches.databinding.ActivityPunchPadBinding;
import com.zaldarix.android.sevenpunches.dialogs.DepartmentRoleDialogFragment;
import com.zaldarix.android.sevenpunches.dialogs.PunchDialogFragment;
import com.zaldarix.android.sevenpunches.dialogs.TipEntryDialogFragment;
import com.zaldarix.android.sevenpunches.dialogs.attestation.AttestationDialog;
import com.zaldarix.android.sevenpunches.dialogs.healthscreening.HealthScreeningDialog;
import com.zaldarix.android.sevenpunches.geofencing.PunchPadGeofencingController;
import com.zaldarix.android.sevenpunches.interfaces.DepartmentRoleDialogInterface;
import com.zaldarix.android.sevenpunches.interfaces.PunchDialogInterface;
import com.zaldarix.android.sevenpunches.interfaces.TipDialogInterface;
import com.zaldarix.android.sevenpunches.punchpadcamera.IPunchPadCameraView;
import com.zaldarix.android.sevenpunches.punchpadcamera.PicturePunchRequest;
import com.zaldarix.android.sevenpunches.punchpadcamera.PunchPadCameraPresenter;
import com.zaldarix.android.sevenpunches.punchpadcamera.camera.CameraFrameView;
import com.zaldarix.android.sevenpunches.punchpadcamera.camera.ICamera;
import com.zaldarix.android.sevenpunches.punchpadcamera.camera.KitKatPunchPadCamera;
import com.zaldarix.android.sevenpunches.punchpadcamera.camera.PunchPadCamera;
import com.zaldarix.android.sevenpunches.punchpadcamera.permission.CameraPermissionRepository;
import com.zaldarix.android.sevenpunches.punchpadcamera.permission.CameraPermissionUseCase;
import com.zaldarix.android.sevenpunches.settings.CameraChecker;
import com.zaldarix.android.sevenpunches.settings.ISettingsRepository;
import com.zaldarix.android.sevenpunches.settings.ISettingsView;
import com.zaldarix.android.sevenpunches.settings.SettingsPoller;
import com.zaldarix.android.sevenpunches.settings.SettingsPresenter;
import com.zaldarix.android.sevenpunches.settings.SettingsRepository;
import com.zaldarix.android.sevenpunches.settings.SettingsRequest;
import com.zaldarix.android.sevenpunches.settings.SettingsUseCase;
import com.zaldarix.android.sevenpunches.singletons.LdrCache;
import com.zaldarix.android.sevenpunches.singletons.PicturePunchImageCache;
import com.zaldarix.android.sevenpunches.util.Constants;
import com.zaldarix.android.sevenpunches.util.SessionController;
import com.zaldarix.android.sevenpunches.util.SharedPreferencesUtil;
import com.zaldarix.android.sevenpunches.views.CircleTimer;
import com.zaldarix.android.utils.IntentUtilsKt;
import com.zaldarix.android.utils.constants.AppPackages;
import com.zaldarix.android.utils.installchecker.AppInstalledChecker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PunchPadActivity extends BaseActivity
    implements PunchDialogInterface.DialogCloseListener, PunchDialogInterface.OnClickListener, PunchDialogInterface.DialogProgressListener,
               DepartmentRoleDialogInterface, TipDialogInterface, AttestationDialog.Listener, HealthScreeningDialog.Listener
{
    /**
     * Delay in milliseconds used twice by the sync indicator: once before switching to the confirm
     * icon and again before that icon fades, so the fade starts about 4000 ms after a successful
     * sync.
     */
    private static final int DUMMY_DURATION = 2000;
    /**
     * Name of the app-private file holding the serialized list of queued punches;
     * readOfflinePunches and writeOfflinePunches use it, and offlinePunchesSynced deletes it.
     */
    private static final String OFFLINE_PUNCHES_FILENAME = "7punches_offline_punches";

    // Note: Time is in milliseconds.
    private static final int OFFLINE_PUNCHES_SYNC_PERIOD = 5 * 60 * 1000;
    /**
     * Each flag is raised in its fetch task's onPreExecute and lowered in its onPostExecute;
     * finishedLoadingRolesOrDepartments opens the picker only when both are false.
     */
    private boolean isLoadingDepartments;
    private boolean isLoadingRoles;
    /**
     * Prevents a second offline sync while one is running; it is lowered only after
     * offlinePunchSyncReceiver has handled the result.
     */
    private boolean isSyncingOfflinePunches;
    /**
     * True while the queue file is believed to hold punches: set from the file in onCreate and by
     * writeOfflinePunch, cleared by offlinePunchesSynced. The timer, the connectivity receiver and
     * attemptInitialPunch check it before syncing.
     */
    private boolean shouldSyncOfflinePunches;
    /**
     * True from PIN entry until clearCurrentPunch. It tells the offline-sync result handlers that
     * a new punch is waiting behind the sync and must be sent or queued afterwards.
     */
    private boolean punchReady = false;
    private CircleTimer circleProgress;
    private ImageView connectivityIcon;
    private PunchPadView punchPad;
    private TextView offlinePunchCount;
    /**
     * Built together with the activity, so the sync runnable runs on the main thread, where it may
     * touch views.
     */
    private Handler offlinePunchSyncHandler = new Handler();
    private SevenLocation location;
    /**
     * The punch being assembled: role, department, break, tips and health response accumulate here
     * across repeated sends until it is cleared.
     */
    private SevenPunch punch;
    /**
     * Latest server reply. Its state selects the branch in punchCompleted, and the dialog
     * callbacks consult it.
     */
    private SevenPunchResponse punchResponse;
    private SevenUser authorizedUser;

    private ICamera camera;

    private CameraFrameView cameraFrame;
    private ImageView infoWarningButton;

    PicturePunchRequest picturePunchRequest;
    private CameraPermissionRepository cameraPermissionRepository;
    private PunchPadCameraPresenter punchPadCameraPresenter;
    private ISettingsRepository settingsRepository;

    private TextView switch7tasksButton;
    private TextView locationLabel;

    /**
     * Runs once as soon as it is posted in onStart, then reposts itself every
     * OFFLINE_PUNCHES_SYNC_PERIOD until onStop removes it. It starts a sync only when punches are
     * pending.
     */
    private Runnable offlinePunchSyncRunnable = new Runnable() {
        @Override
        public void run() {
            if (shouldSyncOfflinePunches) {
                syncOfflinePunches();
            }

            offlinePunchSyncHandler.postDelayed(this, OFFLINE_PUNCHES_SYNC_PERIOD);
        }
    };

    /**
     * Registered for connectivity changes between onStart and onStop, so pending punches are
     * retried as soon as the network state changes. syncOfflinePunches itself ignores overlapping
     * calls.
     */
    private BroadcastReceiver networkUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (shouldSyncOfflinePunches) {
                syncOfflinePunches();
            }
        }
    };

    /**
     * Receives PunchService's result on the main thread and stores it in the punchResponse field,
     * which punchCompleted reads instead of taking a parameter.
     */
    BroadcastReceiver punchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int activityId = System.identityHashCode(PunchPadActivity.this);
            String message = "onReceive in receiver " + System.identityHashCode(this) + ", in activity " + activityId;
            FirebaseCrashlytics.getInstance().log(message);

            // The service puts the raw loaded object in the extra, so this may be null if the save
            // produced none; then, as for a response punchCompleted can't place, the loading is hidden.
            punchResponse = (SevenPunchResponse) intent.getSerializableExtra(Constants.EXTRA_PUNCH_RESPONSE);
            if (punchResponse == null) {
                hideLoading();
                return;
            }
            punchCompleted();
        }
    };

    // Handles the result of an Offline Punch Sync attempt.
    BroadcastReceiver offlinePunchSyncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as false, so an intent without a result counts as a failed
            // sync.
            boolean success = intent.getBooleanExtra(Constants.EXTRA_SUCCESS, false);
            if (success) {
                offlinePunchesSynced();
            }
            else {
                offlinePunchSyncFailed();
            }

            // Lowered only after the result is handled, so the next timer tick, connectivity
            // change or PIN entry may start another sync.
            isSyncingOfflinePunches = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Only proceed with onCreate if there is a currently authorized user.
        authorizedUser = ((SevenApplication) getApplication()).authorizedUser;
        // With no user the application is restarted, and nothing below runs.
        if (authorizedUser == null) {
            ((SevenApplication) getApplication()).restartApplication();
            finish();
            return;
        }

        // The binding receives the activity itself, and every view field is taken from it. The
        // views must be assigned before the camera and presenters below use them.
        ActivityPunchPadBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_punch_pad);
        binding.setActivity(this);

        ButterKnife.bind(this);

        getLifecycle().addObserver(new PunchPadGeofencingController(this));

        circleProgress = binding.punchPadCircleTimer;
        offlinePunchCount = binding.offlinePunchCount;
        connectivityIcon = binding.connectivityIcon;
        cameraFrame = binding.cameraFrame;
        infoWarningButton = binding.warningInfoIcon;
        punchPad = binding.punchPad;
        // The upload client comes from getApiV2 of the application's API client, and
        // sendPicturePunch uses it.
        picturePunchRequest = new PicturePunchRequest(((SevenApplication) getApplication()).zaldaRixApiClient.getApiV2());
        switch7tasksButton = binding.punchPadOpen7TasksApp;
        locationLabel = binding.punchPadLocationLabel;

        // On recreation the saved punch, reply and ready flag come back. The loading overlay is
        // recoloured to match a reply that was a punch in (mint) or a punch out (tangerine) before
        // actualizeLoading runs.
        if (savedInstanceState != null) {
            punchResponse = (SevenPunchResponse) savedInstanceState.getSerializable(Constants.EXTRA_PUNCH_RESPONSE);
            punch = (SevenPunch) savedInstanceState.getSerializable(Constants.EXTRA_PUNCH);
            punchReady = savedInstanceState.getBoolean(Constants.EXTRA_PUNCH_READY);

            if (punchResponse != null && punchResponse.state == SevenPunchResponse.State.PUNCHED_IN) {
                setLoadingBackgroundColor(R.color.mint_500_alpha_85);
            }
            else if (punchResponse != null && punchResponse.state == SevenPunchResponse.State.PUNCHED_OUT) {
                setLoadingBackgroundColor(R.color.tangerine_400_alpha_85);
            }
            actualizeLoading();
        }

        // Pending punches are detected by reading the whole file once. An unreadable file yields
        // an empty list and so no sync.
        shouldSyncOfflinePunches = readOfflinePunches().size() > 0;
        AuthRepo authRepo = new AuthRepo(this);
        SettingsRequest settingsRequest = new SettingsRequest(this, authRepo);
        // SettingsRepository is obtained from a ViewModelProvider, so the same instance survives
        // configuration changes. The use case is shared by the presenter, which reports to
        // settingsView, and by the poller, which follows this activity's lifecycle.
        ViewModelProvider viewModelProvider = new ViewModelProvider(this);
        settingsRepository = viewModelProvider.get(SettingsRepository.class);
        CameraChecker cameraChecker = new CameraChecker(this);
        SettingsUseCase settingsUseCase = new SettingsUseCase(settingsRepository, cameraChecker);
        SettingsPresenter settingsPresenter = new SettingsPresenter(settingsView, settingsUseCase);
        SettingsPoller settingsPoller = new SettingsPoller(settingsRequest, settingsUseCase);
        getLifecycle().addObserver(settingsPoller);

        // Lollipop and later use the PreviewView camera, which receives this activity twice; older
        // versions use the KitKat camera in a FrameLayout. Both report errors through the
        // Crashlytics handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            camera = new PunchPadCamera(this, (PreviewView) cameraFrame.getPreviewView(), this, new CrashlyticsLogExceptionHandler());
        } else {
            camera = new KitKatPunchPadCamera(this, (FrameLayout) cameraFrame.getPreviewView(), new CrashlyticsLogExceptionHandler());
        }

        cameraPermissionRepository = new CameraPermissionRepository(this);
        CameraPermissionUseCase cameraPermissionUseCase = new CameraPermissionUseCase(cameraPermissionRepository);
        // The camera presenter reads the shared settings repository and the permission use case.
        // Its view is punchPadCameraView, which starts and stops the camera chosen above.
        punchPadCameraPresenter = new PunchPadCameraPresenter(punchPadCameraView, settingsRepository, cameraPermissionUseCase);

        // Empty input is ignored. Otherwise the loading overlay is shown, and when the camera is
        // running a photo is taken first. The capture callbacks switch to the UI thread before
        // caching the image and starting the punch, so the image is stored before any reply
        // arrives.
        punchPad.onConfirmClicked((punchInput) -> {
            if (punchInput.length() > 0) {
                showLoading();

                if (camera.isStarted()) {
                    camera.takePhoto(new ICamera.Callback() {
                        @Override
                        public void photoCaptured(byte[] data) {
                            runOnUiThread(() -> {
                                storePicturePunchImage(data);
                                attemptInitialPunch(punchInput);
                            });
                        }

                        @Override
                        public void photoCapturedFailed() {
                            runOnUiThread(() -> {
                                // A failed capture still punches, but without an image. In that
                                // case sendPicturePunch finds an empty cache and records an
                                // exception. The loading stays until the punch is answered.
                                attemptInitialPunch(punchInput);
                            });
                        }
                    });
                } else {
                    attemptInitialPunch(punchInput);
                }
            }
            // The callback type expects a return value; null is returned in every case.
            return null;
        });
    }

    /**
     * The image is kept in a process-wide cache rather than a field. clearCurrentPunch stores an
     * empty array here, so a later read returns zero length instead of the previous punch's photo.
     */
    private void storePicturePunchImage(byte[] data) {
        FirebaseCrashlytics.getInstance().log("Storing picture punch image with size: " + data.length + " bytes");
        PicturePunchImageCache.INSTANCE.setImageData(data);
    }

    /**
     * Reads back what storePicturePunchImage stored. sendPicturePunch treats a zero-length result
     * as no photo.
     */
    private byte[] getPicturePunchImage() {
        byte[] data = PicturePunchImageCache.INSTANCE.getImageData();
        FirebaseCrashlytics.getInstance().log("Getting picture punch image with size: " + data.length + " bytes");
        return data;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // A request that returns empty results counts as denied. Only the first entry is checked.
        if (requestCode == RequestCodes.PERMISSION_CAMERA) {
            boolean permissionWasGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            cameraPermissionRepository.permissionResultReceived(permissionWasGranted);
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        forceFullScreen();

        punchPadCameraPresenter.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        punchPadCameraPresenter.onPause();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        int activityId = System.identityHashCode(this);
        String message = "onStart in activity " + activityId;
        FirebaseCrashlytics.getInstance().log(message);

        // The saved location id is matched against the user's locations. A fresh punch is created
        // only if none survived recreation, and it takes the location's hash as groupSha.
        int lastLocationId = SessionController.getLastLocation(this);
        for (SevenLocation l : authorizedUser.getLocations()) {
            if (l.getId().equals(lastLocationId)) {
                location = l;

                if (punch == null) {
                    punch = new SevenPunch();
                    punch.groupSha = location.getHash();
                }

                break;
            }
        }

        // Without a matching location or a punch, the user is sent to LoginActivity and this
        // activity finishes.
        if (punch == null || location == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        locationLabel.setText(getLocationLabel());

        // Registered here and unregistered in onStop, so the receivers and the sync timer are
        // active only while the activity is started.
        registerReceiver(networkUpdateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        registerLocalBroadcastReceivers();
        startOfflinePunchSyncTimer();
        configure7tasksButton();
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        int activityId = System.identityHashCode(this);
        String message = "onStop in activity " + activityId;
        FirebaseCrashlytics.getInstance().log(message);

        unregisterReceiver(networkUpdateReceiver);

        unregisterLocalBroadcastReceivers();
        stopOfflinePunchSyncTimer();
    }

    /**
     * Both receivers listen for local broadcasts from the two IntentServices below. Each
     * registration is paired with unregisterLocalBroadcastReceivers in onStop.
     */
    private void registerLocalBroadcastReceivers() {
        int activityId = System.identityHashCode(this);
        String message = "Registering receiver " + System.identityHashCode(punchReceiver) + " in onStart of activity " + activityId;
        FirebaseCrashlytics.getInstance().log(message);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.registerReceiver(punchReceiver, new IntentFilter(Constants.ACTION_PUNCH));
        broadcastManager.registerReceiver(offlinePunchSyncReceiver, new IntentFilter(Constants.ACTION_SYNC_OFFLINE_PUNCHES));
    }

    private void unregisterLocalBroadcastReceivers() {
        int activityId = System.identityHashCode(this);
        String message = "Unregistering receiver " + System.identityHashCode(punchReceiver) + " in onStop of activity " + activityId;
        FirebaseCrashlytics.getInstance().log(message);

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.unregisterReceiver(punchReceiver);
        broadcastManager.unregisterReceiver(offlinePunchSyncReceiver);
    }

    /**
     * Returns null until onStart has found a location; after that it returns the location's
     * address, which onStart writes into the label.
     */
    public String getLocationLabel() {
        if (location == null) {
            return null;
        }
        return location.getAddress();
    }

    /**
     * Runs after the photo step. It stamps the PIN and location hash on the punch and marks it
     * ready. If offline punches are queued, they are synced first and the sync result handlers
     * send or queue this punch; otherwise this punch is sent at once.
     */
    private void attemptInitialPunch(String pin)
    {
        if (punch == null) {
            punch = new SevenPunch();
        }

        punch.groupSha = location.getHash();
        punch.employeeId = pin;

        punchReady = true;

        // Try to save offline punches before attempting a new one.
        if (shouldSyncOfflinePunches) {
            syncOfflinePunches();
        }
        else {
            attemptPunch();
        }
    }

    /**
     * Hands the current punch and user to PunchService; the reply comes back later through
     * punchReceiver. It is called again after intermediate answers, so the same punch object is
     * resent with its new fields.
     */
    private void attemptPunch()
    {
        // Make the punch request in a background thread.
        Intent intent = new Intent(this, PunchService.class);
        intent.putExtra(Constants.EXTRA_PUNCH, punch);
        intent.putExtra(Constants.EXTRA_USER, authorizedUser);
        startService(intent);
    }

    /**
     * Keeps the screen on while a result dialog is shown; onDialogClosed clears the flag. The
     * photo upload starts before the switch because the final branches call clearCurrentPunch,
     * which empties the image cache.
     */
    private void punchCompleted()
    {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (settingsRepository.hasPicturePunch() && this.camera.isStarted()) {
            sendPicturePunch();
        }

        // Final states show a dialog and clear the punch. INTERMEDIATE and OFFLINE_PUNCH keep the
        // punch because the flow continues with it.
        switch (punchResponse.state) {
            case PUNCHED_IN:
                setLoadingBackgroundColor(R.color.mint_500_alpha_85);
                punchedIn(punchResponse);
                clearCurrentPunch();
                break;
            case PUNCHED_OUT:
                setLoadingBackgroundColor(R.color.tangerine_400_alpha_85);
                punchedOut(punchResponse);
                clearCurrentPunch();
                break;
            case BREAK_STARTED:
                breakStarted(punchResponse);
                clearCurrentPunch();
                break;
            case BREAK_ENDED:
                breakEnded(punchResponse);
                clearCurrentPunch();
                break;
            case BREAK_TOO_SHORT:
                breakTooShort(punchResponse);
                clearCurrentPunch();
                break;
            case INTERMEDIATE:
                punchIntermediateStep();
                break;
            case OFFLINE_PUNCH:
                showDepartmentRoleDialog();
                break;
            case HEALTH_SCREEN_FAILED:
                healthScreenFailed(punchResponse);
                setLoadingBackgroundColor(R.color.radish_400_alpha_85);
                clearCurrentPunch();
                break;
            case ERROR:
                punchError(punchResponse);
                clearCurrentPunch();
                break;
            // Don't let the dialog hang if an update happened and we couldn't actually parse a response.
            default:
                hideLoading();
                break;
        }
    }

    /**
     * Picks the next question in a fixed order: role or department, break or punch-out,
     * attestation, health screening, tips. When none applies, the punch is sent again. Choices
     * already recorded on the punch skip their step: roleId 0 with reply roleIds [3, 7] opens the
     * picker, but roleId 3 does not.
     */
    private void punchIntermediateStep()
    {
        // The picker opens if either value on the punch is still 0 and the reply offers ids for
        // it.
        boolean roleSelect = punch.roleId == 0 && punchResponse.roleIds.size() > 0;
        boolean departmentSelect = punch.departmentId == 0 && punchResponse.departmentIds.size() > 0;

        if (roleSelect || departmentSelect) {
            punchRoleDepartmentSelect(punchResponse);
        }
        else if (!punch.isBreak && !punch.isPunchOut && punchResponse.mustBreakOrPunchOut) {
            // Asked only once: after a button sets isBreak or isPunchOut, this branch is skipped.
            punchOrBreak(punchResponse);
        } else if (punchResponse.attestationNeeded) {
            attestationNeeded(punchResponse);
        } else if (punchResponse.healthCheckNeeded) {
            openHealthScreening();
        }
        else if (punch.tips == null && punchResponse.mustDeclareTips) {
            // A null tips value means none has been entered yet. After onTipAdded or a tips result
            // it is non-null, so the next pass skips this step.
            punchDeclareTips();
        }
        else {
            attemptPunch();
        }
    }

    /**
     * Marked as final, so its top button does not trigger the break path in
     * onDialogTopButtonClicked.
     */
    private void punchedIn(SevenPunchResponse punchResponse)
    {
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
            .setTitle(getString(R.string.punched_in))
            .setMessage(punchResponse.message)
            .setTitleColor(R.color.mint_500)
            .setImageURL(punchResponse.imageUrl)
            .setIcon(R.drawable.ic_punch_in)
            .setTopButton(getString(R.string.ok))
            .setTimeout(Constants.TIMEOUT_5_SECONDS)
            .setIsFinalDialog(true)
            .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    /**
     * Uses a 15-second timeout and asks for acknowledgement; punchCompleted paints the overlay
     * radish after calling this.
     */
    private void healthScreenFailed(SevenPunchResponse punchResponse)
    {
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
                .setTitle(getString(R.string.unable_to_punch_in))
                .setTitleColor(R.color.radish_400)
                .setMessage(punchResponse.message)
                .setImageURL(punchResponse.imageUrl)
                .setIcon(R.drawable.ic_punch_in_questionnaire_failed)
                .setTopButton(getString(R.string.i_understand))
                .setTimeout(Constants.TIMEOUT_15_SECONDS)
                .setIsFinalDialog(true)
                .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    private void punchedOut(SevenPunchResponse punchResponse)
    {
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
            .setTitle(getString(R.string.punched_out))
            .setTitleColor(R.color.tangerine_400)
            .setMessage(punchResponse.message)
            .setImageURL(punchResponse.imageUrl)
            .setIcon(R.drawable.ic_punch_out)
            .setTopButton(getString(R.string.ok))
            .setTimeout(Constants.TIMEOUT_5_SECONDS)
            .setIsFinalDialog(true)
            .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    /**
     * Maps the reply state to an upload type. PUNCHED_IN and BREAK_ENDED map to IN, and
     * PUNCHED_OUT and BREAK_STARTED map to OUT; any other state, including the locally built
     * OFFLINE_PUNCH, uploads nothing. Break states also pass the reply's breakId, so BREAK_STARTED
     * sends OUT with that id.
     */
    private void sendPicturePunch() {
        String punchId = punchResponse.punchId;

        PunchType type = null;
        if (punchResponse.state == SevenPunchResponse.State.PUNCHED_IN
                || punchResponse.state == SevenPunchResponse.State.BREAK_ENDED) {
            type = PunchType.IN;
        } else if (punchResponse.state == SevenPunchResponse.State.PUNCHED_OUT
                || punchResponse.state == SevenPunchResponse.State.BREAK_STARTED) {
            type = PunchType.OUT;
        } else {
            return;
        }

        String breakId = null;
        if (punchResponse.state == SevenPunchResponse.State.BREAK_STARTED
                || punchResponse.state == SevenPunchResponse.State.BREAK_ENDED) {
            breakId = punchResponse.breakId;
        }

        // A zero-length image means the capture failed or the cache was already cleared. This is
        // recorded as an exception, and no upload is made.
        byte[] imageData = getPicturePunchImage();
        if (imageData.length == 0) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Picture Punch and camera are enabled, but there's no image to upload."));
            return;
        }

        picturePunchRequest.sendPicturePunch(
                punchId,
                type,
                imageData,
                breakId
        );
    }

    @Override
    public void onHealthScreeningCompleted(String responseId) {
        // The screening's response id is attached and the punch resent; the next reply continues
        // the chain in punchCompleted.
        punch.healthCheckResponseId = responseId;
        attemptPunch();
    }

    @Override
    public void onHealthScreeningError(String errorMessage) {
        showErrorDialog(errorMessage);
    }

    private void openHealthScreening()
    {
        // Screening is requested with the current location's id and hash and the employee id,
        // which attemptInitialPunch set to the entered PIN.
        HealthScreeningDialog.Companion.newInstance(location.getId(), location.getHash(), punch.employeeId)
                .show(getSupportFragmentManager(), Constants.TAG_HEALTH_SCREENING_DIALOG);
    }

    @Override
    public void onHealthScreeningTimedOut() {
        // Handled like a timed-out dialog: the punch is cleared and the loading overlay hidden.
        onDialogClosed(true);
    }

    /**
     * Fetches the company's attestations asynchronously. Only the first entry of the returned data
     * is shown, together with the attestation punch id from the reply. Unsuccessful responses and
     * network failures are recorded and shown as a final dialog.
     */
    private void attestationNeeded(SevenPunchResponse punchResponse) {
        ((SevenApplication) getApplication()).zaldaRixApiClient.getApiV1().getAttestation(authorizedUser.getCompanyId())
                .enqueue(new Callback<SevenResponse<List<Attestation>>>() {
                    @Override
                    public void onResponse(
                            Call<SevenResponse<List<Attestation>>> call,
                            Response<SevenResponse<List<Attestation>>> response
                    ) {
                        if (response.isSuccessful() && response.body() != null) {
                            Attestation attestation = response.body().getData().get(0);
                            showAttestationDialog(attestation, punchResponse.attestationPunchId);
                        } else {
                            FirebaseCrashlytics.getInstance().recordException(new Exception("Unsuccessful Attestation Fetch. Response was: " + response));
                            showAttestationFailureDialog(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<SevenResponse<List<Attestation>>> call, Throwable t) {
                        FirebaseCrashlytics.getInstance().recordException(t);
                        showAttestationFailureDialog(getString(R.string.error_network_failed));
                    }
                });
    }

    private void showAttestationDialog(Attestation attestation, int attestationPunchId) {
        // The fetch can finish after the activity has stopped, so the dialog is shown only while
        // the lifecycle is at least STARTED; otherwise nothing is shown.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            AttestationDialog.Companion.newInstance(attestation, attestationPunchId)
                    .show(getSupportFragmentManager(), Constants.TAG_ATTESTATION_DIALOG);
        }
    }

    @Override
    public void onAttestationResponseSuccess() {
        // Resends the punch once the attestation is accepted.
        attemptPunch();
    }

    @Override
    public void onAttestationResponseFailure(String errorMessage) {
        // A null message falls back to the generic network error text.
        String message = errorMessage == null ? getString(R.string.error_network_failed) : errorMessage;
        showAttestationFailureDialog(message);
    }

    @Override
    public void onAttestationDialogCancel() {
        // Cancelling counts as a timeout: the punch is cleared and the loading overlay hidden.
        onDialogClosed(true);
    }

    private void showAttestationFailureDialog(String message) {
        // The message itself is the title; the dialog has no body text.
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
                .setTitle(message)
                .setImageDrawable(R.drawable.ic_error)
                .setTopButton(getString(R.string.ok))
                .setTimeout(Constants.TIMEOUT_5_SECONDS)
                .setIsFinalDialog(true)
                .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    private void breakStarted(SevenPunchResponse punchResponse)
    {
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
            .setTitle(getString(R.string.break_started))
            .setMessage(getString(R.string.break_started_message))
            .setImageURL(punchResponse.imageUrl)
            .setIcon(R.drawable.ic_break)
            .setTopButton(getString(R.string.ok))
            .setTimeout(Constants.TIMEOUT_5_SECONDS)
            .setIsFinalDialog(true)
            .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    private void breakEnded(SevenPunchResponse punchResponse)
    {
        // breakMinutes is passed to the plural resource both as the quantity and as the format
        // argument, so 1 selects the singular form and 15 the plural.
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
            .setTitle(getString(R.string.break_ended))
            .setMessage(getResources().getQuantityString(R.plurals.minute, punchResponse.breakMinutes, punchResponse.breakMinutes))
            .setImageURL(punchResponse.imageUrl)
            .setIcon(R.drawable.ic_break)
            .setTopButton(getString(R.string.ok))
            .setTimeout(Constants.TIMEOUT_5_SECONDS)
            .setIsFinalDialog(true)
            .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    private void breakTooShort(SevenPunchResponse punchResponse)
    {
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
            .setTitle(getString(R.string.back_too_soon))
            .setMessage(punchResponse.message)
            .setImageDrawable(R.drawable.ic_back_too_soon)
            .setIcon(R.drawable.ic_error)
            .setTopButton(getString(R.string.ok))
            .setTimeout(Constants.TIMEOUT_5_SECONDS)
            .setIsFinalDialog(true)
            .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    private void punchOrBreak(SevenPunchResponse punchResponse)
    {
        // Asks break or punch out for 30 seconds. When the reply has custom breaks, their list
        // goes to the dialog instead of a top button; without them the top button means a plain
        // break. More than four custom breaks, for example five, switch to the smaller button
        // height.
        PunchDialogFragment.Builder dialogBuilder = new PunchDialogFragment.Builder()
            .setTitle(getString(R.string.punch_select_message))
            .setTitleTextSize(getResources().getDimensionPixelSize(R.dimen.punch_dialog_break_or_punch_text_size))
            .setImageDrawable(R.drawable.ic_question)
            .setBottomButton(getString(R.string.punch_out))
            .setTimeout(Constants.TIMEOUT_30_SECONDS);

        if (punchResponse.customBreaks.size() > 0) {
            dialogBuilder.setCustomBreaks(punchResponse.customBreaks);
        }
        else {
            dialogBuilder.setTopButton(getString(R.string.go_for_break));
        }

        if (punchResponse.customBreaks.size() > 4) {
            dialogBuilder.setButtonHeight(getResources().getDimensionPixelSize(R.dimen.punch_dialog_button_height_small));
        }

        PunchDialogFragment dialog = dialogBuilder.build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    private void offlinePunchRecorded()
    {
        // Shown after the queue file has been written successfully.
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
            .setTitle(getString(R.string.offline_punch_confirmation))
            .setMessage(getString(R.string.offline_punch_message))
            .setImageDrawable(R.drawable.ic_success)
            .setTopButton(getString(R.string.ok))
            .setTimeout(Constants.TIMEOUT_5_SECONDS)
            .setIsFinalDialog(true)
            .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    private void punchRoleDepartmentSelect(SevenPunchResponse punchResponse)
    {
        // Only the lists the cache lacks are fetched. When both are missing, both tasks start and
        // the picker waits for the later one through finishedLoadingRolesOrDepartments. With no
        // misses, the picker opens at once.
        boolean roleValuesMissing = LdrCache.getInstance().hasMissingRoles(punchResponse.roleIds);
        boolean departmentValuesMissing = LdrCache.getInstance().hasMissingDepartments(punchResponse.departmentIds);

        /*
         * If there are cache misses, refresh the cache before showing the role / department dialog.
         */
        if (roleValuesMissing || departmentValuesMissing) {
            if (departmentValuesMissing) {
                DepartmentTask departmentTask = new DepartmentTask();
                departmentTask.execute();
            }

            if (roleValuesMissing)  {
                RoleTask roleTask = new RoleTask();
                roleTask.execute();
            }
        }
        else {
            showDepartmentRoleDialog();
        }
    }

    private void finishedLoadingRolesOrDepartments() {
        // Each fetch task calls this when it finishes, whether or not it succeeded. A failed fetch
        // therefore still leads to the picker, which shows whatever the cache holds.
        if (!isLoadingRoles && !isLoadingDepartments) {
            showDepartmentRoleDialog();
        }
    }

    private void showDepartmentRoleDialog()
    {
        // An offline punch has no reply listing allowed ids, so it is offered every cached role
        // and department. An online reply filters the lists to its roleIds and departmentIds.
        // Tablets get a dialog fragment; other devices get DepartmentRoleActivity for a result.
        ArrayList<SevenRole> roles = LdrCache.getInstance().getRoles();
        ArrayList<SevenDepartment> departments = LdrCache.getInstance().getDepartments();

        int activityId = System.identityHashCode(this);
        String message = "Opening department/role picker in activity " + activityId + ", isTablet = " + isTablet;
        FirebaseCrashlytics.getInstance().log(message);

        if (isTablet) {
            DepartmentRoleDialogFragment dialog = new DepartmentRoleDialogFragment();

            Bundle args = new Bundle();
            if (punchResponse.state == SevenPunchResponse.State.OFFLINE_PUNCH) {
                // With nothing cached there is nothing to choose, so the offline punch is queued
                // as it is.
                if (roles.size() == 0 && departments.size() == 0) {
                    writeOfflinePunch(punch);
                    return;
                }
                args.putSerializable(DepartmentRoleDialogFragment.ARG_ROLES, roles);
                args.putSerializable(DepartmentRoleDialogFragment.ARG_DEPARTMENTS, departments);
            }
            else {
                args.putSerializable(DepartmentRoleDialogFragment.ARG_ROLES, LdrCache.getInstance().getRoles(punchResponse.roleIds));
                args.putSerializable(DepartmentRoleDialogFragment.ARG_DEPARTMENTS, LdrCache.getInstance().getDepartments(punchResponse.departmentIds));
            }

            dialog.setArguments(args);
            dialog.show(getSupportFragmentManager(), Constants.TAG_DEPARTMENT_ROLE_DIALOG);
        }
        else {
            Intent intent = new Intent(this, DepartmentRoleActivity.class);
            if (punchResponse.state == SevenPunchResponse.State.OFFLINE_PUNCH) {
                // Same empty-cache shortcut as the tablet branch.
                if (roles.size() == 0 && departments.size() == 0) {
                    writeOfflinePunch(punch);
                    return;
                }
                intent.putExtra(Constants.EXTRA_ROLES, roles);
                intent.putExtra(Constants.EXTRA_DEPARTMENTS, departments);
            }
            else {
                intent.putExtra(Constants.EXTRA_ROLES, LdrCache.getInstance().getRoles(punchResponse.roleIds));
                intent.putExtra(Constants.EXTRA_DEPARTMENTS, LdrCache.getInstance().getDepartments(punchResponse.departmentIds));
            }

            // The choice returns through onActivityResult under REQUEST_DEPARTMENT_ROLE.
            startActivityForResult(intent, Constants.REQUEST_DEPARTMENT_ROLE);
        }
    }

    private void punchDeclareTips()
    {
        // On tablets the tip dialog can't be cancelled and reports through onTipAdded. On other
        // devices TipEntryActivity returns the amount under REQUEST_TIPS.
        if (isTablet) {
            TipEntryDialogFragment dialog = new TipEntryDialogFragment();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), Constants.TAG_TIP_ENTRY_DIALOG);
        }
        else {
            Intent intent = new Intent(this, TipEntryActivity.class);
            startActivityForResult(intent, Constants.REQUEST_TIPS);
        }
    }

    private void punchError(SevenPunchResponse punchResponse)
    {
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
            .setTitle(getString(R.string.punch_failed))
            .setImageDrawable(R.drawable.ic_error)
            .setMessage(punchResponse.message)
            .setTopButton(getString(R.string.ok))
            .setTimeout(Constants.TIMEOUT_5_SECONDS)
            .setIsFinalDialog(true)
            .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    private void showOfflineError()
    {
        PunchDialogFragment dialog = new PunchDialogFragment.Builder()
            .setTitle(getString(R.string.error_offline_punch_message))
            .setImageDrawable(R.drawable.ic_error)
            .setTopButton(getString(R.string.ok))
            .setTimeout(Constants.TIMEOUT_5_SECONDS)
            .setIsFinalDialog(true)
            .build();

        dialog.show(getSupportFragmentManager(), Constants.TAG_PUNCH_DIALOG);
    }

    private void clearCurrentPunch()
    {
        // Ends the current attempt. The photo cache gets an empty array, and the punch and ready
        // flag are reset, so the next PIN starts a new punch in attemptInitialPunch. The loading
        // overlay is not touched here.
        storePicturePunchImage(new byte[0]);
        punch = null;
        punchReady = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // Saves exactly the three values that onCreate restores.
        outState.putSerializable(Constants.EXTRA_PUNCH_RESPONSE, punchResponse);
        outState.putSerializable(Constants.EXTRA_PUNCH, punch);
        outState.putBoolean(Constants.EXTRA_PUNCH_READY, punchReady);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDialogClosed(boolean didTimeOut)
    {
        // Timeouts also clear the punch and hide loading. Any close resets the overlay to grey,
        // restores full screen, blanks the countdown and lets the screen turn off again.
        if (didTimeOut) {
            clearCurrentPunch();
            hideLoading();
        }
        setLoadingBackgroundColor(R.color.grey_500_alpha_95);
        forceFullScreen();

        circleProgress.setText("");
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onDialogTopButtonClicked(boolean isFinalDialog)
    {
        // The top button means "go for break" only when the custom-break list is empty. The final
        // dialogs' top button only closes them, so it acts only on the break-or-punch-out dialog.
        if (this.punchResponse != null && this.punchResponse.mustBreakOrPunchOut && !isFinalDialog) {
            punch.isBreak = true;
            attemptPunch();
        }
    }

    @Override
    public void onDialogBottomButtonClicked()
    {
        // Punch out: isPunchOut is set and the intermediate chain runs again, so remaining steps
        // such as role, attestation, screening or tips are asked before the resend. The
        // break-or-punch-out step is now skipped.
        if (this.punchResponse != null && this.punchResponse.mustBreakOrPunchOut) {
            punch.isPunchOut = true;
            punchIntermediateStep();
        }
    }

    @Override
    public void onDialogBreakClicked(SevenBreak sevenBreak)
    {
        // A custom break marks the punch as a break with the chosen id and resends it directly.
        punch.isBreak = true;
        punch.breakId = sevenBreak.getId();

        attemptPunch();
    }

    @Override
    public void onDialogRoleSelected(SevenRole sevenRole)
    {
        // A role that belongs to a department also sets departmentId, so the department question
        // counts as answered.
        punch.roleId = sevenRole.getId();
        if (sevenRole.getDepartmentId() != null) {
            punch.departmentId = sevenRole.getDepartmentId();
        }

        departmentOrRoleSelected();
    }

    @Override
    public void onDialogDepartmentSelected(SevenDepartment sevenDepartment)
    {
        punch.departmentId = sevenDepartment.getId();

        departmentOrRoleSelected();
    }

    @Override
    public void onTipAdded(Double tips, boolean dialogTimedOut)
    {
        // A timed-out tip dialog is tracked with a label that depends on whether an amount above
        // zero was entered. Either way, the amount is then stored and the punch resent.
        if (dialogTimedOut) {
            trackEvent("Tipping", "Timeout", tips > 0.0 ? "Tip Entered" : "Tip Not Entered");
        }

        punch.tips = tips;
        attemptPunch();
    }

    @Override
    public void onProgressUpdated(int progress)
    {
        // Integer division drives the countdown: progress 35 gives 10 - 3 = 7, and progress 100
        // gives 0. At progress 0 the timer is hidden and its text blank.
        String secondsRemaining = String.valueOf(10 - progress / 10);
        circleProgress.setVisibility(progress > 0 ? View.VISIBLE : View.INVISIBLE);
        circleProgress.setProgress(progress);
        circleProgress.setText(progress > 0 ? secondsRemaining : "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results carry data. Role is applied before department, so an explicitly chosen
        // department overrides the role's department. A tips result without an amount reads as
        // 0.0. Any non-OK result clears the punch, whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.REQUEST_DEPARTMENT_ROLE:
                    SevenRole role = (SevenRole) data.getSerializableExtra(Constants.EXTRA_ROLE);
                    SevenDepartment department = (SevenDepartment) data.getSerializableExtra(Constants.EXTRA_DEPARTMENT);

                    if (role != null) {
                        punch.roleId = role.getId();
                        if (role.getDepartmentId() != null) {
                            punch.departmentId = role.getDepartmentId();
                        }
                    }

                    if (department != null) {
                        punch.departmentId = department.getId();
                    }

                    departmentOrRoleSelected();
                    break;
                case Constants.REQUEST_TIPS:
                    punch.tips = data.getDoubleExtra(Constants.EXTRA_TIP_AMOUNT, 0.0);
                    attemptPunch();
                    break;
            }
        }
        else {
            // Clear punch data after cancellation.
            clearCurrentPunch();
        }
    }

    private void setConnectivityVisibility(boolean visible) {
        // The offline count follows the icon's visibility but also needs at least one queued
        // punch.
        connectivityIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        setOfflinePunchCountVisibility(visible);
    }

    private void showConnectivityNoWifi() {
        setConnectivityVisibility(true);
        // A running rotation is stopped before the icon switches to no-wifi.
        connectivityIcon.clearAnimation();
        connectivityIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_no_wifi));

    }

    private void showConnectivitySyncing() {
        setConnectivityVisibility(true);
        connectivityIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_sync));
        // The sync icon keeps rotating until another state method calls clearAnimation.
        connectivityIcon.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_infinitely));
    }

    private void showConnectivityReadyToSync() {
        setConnectivityVisibility(true);
        connectivityIcon.clearAnimation();
        connectivityIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_sync));
    }

    private void setOfflinePunchCountVisibility(boolean connectivityVisible) {
        // The queue file is read on every call to refresh the count, so three queued punches show
        // "3". The count is hidden when the icon is hidden or the queue is empty.
        ArrayList<SevenPunch> offlinePunches = readOfflinePunches();
        offlinePunchCount.setText(String.valueOf(offlinePunches.size()));
        offlinePunchCount.setVisibility(connectivityVisible && offlinePunches.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showConnectivitySyncComplete() {
        // Shows the confirm icon, then after DUMMY_DURATION fades the icon and count from alpha 1
        // to 0. At the end both are hidden and their alpha is restored to 1, so they are visible
        // the next time they are shown.
        connectivityIcon.clearAnimation();
        setConnectivityVisibility(true);
        connectivityIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_confirm));

        connectivityIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator fadeOut = ValueAnimator.ofFloat(1.0f, 0.0f);
                fadeOut.addUpdateListener(valueAnimator -> {
                    float alpha = (float) valueAnimator.getAnimatedValue();

                    offlinePunchCount.setAlpha(alpha);
                    connectivityIcon.setAlpha(alpha);
                });

                fadeOut.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        setConnectivityVisibility(false);
                        offlinePunchCount.setAlpha(1.0f);
                        connectivityIcon.setAlpha(1.0f);
                    }
                });

                fadeOut.start();
            }
        }, DUMMY_DURATION);
    }

    private void startOfflinePunchSyncTimer() {
        // Posted without delay, so a sync check runs as soon as the activity starts; the runnable
        // then reschedules itself.
        offlinePunchSyncHandler.post(offlinePunchSyncRunnable);
    }

    private void stopOfflinePunchSyncTimer() {
        // Removing the pending posts means no timer-driven sync starts while the activity is
        // stopped.
        offlinePunchSyncHandler.removeCallbacks(offlinePunchSyncRunnable);
    }

    private void departmentOrRoleSelected()
    {
        // For an offline punch the selection is the last step and the punch is queued; online, the
        // chain continues with the next question.
        if (punchResponse.state == SevenPunchResponse.State.OFFLINE_PUNCH) {
            writeOfflinePunch(punch);
        }
        else {
            punchIntermediateStep();
        }
    }

    private void configure7tasksButton()
    {
        // Runs on every onStart, so the label and click action follow the current install state.
        switch7tasksButton.setVisibility(View.VISIBLE);
        if (is7tasksInstalled()) {
            showSwitchTo7TasksButton();
        } else {
            showDownload7TasksButton();
        }
    }

    private boolean is7tasksInstalled() {
        return new AppInstalledChecker(this).is7tasksInstalled();
    }

    private void showSwitchTo7TasksButton() {
        switch7tasksButton.setText(R.string.open_7tasks);
        switch7tasksButton.setOnClickListener((view) -> launch7Tasks());
    }

    private void showDownload7TasksButton() {
        switch7tasksButton.setText(R.string.download_7tasks);
        switch7tasksButton.setOnClickListener((view) -> launch7TasksAppListing());
    }

    /**
     * Opens the installed version of the 7tasks App.
     */
    private void launch7Tasks()
    {
        Intent i = getPackageManager().getLaunchIntentForPackage(AppPackages.SEVEN_TASKS);
        // Without a launch intent there is nothing to open, and the click does nothing.
        if (i != null) {
            IntentUtilsKt.startCheckedActivity(this, i);
        }
    }

    private void launch7TasksAppListing()
    {
        // Opens the store listing through a market URI in a new task.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse("market://details?id=" + AppPackages.SEVEN_TASKS));

        IntentUtilsKt.startCheckedActivity(this, i);
    }

    public void syncOfflinePunches() {
        // Sends the whole queue to OfflinePunchService in one intent and shows the rotating sync
        // icon; the result comes back through offlinePunchSyncReceiver. A call while a sync is
        // running returns at once.
        if (isSyncingOfflinePunches) {
            return;
        }

        isSyncingOfflinePunches = true;

        showConnectivitySyncing();

        ArrayList<SevenPunch> offlinePunches = readOfflinePunches();
        offlinePunchCount.setText(String.valueOf(offlinePunches.size()));

        // Offload sending of offline punches to the background.
        Intent intent = new Intent(this, OfflinePunchService.class);
        intent.putExtra(Constants.EXTRA_OFFLINE_PUNCHES, offlinePunches);
        intent.putExtra(Constants.EXTRA_USER, authorizedUser);
        startService(intent);
    }

    private void writeOfflinePunch(SevenPunch punch) {
        // Update the UI to represent that we're in an offline state.
        showConnectivityNoWifi();

        // The whole file is read, appended to and rewritten, so the queue grows by one entry per
        // call.
        ArrayList<SevenPunch> punches = readOfflinePunches();
        // The punch is stamped with the time it was queued, not the later sync time.
        punch.time = Calendar.getInstance();
        punches.add(punch);
        writeOfflinePunches(punches);

        // Clean up state, we just queued a punch for later.
        clearCurrentPunch();

        // Need to sync offline punches once we have network connection.
        shouldSyncOfflinePunches = true;

        // Show the updated offline punch count.
        setOfflinePunchCountVisibility(true);
    }

    private void writeOfflinePunches(ArrayList<SevenPunch> punches) {
        // Overwrites the file with the full list. Success shows the offline confirmation dialog,
        // and an IOException shows the offline error dialog.
        try (FileOutputStream fos = openFileOutput(OFFLINE_PUNCHES_FILENAME, Context.MODE_PRIVATE);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
            oos.writeObject(punches);
            oos.close();
            fos.close();

            offlinePunchRecorded();
        }
        catch (IOException e) {
            FirebaseCrashlytics.getInstance().log("Failed to write offline punches to file");
            FirebaseCrashlytics.getInstance().recordException(e);
            showOfflineError();
        }
    }

    private ArrayList<SevenPunch> readOfflinePunches() {
        // Returns an empty list when the file is missing or can't be read, so callers treat an
        // unreadable queue as empty.
        ArrayList<SevenPunch> punches = new ArrayList<>();

        File file = getFileStreamPath(OFFLINE_PUNCHES_FILENAME);
        if (file.exists()) {
            try (FileInputStream fis = openFileInput(OFFLINE_PUNCHES_FILENAME);
                 ObjectInputStream is = new ObjectInputStream(fis)) {
                punches = (ArrayList<SevenPunch>) is.readObject();
                is.close();
                fis.close();
            }
            catch (IOException | ClassNotFoundException e) {
                FirebaseCrashlytics.getInstance().log("Failed to read offline punches from file");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        return punches;
    }

    private void offlinePunchesSynced() {
        // The whole batch was accepted, so the file is deleted. A punch waiting behind the sync is
        // sent now. The icon changes to sync-complete after 2000 ms and starts fading 2000 ms
        // after that.
        deleteFile(OFFLINE_PUNCHES_FILENAME);

        if (punchReady) {
            attemptPunch();
        }

        // Wait 2 seconds before transitioning to the "Sync complete" UI indicator.
        connectivityIcon.postDelayed(() -> showConnectivitySyncComplete(), DUMMY_DURATION);

        shouldSyncOfflinePunches = false;
    }

    private void offlinePunchSyncFailed() {
        // We might have no internet, but still have wifi connectivity otherwise and errored for a different reason.
        if (!ConnectionHelper.networkIsAvailable(this)) {
            showConnectivityNoWifi();
        }
        else {
            showConnectivityReadyToSync();
        }

        // Attempt to run a fake offline punch so that the punch is stored locally to be synced later.
        if (punchReady) {
            fakeOfflinePunch();
        }
    }

    private void fakeOfflinePunch() {
        // Show there was a failure in sending the sync request,
        // but run a fake offline punch so it is stored locally.
        punchResponse = new SevenPunchResponse();
        punchResponse.state = SevenPunchResponse.State.OFFLINE_PUNCH;
        punchCompleted();
    }

    /**
     * Camera view for the presenter. The frame's click handlers switch between the active and
     * inactive presenter callbacks as the camera starts and stops, and the confirm button shows a
     * camera icon only while the camera runs.
     */
    private IPunchPadCameraView punchPadCameraView = new IPunchPadCameraView() {
        @Override
        public void showCameraFrame() {
            cameraFrame.setVisibility(View.VISIBLE);
            infoWarningButton.setVisibility(View.VISIBLE);
            cameraFrame.setOnClickListener(view -> punchPadCameraPresenter.onInactiveCameraFrameClicked());
            infoWarningButton.setOnClickListener(view -> punchPadCameraPresenter.onInactiveCameraFrameClicked());
        }

        @Override
        public void hideCameraFrame() {
            cameraFrame.setVisibility(View.GONE);
            infoWarningButton.setVisibility(View.GONE);
        }

        @Override
        public void startCamera() {
            camera.start();
            cameraFrame.showCameraPreviewView();
            cameraFrame.setOnClickListener(view -> punchPadCameraPresenter.onActiveCameraFrameClicked());
            infoWarningButton.setOnClickListener(view -> punchPadCameraPresenter.onActiveCameraFrameClicked());
            cameraFrame.hideCameraInfo();
            punchPad.setConfirmButtonDrawableResource(R.drawable.ic_camera);
        }

        @Override
        public void stopCamera() {
            camera.stop();
            cameraFrame.hideCameraPreviewView();
            cameraFrame.setOnClickListener(view -> punchPadCameraPresenter.onInactiveCameraFrameClicked());
            infoWarningButton.setOnClickListener(view -> punchPadCameraPresenter.onInactiveCameraFrameClicked());
            punchPad.setConfirmButtonDrawableResource(0);
        }

        @Override
        public void renderCameraPermissionDeniedMessage() {
            cameraFrame.setCameraText(R.string.camera_access_denied);
        }

        @Override
        public void showCameraInfoDialog() {
            new AlertDialog.Builder(PunchPadActivity.this)
                .setTitle(R.string.camera_info_title)
                .setMessage(R.string.camera_info_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
        }
    };

    /**
     * Forwards picture punch setting changes from SettingsPresenter to the camera presenter.
     */
    private ISettingsView settingsView = new ISettingsView() {
        @Override
        public void onPicturePunchEnabled() {
            punchPadCameraPresenter.onPicturePunchEnabled();
        }

        @Override
        public void onPicturePunchDisabled() {
            punchPadCameraPresenter.onPicturePunchDisabled();
        }

    };

    /**
     * Runs SevenPunch.save on the IntentService worker thread, which handles intents one at a
     * time. The reply's loaded object is broadcast locally under ACTION_PUNCH even after a
     * failure, which is only logged.
     */
    public static class PunchService extends IntentService {

        public PunchService() {
            super("PunchService");
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Get params out of the intent.
            SevenPunch punch = (SevenPunch) intent.getSerializableExtra(Constants.EXTRA_PUNCH);
            SevenUser user = (SevenUser) intent.getSerializableExtra(Constants.EXTRA_USER);

            SevenResponseObject<SevenPunchResponse> response = SevenPunch.save(punch);
            if (!response.isSuccess()) {
                SharedPreferencesUtil.logCloverDebugState(this, "Failed Punch Pad Punch Attempt. Message: " + response.getResponseErrorMessage(), user);
            }

            // Send the result back to the UI thread.
            Intent resultIntent = new Intent(Constants.ACTION_PUNCH);
            resultIntent.putExtra(Constants.EXTRA_PUNCH_RESPONSE, response.getLoadedObject());
            LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
        }
    }

    /**
     * Saves the whole list in one call and broadcasts only whether it succeeded. The activity then
     * deletes the queue file or keeps it.
     */
    public static class OfflinePunchService extends IntentService {

        public OfflinePunchService() {
            super("OfflinePunchService");
        }

        @Override
        protected void onHandleIntent(Intent intent) {
            // Get params out of the intent.
            ArrayList<SevenPunch> punches = (ArrayList<SevenPunch>) intent.getSerializableExtra(Constants.EXTRA_OFFLINE_PUNCHES);
            SevenUser user = (SevenUser) intent.getSerializableExtra(Constants.EXTRA_USER);

            SevenResponseObject<SevenPunch> response = SevenPunch.save(punches);
            if (!response.isSuccess()) {
                SharedPreferencesUtil.logCloverDebugState(this, "Failed Punch Pad Offline Sync. Message: " + response.getResponseErrorMessage(), user);
            }

            // Send the result back to the UI thread.
            Intent resultIntent = new Intent(Constants.ACTION_SYNC_OFFLINE_PUNCHES);
            resultIntent.putExtra(Constants.EXTRA_SUCCESS, response.isSuccess());
            LocalBroadcastManager.getInstance(this).sendBroadcast(resultIntent);
        }
    }

    /**
     * Fetches the departments for the last saved location in the background and caches them on
     * success.
     */
    private class DepartmentTask extends AsyncTask<Void, Void, SevenResponseObject<SevenDepartment>>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // The flag is set on the main thread as the task is executed, so when both tasks run,
            // neither can finish before the other's flag is set.
            isLoadingDepartments = true;
        }

        @Override
        protected SevenResponseObject<SevenDepartment> doInBackground(Void... params)
        {
            int activityId = System.identityHashCode(PunchPadActivity.this);
            String message = "DepartmentTask::doInBackground in activity " + activityId;
            FirebaseCrashlytics.getInstance().log(message);

            HashMap<String, Object> postVars = new HashMap<>();
            postVars.put("location_id", SessionController.getLastLocation(getApplicationContext()));

            return SevenDepartment.all(postVars);
        }

        @Override
        protected void onPostExecute(SevenResponseObject<SevenDepartment> sevenResponseObject)
        {
            // While the activity is finishing, the flag stays raised and no picker opens.
            if (isFinishing()) return;

            isLoadingDepartments = false;

            if (sevenResponseObject.isSuccess()) {
                LdrCache.getInstance().cacheDepartments(sevenResponseObject.getLoadedObjects());
            } else {
                SharedPreferencesUtil.logCloverDebugState(PunchPadActivity.this, "Failed Punch Pad Department Fetch. Message: " + sevenResponseObject.getResponseErrorMessage(), authorizedUser);
            }

            finishedLoadingRolesOrDepartments();
        }
    }

    /**
     * Works like DepartmentTask but fetches and caches roles.
     */
    private class RoleTask extends AsyncTask<Void, Void, SevenResponseObject<SevenRole>>
    {
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            // Set on the main thread as the task is executed, as in DepartmentTask.
            isLoadingRoles = true;
        }

        @Override
        protected SevenResponseObject<SevenRole> doInBackground(Void... params)
        {
            int activityId = System.identityHashCode(PunchPadActivity.this);
            String message = "RoleTask::doInBackground in activity " + activityId;
            FirebaseCrashlytics.getInstance().log(message);

            HashMap<String, Object> postVars = new HashMap<>();
            postVars.put("location_id", SessionController.getLastLocation(getApplicationContext()));

            return SevenRole.all(postVars);
        }

        @Override
        protected void onPostExecute(SevenResponseObject<SevenRole> sevenResponseObject)
        {
            if (isFinishing()) return;

            isLoadingRoles = false;

            if (sevenResponseObject.isSuccess()) {
                LdrCache.getInstance().cacheRoles(sevenResponseObject.getLoadedObjects());
            } else {
                SharedPreferencesUtil.logCloverDebugState(PunchPadActivity.this, "Failed Punch Pad Role Fetch. Message: " + sevenResponseObject.getResponseErrorMessage(), authorizedUser);
            }

            finishedLoadingRolesOrDepartments();
        }
    }
}
