/*
 * Groups the Zoom web domain with app, API and SDK JWT credential strings as shared constants.
 */
package com.ralnevan.acto.ui.zoom.initsdk;

/**
 * Interface fields are implicitly public static final, so these values are read-only.
 */
public interface AuthConstants {
	
	/**
	 * Zoom SDK Key and SDK secret.
	 */
	String WEB_DOMAIN = "zoom.us";

	String APP_KEY = "YOUR_APP_KEY";

	String APP_SECRET = "YOUR_APP_SECRET";

	String API_KEY = "YOUR_API_KEY";
	String API_SECRET = "YOUR_API_SECRET";

	String SDK_JWTTOKEN = "YOUR_SDK_JWT_TOKEN";

}
