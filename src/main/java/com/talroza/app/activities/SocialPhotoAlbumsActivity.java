package com.talroza.app.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.app.AppBaseActivity;
import com.valvotro.framework.social.core.BaseLoginProvider;

/**
 * Base of the screens that list a social network's photo albums (VK, Facebook). The subclass
 * fills mRecyclerView, signs in through its provider and loads the albums in getAlbums, which
 * here shows the progress dialog. The photo screen a subclass opens for an album answers under
 * request code 7777 with the picked photo's URL; that answer is handed on to this screen's caller.
 */
public abstract class SocialPhotoAlbumsActivity extends AppBaseActivity implements BaseLoginProvider.LoginListener {

    private static final int REQUEST_CODE_PHOTO = 7777;

    protected RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_photos);
        initToolbar(true);
        setTitle(R.string.social_albums_title);
        initMessages();

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_photos);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void getAlbums() {
        showProgressDialog(0, R.string.loading, true);
    }

    /**
     * Shows that the albums of the network named by providerNameRes could not be loaded.
     */
    protected void createMessages(int providerNameRes) {
        getMessages().showErrors(getString(R.string.social_photos_loading_error, getString(providerNameRes)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PHOTO && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onLoginStart(BaseLoginProvider provider) {
    }

    @Override
    public void onLoginCompleted(BaseLoginProvider provider, Bundle bundle) {
    }

    @Override
    public void onLoginFailed(BaseLoginProvider provider, Bundle bundle) {
        showErrorSocial(provider, R.string.social_login_error);
    }
}
