package com.ralsatia.kexiaobaorobtp2p.ui.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralsatia.kexiaobaorobtp2p.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.LocalBackend;

/** The message centre lists the stub server's system messages; a tap shows one in full. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    @Test
    public void theListComesFromTheServerAndATapShowsTheMessage() throws Exception {
        LocalBackend.get();
        ActivityController<MessageListActivity> controller = Robolectric.buildActivity(MessageListActivity.class).setup();
        MessageListActivity list = controller.get();
        RecyclerView recycler = list.findViewById(R.id.message_list_rec);
        for (int i = 0; i < 100 && recycler.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, recycler.getAdapter().getItemCount());
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        TextView title = recycler.getChildAt(0).findViewById(R.id.message_title_tv);
        assertEquals("欢迎使用", title.getText().toString());

        recycler.getChildAt(0).findViewById(R.id.message_layout).performClick();
        Intent shown = shadowOf(list).getNextStartedActivity();
        assertEquals(MessageShowActivity.class.getName(), shown.getComponent().getClassName());
        MessageShowActivity detail = Robolectric.buildActivity(MessageShowActivity.class, shown).setup().get();
        assertEquals("欢迎使用", ((TextView) detail.findViewById(R.id.message_title_tv)).getText().toString());
        assertEquals("绑定机器人后即可开始使用。", ((TextView) detail.findViewById(R.id.message_content_tv)).getText().toString());
    }
}
