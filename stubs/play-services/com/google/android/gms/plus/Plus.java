// Stand-in for the Google+ API entry points: the API and scope a GoogleApiClient asks for, and the account it signed in with.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public final class Plus {

    public static final Api API = new Api("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient client) {
            android.accounts.Account account = client.getConnectedAccount();
            if (account == null) {
                throw new IllegalStateException("GoogleApiClient is not connected");
            }
            return account.name;
        }
    };

    private Plus() {
    }
}
