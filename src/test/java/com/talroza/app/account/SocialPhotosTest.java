/*
 * Drives the social photo pick and the clients' feed under Robolectric. The VK test gives a host
 * activity a view-less Editor fragment, which opens the network list for a result. Each following
 * screen's start intent is read from its starter's shadow and launched by hand. The results are
 * then fed back by hand in reverse order (photos, albums, list, host) so that the Editor records
 * what reaches it. The feed test scrolls the grid to make it load a second page, then opens a
 * post.
 */
package com.talroza.app.account;

import static com.talroza.app.account.AccountTesting.click;
import static com.talroza.app.account.AccountTesting.host;
import static com.talroza.app.account.AccountTesting.item;
import static com.talroza.app.account.AccountTesting.launch;
import static com.talroza.app.account.AccountTesting.launchStarted;
import static com.talroza.app.account.AccountTesting.launchStartedBy;
import static com.talroza.app.account.AccountTesting.shows;
import static com.talroza.app.account.AccountTesting.tap;
import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talroza.app.R;
import com.talroza.app.activities.OurClientActivity;
import com.talroza.app.activities.OurClientsActivity;
import com.talroza.app.activities.SocialListActivity;
import com.talroza.app.activities.VKPhotoAlbumsActivity;
import com.talroza.app.activities.VKPhotosActivity;
import com.talroza.app.testing.TestServer;
import com.vk.api.sdk.VKLocalData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A5 a VK photo for the constructor, A6 the "our clients" feed. */
@RunWith(RobolectricTestRunner.class)
public class SocialPhotosTest {

    /** Stands for the constructor's editor: it hears the result of the social photo choice. */
    public static class Editor extends Fragment {
        /**
         * Stays 0 until a result reaches the fragment, so the final check fails if nothing comes
         * back.
         */
        int requestCode;
        Intent data;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            // Only an OK result keeps its intent; a cancelled pick leaves null, and the test's
            // getData() call would then throw.
            this.data = resultCode == Activity.RESULT_OK ? data : null;
        }
    }

    @Before
    public void setUp() {
        AccountTesting.freshStart();
    }

    @After
    public void tearDown() {
        AccountTesting.closeAll();
    }

    @Test
    public void a5_vkAlbumsAndPhotosAreListedAndThePickedPhotoGoesToTheConstructor() {
        // Photo URLs sit under the test server's base URL, so the sizes the app asks for are
        // served by it.
        String images = TestServer.get().baseUrl() + "/img/vk/";
        int album = VKLocalData.addAlbum(1, "Лето");
        // The photo has a 130x130 size, and the next call adds an 807x807 one; the test expects
        // the 807 URL to come back, not the small one.
        int photo = VKLocalData.addPhoto(1, album, 1_700_000_000L, "", images + "sea_130x130.png", 130, 130);
        VKLocalData.addPhotoSize(photo, images + "sea_807x807.png", 807, 807);

        AppCompatActivity constructor = host();
        Editor editor = new Editor();
        constructor.getSupportFragmentManager().beginTransaction().add(editor, "editor").commitNow();
        // Opening from the fragment makes the host activity start the list for a result, so the
        // intent is taken from the host's shadow.
        SocialListActivity.open(editor, 2);
        ShadowActivity.IntentForResult toList = shadowOf(constructor).getNextStartedActivityForResult();
        SocialListActivity list = launch(toList.intent);
        // On this screen the R.id.fb view must not be shown.
        assertFalse(list.findViewById(R.id.fb).isShown());

        click(list, R.id.vk);
        Intent toAlbums = shadowOf(list).getNextStartedActivity();
        VKPhotoAlbumsActivity albums = launch(toAlbums);
        RecyclerView albumList = albums.findViewById(R.id.recycler_view_photos);
        // Albums load asynchronously, and the count reaches 1 for the single album added above.
        waitFor(() -> albumList.getAdapter().getItemCount() == 1);
        assertTrue(shows(item(albumList, 0), "Лето"));

        tap(item(albumList, 0));
        Intent toPhotos = shadowOf(albums).getNextStartedActivity();
        VKPhotosActivity photos = launch(toPhotos);
        RecyclerView photoList = photos.findViewById(R.id.recycler_view_photos);
        waitFor(() -> photoList.getAdapter().getItemCount() == 1);
        tap(item(photoList, 0));
        // Tapping a photo must end the photos screen, which leaves its result intent to be
        // relayed.
        assertTrue(photos.isFinishing());

        // The answers travel back: photos -> albums -> the network choice -> the constructor.
        shadowOf(albums).receiveResult(toPhotos, Activity.RESULT_OK, shadowOf(photos).getResultIntent());
        // Receiving the photo result makes the albums screen finish too, with its own result for
        // the list.
        assertTrue(albums.isFinishing());
        shadowOf(list).receiveResult(toAlbums, Activity.RESULT_OK, shadowOf(albums).getResultIntent());
        assertTrue(list.isFinishing());
        // The result is matched to toList.intent, the intent the host started, so it is routed on
        // to the Editor.
        shadowOf(constructor).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals(303, editor.requestCode);
        assertEquals(images + "sea_807x807.png", editor.data.getData().toString());
    }

    @Test
    public void a6_ourClientsFeedShowsTheShopPostsPagesAndOpensAPostWithItsProductLink() {
        OurClientsActivity.open();
        OurClientsActivity feed = launchStarted();
        RecyclerView list = feed.findViewById(R.id.recycler_view_photos);
        // The first item's thumbnail appearing shows that the first page has been bound.
        waitFor(() -> item(list, 0).findViewById(R.id.photo_thumbnail) != null);
        // The shop's 24 posts come in pages of 20: the rest when the grid is scrolled to its end.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // 24 = the first page of 20 plus the 4 posts fetched after the scroll.
        waitFor(() -> list.getAdapter().getItemCount() == 24);

        tap(item(list, 0));
        OurClientActivity post = launchStartedBy(feed);
        assertTrue(shows(post, "Новогодний олень уже готов к праздникам"));
        assertTrue(shows(post, "22:13"));
        assertFalse(shows(post, "https://"));
        assertEquals(View.VISIBLE, post.findViewById(R.id.buy).getVisibility());
    }
}
