/*
 * Runs synchronously on the calling thread, so it cannot run on Android's main thread. run joins
 * ServiceFactory.address(), the factory's base and the path into one URL, posts the body as JSON,
 * checks the status and unwraps the envelope. Every failure leaves as an IOException, and a
 * Failure when the code is nonzero.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One backend request: posts a body as JSON and reads the answer {code, msg, data}; code 0 is success. */
public class Call<T> {

    static final Gson GSON = new Gson();

    private final ServiceFactory factory;
    private final String path;
    private final Class<?> type;

    Call(ServiceFactory factory, String path, Class<?> type) {
        this.factory = factory;
        this.path = path;
        this.type = type;
    }

    public T run() throws IOException {
        return run(null);
    }

    @SuppressWarnings("unchecked")
    public T run(Object body) throws IOException {
        // Each part resolves against the one before it: base "api/v1" with path "login" gives
        // host/api/login, because a base without a trailing slash loses its last segment.
        URL url = new URL(new URL(new URL(ServiceFactory.address()), factory.base), path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // A null body is written as the JSON literal null.
            out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        // Any status but 200 fails as a plain IOException, which errorCode reports as -1.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
        }
        JsonObject answer;
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            answer = JsonParser.parseReader(in).getAsJsonObject();
        }
        int code = answer.get("code").getAsInt();
        if (code != 0) {
            throw new Failure(code);
        }
        // Missing or null data gives null. The cast to T is unchecked, so a wrong type fails only
        // where the result is used.
        return (T) GSON.fromJson(answer.get("data"), type);
    }

    /** The backend's error answer. */
    public static class Failure extends IOException {
        public final int code;

        Failure(int code) {
            super("backend error " + code);
            this.code = code;
        }
    }

    /** The error code a failed call gives the screens: the backend's, or -1 when it could not be reached. */
    static String errorCode(IOException e) {
        return String.valueOf(e instanceof Failure ? ((Failure) e).code : -1);
    }
}
