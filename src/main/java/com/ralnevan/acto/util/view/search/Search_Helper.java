package com.ralnevan.acto.util.view.search;

/**
 * Search Helper Interfaces
 */
public interface Search_Helper {

    /**
     * Returns the implementer's identifying id.
     */
    public int getIdentifyID();

}
