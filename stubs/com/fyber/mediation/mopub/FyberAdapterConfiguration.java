// Stand-in for Fyber's MoPub mediation adapter configuration: only its class name is handed to MoPub.
package com.fyber.mediation.mopub;

public class FyberAdapterConfiguration {
}
