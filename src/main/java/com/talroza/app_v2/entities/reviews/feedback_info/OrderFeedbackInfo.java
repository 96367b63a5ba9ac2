/*
 * Persists one order's review progress in Realm, keyed by order id, with the status and two id
 * lists. Each getter builds a plain list from the stored LongRealm entries, and each setter
 * rebuilds the stored RealmList from a plain list.
 */
package com.talroza.app_v2.entities.reviews.feedback_info;

import com.talroza.app_v2.database.realm.entities.LongRealm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

/**
 * Review progress of one order: its status and the cart item ids already evaluated or skipped.
 * The id lists are stored as LongRealm lists and handed out as new List<Long> copies.
 */
public class OrderFeedbackInfo extends RealmObject {

    /**
     * As the primary key, there is one record per order id.
     */
    @PrimaryKey
    private int orderId;
    private int reviewProcessingStatus;
    private RealmList<LongRealm> evaluatedProductIdList;
    private RealmList<LongRealm> missedForEvaluationProductIdList;

    /**
     * Realm creates stored objects through this no-argument constructor.
     */
    public OrderFeedbackInfo() {
    }

    public OrderFeedbackInfo(int orderId, int reviewProcessingStatus) {
        this.orderId = orderId;
        this.reviewProcessingStatus = reviewProcessingStatus;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getReviewProcessingStatus() {
        return reviewProcessingStatus;
    }

    public void setReviewProcessingStatus(int reviewProcessingStatus) {
        this.reviewProcessingStatus = reviewProcessingStatus;
    }

    /**
     * A fresh list on every call: adding to it changes nothing stored until it is passed back to
     * the setter.
     */
    public List<Long> getEvaluatedProductIdList() {
        return toIds(evaluatedProductIdList);
    }

    /**
     * Replaces the whole stored list. A null argument throws NullPointerException in toRealmList,
     * so pass an empty list to clear it.
     */
    public void setEvaluatedProductIdList(List<Long> evaluatedProductIdList) {
        this.evaluatedProductIdList = toRealmList(evaluatedProductIdList);
    }

    public List<Long> getMissedForEvaluationProductIdList() {
        return toIds(missedForEvaluationProductIdList);
    }

    public void setMissedForEvaluationProductIdList(List<Long> missedForEvaluationProductIdList) {
        this.missedForEvaluationProductIdList = toRealmList(missedForEvaluationProductIdList);
    }

    /**
     * A list that was never set is null here and reads as an empty list.
     */
    private static List<Long> toIds(RealmList<LongRealm> list) {
        List<Long> ids = new ArrayList<>();
        if (list != null) {
            for (LongRealm id : list) {
                ids.add(id.getValue());
            }
        }
        return ids;
    }

    /**
     * Ids keep their order; duplicates are kept as they come.
     */
    private static RealmList<LongRealm> toRealmList(List<Long> ids) {
        RealmList<LongRealm> list = new RealmList<>();
        for (Long id : ids) {
            list.add(new LongRealm(id));
        }
        return list;
    }
}
