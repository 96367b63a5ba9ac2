/*
 * Stores campaign and referral parameters from incoming links as two Link records keyed "First"
 * and "Last" through RealmHelper, each with an expiry time in milliseconds, and later returns
 * whichever record is still live. saveLinksParams is the entry point: a null Uri goes to
 * firstOpened, which saves a default First record only while
 * SharedPreferencesHelper.getFirstOpenForLink() is true, and other Uris go to saveParams.
 * saveParams parses the link text with regexes in createLink and picks the key and lifetime.
 * getActualLink prefers Last over First, and saves a fresh default First when neither is live.
 */
package com.talroza.app.helpers.links;

import android.net.Uri;

import com.talroza.app.realm.Link;
import com.talroza.app.realm.RealmHelper;
import com.talroza.app_v2.database.shared_preferences.SharedPreferencesHelper;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LinkHelper {

    private static final String UTM_DEFAULT = "4089177";
    private static final String SEO_UTM = "416863";
    /**
     * hour is an int product (3,600,000) but day and the longer spans multiply it as long, so five
     * years (157,680,000,000 ms) does not overflow.
     */
    private final static long hour = 60 * 60 * 1000;
    private final static long day = hour * 24;
    private final static long timeLiveUtmFirst = day * 365 * 5;
    private final static long timeLiveRefFirst = day * 14;
    private final static long timeLiveRefLast = hour;

    /**
     * A record counts as live while its live time is at or after now. With both expired or absent,
     * the returned default carries UTM_DEFAULT for five years.
     */
    public static Link getActualLink() {
        Link lastLink = RealmHelper.getLink("Last");
        Link firstLink = RealmHelper.getLink("First");
        Long currentTime = Calendar.getInstance().getTimeInMillis();
        if (lastLink != null) {
            if (lastLink.getLiveTime() >= currentTime) {
                return lastLink;
            }
        }
        if (firstLink != null) {
            if (firstLink.getLiveTime() >= currentTime) {
                return firstLink;
            }
        }
        Link newLink = createFirstLinkWithDefault();
        RealmHelper.saveLink(newLink);
        return newLink;
    }

    private static Link createFirstLinkWithDefault() {
        Link newLink = new Link();
        newLink.setId("First");
        newLink.setLiveTime(Calendar.getInstance().getTimeInMillis() + timeLiveUtmFirst);
        newLink.setUtmManager(UTM_DEFAULT);
        return newLink;
    }

    /**
     * A live Last, or one with a null live time, blocks every write. If First is missing or
     * expired, the new parameters replace First. Otherwise they become Last for one hour. Example:
     * First live and no Last gives key "Last" and expiry now + 3,600,000 ms.
     */
    private static void saveParams(String param, String linkType) {
        Link firstLink = RealmHelper.getLink("First");
        Link lastLink = RealmHelper.getLink("Last");
        Long currentTime = Calendar.getInstance().getTimeInMillis();
        String keyForSave;
        boolean needUpdateToFirst = false;
        boolean needSave = false;
        if (lastLink != null) {
            if (lastLink.getLiveTime() == null || lastLink.getLiveTime() >= currentTime) {
                return;
            }
        }
        if (firstLink != null) {
            if (firstLink.getLiveTime() == null || firstLink.getLiveTime() >= currentTime) {
            } else {
                needUpdateToFirst = true;
            }
        } else {
            needUpdateToFirst = true;
        }
        Link params = createLink(param);
        keyForSave = (needUpdateToFirst ? "First" : "Last");
        if (needUpdateToFirst) {
            // A First built from a link with ref lasts 14 days. Without ref it lasts five years.
            currentTime += params.getRef() == null ? timeLiveUtmFirst : timeLiveRefFirst;
        } else {
            currentTime += timeLiveRefLast;
        }
        params.setId(keyForSave);
        params.setType(linkType);
        params.setLiveTime(currentTime);
        if (params.getRef() != null || params.getUtmManager() != null) {
            needSave = true;
        } else {
            // A link with neither ref nor utm_manager gets a fallback manager. As First it is
            // always saved. As Last it is saved only for Universal links, tagged SEO_UTM.
            params.setUtmManager(linkType.equals("Universal") ? SEO_UTM : UTM_DEFAULT);
            needSave = needUpdateToFirst || linkType.equals("Universal");
        }
        if (needSave) {
            RealmHelper.saveLink(params);
        }
    }

    private static void firstOpened() {
        if (SharedPreferencesHelper.getFirstOpenForLink()) {
            RealmHelper.saveLink(createFirstLinkWithDefault());
            SharedPreferencesHelper.saveFirstOpenForLink();
        }
    }

    /**
     * Each field is read independently from the whole link text, so a key missing from the link
     * leaves that field null.
     */
    private static Link createLink(String param) {
        Link link = new Link();
        link.setUtmManager(getUtmManager(param));
        link.setRef(getRef(param));
        link.setUtmSource(getUtmSource(param));
        link.setUtmMedium(getUtmMedium(param));
        link.setUtmCampaign(getUtmCampaign(param));
        link.setUtmTerm(getUtmTerm(param));
        link.setUtmContent(getUtmContent(param));
        link.setSubref(getSubref(param));
        link.setAdmitadUid(getAdmitadUid(param));
        return link;
    }

    /**
     * A null Uri means the app started without a link. A missing scheme or http(s) is Universal,
     * or Dynamic when isDynamic is set. "talroza-app" is Deep, and any other scheme is ignored.
     */
    public static void saveLinksParams(Uri data, boolean isDynamic) {
        if (data == null) {
            firstOpened();
        } else {
            String scheme = data.getScheme();
            String string = data.toString();
            if (scheme == null || scheme.equals("https") || scheme.equals("http")) {
                saveParams(string, isDynamic ? "Dynamic" : "Universal");
            } else if (scheme.equals("talroza-app")) {
                saveParams(string, "Deep");
            }
        }
    }

    private static String getUtmManager(String param) {
        return regexFind("utm_manager=([\\w-]+)", param);
    }

    private static String getUtmSource(String param) {
        return regexFind("utm_source=([\\w-]+)", param);
    }

    private static String getUtmMedium(String param) {
        return regexFind("utm_medium=([\\w-]+)", param);
    }

    private static String getUtmCampaign(String param) {
        return regexFind("utm_campaign=([\\w-]+)", param);
    }

    private static String getUtmTerm(String param) {
        return regexFind("utm_term=([\\w-]+)", param);
    }

    private static String getUtmContent(String param) {
        return regexFind("utm_content=([\\w-]+)", param);
    }

    /**
     * The word boundary keeps "subref=" from matching: in "subref=x" the "b" and "r" are both word
     * characters, while "&ref=x" matches.
     */
    private static String getRef(String param) {
        return regexFind("\\bref=([\\w-]+)", param);
    }

    private static String getSubref(String param) {
        return regexFind("subref=([\\w-]+)", param);
    }

    private static String getAdmitadUid(String param) {
        return regexFind("admitad_uid=([\\w-]+)", param);
    }

    /**
     * Returns group 1 of the first match, or null if nothing matches. Values are letters, digits,
     * underscores and hyphens, so "utm_source=mail&ref=a1" yields "mail" for the source and "a1"
     * for ref.
     */
    private static String regexFind(String regex, String param) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(param);
        if (matcher.find()) {
            return matcher.group(1);
        } else return null;
    }

}
