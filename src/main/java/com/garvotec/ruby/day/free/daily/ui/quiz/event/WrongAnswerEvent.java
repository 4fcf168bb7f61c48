/*
 * Carries no data; QuizItemView posts one after hiding a wrong option, and QuizView removes a
 * heart on it.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.event;

public class WrongAnswerEvent {
    public WrongAnswerEvent() {
    }
}
