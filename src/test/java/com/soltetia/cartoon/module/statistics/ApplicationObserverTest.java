package com.soltetia.cartoon.module.statistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.jobs.Jobs;
import com.soltetia.cartoon.launch.AppStart;
import com.soltetia.stubserver.StubServer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The app's foreground observer and its big-data logger, pointed at the replacement server by its setting. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationObserverTest {
    private StubServer server;
    private Path data;

    @Before
    public void setUp() throws Exception {
        data = Files.createTempDirectory("server");
        server = StubServer.start(0, data);
        AppStart.pointAppAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** the batches of events the server's logger received (state.json) */
    private JSONArray received() throws Exception {
        JSONObject state = JSON.parseObject(new String(Files.readAllBytes(data.resolve("state.json")), StandardCharsets.UTF_8));
        JSONArray batches = state.getJSONArray("bigDataLogs");
        return batches == null ? new JSONArray() : batches;
    }

    /** the first start event (eventType 1) the logger received; batches queued by earlier screens may come first */
    private JSONObject startEvent() {
        try {
            for (Object batch : received()) {
                for (Object e : ((JSONObject) batch).getJSONArray("logs")) {
                    if (((JSONObject) e).getIntValue("eventType") == 1) return (JSONObject) e;
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** On wifi the app's start event goes to the logger at the address of big_data_url_config */
    @Test
    public void startEventGoesToTheConfiguredLogger() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ApplicationObserver observer = new ApplicationObserver(RuntimeEnvironment.getApplication());
        observer.onCreate();
        observer.onStart();

        Jobs.await("the start event at the server", () -> startEvent() != null);
        assertEquals(1, startEvent().getIntValue("network"));
        Jobs.settle(200); // the server stores before it answers: let the answer go out before it stops

    }
}
