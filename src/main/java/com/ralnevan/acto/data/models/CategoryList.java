/*
 * Gson-mapped response holding a list of CategoryNode entries under categories and a
 * domain_has_categories flag. The public fields can be used directly or through the getters and
 * setters.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CategoryList {

    @SerializedName("categories")
    public ArrayList<CategoryNode> categories;

    @SerializedName("domain_has_categories")
    public boolean domain_has_categories;

    public ArrayList<CategoryNode> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CategoryNode> categories) {
        this.categories = categories;
    }

    public boolean isDomain_has_categories() {
        return domain_has_categories;
    }

    public void setDomain_has_categories(boolean domain_has_categories) {
        this.domain_has_categories = domain_has_categories;
    }
}
