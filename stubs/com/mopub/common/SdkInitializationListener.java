// Stand-in for MoPub's SdkInitializationListener: told when the SDK has started.
package com.mopub.common;

public interface SdkInitializationListener {
    void onInitializationFinished();
}
