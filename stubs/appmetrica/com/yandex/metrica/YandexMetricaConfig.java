// Stand-in for AppMetrica's activation settings: keeps the API key and the session timeout it is given.
package com.yandex.metrica;

public final class YandexMetricaConfig {

    private final String apiKey;
    private final Integer sessionTimeout;

    private YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        sessionTimeout = builder.sessionTimeout;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    String getApiKey() {
        return apiKey;
    }

    Integer getSessionTimeout() {
        return sessionTimeout;
    }

    /**
     * This builder takes only an API key and a session timeout; AppMetrica's builder also offers
     * options such as logging and location tracking.
     */
    public static final class Builder {

        private final String apiKey;
        private Integer sessionTimeout;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder withSessionTimeout(int seconds) {
            sessionTimeout = seconds;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
