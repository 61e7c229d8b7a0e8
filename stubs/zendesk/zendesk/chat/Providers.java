// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package zendesk.chat;

public class Providers {
    private final ProfileProvider profileProvider = new ProfileProvider();

    public ProfileProvider profileProvider() {
        return profileProvider;
    }
}
