/*
 * Chat screen for one group, read from local storage, with push-to-talk speech input and audio
 * playback. onCreate prepares the recorder, media player, presenter and a Pusher subscription, and
 * the presenter loads the history through loadChats. Holding the mic view opens a WebSocket, sends
 * a start message and streams microphone audio through a RecordAudioThread until release.
 * Callbacks such as sendResponse, sendError and playSound report back to this view. Pusher message
 * events are parsed and passed to the presenter a second later; onPause and onStop cancel client
 * calls and disconnect Pusher, and onResume reconnects.
 */
package sollarex.com.lingmoim;

import android.app.Activity;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.SubscriptionEventListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import sollarex.com.lingmoim.adapters.ChatAdapter;
import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.IMApplication;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.core.LocalStorage;
import sollarex.com.lingmoim.core.NetworkServiceComponent;
import sollarex.com.lingmoim.core.RecordAudioThread;
import sollarex.com.lingmoim.core.SpeechListener;
import sollarex.com.lingmoim.objects.ChatBO;
import sollarex.com.lingmoim.objects.ChatMO;
import sollarex.com.lingmoim.presenters.ChatPresenter;
import sollarex.com.lingmoim.presenters.IChatPresenter;
import sollarex.com.lingmoim.views.IChatView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public class ChatActivity extends Activity implements IChatView, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, SubscriptionEventListener {

    @BindView(R.id.lv_chat)
    ListView lvChats;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_send)
    RelativeLayout btnSend;

    /**
     * Observable that runs recordAudioThread; it is replaced on every press of the mic view.
     */
    private Observable<String> fetchText;
    /**
     * Null until the first ACTION_DOWN; each press creates a new one that shares the same
     * myAudioRecorder.
     */
    private RecordAudioThread recordAudioThread = null;
    private final String TAG = "SpeechInput";

    private static final String WS_URL = NetworkServiceComponent.SPEECH_URL;
    /**
     * Passed as the AudioRecord buffer size in bytes: at 16-bit mono, 2048 bytes is 1024 samples,
     * which at 16000 Hz is about 64 ms of audio.
     */
    private static final int BUFFER_SIZE = 2048;
    private static final int CHANNELS = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Also sent as the sampleRate of the start message.
     */
    private static final int SAMPLE_RATE = 16000;
    /**
     * Built once in onCreate and reused by every recording thread.
     */
    private AudioRecord myAudioRecorder = null;

    private OkHttpClient client;
    /**
     * Socket for the current press only; each ACTION_DOWN replaces it with a new one.
     */
    private WebSocket webSocket;

    private IChatPresenter presenter;
    private IStorage storage;
    private APIService apiService;
    private ChatAdapter adapter;
    private MediaPlayer mediaPlayer;

    private Gson gson;
    private Pusher pusher;

    private Channel channel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);

        gson = new Gson();
        client = new OkHttpClient();

        //initialize our AudioRecord object
        //the sample is recorded to 16 bit PCM at the sample rate of 16khz
        myAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNELS, AUDIO_ENCODING, BUFFER_SIZE);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnErrorListener(this);

        storage = new LocalStorage(IMApplication.get(this));
        apiService = NetworkServiceComponent.getAPIService();

        presenter = new ChatPresenter(this,storage,apiService);
        // storage.getGroup() is read here, for the event name and for the title, so the group must
        // be stored before this screen starts.
        presenter.requestChat(storage.getGroup());

        pusher = new Pusher("YOUR_PUSHER_APP_KEY", NetworkServiceComponent.getPusherOptions());
        channel = pusher.subscribe("chat-channel");

        // Events are named per group: group id 7 binds to message-7, so only that group's messages
        // reach onEvent.
        String eventName = "message-"+storage.getGroup().getId();
        channel.bind(eventName,this);
        // Connecting after subscribe and bind means the listener is already in place when events
        // start to arrive.
        pusher.connect();

        tvTitle.setText(storage.getGroup().getGroupName());

        Log.i(TAG,"Username= "+ storage.getUsername());
    }

    @Override
    public void loadChats(ArrayList<ChatBO> chats) {

        // The first call creates and attaches the adapter; later calls keep the same adapter and
        // only swap its items.
        if(adapter == null)
        {
            adapter = new ChatAdapter(chats,this,storage.getUsername(),presenter);
            lvChats.setAdapter(adapter);
        }
        else
        {
            adapter.setItems(chats);
        }
    }

    private void startInput() {
        //Input is started when user presses mic
        Request request = new Request.Builder().url(WS_URL).build();
        SpeechListener listener = new SpeechListener(this);
        webSocket = client.newWebSocket(request, listener);
        // Values are joined into the string as they are, e.g. group 7 gives 'groupId': '7' and
        // 'sampleRate': '16000'. OkHttp queues send() until the socket opens, so sending right
        // after newWebSocket is allowed.
        String start = "{'authToken': '"+storage.getToken()+"','groupId': '"+storage.getGroup().getId()+"','sampleRate': '"+SAMPLE_RATE+"','action': 'start','contentType': 'audio/l16'}";
        webSocket.send(start);
        // ACTION_UP and ACTION_CANCEL later stop this same instance through setRecording(false).
        recordAudioThread = new RecordAudioThread(webSocket, true, myAudioRecorder, this);
        // start recording in a observable
        fetchText = Observable.create(recordAudioThread);

        // Recording runs on a new thread. The subscriber ignores each emitted value, so results
        // arrive only through the socket listener and the view callbacks.
        fetchText.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                });
    }

    @OnTouch(R.id.btn_send)
    public boolean Send_OnTouched(View v, MotionEvent event)
    {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                Log.i(TAG, "Start speaking");
                btnSend.setBackgroundColor(getResources().getColor(R.color.micDown));
                startInput();
                break;
            // Only stops the loop. It relies on an earlier ACTION_DOWN having created
            // recordAudioThread. A cancelled gesture ends the same way.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.i(TAG, "Stop speaking");
                btnSend.setBackgroundColor(getResources().getColor(R.color.micUp));
                recordAudioThread.setRecording(false);
                break;
        }

        // Returning true consumes ACTION_DOWN, which Android requires before it will deliver the
        // later ACTION_UP or ACTION_CANCEL to this listener.
        return true;
    }

    @Override
    public void sendResponse(String text) {
        // Shows the text as a toast one second later on the main thread; the log line below runs
        // first.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(tick -> {
                    showStatus(text);
                });

        Log.i(TAG, "response: " + text);
    }

    @Override
    public void sendError(String text) {
        Log.e(TAG, text);
    }

    @Override
    public void sendStatus(String status) {
        Log.i(TAG, status);
    }

    @Override
    public void onConnected() {
        Log.i(TAG, "Recorder connected");
    }

    @Override
    public String getTempDir() {
        // Returns the app's cache directory, which the system may clear when storage runs low.
        return this.getCacheDir().getPath();
    }

    @Override
    public void sendRMS(float rmsValue) {
        Log.i(TAG, "rms=" + rmsValue);
    }

    @Override
    public void playSound(String path) {
        // try-with-resources closes the stream after start; MediaPlayer allows its caller to close
        // the descriptor once setDataSource has returned.
        try (FileInputStream fs = new FileInputStream(path)) {
            // reset puts the player back in the idle state, so a new source can be set even while
            // an earlier clip is still playing.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fs.getFD());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(this,"Error in playing audio",Toast.LENGTH_LONG).show();
        // Returning false tells MediaPlayer the error was not handled, so a completion listener,
        // if one is set, is also called.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
    }

    @Override
    protected void onPause() {
        Log.d("DEL","on pause");

        // Cancels every call queued or running on this client before Pusher is disconnected.
        client.dispatcher().cancelAll();
        pusher.disconnect();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connects again after onPause or onStop; while connected or connecting it does nothing.
        pusher.connect();
    }

    @Override
    protected void onStop() {
        Log.d("DEL","On Stop");
        client.dispatcher().cancelAll();
        pusher.disconnect();
        super.onStop();
    }

    @Override
    public void onEvent(String channelName, String eventName, String data) {
        Log.d(TAG,"channelName: "+channelName);
        Log.d(TAG,"eventName: "+eventName);
        Log.d(TAG,"data: "+data);

        // data is the event's JSON body, mapped onto ChatMO by field name.
        ChatMO chatMO = gson.fromJson(data,ChatMO.class);

        // The presenter is called one second after the event, on the main thread.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(tick -> {
                    presenter.receivedMessage(chatMO.getMessageId(),chatMO.getSender(),chatMO.getTimestamp());
                });

    }

    @Override
    public void showStatus(String message) {
        Toast.makeText(getApplicationContext(),message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void deleteMessage(int id) {
        // id is a message id in the chat adapter.
        adapter.deleteItem(id);
    }
}
