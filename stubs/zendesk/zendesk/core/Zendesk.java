// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package zendesk.core;

import android.content.Context;

public enum Zendesk {
    INSTANCE;

    private Identity identity;

    public void init(Context context, String zendeskUrl, String applicationId, String oauthClientId) {
    }

    /** The identity later requests are made as; the last one set wins. */
    public void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
