/*
 * Serializable record of a downloadable package's title, description, size, download url and
 * external ids. onDevice is a Boolean object, so it can be null.
 */
package com.ralnevan.acto.data.models;

import java.io.Serializable;

public class CatalogItem implements Serializable {

    public String packageSize;

    public String externalRegistrationId;
    public String externalPackageId;

    public Boolean onDevice;
    public String packageTitle;
    public String packageDescription;
    public String downloadUrl;
    public String externalConfiguration;

}
