// Stand-in for Pollfish's PollfishUserRejectedSurveyListener: told when the user turns a survey down.
package com.pollfish.interfaces;

public interface PollfishUserRejectedSurveyListener {
    void onUserRejectedSurvey();
}
