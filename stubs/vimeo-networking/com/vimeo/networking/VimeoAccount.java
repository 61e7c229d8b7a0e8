// Stand-in for the Vimeo networking library (an outside service; the served 1.1.1 needs a stag
// runtime not known to work here): not the vendor's code.
package com.vimeo.networking;

/** The signed-in account; its access token is null until one is granted. */
public class VimeoAccount {
    private final String accessToken;

    public VimeoAccount(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
