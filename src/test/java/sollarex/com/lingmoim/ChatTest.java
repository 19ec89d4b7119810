/*
 * Tests the chat screen against the speech socket and the Pusher events that the backend sends.
 * Helpers sign in one user with a second one as a contact, store their contact chat as the current
 * group, and speak messages straight over the socket as zero-filled frames. openChat waits until
 * the history has loaded and the channel is subscribed. The tests check row names, colours and
 * delete icons, then sending by holding the talk button with a fake microphone. They also cover
 * events arriving live and after pause and resume, playback, deletion, and refusals.
 */
package sollarex.com.lingmoim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pusher.client.Pusher;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.ChannelState;
import com.pusher.client.channel.impl.InternalChannel;
import com.pusher.client.connection.ConnectionState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.objects.AddContactRO;
import sollarex.com.lingmoim.objects.GroupBO;

/**
 * Chat history, speaking a message, new-message events, playing and deleting.
 */
public class ChatTest extends TestSupport {
    /**
     * Bytes per audio frame; the audio sizes checked below are counted in multiples of it.
     */
    static final int FRAME = 2048;

    /** Signs in ann with bob as a contact, stores their chat as the group; returns bob's token. */
    static String annAndBob(String ann, String bob) throws Exception {
        // The first user is signed in, which sets the stored token that the tests later read; the
        // second user is only registered.
        String annToken = signIn(ann);
        String bobToken = register(bob);
        api().AddContact(annToken, new AddContactRO(bob)).execute();
        // With a single contact, the first entry of type "contacts" is their shared chat, and it
        // becomes the group that ChatActivity and speak both use.
        storage().setGroup(new GroupBO(api().GetGroups(annToken, "contacts").execute().body().getData().get(0)));
        return bobToken;
    }

    /** Speaks one message over the speech socket, as the ChatActivity of the token's user does. */
    static void speak(String token, int frames) throws Exception {
        // It counts down on the first text reply, which is awaited for up to ten seconds after
        // stop; the reply's content is not checked.
        CountDownLatch answered = new CountDownLatch(1);
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(NetworkServiceComponent.SPEECH_URL).build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        answered.countDown();
                    }
                });
        socket.send("{'authToken': '" + token + "','groupId': '" + storage().getGroup().getId() + "','sampleRate': '16000','action': 'start','contentType': 'audio/l16'}");
        // Each frame is 2048 zero bytes, so a message of n frames carries 2048 × n bytes of audio.
        for (int i = 0; i < frames; i++) {
            socket.send(ByteString.of(new byte[FRAME]));
        }
        socket.send("{'action': 'stop'}");
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        // 1000 is the normal-closure code of the WebSocket standard.
        socket.close(1000, null);
    }

    /** Opens the chat and waits for its history and its Pusher subscription. */
    static ChatActivity openChat(int rows) throws Exception {
        ChatActivity chat = start(ChatActivity.class);
        // The private channel field is read by reflection; waiting for the subscription means
        // events sent afterwards reach the screen.
        waitFor(() -> ((Channel) ReflectionHelpers.getField(chat, "channel")).isSubscribed());
        waitForRows(chat, rows);
        return chat;
    }

    static ListView waitForRows(ChatActivity chat, int rows) throws InterruptedException {
        ListView list = chat.findViewById(R.id.lv_chat);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        // Measuring and laying out at 480 by 4000 pixels creates the child rows, so getChildAt
        // returns them instead of null.
        list.measure(480, 4000);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    static int colorOf(View row) {
        // The row background must be a solid colour drawable, or the cast throws
        // ClassCastException.
        return ((ColorDrawable) row.findViewById(R.id.ll_main).getBackground()).getColor();
    }

    /** Holds the talk button while the microphone gives the frames, then lets go. */
    static void holdToTalk(ChatActivity chat, int frames) throws InterruptedException {
        // Counts microphone reads: each read sleeps 5 ms and reports a full buffer, so the button
        // stays held until the given number of reads has happened.
        CountDownLatch spoken = new CountDownLatch(frames);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    TimeUnit.MILLISECONDS.sleep(5);
                } catch (InterruptedException e) {
                    // An interrupted read reports zero bytes and is not counted.
                    return 0;
                }
                spoken.countDown();
                return sizeInBytes;
            }
        });
        View button = chat.findViewById(R.id.btn_send);
        // Press and release are plain touch events at the origin, and the button is held from
        // ACTION_DOWN until ACTION_UP.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(spoken.await(10, TimeUnit.SECONDS));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void historyShowsOwnAndOthersMessagesInTheirColours() throws Exception {
        String bobToken = annAndBob("ann", "bob");
        // Each user speaks once, so the history holds two rows: the signed-in user's own message
        // first, then the contact's.
        speak(storage().getToken(), 2);
        speak(bobToken, 2);

        ChatActivity chat = openChat(2);
        ListView list = waitForRows(chat, 2);
        View own = list.getChildAt(0);
        View other = list.getChildAt(1);
        assertEquals("ann", ((TextView) own.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("bob", ((TextView) other.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((TextView) own.findViewById(R.id.tv_datetime)).getText().toString().contains(" at "));
        // Own rows use senderColor and show the clear icon; the contact's rows use receiverColor
        // with the icon gone. The title of a contact chat is the contact's name.
        assertEquals(chat.getColor(R.color.senderColor), colorOf(own));
        assertEquals(chat.getColor(R.color.receiverColor), colorOf(other));
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_clear).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.iv_clear).getVisibility());
        assertEquals("bob", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void spokenMessageReachesTheBackendAndComesBackAsAnEvent() throws Exception {
        annAndBob("cleo", "dan");
        ChatActivity chat = openChat(0);
        // Three microphone reads are awaited before release, so the stored audio holds at least
        // three frames.
        holdToTalk(chat, 3);

        ListView list = waitForRows(chat, 1);
        assertEquals("cleo", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(chat.getColor(R.color.senderColor), colorOf(list.getChildAt(0)));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Message sent"));
        // The new message's id is read from the server's history and used to fetch its audio.
        int messageId = api().GetMessages(storage().getToken(), storage().getGroup().getId(), 20).execute()
                .body().getData().getMessages().get(0).getMessageId();
        long bytes = api().GetAudio(storage().getToken(), "" + messageId).execute().body().bytes().length;
        // The lower bound is 44 + 3 × 2048 = 6188 bytes; more reads can happen before the release,
        // so the size may be larger.
        assertTrue(bytes >= 44 + 3 * FRAME);
    }

    @Test
    public void othersMessageEventIsAddedToTheOpenChat() throws Exception {
        String bobToken = annAndBob("eve", "finn");
        ChatActivity chat = openChat(0);
        // The contact speaks after the chat is open, so the row can only arrive by event, not from
        // the history.
        speak(bobToken, 1);

        ListView list = waitForRows(chat, 1);
        assertEquals("finn", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(chat.getColor(R.color.receiverColor), colorOf(list.getChildAt(0)));
    }

    @Test
    public void eventsArriveAgainAfterLeavingAndComingBack() throws Exception {
        String bobToken = annAndBob("lars", "lotte");
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        ChatActivity chat = controller.get();
        Pusher pusher = ReflectionHelpers.getField(chat, "pusher");
        InternalChannel channel = ReflectionHelpers.getField(chat, "channel");
        waitFor(channel::isSubscribed);

        // Pausing disconnects Pusher; after resume, the channel must be subscribed again for the
        // event to reach the list.
        controller.pause();
        waitFor(() -> pusher.getConnection().getState() == ConnectionState.DISCONNECTED);
        // Marked so, the wait below sees the channel subscribed anew.
        channel.updateState(ChannelState.UNSUBSCRIBED);
        controller.resume();
        waitFor(channel::isSubscribed);
        speak(bobToken, 1);
        waitForRows(chat, 1);
    }

    @Test
    public void tappingAMessagePlaysItsAudio() throws Exception {
        annAndBob("gia", "hank");
        speak(storage().getToken(), 4);
        // Every media source is given a length of 1000 ms and no preparation delay, so the player
        // can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ChatActivity chat = openChat(1);
        click(waitForRows(chat, 1).getChildAt(0).findViewById(R.id.rl_director));

        MediaPlayer player = ReflectionHelpers.getField(chat, "mediaPlayer");
        waitFor(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);
        // The downloaded audio is cached as sound.flac; with four frames it is 44 + 4 × 2048 =
        // 8236 bytes.
        assertEquals(44 + 4 * FRAME, new File(chat.getCacheDir(), "sound.flac").length());
    }

    @Test
    public void clearIconDeletesTheMessage() throws Exception {
        annAndBob("ivy", "jack");
        speak(storage().getToken(), 1);
        speak(storage().getToken(), 1);
        ChatActivity chat = openChat(2);
        // Clicking the first row's clear icon must shrink the list to one row and leave one
        // message on the server.
        click(waitForRows(chat, 2).getChildAt(0).findViewById(R.id.iv_clear));

        waitForRows(chat, 1);
        waitForToast("Selected chat message deleted successfully");
        assertEquals(1, api().GetMessages(storage().getToken(), storage().getGroup().getId(), 20).execute()
                .body().getData().getMessages().size());
    }

    @Test
    public void aDeleteTheServerRefusesIsNotReportedAsDone() throws Exception {
        annAndBob("mona", "milo");
        speak(storage().getToken(), 1);
        View clear = waitForRows(openChat(1), 1).getChildAt(0).findViewById(R.id.iv_clear);

        // With every API call answering 500, the delete shows the failure toast and the message
        // stays on the server.
        whileApiAnswers(500, () -> expectToast("Unable to delete the selected chat message", () -> click(clear)));
        assertEquals(1, api().GetMessages(storage().getToken(), storage().getGroup().getId(), 20).execute()
                .body().getData().getMessages().size());
    }

    @Test
    public void speakingIntoAGroupOneIsNotInIsRefused() throws Exception {
        signIn("kate");
        // Group 999 has no members and the user is not in it; the server's refusal is shown, and
        // no history adapter is ever set.
        storage().setGroup(new GroupBO(999, "Strangers", new ArrayList<>()));
        ChatActivity chat = start(ChatActivity.class);
        holdToTalk(chat, 1);
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("Group not found"));
        assertNull(((ListView) chat.findViewById(R.id.lv_chat)).getAdapter());
    }
}
