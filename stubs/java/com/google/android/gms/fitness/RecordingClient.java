// Stand-in for play-services-fitness (com.google.android.gms.fitness), which Maven Central serves at
// no version. A device and a sign-in service, so not rebuilt: no sensor records anything. A
// subscription completes when the account holds the permission for the data type, and fails with
// SIGN_IN_REQUIRED otherwise, as the Fitness API answers an app the user has not authorised.
package com.google.android.gms.fitness;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class RecordingClient {
    private final GoogleSignInAccount account;

    RecordingClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Void> subscribe(DataType dataType) {
        if (!GoogleSignIn.hasPermissions(account, FitnessOptions.builder().addDataType(dataType).build())) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        // Unlike Play services, the task is already complete when returned and no subscription is
        // kept anywhere.
        return Tasks.forResult(null);
    }
}
