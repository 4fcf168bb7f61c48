// Stand-in for MoPub's SdkConfiguration: the start-up settings, which the stand-in SDK does not need.
package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.Map;

public class SdkConfiguration {

    public static class Builder {
        /**
         * The ad unit id is ignored here; MoPub's start-up uses it.
         */
        public Builder(String adUnitId) {
        }

        public Builder withMediatedNetworkConfiguration(String adapterConfigurationClass, Map<String, String> configuration) {
            return this;
        }

        public Builder withAdditionalNetwork(String adapterConfigurationClass) {
            return this;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration();
        }
    }
}
