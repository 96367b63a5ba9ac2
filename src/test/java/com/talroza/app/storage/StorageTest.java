/*
 * Robolectric tests for what the app keeps on the device, each run on an emptied Realm with the
 * user logged out and no cart singleton. The tests call the storage helpers and models directly,
 * not through screens. Asynchronous results land in AtomicReferences that callbacks fill, and
 * waitFor polls those references until a value appears. The cart test also compares the test
 * server's request log before and after a removal, which shows that the removal stays on the
 * device.
 */
package com.talroza.app.storage;

import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.talroza.app.mvp.models.CartModel;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.mvp.models.prod.cart.CartModelProd;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app.realm.realm_objects.CartItemRealm;
import com.talroza.app.realm.realm_objects.StoreSideRealm;
import com.talroza.app.realm.realm_objects.search.SearchQueryRealm;
import com.talroza.app.realm.realm_objects.search.ViewedItem;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.database.DatabaseApi;
import com.talroza.app_v2.database.callbacks.DatabaseCallback;
import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.mvp.model.network_errors.NetworkRequestErrorsModel;
import com.talroza.app_v2.mvp.model.network_errors.prod.NetworkRequestErrorsModelProd;
import com.talroza.app_v2.network.RequestErrorKeeper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;
import io.realm.RealmList;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/** Issue 4: what the app keeps on the device (viewed items, search history, local cart, network error log). */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    @Before
    public void setUp() throws Exception {
        // The returned server is unused; the call is made only so the shared test server is
        // obtained before the logout and model calls below.
        TestServer.get();
        new UserModelProd().logout();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // deleteAll clears every Realm class, so rows left by an earlier test cannot change the
        // counts asserted here (2 viewed items, 10 queries, 2 cart rows, 1 or 50 error records).
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        // The cart model is a process-wide singleton; a new process starts without one.
        Field instance = CartModelProd.class.getDeclaredField("cartModel");
        // getDeclaredField with setAccessible reaches a field that is not public, and set(null, …)
        // works because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void settle() {
        // Runs after every test, whether it passed or failed.
        TestServer.settle();
    }

    /** Viewed items: one entry per design, a design seen again moves to the front, newest first. */
    @Test
    public void a_viewedItemsAreReplacedByDesignAndListedNewestFirst() {
        // Design 101 is saved twice, so the third save replaces "101_tshirt": two entries remain,
        // the hoodie newest and first, the mug second.
        RealmHelper.saveViewedItem(viewed(1, 101, "101_tshirt"));
        RealmHelper.saveViewedItem(viewed(2, 102, "102_mug"));
        RealmHelper.saveViewedItem(viewed(3, 101, "101_hoodie"));

        List<ViewedItem> items = RealmHelper.getViewedItems();
        assertEquals(2, items.size());
        assertEquals("101_hoodie", items.get(0).getItem_id());
        assertEquals("102_mug", items.get(1).getItem_id());
    }

    /** Search history: a repeated query is stored once and comes first, the list is newest first and kept at ten. */
    @Test
    public void a_searchHistoryKeepsEachQueryOnceNewestFirst() throws Exception {
        // Twelve saves with eleven distinct texts. The repeat of "запрос 5" moves it up, "кот"
        // comes last, and with a cap of ten the oldest, "запрос 1", drops out: кот, запрос 5,
        // запрос 10, 9 and so on down to 2.
        for (int i = 1; i <= 10; i++) saveQuery("запрос " + i);
        saveQuery("запрос 5");
        saveQuery("кот");

        List<SearchQueryRealm> queries = DatabaseApi.getSearchQueriesSynchronous();
        List<String> texts = new ArrayList<>();
        for (SearchQueryRealm query : queries) texts.add(query.getQuery());
        assertEquals(10, texts.size());
        assertEquals("кот", texts.get(0));
        assertEquals("запрос 5", texts.get(1));
        assertEquals("запрос 10", texts.get(2));
        // The message is the whole list, so a failure prints the history as stored.
        assertFalse(texts.toString(), texts.contains("запрос 1"));
    }

    /**
     * The local cart (rows left by the app's earlier, server-less cart): a guest without a server cart
     * counts its items, and a local item is removed on the device with its sides and no request.
     */
    @Test
    public void b_localCartIsCountedAndItsItemsRemovedLocally() {
        // The counts are 2 and 1, so the guest's item count expected below is 3 across the 2 rows.
        storeLocalItem(1L, "tshirt", "black", "M", 2);
        storeLocalItem(2L, "mug", "white", "one_size", 1);

        AtomicReference<Integer> count = new AtomicReference<>();
        // count::set is the callback; waitFor then spins until it has been called.
        CartModelProd.getInstance().getItemsCount(count::set);
        waitFor(() -> count.get() != null);
        assertEquals(3, (int) count.get());
        assertEquals(2, RealmHelper.getCart().size());

        // The request log is snapshotted so that only requests made by the removal are checked
        // afterwards.
        int served = TestServer.get().requests().size();
        AtomicReference<String> removed = new AtomicReference<>();
        CartModelProd.getInstance().removeItem(1L, new CartModel.RemoveItemCallback() {
            @Override
            public void onSuccess() {
                removed.set("ok");
            }

            @Override
            public void onError(String message, Integer code) {
                removed.set("error: " + message);
            }
        });
        waitFor(() -> removed.get() != null);
        assertEquals("ok", removed.get());
        List<String> after = TestServer.get().requests();
        // Only the requests after the snapshot are checked; any of them that mentions "/cart"
        // would mean the removal went to the server.
        assertTrue(after.toString(), after.subList(served, after.size()).stream().noneMatch(r -> r.contains("/cart")));
        List<CartItemRealm> left = RealmHelper.getCart();
        assertEquals(1, left.size());
        assertEquals("mug", left.get(0).getProduct_type());
        Realm realm = Realm.getDefaultInstance();
        // Each stored item had one side, so one side left shows that item 1's side was deleted
        // with it.
        assertEquals(1, realm.where(StoreSideRealm.class).count());
        realm.close();
    }

    /** A failed response is kept with its request, the password and client secret masked, and found again by id. */
    @Test
    public void c_failedResponseIsKeptWithSecretsMasked() {
        // Both secrets sit in the JSON body, and the asserts below check that only their
        // placeholders survive.
        String body = "{\"grant_type\":\"password\",\"username\":\"test@example.com\",\"password\":\"test1234\",\"client_secret\":\"stub-android-secret\"}";
        Request request = new Request.Builder().url("https://api.store.example/oauth2/token")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        Response response = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(400)
                .message("Bad Request").body(ResponseBody.create("{\"message\":\"bad\"}", MediaType.get("application/json"))).build();

        // The response is built by hand, so the error is saved without any network call.
        RequestErrorKeeper.saveError(response);
        // errorLog waits until the log holds exactly one record.
        List<RequestErrorData> errors = errorLog(1);

        RequestErrorData error = errors.get(0);
        assertEquals("https://api.store.example/oauth2/token", error.getRequestUrl());
        assertEquals("POST", error.getRequestType());
        assertEquals(400, (int) error.getResponseCode());
        assertEquals("{\"message\":\"bad\"}", error.getErrorDescription());
        assertTrue(error.getRequestBody(), error.getRequestBody().contains("<password>") && error.getRequestBody().contains("<client_secret>"));
        assertFalse(error.getRequestBody(), error.getRequestBody().contains("test1234") || error.getRequestBody().contains("stub-android-secret"));

        AtomicReference<RequestErrorData> found = new AtomicReference<>();
        // found is read without waiting, so this expects the callback to have run by the time
        // getRequestErrorData returns.
        DatabaseApi.getRequestErrorData(error.getId(), callback(found));
        assertEquals("https://api.store.example/oauth2/token", found.get().getRequestUrl());
    }

    /** The error log keeps the newest fifty records, listed newest first. */
    @Test
    public void c_errorLogKeepsTheNewestFifty() {
        NetworkRequestErrorsModelProd model = new NetworkRequestErrorsModelProd();
        // Fifty-two records against a cap of fifty drop the two oldest; newest first puts
        // timestamp 52 at index 0 and 3 at index 49.
        for (int i = 1; i <= 52; i++) {
            model.saveRequestErrorData(new RequestErrorData(i, "https://api.store.example/cart/" + i, null, "GET", 500, "fault"));
        }

        List<RequestErrorData> errors = errorLog(50);
        assertEquals(52, errors.get(0).getTimestamp());
        assertEquals(3, errors.get(49).getTimestamp());
    }

    /**
     * Builds an unmanaged ViewedItem with only the fields the viewed-items test compares.
     */
    private static ViewedItem viewed(long id, int design, String itemId) {
        ViewedItem item = new ViewedItem();
        item.setId(id);
        item.setDesign_id(design);
        item.setItem_id(itemId);
        return item;
    }

    /** Saves a query as the search screen does, a moment after the previous one (the history is ordered by time). */
    private static void saveQuery(String query) throws InterruptedException {
        // Three milliseconds apart, two saves in a row do not share a time, so the newest-first
        // order is fixed.
        Thread.sleep(3);
        DatabaseApi.saveSearchQuery(query);
    }

    /**
     * Writes a cart row straight into Realm, bypassing the cart model, each with design 101 and
     * one "front" side; copyToRealm stores the side along with the item.
     */
    private static void storeLocalItem(long id, String productType, String color, String size, int count) {
        CartItemRealm item = new CartItemRealm();
        item.setId(id);
        item.setDesign(101);
        item.setProduct_type(productType);
        item.setColor(color);
        item.setSize(size);
        item.setCount(count);
        item.setDesignerType(1);
        StoreSideRealm side = new StoreSideRealm();
        side.setTitle("front");
        item.setSides(new RealmList<>(side));
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(item);
        realm.commitTransaction();
        realm.close();
    }

    /** The error log as the debug screen lists it, once it holds size records. */
    private static List<RequestErrorData> errorLog(int size) {
        // Each poll asks the model for the list again, so a later answer replaces an earlier,
        // shorter one.
        AtomicReference<List<RequestErrorData>> log = new AtomicReference<>();
        waitFor(() -> {
            new NetworkRequestErrorsModelProd().getListOfRequestErrorData(new NetworkRequestErrorsModel.GetListOfRequestErrorDataCallback() {
                @Override
                public void onSuccess(List<RequestErrorData> result) {
                    log.set(result);
                }

                @Override
                public void onError(String message) {
                    // Throwing from the callback fails the test instead of leaving waitFor to
                    // spin.
                    throw new AssertionError(message);
                }
            });
            // The poll ends only on an exact size match, not on the first non-empty list.
            return log.get().size() == size;
        });
        return log.get();
    }

    /**
     * Adapts a DatabaseCallback to store its result in the given reference; an error fails the
     * test.
     */
    private static <T> DatabaseCallback<T> callback(AtomicReference<T> into) {
        return new DatabaseCallback<T>() {
            @Override
            public void onSuccess(T result) {
                into.set(result);
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        };
    }

}
