// Stand-in for the Zendesk support SDK (not served by the registry): not the vendor's code; a plain
// stand-in that lets the help-center code run.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import zendesk.configurations.Configuration;

/** The help-center conversation screen; here it shows only its label (no Zendesk service is reached). */
public class MessagingActivity extends Activity {
    private static final String EXTRA_BOT_LABEL = "zendesk.messaging.BOT_LABEL";

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String label = getIntent().getStringExtra(EXTRA_BOT_LABEL);
        setTitle(label);
        TextView text = new TextView(this);
        text.setText(label);
        setContentView(text);
    }

    public static class Builder {
        private String botLabel;

        public Builder withBotLabelString(String botLabel) {
            this.botLabel = botLabel;
            return this;
        }

        public Builder withEngines(Engine... engines) {
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            Intent intent = new Intent(context, MessagingActivity.class).putExtra(EXTRA_BOT_LABEL, botLabel);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
