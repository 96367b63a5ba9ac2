package com.talroza.app.network;

import com.talroza.app.BuildConfig;

/**
 * The servers the app talks to, each as scheme, host and port (plus the fixed path prefix some of
 * them are used with). The defaults are the app's own URLs. When the system property
 * talroza.server is set (a value such as http://127.0.0.1:8080), it replaces the scheme, host and
 * port of every one of them, so that one server answers for all (tests and local runs). The
 * property is read once, when this class is first used.
 */
public final class ServerUrls {

    public static final String PROPERTY = "talroza.server";

    /**
     * The REST API of ServerAPI. The e-mail API (/notification/send/email) is on this host too.
     */
    public static final String REST = of("https://api.store.example");

    /**
     * The shop's site: the payment pages, the main page and the banner pictures (ServerAPI.BASE_URL).
     */
    public static final String SITE = of(BuildConfig.BASE_URL);

    /**
     * The site's main page under its bare host, where the payment page may send the user back.
     */
    public static final String SITE_MAIN_PAGE = of("https://shop.example/");

    /**
     * The site that serves the HTML documents shown in WebViewActivity.
     */
    public static final String DOCS = of("https://www.store.example");

    /**
     * The storage of the help file.
     */
    public static final String HELP = of("https://storage.shop.example");

    /**
     * The image service of the constructor (uploads).
     */
    public static final String IMAGES = of("https://images.example/");

    /**
     * The place search of the pickup point map.
     */
    public static final String PLACES = of("https://maps.googleapis.com/maps/api/place/textsearch");

    /**
     * Returns url with its scheme, host and port replaced by the talroza.server property, or url
     * itself when the property is not set. Path, query and fragment are kept: with the property
     * http://127.0.0.1:8080, "https://images.example/" gives "http://127.0.0.1:8080/".
     */
    public static String of(String url) {
        String server = System.getProperty(PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        server = server.trim().replaceAll("/+$", "");
        int authorityStart = url.indexOf("://") + 3;
        int pathStart = authorityStart;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        return server + url.substring(pathStart);
    }

    private ServerUrls() {}
}
