// Stand-in for Pollfish's PollfishSurveyReceivedListener: told when a survey is there.
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(SurveyInfo surveyInfo);
}
