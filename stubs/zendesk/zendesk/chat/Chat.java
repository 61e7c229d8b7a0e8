// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private Providers providers;

    public void init(Context context, String accountKey) {
        providers = new Providers();
    }

    /** Null until init has run. */
    public Providers providers() {
        return providers;
    }
}
