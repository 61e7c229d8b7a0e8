// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

public class ProfileProvider {
    private VisitorInfo visitorInfo;

    /** Keeps the visitor's details for the next chat; the callback, if any, is told it succeeded. */
    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        this.visitorInfo = visitorInfo;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
