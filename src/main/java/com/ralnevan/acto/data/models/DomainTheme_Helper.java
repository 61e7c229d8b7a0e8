/*
 * Stores a DomainTheme as a row of the DomainTheme table and rebuilds one from a cursor. The write
 * uses replace, so a row that conflicts on the table's key is overwritten, and it also saves the
 * domain name, which DomainTheme itself does not carry. Feature IDs go in as Arrays.toString text
 * and come back into featureIdsStr rather than the int array.
 */
package com.ralnevan.acto.data.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;

public class DomainTheme_Helper {

    /**
     * Returns the new row ID, or -1 if the insert fails.
     */
    public static long insertDomainThemeInDB(DomainTheme domainTheme, String domainName, SQLiteDatabase sqLiteDatabase) {
        ContentValues values = new ContentValues();

        values.put("domain_id", domainTheme.getDomainID());
        values.put("domain_name", domainName);
        values.put("theme_name", domainTheme.getThemeName());
        values.put("main_logo_url", domainTheme.getMainLogoUrl());
        values.put("sidenav_logo_url", domainTheme.getSideNavLogoUrl());
        values.put("theme_color", domainTheme.getThemeColor());
        values.put("enterprise_alias", domainTheme.getEnterpriseAlias());
        values.put("enterprise_id", domainTheme.getEnterpriseID());
        values.put("quiz_passing_grade", domainTheme.getQuizPassingGrade());
        // A null feature array is stored as the text "null", since Arrays.toString returns that
        // for null.
        values.put("feature_ids", Arrays.toString(domainTheme.getFeatureIds()));
        values.put("sponsor_logo_url", domainTheme.getSponsorLogoUrl());
        values.put("privacy_url", domainTheme.getPrivacyUrl());
        values.put("terms_url", domainTheme.getTermsUrl());
        values.put("sso_label", domainTheme.getSsoButtonLabel());

        long id = sqLiteDatabase.replace("DomainTheme", null, values);
        return id;
    }

    /**
     * Reads only the first row, moving the cursor there itself, and returns null for an empty
     * cursor. The cursor is left open for the caller to close, and domain_name is not read back.
     */
    public static DomainTheme getDomainThemeFromCursor(Cursor cursor) {
        if(cursor.getCount() == 0) {
            return null;
        }

        DomainTheme domainTheme;
        cursor.moveToFirst();

        domainTheme = new DomainTheme();
        domainTheme.setDomainID(cursor.getInt(cursor.getColumnIndex("domain_id")));
        domainTheme.setThemeName(cursor.getString(cursor.getColumnIndex("theme_name")));
        domainTheme.setMainLogoUrl(cursor.getString(cursor.getColumnIndex("main_logo_url")));
        domainTheme.setSideNavLogoUrl(cursor.getString(cursor.getColumnIndex("sidenav_logo_url")));
        domainTheme.setThemeColor(cursor.getString(cursor.getColumnIndex("theme_color")));
        domainTheme.setEnterpriseAlias(cursor.getString(cursor.getColumnIndex("enterprise_alias")));
        domainTheme.setEnterpriseID(cursor.getInt(cursor.getColumnIndex("enterprise_id")));
        domainTheme.setQuizPassingGrade(cursor.getInt(cursor.getColumnIndex("quiz_passing_grade")));
        domainTheme.setFeatureIdsStr(cursor.getString(cursor.getColumnIndex("feature_ids")));
        domainTheme.setSlider_image1_url(cursor.getString(cursor.getColumnIndex("slider_image_url")));
        domainTheme.setSponsorLogoUrl(cursor.getString(cursor.getColumnIndex("sponsor_logo_url")));
        domainTheme.setPrivacyUrl(cursor.getString(cursor.getColumnIndex("privacy_url")));
        domainTheme.setTermsUrl(cursor.getString(cursor.getColumnIndex("terms_url")));
        domainTheme.setSsoButtonLabel(cursor.getString(cursor.getColumnIndex("sso_label")));

        return domainTheme;
    }
}
