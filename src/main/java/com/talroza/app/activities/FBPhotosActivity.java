/*
 * Shows the photos of one album from the logged-in Facebook account and returns the largest image
 * URL of the tapped photo. Like the albums screen, it fetches once a login exists or after a new
 * one completes. It requests every album with its photos and then selects the album whose id
 * matches the albumId extra. A tap puts that photo's URL into the result intent's data and
 * finishes with RESULT_OK.
 */
package com.talroza.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.valvotro.framework.social.core.BaseLoginProvider;
import com.talroza.app.R;
import com.talroza.app.adapters.FBPhotosAdapter;
import com.talroza.app.entities.social.FBPhoto;
import com.talroza.app.entities.social.FBPhotoAlbum;
import com.talroza.app_v2.login_providers.FacebookLoginProvider;
import com.talroza.core.recyclerview.RecyclerViewAdapterGestures;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * FBPhotosActivity shows photos of an album from authorized facebook account
 */
public class FBPhotosActivity extends SocialPhotosActivity implements
		RecyclerViewAdapterGestures.OnTapListener {
	private static final boolean DEBUG = false;

	private static final String LOG_TAG = "FBPhotosActivity";
	/**
	 * Key for the album id, which FBPhotoAlbumsActivity stores as a string; the callback compares
	 * it with each parsed album's id.
	 */
	public static final String INTENT_EXTRA_ALBUM_ID = "albumId";

	private FBPhotosAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mAdapter = new FBPhotosAdapter();
		mAdapter.getRecyclerViewAdapterGestures().addOnTapListener(this);
		mRecyclerView.setAdapter(mAdapter);

		// Registered before login starts so that the onLoginCompleted callback, which loads the
		// photos, is not missed.
		FacebookLoginProvider.getInstance().addLoginListener(this);
		if (FacebookLoginProvider.getInstance().isLoggedIn()) {
			getPhotos();
		} else {
			FacebookLoginProvider.getInstance().login(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mAdapter.getRecyclerViewAdapterGestures().removeOnTapListener(this);
		// Removing the listener stops the shared provider from calling back into this destroyed
		// activity.
		FacebookLoginProvider.getInstance().removeLoginListener(this);
	}

	@Override
	public void onLoginCompleted(BaseLoginProvider baseLoginProvider,
			Bundle bundle) {
		super.onLoginCompleted(baseLoginProvider, bundle);
		getPhotos();
	}

	@Override
	public void onRecyclerViewItemTap(RecyclerView.Adapter<?> adapter, View view, int pos) {
		// The adapter supplies the URL for position pos, and Uri.parse turns it into the data the
		// caller reads from the result.
		String maxSizeUrl = mAdapter.getMaxSizeUrl(pos);
		Intent intent = new Intent();
		intent.setData(Uri.parse(maxSizeUrl));
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void getPhotos() {
		super.getPhotos();

		// Make the graph api call to get photos
		Bundle params = new Bundle();
		// The request asks for the same fields as the albums screen, so the full album list is
		// fetched and the right album is chosen locally.
		params.putString("fields",
				"albums.fields(id,name,count,cover_photo,photos.fields(id,images))");
		GraphRequest request = GraphRequest.newMeRequest(
				AccessToken.getCurrentAccessToken(),
				new FBPhotosRequestCallback());
		request.setParameters(params);
		request.executeAsync();
	}

	private class FBPhotosRequestCallback implements GraphRequest.GraphJSONObjectCallback {
		@Override
		public void onCompleted(JSONObject response,
				GraphResponse graphResponse) {
			final FacebookRequestError error = graphResponse.getError();

			// Dismissed before the error check so the dialog closes on both outcomes.
			dismissProgressDialog();

			if (error != null) {
				createMessages(
						R.string.fb);
			} else {
				// Process the JSON and retrieve the album photos
				List<FBPhotoAlbum> tmp = new ArrayList<FBPhotoAlbum>();

				if (response != null) {
					JSONObject albumsObject = response.optJSONObject("albums");
					if (albumsObject != null) {
						JSONArray albumsArray = albumsObject
								.optJSONArray("data");
						for (int i = 0; i < albumsArray.length(); i++) {
							JSONObject object = albumsArray.optJSONObject(i);
							tmp.add(new FBPhotoAlbum().parse(object));
						}
					}
				}

				// Default to the first album's photos unless the requested album is found
				String albumId = getIntent().getStringExtra(INTENT_EXTRA_ALBUM_ID);
				// Defaults to the first album's photos, or to an empty list when no albums were
				// parsed.
				List<FBPhoto> photos = tmp.isEmpty() ? new ArrayList<FBPhoto>() : tmp.get(0).getPhotos();
				if (albumId != null) {
					// The search starts at index 1 because index 0 is already the default. With
					// albums A, B and C and an albumId equal to C's id, the photos end up as C's.
					// With an unknown id they stay A's. If ids repeat, the last match wins.
					for (int i = 1; i < tmp.size(); i++) {
						if (albumId.equals(tmp.get(i).getId()))
						{
							photos = tmp.get(i).getPhotos();
						}
					}
				}
				// Even a failed lookup sets a list, so the adapter always receives a non-null
				// value here.
				mAdapter.setPhotos(photos);
			}
		}
	}
}
