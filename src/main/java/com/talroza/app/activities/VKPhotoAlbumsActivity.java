/*
 * Lists the VK user's photo albums and, when one is tapped, opens VKPhotosActivity for that album
 * with request code 7777. onCreate attaches the adapter and registers for tap and login events. It
 * then either fetches the albums at once or starts a VK login, and onLoginCompleted fetches them
 * after a successful sign-in. Both listeners are removed in onDestroy, matching their registration
 * in onCreate.
 */
package com.talroza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.valvotro.framework.social.core.BaseLoginProvider;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCallback;
import com.talroza.app.R;
import com.talroza.app.adapters.VKPhotoAlbumsAdapter;
import com.talroza.app_v2.entities.vk.VkPhotoAlbum;
import com.talroza.app_v2.entities.vk.VkUserAlbumsRequest;
import com.talroza.app_v2.login_providers.VkLoginProvider;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.List;

public class VKPhotoAlbumsActivity extends SocialPhotoAlbumsActivity implements RecyclerViewAdapterGestures.OnTapListener {
    private static final boolean DEBUG = false;
    private static final String LOG_TAG = VKPhotoAlbumsActivity.class.getSimpleName();

    private VKPhotoAlbumsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapter = new VKPhotoAlbumsAdapter();
        mAdapter.getRecyclerViewAdapterGestures().addOnTapListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Registered before login is started so that the completion callback reaches this activity
        // and triggers getAlbums.
        VkLoginProvider.getInstance().addLoginListener(this);

        if (VkLoginProvider.getInstance().isLoggedIn()) {
            getAlbums();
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
        getAlbums();
    }

    @Override
    public void onRecyclerViewItemTap(RecyclerView.Adapter<?> adapter, View view, int position) {
        Intent intent = new Intent(this, VKPhotosActivity.class);
        // The album id is converted to a String because VKPhotosActivity reads it back with
        // getStringExtra under the same key.
        intent.putExtra(VKPhotosActivity.INTENT_EXTRA_ALBUM_ID, String.valueOf(mAdapter.getAlbumId(position)));
        startActivityForResult(intent, 7777);
    }

    @Override
    public void getAlbums() {
        super.getAlbums();
        // The request runs through the VK SDK; both callbacks dismiss the progress dialog, on
        // success by replacing the adapter's album list and on failure by logging and showing a
        // message.
        VK.execute(new VkUserAlbumsRequest(), new VKApiCallback<List<VkPhotoAlbum>>() {
            @Override
            public void success(List<VkPhotoAlbum> list) {
                dismissProgressDialog();
                mAdapter.setPhotoAlbums(list);
            }

            @Override
            public void fail(Exception e) {
                Log.e(LOG_TAG, "VKUserDataListener onError: " + e.getLocalizedMessage());
                dismissProgressDialog();
                createMessages(R.string.vk); //todo: change error message
            }
        });
    }

}
