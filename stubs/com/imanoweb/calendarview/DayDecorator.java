/*
 * Stand-in for the calendar view library's DayDecorator (com.imanoweb.calendarview), which no
 * registry serves: a plain replacement written from this app's callers.
 */
package com.imanoweb.calendarview;

public interface DayDecorator {

    // called for every day the calendar lays out
    void decorate(DayView dayView);
}
