// Stand-in for Amplitude: hands out the one shared client.
package com.amplitude.api;

public final class Amplitude {

    private static AmplitudeClient instance;

    private Amplitude() {
    }

    public static synchronized AmplitudeClient getInstance() {
        if (instance == null) {
            instance = new AmplitudeClient();
        }
        return instance;
    }
}
