/*
 * Inherits the BaseColumns names and qualifies columns, for example "title" becomes "XD.title".
 */
package com.ralnevan.acto.data.db;

import android.provider.BaseColumns;

public class BaseColumnsSupport implements BaseColumns {

    public static String getFullName(String SQLColumnName){
        return "XD." + SQLColumnName;
    }
}
