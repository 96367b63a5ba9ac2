package com.talroza.app.activities;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.app.AppBaseActivity;
import com.valvotro.framework.social.core.BaseLoginProvider;

/**
 * Base of the screens that show the photos of one social album (VK, Facebook) in a grid. The
 * subclass fills mRecyclerView, loads the photos in getPhotos, which here shows the progress
 * dialog, and returns the tapped photo's URL as its result.
 */
public abstract class SocialPhotosActivity extends AppBaseActivity implements BaseLoginProvider.LoginListener {

    private static final int SPAN_COUNT = 3;

    protected RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social_photos);
        initToolbar(true);
        setTitle(R.string.social_photos_title);
        initMessages();

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_photos);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
    }

    public void getPhotos() {
        showProgressDialog(0, R.string.loading, true);
    }

    /**
     * Shows that the photos of the network named by providerNameRes could not be loaded.
     */
    protected void createMessages(int providerNameRes) {
        getMessages().showErrors(getString(R.string.social_photos_loading_error, getString(providerNameRes)));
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
