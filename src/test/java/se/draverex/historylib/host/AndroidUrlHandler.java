package se.draverex.historylib.host;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The host's part: Android's HttpURLConnection is OkHttp-based and, unlike the JDK's, lets a request without a body
 * be sent after setChunkedStreamingMode (the show-control GET does this). Installed once per JVM for http URLs,
 * it sends body-less requests (the only kind the app makes through URL connections) with OkHttp.
 */
public final class AndroidUrlHandler extends URLStreamHandler {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static synchronized void install() {
        try {
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) ? new AndroidUrlHandler() : null);
        } catch (Error alreadySet) {
            // a factory can be set once per JVM: an earlier test class (another class loader) set it
        }
    }

    @Override
    protected URLConnection openConnection(URL url) {
        return new Connection(url);
    }

    private static final class Connection extends HttpURLConnection {

        private final Headers.Builder headers = new Headers.Builder();
        private Response response;

        Connection(URL url) {
            super(url);
        }

        @Override
        public void setRequestProperty(String key, String value) {
            headers.set(key, value);
        }

        @Override
        public void connect() throws IOException {
            if (response != null) {
                return;
            }
            if (getDoOutput()) {
                throw new ProtocolException("request bodies are not needed here");
            }
            OkHttpClient client = CLIENT.newBuilder()
                    .connectTimeout(getConnectTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(getReadTimeout(), TimeUnit.MILLISECONDS).build();
            Request request = new Request.Builder().url(url).headers(headers.build()).method(method, null).build();
            response = client.newCall(request).execute();
            responseCode = response.code();
            responseMessage = response.message();
            connected = true;
        }

        @Override
        public int getResponseCode() throws IOException {
            connect();
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            connect();
            if (responseCode >= 400) {
                throw new FileNotFoundException(url.toString());
            }
            return response.body().byteStream();
        }

        @Override
        public void disconnect() {
            if (response != null) {
                response.close();
            }
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
