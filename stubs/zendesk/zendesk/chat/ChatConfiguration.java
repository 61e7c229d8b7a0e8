// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package zendesk.chat;

import zendesk.configurations.Configuration;

public class ChatConfiguration implements Configuration {
    private final boolean agentAvailabilityEnabled;
    private final boolean preChatFormEnabled;

    private ChatConfiguration(boolean agentAvailabilityEnabled, boolean preChatFormEnabled) {
        this.agentAvailabilityEnabled = agentAvailabilityEnabled;
        this.preChatFormEnabled = preChatFormEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean agentAvailabilityEnabled = true;
        private boolean preChatFormEnabled = true;

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            this.agentAvailabilityEnabled = enabled;
            return this;
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            this.preChatFormEnabled = enabled;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(agentAvailabilityEnabled, preChatFormEnabled);
        }
    }
}
