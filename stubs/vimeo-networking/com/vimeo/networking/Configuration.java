// Stand-in for the Vimeo networking library (an outside service; the served 1.1.1 needs a stag
// runtime not known to work here): not the vendor's code.
package com.vimeo.networking;

import com.vimeo.networking.logging.LogProvider;

public class Configuration {
    final String baseUrl;
    final String clientId;
    final String clientSecret;
    final LogProvider logProvider;

    private Configuration(Builder builder) {
        baseUrl = builder.baseUrl;
        clientId = builder.clientId;
        clientSecret = builder.clientSecret;
        logProvider = builder.logProvider;
    }

    public static class Builder {
        private String baseUrl = "https://api.vimeo.com/";
        private final String clientId;
        private final String clientSecret;
        private LogProvider logProvider;

        /**
         * The scope argument is dropped in this stub, whereas the library's builder keeps it for
         * its authorization requests.
         */
        public Builder(String clientId, String clientSecret, String scope) {
            this.clientId = clientId;
            this.clientSecret = clientSecret;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setLogProvider(LogProvider logProvider) {
            this.logProvider = logProvider;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
