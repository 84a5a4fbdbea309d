package com.raldazo.icartoon;

import com.canyinghao.canokhttp.CanOkHttp;
import com.raldazo.icartoon.constant.Constants;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's server for tests: a local HTTP server that the app's requests reach through the
 * "canokhttp.hosts" setting (every host goes to it). Interface names get the URLs
 * http://api.example/NAME, as the server's config would hand them out; answers are JSON bodies
 * picked by the first path part the request's path contains.
 */
public final class AppServer implements AutoCloseable {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new LinkedHashMap<>();

    public AppServer() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                for (Map.Entry<String, String> answer : answers.entrySet()) {
                    if (request.getPath().contains(answer.getKey())) {
                        return new MockResponse().setHeader("Content-Type", "application/json").setBody(answer.getValue());
                    }
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty(CanOkHttp.HOSTS_PROPERTY, "*=127.0.0.1:" + server.getPort());
    }

    /** Gives each interface name its URL, as the config from the server does. */
    public AppServer api(String... names) {
        if (Constants.interfaceapi == null) {
            Constants.interfaceapi = new HashMap<>();
        }
        for (String name : names) {
            Constants.interfaceapi.put(name, "http://api.example/" + name);
        }
        return this;
    }

    /** Answers every request whose path contains pathPart with the JSON body. */
    public AppServer answer(String pathPart, String json) {
        answers.put(pathPart, json);
        return this;
    }

    /** The next request the app sent, or null after the timeout. */
    public RecordedRequest takeRequest(long millis) throws InterruptedException {
        return server.takeRequest(millis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() throws IOException {
        System.clearProperty(CanOkHttp.HOSTS_PROPERTY);
        server.shutdown();
    }
}
