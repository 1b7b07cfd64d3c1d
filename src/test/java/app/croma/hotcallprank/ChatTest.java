/*
 * Robolectric tests of the chat screen. JUnit makes a new instance for each test, so each test
 * gets a fresh activity from the field. Tapping two prompts must add four rows, each prompt
 * followed by its reply, and revision must empty the list. The call icons must open the incoming
 * screen with the audio or video extra.
 */
package app.croma.hotcallprank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Built with setup, so the activity is created and its views exist before any test runs.
     */
    ChatActivityActivity chat = Robolectric.buildActivity(ChatActivityActivity.class).setup().get();

    @Test
    public void promptsAddThemselvesAndTheirRepliesAndRevisionEmptiesTheChat() {
        chat.findViewById(R.id.tvChat02).performClick();
        chat.findViewById(R.id.tvChat07).performClick();
        // Idling the main looper lets the RecyclerView lay out rows after the adapter's
        // notifications.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = chat.findViewById(R.id.recyclerChat);
        String[] rows = {"How are you?", "I am fine!", "I love you", "Love you too my dear!"};
        assertEquals(rows.length, list.getChildCount());
        for (int i = 0; i < rows.length; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Even rows are prompts (side 0) and odd rows are replies (side 1), which are the
            // adapter's view types.
            assertEquals(i % 2, row.getItemViewType());
            assertEquals(rows[i], ((TextView) row.itemView.findViewById(R.id.tvMessage)).getText().toString());
        }
        chat.findViewById(R.id.tvChatRevision).performClick();
        // The looper is idled again so the emptied list is laid out before its children are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void callIconsOpenIncomingAudioAndVideoCall() {
        MainTest.assertOpens(chat, R.id.imgCallChat, CallComingActivity.class, "audio");
        MainTest.assertOpens(chat, R.id.imgVideoCallChat, CallComingActivity.class, "video");
    }
}
