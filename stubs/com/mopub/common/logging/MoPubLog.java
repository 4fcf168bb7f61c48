// Stand-in for MoPub's MoPubLog: only the log levels the start-up settings name.
package com.mopub.common.logging;

public class MoPubLog {
    public enum LogLevel { DEBUG, INFO }
}
