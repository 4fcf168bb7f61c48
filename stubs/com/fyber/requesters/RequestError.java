// Stand-in for Fyber's RequestError: why a request gave nothing.
package com.fyber.requesters;

public enum RequestError { UNABLE_TO_REQUEST_ADS }
