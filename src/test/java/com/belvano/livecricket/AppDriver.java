package com.belvano.livecricket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.kabirtech.livecricket.R;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sites.SiteServer;

/** Runs the app as a user would, against the stand-in server of stubs/server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppDriver {

    private SiteServer server;

    /** Points every http:// address the app reads at the stand-in server on this folder. */
    void serve(Path folder) throws Exception {
        stopServer();
        server = new SiteServer(folder);
        proxyTo(server.port());
    }

    /** Sends every http:// request of the JVM through this port of this machine. */
    static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @After
    public void stopServer() {
        if (server != null)
            server.stop();
    }

    /** Opens the app from the manifest's launcher entry and waits for its list or a toast. */
    Activity open() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ShadowToast.reset();
        Activity list = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        waitFor(() -> list(list).getAdapter() != null || ShadowToast.getLatestToast() != null);
        return list;
    }

    static ListView list(Activity activity) {
        return activity.findViewById(R.id.samplelist);
    }

    static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list(activity).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++)
            rows.add(String.valueOf(adapter.getItem(i)));
        return rows;
    }

    /** Taps a row of the list and returns the intent that it sent. */
    static Intent tap(Activity activity, int row) {
        list(activity).performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the activity an intent names and waits until its WebView, if it has one, was given something to show. */
    static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        if (activity.findViewById(R.id.tvview) != null)
            waitFor(() -> web(activity).getLastLoadedUrl() != null || web(activity).getLastLoadData() != null);
        return activity;
    }

    static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.tvview));
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
