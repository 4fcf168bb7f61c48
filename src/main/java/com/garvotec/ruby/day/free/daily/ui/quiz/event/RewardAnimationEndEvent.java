/*
 * Carries no data; QuizView posts one when the heart or coin reward animation ends.
 */
package com.garvotec.ruby.day.free.daily.ui.quiz.event;

public class RewardAnimationEndEvent {
    public RewardAnimationEndEvent() {
    }
}
