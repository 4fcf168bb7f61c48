// Stand-in for Google's consent SDK ConsentStatus: the user's choice on personalised ads.
package com.google.ads.consent;

public enum ConsentStatus { UNKNOWN, NON_PERSONALIZED, PERSONALIZED }
