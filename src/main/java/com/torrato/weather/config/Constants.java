package com.torrato.weather.config;

import java.net.URI;

/**
 * Server addresses. SERVER_URL is the one setting; the system property "weather.server" overrides
 * it (the tests use port 18808).
 */
public final class Constants {

    public static final String SERVER_URL = System.getProperty("weather.server", "http://127.0.0.1:8808/");

    public static final String protocol = SERVER_URL + "page/protocol.html";
    public static final String privacy = SERVER_URL + "page/privacy.html";
    /**
     * Callers append "?key=…".
     */
    public static final String WEATHER_LIVE = SERVER_URL + "page/live.html";
    public static final String FLOWER_PORT = SERVER_URL + "page/flowerport.html";
    /**
     * Scheme, host and port of SERVER_URL, e.g. "http://127.0.0.1:8808", for the upload client.
     */
    public static final String OSS_ENDPOINT = origin(SERVER_URL);

    private Constants() {
    }

    private static String origin(String url) {
        URI u = URI.create(url);
        return u.getScheme() + "://" + u.getAuthority();
    }
}
