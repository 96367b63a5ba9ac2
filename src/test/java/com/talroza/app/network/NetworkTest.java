/*
 * Runs the app's network models against TestServer and checks which HTTP requests they make, read
 * from the server's request log. It covers a guest obtaining an app token and then a device id, a
 * signed-in user's expired token being refreshed, and a 404 adding a record to the error log.
 * setUp signs out and empties Realm, so each test starts as a guest. served() marks the log's
 * length before an action, and requestsSince compares only what came after it, without image
 * loads.
 */
package com.talroza.app.network;

import static com.talroza.app.testing.Looping.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.talroza.app.auth.SiteLoginProvider;
import com.talroza.app.entities.UserProfile;
import com.talroza.app.entities.order.Order;
import com.talroza.app.mvp.models.OrdersModel;
import com.talroza.app.mvp.models.UserModel;
import com.talroza.app.mvp.models.prod.OrdersModelProd;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.testing.Looping;
import com.talroza.app.testing.TestServer;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;
import com.talroza.app_v2.entities.network.RequestErrorData;
import com.talroza.app_v2.mvp.model.device_id.DeviceIdModel;
import com.talroza.app_v2.mvp.model.device_id.prod.DeviceIdModelProd;
import com.talroza.app_v2.mvp.model.network_errors.NetworkRequestErrorsModel;
import com.talroza.app_v2.mvp.model.network_errors.prod.NetworkRequestErrorsModelProd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.realm.Realm;

/** Issue 8: the app's models against the server stand-in: guest tokens, token refresh, the error log. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

    @Before
    public void setUp() {
        TestServer.get();
        // Every test starts signed out, so a token it needs must be obtained during the test.
        new UserModelProd().logout();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

    @After
    public void tearDown() {
        TestServer.settle();
    }

    /** A guest without a token gets an app token (client_credentials), then a device id asked with it, once. */
    @Test
    public void a_guestGetsAnAppTokenAndADeviceId() {
        // Marks where this test's requests begin in the server's log.
        int since = served();
        AtomicReference<String> result = new AtomicReference<>();
        DeviceIdModelProd.getInstance().checkDeviceIdExistence(existence(result));
        waitFor(() -> result.get() != null);
        assertEquals("ok", result.get());

        String token = SharedPreferencesHelper.getAccessToken();
        assertFalse(DeviceIdModelProd.getInstance().getDeviceId().isEmpty());
        assertFalse(token.isEmpty());
        assertFalse("an app token signs nobody in", new UserModelProd().isLoggedIn());
        // The device id request must carry the token just obtained, so the two requests have to
        // come in this order.
        assertEquals(List.of("POST /oauth2/token", "GET /user/device-id?access-token=" + token), requestsSince(since));

        // A stored id is not asked for again.
        result.set(null);
        // No wait is needed: with the id already stored, the callback runs during the call, and
        // the request count stays at 2.
        DeviceIdModelProd.getInstance().checkDeviceIdExistence(existence(result));
        assertEquals("ok", result.get());
        assertEquals(2, requestsSince(since).size());
    }

    /** A signed-in user's expired access token is refreshed once and the request answered with the new one. */
    @Test
    public void b_expiredAccessTokenIsRefreshedOnceAndTheRequestAnswered() {
        SiteLoginProvider.getInstance().login("test@example.com", "test1234");
        waitFor(() -> new UserModelProd().isLoggedIn());
        String refreshToken = SharedPreferencesHelper.getRefreshToken();
        // Only access tokens are expired; the refresh token stored at sign-in still works, so
        // getProfile has to refresh.
        TestServer.get().expireAccessTokens();
        int since = served();

        AtomicReference<Object> result = new AtomicReference<>();
        new UserModelProd().getProfile(new UserModel.GetProfileCallback() {
            @Override
            public void onSuccess(UserProfile profile) {
                result.set(profile);
            }

            @Override
            public void onError(String message) {
                result.set("error: " + message);
            }
        });
        waitFor(() -> result.get() != null);

        assertTrue(String.valueOf(result.get()), result.get() instanceof UserProfile);
        assertEquals("test@example.com", ((UserProfile) result.get()).getEmail());
        List<String> requests = requestsSince(since);
        // Exactly one token request means one refresh, not a retry loop; the full list is printed
        // if the count differs.
        assertEquals(requests.toString(), 1, requests.stream().filter(r -> r.startsWith("POST /oauth2/token")).count());
        // The last request uses the access token now stored, which shows that the profile request
        // was repeated with the refreshed token.
        assertEquals("GET /user/profile?access-token=" + SharedPreferencesHelper.getAccessToken(), requests.get(requests.size() - 1));
        assertTrue(new UserModelProd().isLoggedIn());
        // A refresh replaces the refresh token as well.
        assertNotEquals(refreshToken, SharedPreferencesHelper.getRefreshToken());
    }

    /** A request the server answers with 404 (an unknown order) adds exactly one record to the error log. */
    @Test
    public void c_failedRequestIsRecordedOnceInTheErrorLog() {
        // Counting beforehand means records already in the log do not affect the check.
        int before = errorLog().size();

        AtomicReference<Integer> status = new AtomicReference<>();
        new OrdersModelProd().getOrder(987654, "test@example.com", new OrdersModel.GetOrderCallback() {
            @Override
            public void onSuccess(Order order) {
                status.set(200);
            }

            @Override
            public void onError(String message, Integer code) {
                status.set(code);
            }
        });
        waitFor(() -> status.get() != null);
        assertEquals(404, (int) status.get());
        // waitFor returns once the callback has fired; the log is read only after Looping.settle,
        // so a record written after the callback still counts.
        Looping.settle();

        List<RequestErrorData> errors = errorLog();
        assertEquals(before + 1, errors.size());
        // The log is newest first, so this request's record is at index 0.
        RequestErrorData error = errors.get(0);
        assertEquals(404, (int) error.getResponseCode());
        assertEquals("GET", error.getRequestType());
        assertTrue(error.getRequestUrl(), error.getRequestUrl().contains("/orders/987654"));
    }

    /**
     * The "error: " prefix puts the failure message into the assertion output in place of "ok".
     */
    private static DeviceIdModel.CheckDeviceIdExistenceCallback existence(AtomicReference<String> result) {
        return new DeviceIdModel.CheckDeviceIdExistenceCallback() {
            @Override
            public void onDeviceIdExists() {
                result.set("ok");
            }

            @Override
            public void onError(String message) {
                result.set("error: " + message);
            }
        };
    }

    private static int served() {
        return TestServer.get().requests().size();
    }

    /** The REST requests served since then (image loads of earlier tests' screens may still come in). */
    private static List<String> requestsSince(int since) {
        List<String> requests = new ArrayList<>(TestServer.get().requests());
        // The sublist is a view of the copy, so removeIf below removes entries from the copy and
        // leaves the server's log untouched.
        requests = requests.subList(since, requests.size());
        requests.removeIf(r -> r.startsWith("GET /img/"));
        return requests;
    }

    /** The error log as the debug screen lists it (newest first). */
    private static List<RequestErrorData> errorLog() {
        AtomicReference<List<RequestErrorData>> log = new AtomicReference<>();
        // The list is read right after this call, so the model must run the callback before
        // returning, or errorLog returns null.
        new NetworkRequestErrorsModelProd().getListOfRequestErrorData(new NetworkRequestErrorsModel.GetListOfRequestErrorDataCallback() {
            @Override
            public void onSuccess(List<RequestErrorData> result) {
                log.set(result);
            }

            @Override
            public void onError(String message) {
                // A failed read stops the test at once with the model's message.
                throw new AssertionError(message);
            }
        });
        return log.get();
    }

}
