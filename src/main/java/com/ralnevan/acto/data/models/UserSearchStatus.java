/*
 * Holds one search term and whether the search found results; Gson maps the fields to the JSON
 * keys search_term and results_found.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class UserSearchStatus {

    @SerializedName("search_term")
    private String search_term;

    /**
     * This is a primitive boolean, so it stays false when Gson reads JSON that lacks this key.
     */
    @SerializedName("results_found")
    private boolean results_found;

    public UserSearchStatus(String search_term, boolean results_found){
        super();
        this.search_term= search_term;
        this.results_found= results_found;
    }

    public String getSearch_term() {
        return search_term;
    }

    public void setSearch_term(String search_term) {
        this.search_term = search_term;
    }

    public boolean isResults_found() {
        return results_found;
    }

    public void setResults_found(boolean results_found) {
        this.results_found = results_found;
    }
}
