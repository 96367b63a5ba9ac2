/*
 * Lists the photo albums of the logged-in Facebook account and opens one of them on tap. After the
 * base class sets up the recycler view, onCreate attaches the adapter. It then fetches albums at
 * once, or starts a login whose completion triggers the fetch. The fetch is one asynchronous Graph
 * API me-request; its callback dismisses the progress dialog and either shows an error or parses
 * the albums into the adapter. onDestroy removes the tap and login listeners registered in
 * onCreate.
 */
package com.talroza.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.valvotro.framework.social.core.BaseLoginProvider;
import com.talroza.app.R;
import com.talroza.app.adapters.FBPhotoAlbumsAdapter;
import com.talroza.app.entities.social.FBPhotoAlbum;
import com.talroza.app_v2.login_providers.FacebookLoginProvider;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FBPhotoAlbumsActivity shows albums from authorized facebook account
 */
public class FBPhotoAlbumsActivity extends SocialPhotoAlbumsActivity
		implements RecyclerViewAdapterGestures.OnTapListener {
	private static final boolean DEBUG = false;

	private static final String LOG_TAG = "FBPhotoAlbumsActivity";

	private FBPhotoAlbumsAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAdapter = new FBPhotoAlbumsAdapter();
		mAdapter.getRecyclerViewAdapterGestures().addOnTapListener(this);
		// mRecyclerView belongs to the parent class and is used only after super.onCreate, so this
		// order must be kept.
		mRecyclerView.setAdapter(mAdapter);

		// The listener is registered before login starts so that onLoginCompleted is not missed.
		FacebookLoginProvider.getInstance().addLoginListener(this);
		if (FacebookLoginProvider.getInstance().isLoggedIn()) {
			getAlbums();
		} else {
			FacebookLoginProvider.getInstance().login(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mAdapter.getRecyclerViewAdapterGestures().removeOnTapListener(this);
		// Unregistering from the shared provider stops it from calling back into this destroyed
		// activity.
		FacebookLoginProvider.getInstance().removeLoginListener(this);
	}

	@Override
	public void onLoginCompleted(BaseLoginProvider baseLoginProvider,
			Bundle bundle) {
		super.onLoginCompleted(baseLoginProvider, bundle);
		getAlbums();
	}

	@Override
	public void onRecyclerViewItemTap(RecyclerView.Adapter<?> adapter, View view, int pos) {
		Intent intent = new Intent(this, FBPhotosActivity.class);
		// The id is converted to a string because FBPhotosActivity reads this extra with
		// getStringExtra.
		intent.putExtra(FBPhotosActivity.INTENT_EXTRA_ALBUM_ID,
				String.valueOf(mAdapter.getAlbumId(pos)));
		// The photos screen returns the chosen image URL as the result intent's data, under
		// request code 7777.
		startActivityForResult(intent, 7777);
	}

	@Override
	public void getAlbums() {
		super.getAlbums();

		// Make the graph api call to get albums
		Bundle params = new Bundle();
		// The nested fields syntax returns the albums together with their covers, counts and each
		// photo's images in one request.
		params.putString("fields",
				"albums.fields(id,name,count,cover_photo,photos.fields(id,images))");
		GraphRequest request = GraphRequest.newMeRequest(
				AccessToken.getCurrentAccessToken(),
				new FBAlbumsRequestCallback());
		request.setParameters(params);
		request.executeAsync();
	}

	private class FBAlbumsRequestCallback implements GraphRequest.GraphJSONObjectCallback {
		@Override
		public void onCompleted(JSONObject response,
				GraphResponse graphResponse) {
			final FacebookRequestError error = graphResponse.getError();

			// Dismissed before the error check so the dialog closes on both success and failure.
			dismissProgressDialog();

			if (error != null) {
				createMessages(
						R.string.fb);
			} else {
				// Process the JSON
				List<FBPhotoAlbum> albums = new ArrayList<FBPhotoAlbum>();
				// A null response or a missing albums object leaves the list empty, and the
				// adapter then receives an empty list.
				if (response != null) {
					JSONObject albumsObject = response.optJSONObject("albums");
					if (albumsObject != null) {
						JSONArray albumsArray = albumsObject
								.optJSONArray("data");
						for (int i = 0; i < albumsArray.length(); i++) {
							JSONObject object = albumsArray.optJSONObject(i);
							// Each album entry is built through FBPhotoAlbum.parse from its JSON
							// object.
							albums.add(new FBPhotoAlbum().parse(object));
						}
					}
				}
				mAdapter.setPhotoAlbums(albums);
			}
		}
	}
}
