/*
 * Theme and settings for one domain, filled either by Gson from JSON or by DomainTheme_Helper from
 * the DomainTheme table. featureIds comes from the JSON array, while featureIdsStr holds the text
 * form kept in the database, so an object loaded from the table has featureIdsStr set and
 * featureIds null. Fields without @SerializedName, such as profession and about, are matched by
 * Gson under their own field names. The fields are package-private, but the helper still goes
 * through the setters.
 */
package com.ralnevan.acto.data.models;

import com.google.gson.annotations.SerializedName;

public class DomainTheme {
    @SerializedName("domain_id")
    int domainID;

    @SerializedName("theme_name")
    String themeName;

    @SerializedName("main_logo_url")
    String mainLogoUrl;

    @SerializedName("sidenav_logo_url")
    String sideNavLogoUrl;

    /**
     * Read back from the slider_image_url column when loaded from the table.
     */
    @SerializedName("slider_image_url")
    String slider_image1_url;

    @SerializedName("sponsor_logo_url")
    String sponsorLogoUrl;

    @SerializedName("theme_color")
    String themeColor;

    @SerializedName("enterprise_id")
    int enterpriseID;

    @SerializedName("enterprise_alias")
    String enterpriseAlias;

    /**
     * An int, so a missing JSON key leaves it at 0.
     */
    @SerializedName("quiz_passing_grade")
    int quizPassingGrade;

    /**
     * The JSON feature_ids array. DomainTheme_Helper stores it as the text of Arrays.toString,
     * e.g. {1, 4, 7} becomes "[1, 4, 7]".
     */
    @SerializedName("feature_ids")
    int[] featureIds;
    /**
     * Carries no annotation, so Gson uses the key featureIdsStr. DomainTheme_Helper fills it from
     * the feature_ids column as text such as "[1, 4, 7]", and nothing here turns it back into
     * ints.
     */
    String featureIdsStr;

    @SerializedName("privacy_url")
    String privacyUrl;

    @SerializedName("terms_url")
    String termsUrl;

    @SerializedName("sso_button_label")
    String ssoButtonLabel;

    @SerializedName("content_upload_disclaimer")
    String contentUploadDisclaimer;

    /**
     * Set only through their setters in the code here; neither the table read nor the write
     * touches them.
     */
    String profession;
    String about;

    public String getContentUploadDisclaimer() {
        return contentUploadDisclaimer;
    }

    public void setContentUploadDisclaimer(String contentUploadDisclaimer) {
        this.contentUploadDisclaimer = contentUploadDisclaimer;
    }

    public String getSsoButtonLabel() {
        return ssoButtonLabel;
    }

    public void setSsoButtonLabel(String ssoButtonLabel) {
        this.ssoButtonLabel = ssoButtonLabel;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setMainLogoUrl(String mainLogoUrl) {
        this.mainLogoUrl = mainLogoUrl;
    }

    public void setSideNavLogoUrl(String sideNavLogoUrl) {
        this.sideNavLogoUrl = sideNavLogoUrl;
    }

    public void setSponsorLogoUrl(String sponsorLogoUrl) {
        this.sponsorLogoUrl = sponsorLogoUrl;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setEnterpriseID(int enterpriseID) {
        this.enterpriseID = enterpriseID;
    }

    public void setEnterpriseAlias(String enterpriseAlias) {
        this.enterpriseAlias = enterpriseAlias;
    }


    public void setDomainID(int domainID) {
        this.domainID = domainID;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getMainLogoUrl() {
        return mainLogoUrl;
    }

    public String getSideNavLogoUrl() {
        return sideNavLogoUrl;
    }

    public String getSlider_image1_url() { return slider_image1_url; }

    public void setSlider_image1_url(String slider_image1_url) {
        this.slider_image1_url = slider_image1_url;
    }

    public String getSponsorLogoUrl() {
        return sponsorLogoUrl;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public int getEnterpriseID() {
        return enterpriseID;
    }

    public String getEnterpriseAlias() {
        return enterpriseAlias;
    }

    public int getDomainID() {
        return domainID;
    }

    public String getProfession() { return profession; }

    public void setProfession(String profession) { this.profession = profession; }

    public String getAbout() { return about; }

    public void setAbout(String about) { this.about = about; }

    public int getQuizPassingGrade() { return quizPassingGrade; }

    public void setQuizPassingGrade(int quizPassingGrade) { this.quizPassingGrade = quizPassingGrade; }

    public int[] getFeatureIds() { return featureIds; }

    public void setFeatureIds(int[] featureIds) { this.featureIds = featureIds; }

    public String getFeatureIdsStr() { return featureIdsStr; }

    public void setFeatureIdsStr(String featureIdsStr) { this.featureIdsStr = featureIdsStr; }
}
