// Stand-in for play-services-fitness (com.google.android.gms.fitness), which Maven Central serves at
// no version: hands out the recording client for a signed-in account.
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public final class Fitness {
    private Fitness() {
    }

    /**
     * The context is ignored here, unlike Play services.
     */
    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        return new RecordingClient(account);
    }
}
