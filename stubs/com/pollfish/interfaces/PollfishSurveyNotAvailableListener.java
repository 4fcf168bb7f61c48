// Stand-in for Pollfish's PollfishSurveyNotAvailableListener: told when no survey is there.
package com.pollfish.interfaces;

public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
