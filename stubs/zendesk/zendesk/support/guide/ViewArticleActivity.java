// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package zendesk.support.guide;

import zendesk.configurations.Configuration;

/** Only its configuration builder is used (for articles opened from a conversation). */
public class ViewArticleActivity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean contactUsButtonVisible = true;

        public Builder withContactUsButtonVisible(boolean visible) {
            this.contactUsButtonVisible = visible;
            return this;
        }

        public Configuration config() {
            return new Configuration() {
            };
        }
    }
}
