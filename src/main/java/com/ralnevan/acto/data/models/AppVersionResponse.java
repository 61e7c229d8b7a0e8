package com.ralnevan.acto.data.models;

/**
 * Answer of the latest-app-version endpoint, which the app declares but never calls; no fields
 * are mapped.
 */
public class AppVersionResponse {
}
