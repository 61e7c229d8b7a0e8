/*
 * Packs a search term and a found flag into a string-keyed map, turning the int flag into its
 * decimal text.
 */
package com.ralnevan.acto.data.models;

import java.util.HashMap;
import java.util.Map;

public class UserSearchStatus_Helper {


    public static void insertUserSearchResultRemoteDB(String term, int found){

        try {
            Map<String, String> map = new HashMap<>();
            map.put("search_term", term);
            map.put("results_found", found+"");
        }catch (Exception e){
            e.printStackTrace();
        }
    }


}
