// Stand-in for the Salesforce Mobile SDK: not the vendor's code (see ClientManager).
package com.salesforce.androidsdk.rest;

public class RestClient {
    private final ClientInfo clientInfo;

    public RestClient(ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    public ClientInfo getClientInfo() {
        return clientInfo;
    }

    /** The signed-in Salesforce user. */
    public static class ClientInfo {
        public final String userId;
        public final String firstName;
        public final String lastName;
        public final String email;

        public ClientInfo(String userId, String firstName, String lastName, String email) {
            this.userId = userId;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }
    }
}
