// Stand-in for the swipe-action adapter library (not served by the registry): not the vendor's code.
package com.wdullaer.swipeactionadapter;

/** Where a row was swiped: a normal swipe passes the normal fraction of its width, a far one the far fraction. */
public enum SwipeDirection {
    DIRECTION_FAR_LEFT,
    DIRECTION_NORMAL_LEFT,
    DIRECTION_NEUTRAL,
    DIRECTION_NORMAL_RIGHT,
    DIRECTION_FAR_RIGHT
}
