// Stand-in for Emarsys Predict's session: keeps the merchant and customer and each transaction sent, with the visitor id it keeps in the app's storage; no network.
package com.emarsys.predict;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Session {

    private static final String VISITOR_KEY = "visitor";

    private static Session instance;

    private final Storage storage;
    private final List<String> sent = new ArrayList<>();
    private String merchantId;
    private String customerId;

    private Session(Storage storage) {
        this.storage = storage;
    }

    public static synchronized void initialize(Storage storage) {
        instance = new Session(storage);
    }

    /** Null until initialize has run. */
    public static synchronized Session getInstance() {
        return instance;
    }

    public synchronized void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public synchronized void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    /** Without a merchant id nothing is sent and the handler hears why. */
    public void sendTransaction(Transaction transaction, ErrorHandler errorHandler) {
        String line;
        synchronized (this) {
            if (merchantId == null || merchantId.isEmpty()) {
                line = null;
            } else {
                line = "merchant " + merchantId + " visitor " + visitorId() + " customer " + customerId + " " + transaction;
                sent.add(line);
            }
        }
        if (line == null) {
            errorHandler.onError(new Error("merchant id is not set"));
        } else {
            Log.d("Predict", line);
        }
    }

    private String visitorId() {
        Object visitor = storage.get(VISITOR_KEY);
        if (visitor == null) {
            visitor = UUID.randomUUID().toString().replace("-", "");
            storage.put(VISITOR_KEY, visitor);
        }
        return visitor.toString();
    }
}
