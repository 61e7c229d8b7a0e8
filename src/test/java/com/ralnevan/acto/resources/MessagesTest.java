package com.ralnevan.acto.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;

import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.R;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.messages.MessageDetailFragment;
import com.ralnevan.acto.ui.messages.MessageSentEmailDetailFragment;
import com.ralnevan.acto.ui.messages.MessagesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Messages: the inbox, a message with its comments, and the sent e-mails. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
public class MessagesTest {

    @Test
    public void opensAMessageMarksItReadAndComments() {
        MainActivity main = Ui.annaAt(6);
        assertTrue(Ui.screen(main) instanceof MessagesFragment);
        Ui.waitForText(main, "Quarterly results are out: see the attached slide.");
        Ui.click(main, "Quarterly results are out: see the attached slide.");
        AppHost.waitFor("message detail", () -> Ui.screen(main) instanceof MessageDetailFragment);
        assertEquals(1, Ui.row("user_notification_statuses", "id", 11).get("viewed").getAsInt());

        ((EditText) main.findViewById(R.id.notification_comment_edit)).setText("Great numbers!");
        main.findViewById(R.id.nc_send_button).performClick();
        AppHost.waitFor("comment stored", () -> AppHost.backend().state().where("notification_comments", "notification_id", 11).size() == 1);
    }

    @Test
    public void opensASentEmail() {
        MainActivity main = Ui.annaAt(6);
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(1).select();
        AppHost.idle();
        Ui.waitForText(main, "Our price list");
        Ui.click(main, "Our price list");
        AppHost.waitFor("sent e-mail detail", () -> Ui.screen(main) instanceof MessageSentEmailDetailFragment);
        Ui.waitForText(main, "Price list");
        assertTrue(AppHost.texts(main).contains("To: client@example.com"));
    }
}
