/*
 * Panel callbacks: start tap, spin finished, and a tap while disabled.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.luckypanel;

/**
 * 点击回调
 */
public interface GameListener {
  void onStart();

    void onSpinEnd();

    void onDisabledClick();
}
