/*
 * Test rule that starts a MockWebServer before each test, points ServiceFactory's base-URL
 * property at it and loads the settings, then clears the ViewModels and stops the server
 * afterwards. Tests register replies with reply and check what the app sent with request, and they
 * use await or idleUntil to run the main looper, because Retrofit delivers callbacks there and
 * Robolectric runs them only when the looper is idled.
 */
package dynamic.school;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.gson.Gson;

import dynamic.school.network.ServiceFactory;
import dynamic.school.utils.FormatUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests' school server: a MockWebServer that the base-URL setting points at, answering each
 * request with the reply given for its path and query, or else for its path (404 otherwise). Also gets ViewModels as a screen does, and
 * runs the main looper until a reply has arrived.
 */
public class SchoolServer extends ExternalResource {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, MockResponse> replies = new HashMap<>();
    /**
     * Holds the ViewModels that viewModel creates, so one type gives the same instance within a
     * test.
     */
    private final ViewModelStore store = new ViewModelStore();

    @Override
    protected void before() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The exact path with query wins; for example "/api/Notice?key=k" falls back to a
                // reply stored under "/api/Notice".
                MockResponse reply = replies.getOrDefault(request.getPath(),
                        replies.get(request.getRequestUrl().encodedPath()));
                return reply != null ? reply : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // url("/") ends with a slash, which Retrofit requires of a base URL; the property is read
        // at each create.
        System.setProperty(ServiceFactory.BASE_URL_PROPERTY, server.url("/").toString());
        // Loads the settings so that date formatting works in the test.
        FormatUtils.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        // clear runs each ViewModel's onCleared.
        store.clear();
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // the next test starts a server of its own
        }
    }

    public void reply(String path, String json) {
        reply(path, new MockResponse().setBody(json));
    }

    public void reply(String path, MockResponse reply) {
        // A later reply for the same path replaces the earlier one.
        replies.put(path, reply);
    }

    /** The next request that the server received: its path and query, or its body. */
    public RecordedRequest request() throws InterruptedException {
        // Returns null if nothing arrives within five seconds.
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    public <T extends ViewModel> T viewModel(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        // AndroidViewModelFactory builds both AndroidViewModel subclasses and plain ViewModels
        // with no-argument constructors.
        return new ViewModelProvider(store, new ViewModelProvider.AndroidViewModelFactory(app)).get(type);
    }

    /** The user's language and calendar, as the app keeps them. */
    public static void settings(boolean english, boolean adFormat) {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(FormatUtils.PREFERENCES, 0).edit()
                .putBoolean(FormatUtils.KEY_ENGLISH, english)
                .putBoolean(FormatUtils.KEY_AD_FORMAT, adFormat)
                .commit();
        // commit writes at once; init then copies the new values into DateUtils.
        FormatUtils.init(app);
    }

    /** Runs the main looper until data receives a new value, and returns it. */
    public static <T> T await(LiveData<T> data) {
        List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        data.observeForever(observer);
        // observeForever hands over the current value at once if there is one; clearing it makes
        // the wait be for a newer value.
        values.clear();
        idleUntil(() -> !values.isEmpty());
        data.removeObserver(observer);
        return values.get(values.size() - 1);
    }

    public static void idleUntil(BooleanSupplier done) {
        // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, let OkHttp's thread
        // finish and its posted callback run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("nothing arrived", done.getAsBoolean());
    }

    /** What Gson makes of a value, to compare with the JSON that the server sent. */
    public static String json(Object value) {
        return new Gson().toJson(value);
    }
}
