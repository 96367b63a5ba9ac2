/*
 * Shows the photos of one VK album, whose id comes from the "albumId" extra, and hands the tapped
 * photo's largest-size URL back to the caller as the result data. Login works as in the album
 * list: register for login events, then either load right away or log in first and load in
 * onLoginCompleted. The tap and login listeners added in onCreate are removed in onDestroy.
 */
package com.talroza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.framework.social.core.BaseLoginProvider;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCallback;
import com.talroza.app.R;
import com.talroza.app.adapters.VKPhotosAdapter;
import com.talroza.app_v2.entities.vk.VKUserPhotosRequest;
import com.talroza.app_v2.entities.vk.VkPhotoPost;
import com.talroza.app_v2.login_providers.VkLoginProvider;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.List;

public class VKPhotosActivity extends SocialPhotosActivity implements RecyclerViewAdapterGestures.OnTapListener {
    private static final boolean DEBUG = false;
    private static final String LOG_TAG = VKPhotosActivity.class.getSimpleName();

    /**
     * The key the album list uses when it starts this screen; the value must be a String, because
     * getPhotos reads it with getStringExtra.
     */
    public static final String INTENT_EXTRA_ALBUM_ID = "albumId";

    private VKPhotosAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new VKPhotosAdapter();
        mAdapter.getRecyclerViewAdapterGestures().addOnTapListener(this);
        mRecyclerView.setAdapter(mAdapter);

        VkLoginProvider.getInstance().addLoginListener(this);

        if (VkLoginProvider.getInstance().isLoggedIn()) {
            getPhotos();
        } else {
            VkLoginProvider.getInstance().login(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdapter.getRecyclerViewAdapterGestures().removeOnTapListener(this);
        VkLoginProvider.getInstance().removeLoginListener(this);
    }

    @Override
    public void onLoginCompleted(BaseLoginProvider baseLoginProvider, Bundle extras) {
        super.onLoginCompleted(baseLoginProvider, extras);
        getPhotos();
    }

    @Override
    public void onRecyclerViewItemTap(RecyclerView.Adapter<?> adapter, View view, int position) {
        // The URL travels as the result intent's data Uri, so the caller reads it with getData;
        // the screen then closes with RESULT_OK.
        String url = mAdapter.getMaxSizeUrl(position);
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getPhotos() {
        super.getPhotos();
        // The album id is read again on each call, so a reload after login uses the same album as
        // the first attempt.
        String albumId = getIntent().getStringExtra(INTENT_EXTRA_ALBUM_ID);
        VK.execute(new VKUserPhotosRequest(albumId), new VKApiCallback<List<VkPhotoPost>>() {
            @Override
            public void success(List<VkPhotoPost> list) {
                dismissProgressDialog();
                // Success replaces the adapter's list with the returned photos; a failure leaves
                // the list as it was and shows an error message.
                mAdapter.setPhotos(list);
            }

            @Override
            public void fail(Exception exception) {
                dismissProgressDialog();
                createMessages(R.string.vk); // todo change error message
            }
        });
    }

}
