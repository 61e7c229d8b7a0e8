package com.ralnevan.acto.ui.zoom.inmeetingfunction.customizedmeetingui;

/**
 * BaseEvent is the basic interface of all kind of events which posted to the meeting UI.
 */
public interface BaseEvent {

}
