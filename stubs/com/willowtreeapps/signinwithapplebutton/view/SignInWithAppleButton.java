// Stand-in for the Sign in with Apple button: asks for the account's email and hands back an unsigned id token for it.
package com.willowtreeapps.signinwithapplebutton.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.willowtreeapps.signinwithapplebutton.SignInWithAppleCallback;
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.UUID;

public class SignInWithAppleButton extends Button {
    static final String FRAGMENT_TAG = "SignInWithAppleButton";
    /** Lifetime of the id tokens handed out, in seconds. */
    static final long TOKEN_LIFETIME = 600;

    public SignInWithAppleButton(Context context) {
        this(context, null);
    }

    public SignInWithAppleButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public SignInWithAppleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getText().length() == 0) {
            setText("Sign in with Apple");
        }
    }

    /** Each click shows the sign-in dialog; its outcome goes to the callback, once. */
    public void setUpSignInWithAppleOnClick(FragmentManager fragmentManager,
            SignInWithAppleConfiguration configuration, SignInWithAppleCallback callback) {
        setOnClickListener(v -> {
            EmailDialogFragment dialog = new EmailDialogFragment();
            dialog.configuration = configuration;
            dialog.callback = callback;
            dialog.show(fragmentManager, FRAGMENT_TAG);
        });
    }

    /**
     * An unsigned JWT (alg "none") for the given email: iss "apple", aud the client id, sub a stable id
     * derived from the email, email, iat and exp.
     */
    static String idToken(String clientId, String email) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        String normalized = email.trim().toLowerCase(Locale.ROOT);
        // Apple signs its id tokens, and its sub does not come from the email. This token has alg
        // none, an empty signature after the last dot, and a sub made as a name-based UUID of the
        // trimmed, lowercased email.
        JSONObject header = new JSONObject().put("alg", "none").put("typ", "JWT");
        JSONObject payload = new JSONObject()
                .put("iss", "apple")
                .put("aud", clientId)
                .put("sub", UUID.nameUUIDFromBytes(normalized.getBytes(StandardCharsets.UTF_8)).toString())
                .put("email", normalized)
                .put("iat", now)
                .put("exp", now + TOKEN_LIFETIME);
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        return encoder.encodeToString(header.toString().getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** Asks for the account's email. A dialog restored without its callback has no one to answer and closes. */
    public static class EmailDialogFragment extends DialogFragment {
        SignInWithAppleConfiguration configuration;
        SignInWithAppleCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            EditText email = new EditText(requireContext());
            email.setHint("Email");
            email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            return new AlertDialog.Builder(requireContext())
                    .setTitle("Sign in with Apple")
                    .setView(email)
                    .setPositiveButton("Continue", (d, which) -> signIn(email.getText().toString()))
                    .setNegativeButton(android.R.string.cancel, (d, which) -> fail("Sign in cancelled"))
                    .create();
        }

        @Override
        public void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            // A cancel here, or by the Cancel button, reaches the callback as a failure, whereas
            // the library calls onSignInWithAppleCancel instead.
            fail("Sign in cancelled");
        }

        private void signIn(String email) {
            if (email.trim().isEmpty()) {
                fail("No email entered");
                return;
            }
            String token;
            try {
                token = idToken(configuration.getClientId(), email);
            } catch (JSONException e) {
                fail(e);
                return;
            }
            SignInWithAppleCallback target = callback;
            callback = null;
            if (target != null) {
                // The library passes this method the authorization code from Apple's sign-in page,
                // whereas this stub passes its own id token.
                target.onSignInWithAppleSuccess(token);
            }
        }

        private void fail(String message) {
            fail(new IllegalStateException(message));
        }

        private void fail(Throwable error) {
            SignInWithAppleCallback target = callback;
            callback = null;
            if (target != null) {
                target.onSignInWithAppleFailure(error);
            }
        }
    }
}
