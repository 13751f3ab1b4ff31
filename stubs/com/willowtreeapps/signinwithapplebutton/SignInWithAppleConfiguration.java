// Stand-in for the Sign in with Apple button library: the service id the sign-in is made for (no redirect happens here).
package com.willowtreeapps.signinwithapplebutton;

public class SignInWithAppleConfiguration {
    private final String clientId;

    /**
     * redirectUri is ignored here, unlike the library.
     */
    public SignInWithAppleConfiguration(String clientId, String redirectUri) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
