/*
 * Backs the chat screen. It loads a group's recent messages, appends messages received later,
 * downloads a message's audio to a temp file for playback, and deletes messages on the server. The
 * msgs list is the shared state: requestChat replaces it with the server's messages, and
 * receivedMessage adds to whichever list is current. Every server call carries the stored token
 * and completes asynchronously, with results going to the view.
 */
package sollarex.com.lingmoim.presenters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;

import sollarex.com.lingmoim.core.APIService;
import sollarex.com.lingmoim.core.IStorage;
import sollarex.com.lingmoim.objects.ChatBO;
import sollarex.com.lingmoim.objects.ChatObjectNO;
import sollarex.com.lingmoim.objects.GroupBO;
import sollarex.com.lingmoim.objects.SingleChatGroupNO;
import sollarex.com.lingmoim.views.IChatView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatPresenter implements IChatPresenter{
    private IChatView view;
    private IStorage storage;
    private APIService apiService;
    /**
     * Current message list given to the view. It is null until the first load or received message,
     * and the same object is passed to loadChats each time.
     */
    private ArrayList<ChatBO> msgs;
    public ChatPresenter(IChatView view, IStorage storage, APIService apiService){
        this.view = view;
        this.storage = storage;
        this.apiService = apiService;
    }

    @Override
    public void requestChat(GroupBO group) {
        // The group id comes from the argument rather than storage, and 20 is passed as a fixed
        // third argument.
        apiService.GetMessages(storage.getToken(),group.getId(),20).enqueue(new Callback<SingleChatGroupNO>() {
            @Override
            public void onResponse(Call<SingleChatGroupNO> call, Response<SingleChatGroupNO> response) {
                if(response.body() instanceof  SingleChatGroupNO){
                    if(response.body().getStatus()){
                        // A successful load replaces the whole list, dropping any messages that
                        // receivedMessage added before the reply came in.
                        msgs = new ArrayList<ChatBO>();
                        for (ChatObjectNO chat:response.body().getData().getMessages())
                        {
                            // Each message keeps only its id, timestamp, sender flag and sender
                            // name.
                            msgs.add(new ChatBO(chat.getMessageId(),chat.getTimestamp(),chat.getSender(),chat.getSenderName()));
                        }
                        view.loadChats(msgs);
                    }else
                    {
                        view.sendError(response.body().getMessage());
                    }
                }else
                {
                   view.sendError("unable to get valid response from server.");
                }

            }

            @Override
            public void onFailure(Call<SingleChatGroupNO> call, Throwable t) {
                view.sendError(t.getMessage());
            }
        });
    }

    @Override
    public void receivedMessage(int messageId, String senderName, Date t) {
        // Creates the list lazily so that a message arriving before requestChat completes is not
        // lost, although a later successful load replaces it.
        if(msgs == null)
        {
            msgs = new ArrayList<>();
        }
        // The message counts as the user's own when the sender name matches the stored username
        // ignoring case. For example, "Alice" and "alice" give true.
        msgs.add(new ChatBO(messageId,t,senderName.toLowerCase().equals(storage.getUsername().toLowerCase()),senderName));
        view.loadChats(msgs);
    }

    @Override
    public void sendMessage(String message) {

    }

    @Override
    public void playChat(int id) {
        // The message id is sent as a string built by concatenation; for example, 42 becomes "42".
        apiService.GetAudio(storage.getToken(),""+id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Only a 2xx reply is written to disk, and any other status leaves the view
                // untouched.
                if(response.isSuccessful()){
                    String fullPath = writeResponseBodyToDisk(response.body());
                    if(fullPath != "")
                        view.playSound(fullPath);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void removeChat(int id) {
            // Only the HTTP status is checked, not the body, and the local message list is not
            // changed after a delete.
            apiService.RemoveMessage(storage.getToken(),""+id).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if(response.isSuccessful())
                        view.showStatus("Selected chat message deleted successfully");
                    else
                        view.showStatus("Unable to delete the selected chat message");
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
    }

    // Saves the audio to the temp dir; returns its path, or "" on failure
    private String writeResponseBodyToDisk(ResponseBody body) {
        try {
            // The file name is always sound.flac in the view's temp directory, so each download
            // replaces the previous clip.
            File musicFile = new File(view.getTempDir() + File.separator + "sound.flac");

            InputStream inputStream = null;
            FileOutputStream outputStream = null;

            try {
                // Copies in 4096-byte chunks until read returns -1 at the end of the stream.
                byte[] fileReader = new byte[4096];

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(musicFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);
                }

                outputStream.flush();

                // The path is returned only after a full copy and flush. An IOException while
                // opening or copying the file returns "" instead.
                return musicFile.getAbsolutePath();
            } catch (IOException e) {
                return "";
            } finally {
                // Both streams are closed in finally whether or not the copy succeeded. An
                // IOException from close reaches the outer catch, which also returns "".
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return "";
        }
    }
}
