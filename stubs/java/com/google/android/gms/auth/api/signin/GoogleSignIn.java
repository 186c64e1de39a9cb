// Stand-in for GoogleSignIn of play-services-auth, which the project does not depend on
// (GoogleSignInAccount and GoogleSignInOptionsExtension come from play-services-base). A sign-in
// service, so not rebuilt: there is no signed-in account and no permission until a test grants
// them with grantForTests, the one method the real class does not have.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.common.api.Scope;

import java.util.HashSet;
import java.util.Set;

public final class GoogleSignIn {
    private static GoogleSignInAccount account;
    private static final Set<Scope> grantedScopes = new HashSet<>();

    private GoogleSignIn() {
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return account;
    }

    /**
     * Unlike Play services, which checks the scopes the account itself carries, this requires the
     * very object grantForTests stored; any other account object gets false.
     */
    public static boolean hasPermissions(GoogleSignInAccount account, GoogleSignInOptionsExtension extension) {
        return account != null && account == GoogleSignIn.account
                && grantedScopes.containsAll(extension.getImpliedScopes());
    }

    /**
     * Stand-in only: signs an account in and grants it the scopes the extension implies; null signs
     * out and takes every permission back.
     */
    public static GoogleSignInAccount grantForTests(GoogleSignInOptionsExtension extension) {
        grantedScopes.clear();
        account = null;
        if (extension == null) return null;
        account = GoogleSignInAccount.fromAccount(new Account("member@example.com", "com.google"));
        grantedScopes.addAll(extension.getImpliedScopes());
        return account;
    }
}
