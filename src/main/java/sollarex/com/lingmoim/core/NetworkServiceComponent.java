package sollarex.com.lingmoim.core;

import com.pusher.client.PusherOptions;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes the REST client, and holds where the backend is: the API, the speech socket and the
 * Pusher events all point at the one host below.
 */
public class NetworkServiceComponent {
    /**
     * The backend's host and ports; the stand-in backend (stubs/backend) listens there.
     */
    public static final String HOST = "localhost";
    public static final int API_PORT = 18080;
    public static final int SOCKET_PORT = 18081;

    public static final String API_URL = "http://" + HOST + ":" + API_PORT + "/";
    public static final String SPEECH_URL = "ws://" + HOST + ":" + SOCKET_PORT + "/api/record/send";

    private static APIService apiService;

    public static synchronized APIService getAPIService() {
        if (apiService == null) {
            apiService = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(APIService.class);
        }
        return apiService;
    }

    public static PusherOptions getPusherOptions() {
        return new PusherOptions().setHost(HOST).setWsPort(SOCKET_PORT).setEncrypted(false);
    }
}
