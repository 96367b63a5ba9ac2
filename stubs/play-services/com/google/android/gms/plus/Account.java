// Stand-in for the Google+ account API: tells the name of the account a GoogleApiClient signed in with.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {
    String getAccountName(GoogleApiClient client);
}
