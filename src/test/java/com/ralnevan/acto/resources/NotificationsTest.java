package com.ralnevan.acto.resources;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralnevan.acto.AppHost;
import com.ralnevan.acto.ui.main.MainActivity;
import com.ralnevan.acto.ui.my_resources.MyResourcesFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The screens a notification type opens (notificationTypeID in MainActivity's extras). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.PlayServices.class)
public class NotificationsTest {

    @Test
    public void aCollectionNotificationOpensTheCollection() {
        Ui.annaAt(2);
        MainActivity opened = AppHost.launch(MainActivity.class, new Intent()
                .putExtra("notificationTypeID", 19).putExtra("collection_id", 2));
        assertTrue(Ui.screen(opened) instanceof MyResourcesFragment);
        Ui.waitForText(opened, "Product sheets");
    }
}
