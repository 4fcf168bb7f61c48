/*
 * Carries no data; QuizView posts one when hearts are still zero after the continue dialog closes.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.event;

public class GameOverEvent {
    public GameOverEvent() {
    }
}
