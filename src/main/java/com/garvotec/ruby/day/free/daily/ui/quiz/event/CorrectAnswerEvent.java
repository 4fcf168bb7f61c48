/*
 * Carries no data; QuizItemView posts one after a correct option, and QuizView pages forward on
 * it.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.event;

public class CorrectAnswerEvent {
    public CorrectAnswerEvent() {
    }
}
