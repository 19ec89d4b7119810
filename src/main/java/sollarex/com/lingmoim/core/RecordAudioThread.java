/*
 * Streams microphone audio to a WebSocket when an RxJava observable built from it is subscribed.
 * subscribe plays a start tone, starts the given recorder, and sends each chunk it reads as a
 * binary message while the recording flag stays true. Once another thread clears the flag with
 * setRecording(false), it stops the recorder, plays an end tone and sends a text stop action on
 * the same socket.
 */
package sollarex.com.lingmoim.core;

import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.ToneGenerator;
import android.util.Log;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import sollarex.com.lingmoim.views.IChatView;

import okhttp3.WebSocket;

import okio.ByteString;

public class RecordAudioThread implements ObservableOnSubscribe<String> {
    /**
     * Bytes per read, so each binary frame carries at most 2048 bytes.
     */
    private static final int PACKET_SIZE = 2048;
    private static final String TAG = "RecordAudioThread";
    private WebSocket socket;
    private volatile Boolean isRecording;
    private AudioRecord recorder;
    private IChatView view;

    public RecordAudioThread(WebSocket socket, Boolean isRecording, AudioRecord recorder, IChatView view) {
        this.socket = socket;
        this.isRecording = isRecording;
        this.recorder = recorder;
        this.view = view;
    }

    public Boolean getRecording() {
        return this.isRecording;
    }

    public void setRecording(Boolean isRecording) {
        this.isRecording = isRecording;
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        byte[] packet = new byte[PACKET_SIZE];
        Log.i(TAG, "State=" + recorder.getState());

        // An uninitialized recorder ends the subscription at once, with no tones and no stop
        // message.
        if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
            Log.i(TAG, "Recorder not init yet");
            return;
        }

        // Play a note before recording starts.
        new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_CDMA_ANSWER, 150);

        recorder.startRecording();

        // The flag is volatile and rechecked after each read, so clearing it ends the loop after
        // at most one more packet.
        while(isRecording) {
            // gets the voice output from microphone to byte format
            int count = recorder.read(packet, 0, PACKET_SIZE);

            // Only the bytes filled by this read are sent, so a short read does not resend old
            // data left in the buffer.
            socket.send(ByteString.of(packet, 0, count));

            float sqrsum = 0;
            for (int i=0; i<count; i++) {
                sqrsum += packet[i] * packet[i];
            }
            // RMS amplitude of the packet; the result is not used
            Math.sqrt(sqrsum / count);
            Log.i(TAG, "send bytes: " + count);
        }

        recorder.stop();

        // Play a note after recording stops.
        new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME).startTone(ToneGenerator.TONE_CDMA_ABBR_INTERCEPT, 150);

        // Send stop action.
        socket.send("{'action': 'stop'}");
    }
}
