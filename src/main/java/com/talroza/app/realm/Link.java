/*
 * A Realm-persisted record of a link's UTM and referral parameters, stored under a primary-key id.
 * ID_FIRST and ID_LAST name id values, and the TYPE_ constants name values for the type field. The
 * setters store any string given, so neither set of constants is enforced. All fields are private
 * and have plain getters and setters.
 */
package com.talroza.app.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Link extends RealmObject {

    /**
     * Because id is the primary key, Realm holds at most one Link per id value, so ID_FIRST and
     * ID_LAST each name a single stored record.
     */
    public static final String ID_LAST = "Last";
    public static final String ID_FIRST = "First";
    public static final String TYPE_UNIVERSAL = "Universal";
    public static final String TYPE_DYNAMIC = "Dynamic";
    public static final String TYPE_DEEP = "Deep";

    /**
     * Realm does not allow changing a primary key on a managed object, so the id must be set
     * before the object is first saved.
     */
    @PrimaryKey
    private String id;
    private String utmManager;
    private String utmSource;
    private String utmMedium;
    private String utmCampaign;
    private String utmTerm;
    private String utmContent;
    private String admitadUid;
    private String ref;
    private String subref;
    /**
     * This is a boxed Long, so null means no value. The class does not fix its unit.
     */
    private Long liveTime;
    /**
     * Holds one of the TYPE_ strings by convention only; nothing here checks it.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUtmManager() {
        return utmManager;
    }

    public void setUtmManager(String utmManager) {
        this.utmManager = utmManager;
    }

    public String getUtmSource() {
        return utmSource;
    }

    public void setUtmSource(String utmSource) {
        this.utmSource = utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public void setUtmMedium(String utmMedium) {
        this.utmMedium = utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public void setUtmCampaign(String utmCampaign) {
        this.utmCampaign = utmCampaign;
    }

    public String getUtmTerm() {
        return utmTerm;
    }

    public void setUtmTerm(String utmTerm) {
        this.utmTerm = utmTerm;
    }

    public String getUtmContent() {
        return utmContent;
    }

    public void setUtmContent(String utmContent) {
        this.utmContent = utmContent;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public String getSubref() {
        return subref;
    }

    public void setSubref(String subref) {
        this.subref = subref;
    }

    public String getAdmitadUid() {
        return admitadUid;
    }

    public void setAdmitadUid(String admitadUid) {
        this.admitadUid = admitadUid;
    }

    public Long getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(Long liveTime) {
        this.liveTime = liveTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
