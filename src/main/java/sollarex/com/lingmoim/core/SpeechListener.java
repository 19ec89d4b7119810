/*
 * Relays speech WebSocket events to the chat view: each event posts a status line, text messages
 * are also passed on as responses, and failures also go to the view's error handler.
 */
package sollarex.com.lingmoim.core;

import sollarex.com.lingmoim.views.IChatView;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Speech WebSocket listener that forwards events to the chat view
 */
public class SpeechListener extends WebSocketListener {

    /**
     * WebSocket close code 1000, the normal-closure status.
     */
    private static final int NORMAL_CLOSE = 1000;

    private IChatView view;

    public SpeechListener(IChatView view) {
        this.view = view;
    }

    @Override public void onOpen(WebSocket webSocket, Response response) {
        view.sendStatus("Connected");
        view.onConnected();
    }

    @Override public void onMessage(WebSocket webSocket, String text) {
        view.sendStatus("Receiving: " + text);
        view.sendResponse(text);
    }

    @Override public void onMessage(WebSocket webSocket, ByteString bytes) {
        view.sendStatus("Receiving bytes: " + bytes.hex());
    }

    @Override public void onClosing(WebSocket webSocket, int code, String reason) {
        // Answers the server's close with a close of our own so the closing handshake completes.
        webSocket.close(NORMAL_CLOSE, null);
        view.sendStatus("Closing: " + code + "/" + reason);
    }

    @Override public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        view.sendStatus("Failed: " + t.getMessage());
        view.sendError(t.getMessage());
    }
}
