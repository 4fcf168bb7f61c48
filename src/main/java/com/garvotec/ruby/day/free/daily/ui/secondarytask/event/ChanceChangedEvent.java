/*
 * Empty marker event; receiving it makes TaskView re-read the chance count.
 */
package com.garvotec.ruby.day.free.daily.ui.secondarytask.event;

public class ChanceChangedEvent {
}
