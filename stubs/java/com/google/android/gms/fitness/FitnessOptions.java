// Stand-in for play-services-fitness (com.google.android.gms.fitness), which Maven Central serves at
// no version: the data types an app asks the user's Google account for, as a sign-in extension.
// Every data type of this stand-in is a step-count (activity) type, which the fitness.activity.read
// scope covers, so that is the scope the options imply.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
    private static final String ACTIVITY_READ = "https://www.googleapis.com/auth/fitness.activity.read";

    private final ArrayList<String> dataTypeNames;

    private FitnessOptions(ArrayList<String> dataTypeNames) {
        this.dataTypeNames = dataTypeNames;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public int getExtensionType() {
        return FITNESS;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("dataTypes", dataTypeNames);
        return bundle;
    }

    @Override
    public List<Scope> getImpliedScopes() {
        // Only the read scope is ever implied, as this builder takes no access level; in Play
        // services write access implies the write scope too.
        return dataTypeNames.isEmpty() ? Collections.<Scope>emptyList()
                : Collections.singletonList(new Scope(ACTIVITY_READ));
    }

    public static final class Builder {
        private final ArrayList<String> dataTypeNames = new ArrayList<>();

        public Builder addDataType(DataType dataType) {
            if (!dataTypeNames.contains(dataType.getName())) dataTypeNames.add(dataType.getName());
            return this;
        }

        public FitnessOptions build() {
            return new FitnessOptions(new ArrayList<>(dataTypeNames));
        }
    }
}
