/*
 * Hosts the password-reset flow. It builds the API clients, gateway, use case and presenter, and
 * implements the view that the presenter drives. The presenter receives the email address passed
 * in the intent, and the dialog and feedback methods here are its callbacks. All dialogs are
 * non-cancelable. The error and success dialogs finish the activity when acknowledged, and the
 * reset dialog finishes it on cancel. The reset button instead shows the loading overlay and hands
 * the trimmed address to the presenter.
 */
package com.zaldarix.android.lib.login.password.passwordreset

import android.os.Bundle
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.zaldarix.android.api.ZaldaRixApiClient
import com.zaldarix.android.api.ZaldaRixOAuthClient
import com.zaldarix.android.api.ZaldaRixService
import com.zaldarix.android.api.okhttp.interceptors.AuthorizationInterceptor
import com.zaldarix.android.api.okhttp.interceptors.CompanyIdInterceptor
import com.zaldarix.android.api.providers.AccessTokenApi
import com.zaldarix.android.api.providers.PasswordResetApi
import com.zaldarix.android.design.loadingoverlay.LoadingOverlay
import com.zaldarix.android.lib.login.R
import com.zaldarix.android.lib.login.password.passwordreset.mvp.IPasswordResetView
import com.zaldarix.android.lib.login.password.passwordreset.mvp.PasswordResetPresenter
import com.zaldarix.android.utils.afterTextChanged

class PasswordResetActivity : AppCompatActivity(), IPasswordResetView {

    private lateinit var presenter: PasswordResetPresenter

    /**
     * Lazy so that getString runs only after the activity has its resources, not while the object
     * is being constructed.
     */
    private val errorMessageLocalizations: PasswordResetPresenter.ErrorLocalizations by lazy {
        object : PasswordResetPresenter.ErrorLocalizations {
            override var unableToConnectMessage: String = getString(R.string.com_error)
            override var unknownErrorMessage: String = getString(R.string.unknown_error)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_reset)
        // is_debug only switches the API client's environment, while the OAuth client and token
        // API are always given false.
        val isDebug = intent.getBooleanExtra("is_debug", false)
        val oAuthClient = ZaldaRixOAuthClient(this)
        oAuthClient.setEnvironment(false)
        val accessTokenApi = AccessTokenApi(oAuthClient)
        accessTokenApi.setEnvironment(false)
        val apiClient = ZaldaRixApiClient(
            this, AuthorizationInterceptor(accessTokenApi), CompanyIdInterceptor()
        )
        apiClient.setEnvironment(isDebug)
        val apiV1: ZaldaRixService = apiClient.apiV1
        val gateway = PasswordResetGateway(PasswordResetApi(apiV1))
        val passwordResetUseCase = PasswordResetUseCase(gateway)
        // The email_address extra must be present, because the !! throws NullPointerException when
        // the intent lacks it.
        presenter = PasswordResetPresenter(passwordResetUseCase, this, intent.getStringExtra("email_address")!!, errorMessageLocalizations)
    }

    override fun setPasswordResetDialog(email: String) {
        // Inflated with a null parent because the AlertDialog hosts the view.
        val view = getLayoutInflater().inflate(R.layout.forgot_password_dialog_view, null)
        val forgotPasswordDialogText: EditText = view.findViewById(R.id.forgot_password_dialog_text)
        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .setMessage(R.string.reset_password_dialog_message)
            .setPositiveButton(R.string.reset_password_reset_button) { _, _ -> showLoading()
                presenter.passwordResetClicked(forgotPasswordDialogText.text.toString().trim())}
            .setCancelable(false)
            .setNegativeButton(R.string.cancel) { _, _ -> finish() }
            .create()
        // Button lookup happens in the show listener because getButton returns null before the
        // dialog is shown.
        dialog.setOnShowListener {
            val posBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            // The initial state follows the email passed in. After that, each edit enables the
            // button only while the trimmed text is non-empty.
            posBtn.isEnabled = email.isNotEmpty()
            forgotPasswordDialogText.afterTextChanged {
                posBtn.isEnabled = it.trim().isNotEmpty()
            }
        }
        // Prefilled before show, so the button's initial state comes from the email argument
        // rather than from the text listener.
        forgotPasswordDialogText.setText(email)
        dialog.show()
    }

    override fun showLoading() {
        findViewById<LoadingOverlay>(R.id.password_reset_loading).show()
    }

    override fun hideLoading() {
        findViewById<LoadingOverlay>(R.id.password_reset_loading).hide()
    }

    /**
     * Acknowledging the error finishes the activity, so a failed reset ends the flow without a
     * retry.
     */
    override fun displayError(errorMessage: String) {
        AlertDialog.Builder(this).setMessage(errorMessage)
            .setPositiveButton(R.string.ok) { _, _ -> this@PasswordResetActivity.finish() }
            .setCancelable(false)
            .show()
        // The overlay is hidden here because the reset button showed it before the request.
        hideLoading()
    }

    /**
     * The email is formatted into the success string resource, and acknowledging the message
     * finishes the activity.
     */
    override fun displaySuccess(email: String) {
        val successMessage = getString(R.string.reset_password_success_message, email)
        AlertDialog.Builder(this).setMessage(successMessage)
            .setPositiveButton(R.string.ok) { _, _ -> this@PasswordResetActivity.finish() }
            .setCancelable(false)
            .show()
    }
}
