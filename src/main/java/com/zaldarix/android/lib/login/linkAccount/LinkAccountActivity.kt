/*
 * Screen that links an existing email-and-password account to an OpenID sign-in. onCreate builds
 * the validation use cases, then a LinkAccountUseCase over a gateway on the subclass's API client,
 * and hands them to LinkAccountPresenter. It then forwards button taps and text edits to the
 * presenter. The presenter drives the screen back through the ILinkAccountView methods below, each
 * of which looks up its view by id on every call. recordToken hands the token back to the caller
 * as a RESULT_OK result.
 */
package com.zaldarix.android.lib.login.linkAccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.zaldarix.android.api.ZaldaRixApi2
import com.zaldarix.android.api.providers.AccountLinkingApi
import com.zaldarix.android.design.loadingoverlay.LoadingOverlay
import com.zaldarix.android.lib.login.R
import com.zaldarix.android.lib.login.linkAccount.mvp.ILinkAccountView
import com.zaldarix.android.lib.login.linkAccount.mvp.LinkAccountPresenter
import com.zaldarix.android.lib.login.password.passwordreset.PasswordResetActivity
import com.zaldarix.android.utils.onTextChanged
import androidx.appcompat.app.AppCompatActivity

abstract class LinkAccountActivity : AppCompatActivity(), ILinkAccountView {

    private lateinit var presenter: LinkAccountPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_link_account)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.elevation = 0f

        // Defaults to false when the starting intent lacks this extra, and the value is passed to
        // the presenter.
        val shouldShowForgotPassword = intent.getBooleanExtra("should_show_forgot_password", false)

        val validateEmailUseCase = ValidateEmailUseCase()
        val validatePasswordUseCase = ValidatePasswordUseCase()
        val validateCredentialsUseCase =
            ValidateCredentialsUseCase(validateEmailUseCase, validatePasswordUseCase)

        // Only the client supplied by the subclass differs between concrete screens, and every
        // other collaborator is built fresh on each onCreate.
        val apiClient = getApiClient()
        val accountLinkingApi = AccountLinkingApi(apiClient)
        val accountLinkingGateway = LinkAccountGateway(accountLinkingApi)
        val linkAccountUseCase = LinkAccountUseCase(accountLinkingGateway, validateCredentialsUseCase)

        // getStringExtra gives null when the extra is absent. The value is also formatted into the
        // duplicate-mapping message and passed to the presenter.
        val provider = intent.getStringExtra("authentication_method")
        // Messages are resolved from resources once, here, so the presenter deals only in plain
        // strings.
        val localizations = object : LinkAccountPresenter.ErrorMessageLocalizations {
            override val unableToConnectMessage: String =
                getString(R.string.com_error)

            override val incorrectEmailPasswordMessage: String =
                getString(R.string.account_linking_failed_invalid_credentials)

            override val unknownErrorMessage: String =
                getString(R.string.unknown_error)

            override val duplicateMappingAppleErrorMessage: String =
                getString(R.string.link_account_duplicate_error_message, provider)
        }
        presenter = LinkAccountPresenter(
            shouldShowForgotPassword,
            this,
            linkAccountUseCase,
            localizations,
            provider
        )

        val linkAccountButton = findViewById<TextView>(R.id.link_account_button)
        linkAccountButton.setOnClickListener {
            // The token is read at click time from the intent that started this screen, not cached
            // in onCreate.
            val openIdToken = intent.getStringExtra("open_id_token")
            presenter.linkAccountsClicked(openIdToken!!)
        }

        val emailInput = findViewById<EditText>(R.id.link_account_email_input)
        // Every edit is pushed to the presenter, so its copy of the email stays current for
        // validation and linking.
        emailInput.onTextChanged {
            presenter.emailChanged(it)
        }

        val passwordInput = findViewById<TextInputEditText>(R.id.link_account_password_input)
        passwordInput.onTextChanged {
            presenter.passwordChanged(it)
        }

        val forgotPassword = findViewById<TextView>(R.id.link_account_forgot_password)
        forgotPassword.setOnClickListener {
            val emailInput = findViewById<EditText>(R.id.link_account_email_input)
            presenter.forgotPasswordClicked(emailInput.text.toString())
        }
    }

    /**
     * Concrete subclasses supply the API client that the link request goes through.
     */
    abstract fun getApiClient(): ZaldaRixApi2

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // The up button just finishes the screen, leaving the result as RESULT_CANCELED unless
            // recordToken has already set one.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun showForgotPassword() {
        val forgotPassword = findViewById<TextView>(R.id.link_account_forgot_password)
        forgotPassword.visibility = View.VISIBLE
    }

    override fun hideForgotPassword() {
        val forgotPassword = findViewById<TextView>(R.id.link_account_forgot_password)
        // INVISIBLE rather than GONE keeps the link's space in the layout, so the other views do
        // not shift.
        forgotPassword.visibility = View.INVISIBLE
    }

    override fun renderAppleLinkAccountDescription() {
        val description = findViewById<TextView>(R.id.link_account_description)
        description.text = getString(R.string.login_link_account_desc_apple)
    }

    override fun renderGoogleLinkAccountDescription() {
        val description = findViewById<TextView>(R.id.link_account_description)
        description.text = getString(R.string.login_link_account_desc_google)
    }

    override fun enableLinkAccountButton() {
        val linkAccountButton = findViewById<TextView>(R.id.link_account_button)
        linkAccountButton.isEnabled = true
    }

    override fun disableLinkAccountButton() {
        val linkAccountButton = findViewById<TextView>(R.id.link_account_button)
        linkAccountButton.isEnabled = false
    }

    override fun showLoading() {
        val loadingOverlay = findViewById<LoadingOverlay>(R.id.link_account_loading_overlay)
        // Shown with an empty message, because the overlay's show defaults it to an empty string.
        loadingOverlay.show()
    }

    override fun hideLoading() {
        val loadingOverlay = findViewById<LoadingOverlay>(R.id.link_account_loading_overlay)
        loadingOverlay.hide()
    }

    override fun recordToken(openIdToken: String) {
        // This only sets the result. The screen stays open until closeView or back navigation
        // finishes it.
        val intent = Intent().putExtra("open_id_token", openIdToken)
        setResult(Activity.RESULT_OK, intent)
    }

    override fun closeView() {
        finish()
    }

    override fun renderErrorMessage(errorMessage: String) {
        val errorText = findViewById<TextView>(R.id.link_account_error_text)
        // Nothing here hides the error text again, and a later call just replaces the message.
        errorText.visibility = View.VISIBLE
        errorText.text = errorMessage
    }

    override fun launchForgotPassword(email: String) {
        val intent = Intent(this, PasswordResetActivity::class.java)
        // Passes the email the user typed under the email_address key.
        intent.putExtra("email_address", email)
        startActivity(intent)
    }
}
