/*
 * A LinearLayout that lists password rules and shows which pass. It inflates its layout, builds a
 * PasswordValidationUseCase from six requirement checks and gives itself and that use case to
 * PasswordRequirementsPresenter. checkPassword is forwarded to the presenter, and the
 * IPasswordRequirementsView render methods restyle the matching rows. Each requirement has a
 * passed and a failed method that look up the same text view and differ only in which styling
 * helper they call.
 */
package com.zaldarix.android.lib.login.password.passwordrequirements

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.zaldarix.android.lib.login.R
import com.zaldarix.android.lib.login.password.passwordrequirements.mvp.IPasswordRequirementsView
import com.zaldarix.android.lib.login.password.passwordrequirements.mvp.PasswordRequirementsPresenter
import com.zaldarix.android.lib.login.password.passwordrequirements.usecase.DigitRequirementUseCase
import com.zaldarix.android.lib.login.password.passwordrequirements.usecase.LowercaseRequirementUseCase
import com.zaldarix.android.lib.login.password.passwordrequirements.usecase.MinimumCharacterRequirementUseCase
import com.zaldarix.android.lib.login.password.passwordrequirements.usecase.NoRepeatRequirementUseCase
import com.zaldarix.android.lib.login.password.passwordrequirements.usecase.NoSequenceRequirementUseCase
import com.zaldarix.android.lib.login.password.passwordrequirements.usecase.PasswordValidationUseCase
import com.zaldarix.android.lib.login.password.passwordrequirements.usecase.UppercaseRequirementUseCase

class PasswordRequirementsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), IPasswordRequirementsView {

    /**
     * Set in init after inflation, so the layout's children exist by the time the presenter is
     * built.
     */
    private val presenter: PasswordRequirementsPresenter

    init {
        // Attaches the layout's children to this view; every render method finds its views by id,
        // so this must come before any render call.
        inflate(context, R.layout.component_password_requirements, this)
        orientation = VERTICAL

        // Six checks whose names match the six passed/failed render pairs below.
        val passwordValidationUseCase = PasswordValidationUseCase(
                MinimumCharacterRequirementUseCase(),
                UppercaseRequirementUseCase(),
                LowercaseRequirementUseCase(),
                DigitRequirementUseCase(),
                NoRepeatRequirementUseCase(),
                NoSequenceRequirementUseCase())
        presenter = PasswordRequirementsPresenter(this, passwordValidationUseCase)
    }

    /**
     * The result comes straight from the presenter; this view adds no logic of its own.
     */
    fun checkPassword(password: String): Boolean{
        return presenter.checkPassword(password)
    }

    /**
     * The complete card and the incomplete list are switched together so exactly one is visible;
     * GONE also removes the hidden one from layout space.
     */
    override fun renderAllRequirementsPassed() {
        val view: CardView = findViewById(R.id.password_requirements_complete)
        view.visibility = View.VISIBLE

        val layout: LinearLayout = findViewById(R.id.password_requirements_incomplete)
        layout.visibility = View.GONE
    }

    /**
     * Exact mirror of renderAllRequirementsPassed, so calling the two in any order leaves a
     * consistent state.
     */
    override fun renderAtLeastOneRequirementFailed() {
        val view: CardView = findViewById(R.id.password_requirements_complete)
        view.visibility = View.GONE

        val layout: LinearLayout = findViewById(R.id.password_requirements_incomplete)
        layout.visibility = View.VISIBLE
    }

    override fun renderMinimumCharacterRequirementFailed() {
        // The same id is styled for both pass and fail; only the icon and opacity change, never
        // the text.
        val textView: TextView = findViewById(R.id.min_character_password_requirement_failed_text)
        renderPasswordRequirementFailed(textView)
    }

    override fun renderMinimumCharacterRequirementPassed() {
        val textView: TextView = findViewById(R.id.min_character_password_requirement_failed_text)
        renderPasswordRequirementPassed(textView)
    }

    override fun renderLowercaseRequirementFailed() {
        val textView: TextView = findViewById(R.id.lowercase_password_requirement_failed_text)
        renderPasswordRequirementFailed(textView)
    }

    override fun renderLowercaseRequirementPassed() {
        val textView: TextView = findViewById(R.id.lowercase_password_requirement_failed_text)
        renderPasswordRequirementPassed(textView)
    }

    override fun renderUppercaseRequirementFailed() {
        val textView: TextView = findViewById(R.id.uppercase_password_requirement_failed_text)
        renderPasswordRequirementFailed(textView)
    }

    override fun renderUppercaseRequirementPassed() {
        val textView: TextView = findViewById(R.id.uppercase_password_requirement_failed_text)
        renderPasswordRequirementPassed(textView)
    }

    override fun renderDigitRequirementFailed() {
        val textView: TextView = findViewById(R.id.digit_password_requirement_failed_text)
        renderPasswordRequirementFailed(textView)
    }

    override fun renderDigitRequirementPassed() {
        val textView: TextView = findViewById(R.id.digit_password_requirement_failed_text)
        renderPasswordRequirementPassed(textView)
    }

    override fun renderNoRepeatRequirementFailed() {
        // The no-repeat and no-sequence rows use the ids repeating_ and sequences_, not the
        // requirement class names.
        val textView: TextView = findViewById(R.id.repeating_password_requirement_failed_text)
        renderPasswordRequirementFailed(textView)
    }

    override fun renderNoRepeatRequirementPassed() {
        val textView: TextView = findViewById(R.id.repeating_password_requirement_failed_text)
        renderPasswordRequirementPassed(textView)
    }

    override fun renderNoSequenceRequirementFailed() {
        val textView: TextView = findViewById(R.id.sequences_password_requirement_failed_text)
        renderPasswordRequirementFailed(textView)
    }

    override fun renderNoSequenceRequirementPassed() {
        val textView: TextView = findViewById(R.id.sequences_password_requirement_failed_text)
        renderPasswordRequirementPassed(textView)
    }

    private fun renderPasswordRequirementPassed(textView: TextView) {
        // Passed rows are dimmed to 30% opacity so unmet rules stand out.
        textView.alpha = 0.3f
        // Puts the checkmark on the left; the three zeros clear any top, right and bottom
        // drawables.
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_requirements_checkmark, 0, 0, 0)
    }

    private fun renderPasswordRequirementFailed(textView: TextView) {
        // Full opacity and a bullet undo everything renderPasswordRequirementPassed set, so a row
        // can flip back and forth as the password is edited.
        textView.alpha = 1.0f
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_password_requirements_bullet, 0, 0, 0)
    }
}
