/*
 * Carries no data; QuizStartView posts one when its start button is tapped.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.event;

public class StartQuizEvent {

    public StartQuizEvent() {
    }
}
