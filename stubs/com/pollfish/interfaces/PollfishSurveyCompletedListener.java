// Stand-in for Pollfish's PollfishSurveyCompletedListener: told when the user completes a survey.
package com.pollfish.interfaces;

import com.pollfish.classes.SurveyInfo;

public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(SurveyInfo surveyInfo);
}
