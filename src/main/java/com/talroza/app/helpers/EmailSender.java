/*
 * Sends a feedback email through the backend notification endpoint. The request is a JSON body
 * with a recipient, a timestamped subject, a fixed type and template, and the sender's details,
 * posted with the user's access token as a query parameter. The blocking OkHttp call runs on a new
 * thread inside an RxJava Observable, and the outcome reaches an optional listener on the Android
 * main thread. The short overload sends to the fixed app address and leaves name and phone null.
 */
package com.talroza.app.helpers;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.talroza.app.R;
import com.talroza.app.Utils;
import com.talroza.app.mvp.models.prod.UserModelProd;
import com.talroza.app.network.RetrofitCallback;
import com.talroza.app.network.ServerAPI;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EmailSender {

    /**
     * Content type of the posted JSON body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static final String EMAIL_ADDRESS = "app@store.example";

    public static void sendEmail(
      String email, String message, String subject, SendEmailListener listener) {
        // The caller's email goes into the data block as the sender, not as the recipient.
        sendEmail(EMAIL_ADDRESS, email, message, subject, null, null, listener);
    }

    public static void sendEmail(final String to, final String from, final String message, final String subject,
                                 String name, String phone, final SendEmailListener listener) {

        Observable.create(new Observable.OnSubscribe<InputStream>() {
            @Override
            public void call(Subscriber<? super InputStream> subscriber) {
                try {
                    // A new client is built for each send, with its timeouts taken from ServerAPI
                    // in minutes.
                    OkHttpClient okHttpClient = getBuilder()
                            .connectTimeout(ServerAPI.setTimeOut, TimeUnit.MINUTES)
                            .writeTimeout(ServerAPI.writeTimeOut, TimeUnit.MINUTES)
                            .readTimeout(ServerAPI.readTimeOut, TimeUnit.MINUTES)
                            .build();

                    Request request = getRequest(to, from, message, subject, name, phone);
                    Call call = okHttpClient.newCall(request);
                    // The call runs synchronously through the Firebase Performance wrapper, which
                    // is acceptable because this code runs on the subscribeOn thread.
                    Response response = FirebasePerfOkHttpClient.execute(call);
                    if (response == null || response.body() == null) {
                        // A missing response or body is reported as an error with no message.
                        subscriber.onError(new Throwable());
                        return;
                    }

                    ResponseBody body = response.body();
                    if (response.isSuccessful()) {
                        // Success emits the raw body stream. The subscriber ignores its content
                        // and only signals success, so the body is closed straight away.
                        subscriber.onNext(body.byteStream());
                        body.close();
                        subscriber.onCompleted();
                    } else {
                        // On a non-2xx status, the server's body text becomes the error message.
                        subscriber.onError(new Throwable(body.string()));
                    }
                } catch (IOException e) {
                    // Connection failures and timeouts arrive here as IOException.
                    subscriber.onError(e);
                }
        }}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (listener != null){
                    listener.onEmailSendSuccessful();
                }
            }
          }, new RetrofitCallback() {
            @Override
            public void onError(String error) {
                // The base callback's handling runs first. The listener then receives the same
                // error string.
                super.onError(error);
                if (listener != null){
                    listener.onEmailSendError(error);
                }
            }
        });
    }

    private static Request getRequest(
            String to, String from, String message, String subject, String name, String phone) {
        RequestBody body = createRequestBody(to, from, message, subject, name, phone);
        HttpUrl url = getHttpUrl();
        return new Request.Builder()
                .url(url)
                .post(body)
                .build();
    }

    private static RequestBody createRequestBody(
            String to, String from, String message, String subject, String name, String phone) {
        JSONObject requestBodyJson = new JSONObject();
        try {
            requestBodyJson.put("recipient", getRecipient(to));
            requestBodyJson.put("subject", getSubject(subject));
            // Type and template are fixed, so every email sent here uses the same server-side
            // template.
            requestBodyJson.put("type", "email.emarsys");
            requestBodyJson.put("template", "mobile_feedback");
            requestBodyJson.put("data", getMessageData(from, message, name, phone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return RequestBody.create(requestBodyJson.toString(), JSON);
    }

    private static String getSubject(String subject) {
        // A suffix built from Utils.getNow() is appended, e.g. "Feedback" becomes "Feedback (#" +
        // now + ")".
        return subject +" (#"+ Utils.getNow() +")";
    }

    private static JSONArray getRecipient(String to) {
        List<String> recipient = new ArrayList<>();
        recipient.add(to);
        // Even a single recipient is sent as a one-element JSON array.
        return new JSONArray(recipient);
    }

    private static HttpUrl getHttpUrl() {
        // The access token is read at send time, so it reflects the user signed in at that moment.
        String accessToken = new UserModelProd().getAccessToken();
        // Resolves to the REST base plus "notification/send/email", with the token in the
        // "access-token" query parameter.
        return HttpUrl.get(com.talroza.app.network.ServerUrls.REST).newBuilder()
                .addPathSegment("notification")
                .addPathSegment("send")
                .addPathSegment("email")
                .addQueryParameter("access-token", accessToken)
                .build();
    }

    private static JSONObject getMessageData(String email, String message, String name, String phone) {
        JSONObject dataJsonObject = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null name or phone leaves
            // that field out of the data object.
            dataJsonObject.put("name", name);
            dataJsonObject.put("phone", phone);
            dataJsonObject.put("comment", message);
            dataJsonObject.put("email", email);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJsonObject;
    }

    private static OkHttpClient.Builder getBuilder() {
        return new OkHttpClient.Builder();
    }

    /**
     * For each send, exactly one of these methods is called, on the main thread.
     */
    public interface SendEmailListener{
        void onEmailSendError(String error);
        void onEmailSendSuccessful();
    }

    public static String getMessageToEmail(String message, String email) {
        // Adds a second line: the localized send_by_email label, a space and the address, e.g.
        // "Hi" becomes "Hi\n" + label + " " + email.
        return message + "\n" + ResourcesHelper.getText(R.string.send_by_email) + " " + email;
    }

}
