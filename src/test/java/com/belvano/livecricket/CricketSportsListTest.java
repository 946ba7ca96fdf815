/*
 * Tests the app end to end through AppDriver, each against a site served from a fresh temporary
 * folder or from stubs/site. Each test first serves a site, through site() or serve(), which stops
 * any earlier server and points the proxy at the new one, then opens the list and checks its rows
 * and toasts or the intents its taps send. Calling site() again within a test swaps the site
 * before the next open().
 */
package com.belvano.livecricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class CricketSportsListTest extends AppDriver {

    private static final Path SAMPLE_SITE = Paths.get("stubs/site");
    /**
     * The rows the list is expected to show when the served JSON's own list is not used.
     */
    private static final List<String> BUILT_IN = Arrays.asList(DataStore.titleArray);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Serves a site whose lookup answers the country (null: no answer) and whose list JSON is the given one. */
    private void site(String country, String listJson) throws Exception {
        // A new folder per call keeps one site's files from leaking into the next.
        Path root = folder.newFolder().toPath();
        // With no country, no lookup file is written, so the server answers the lookup with 404.
        if (country != null)
            write(root.resolve("extreme-ip-lookup.com/json/index.html"), "{\"countryCode\": \"" + country + "\"}");
        write(root.resolve("cricket-pages.example/app/cricket_sports_list.json"), listJson);
        serve(root);
    }

    private static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes("UTF-8"));
    }

    /**
     * Builds list JSON with the two checked fields and a single row titled "Final", so "Final" in
     * the rows means the JSON's list was used.
     */
    private static String list(String usrValidation, String sportsad0) {
        return "{\"sportsad0\": \"" + sportsad0 + "\", \"sportsad1\": \"\", \"sportsad2\": \"\", \"usr_validation\": \""
                + usrValidation + "\", \"cricket_sports_list\": [{\"sportstitle\": \"Final\", \"sportsurl\": \"http://s.example/f?DIRECTURL\"}]}";
    }

    @Test
    public void offlineShowsTheTitleAnInternetErrorAndNoRows() throws Exception {
        // Binding port 0 takes a free port and closing it leaves nothing listening there, so every
        // proxied request fails as if offline.
        try (ServerSocket nothing = new ServerSocket(0)) {
            proxyTo(nothing.getLocalPort());
        }
        Activity list = open();
        assertEquals("Cricket TV", ((AppCompatActivity) list).getSupportActionBar().getTitle().toString());
        assertEquals("Internet Error!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(list).size());
    }

    @Test
    public void theUsSeesTheBuiltInRows() throws Exception {
        site("US", list("ALLOW_ALL", ""));
        assertEquals(BUILT_IN, rows(open()));
    }

    @Test
    public void otherCountriesSeeTheListOnlyWhereItLetsThem() throws Exception {
        site("GB", list("ALLOW_ALL", "IN"));
        assertEquals(Arrays.asList("Final"), rows(open()));
        // Null country: the lookup gets a 404 here, yet the test expects the JSON's row.
        site(null, list("LISTED_ONLY", "PK,USR"));
        assertEquals(Arrays.asList("Final"), rows(open()));
        site("GB", list("LISTED_ONLY", "IN,PK"));
        // GB is in neither list, and under LISTED_ONLY the test expects the built-in rows.
        assertEquals(BUILT_IN, rows(open()));

        // A list left while it still fetches: the one opened after it shows its rows, the left one none.
        Activity left = Robolectric.buildActivity(CricketSportsList.class).create().destroy().get();
        assertEquals(BUILT_IN, rows(open()));
        assertEquals(0, rows(left).size());
    }

    @Test
    public void aListMissingAFieldShowsAnError() throws Exception {
        // Renaming the key leaves the JSON without usr_validation.
        site("GB", list("ALLOW_ALL", "GB").replace("usr_validation", "other"));
        open();
        assertEquals("Error!!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageAndHtmlRowsOpenInTheWebScreen() throws Exception {
        serve(SAMPLE_SITE);
        Activity list = open();
        Activity page = start(tap(list, 0));
        assertEquals("http://cricket-pages.example/live/scores.html?WebCompleteActivity=1", web(page).getLastLoadedUrl());
        ProgressDialog wait = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
        assertEquals("Please Wait.....", shadowOf(wait).getMessage());
        // Finishing the page by hand is what should dismiss the progress dialog.
        web(page).getWebViewClient().onPageFinished(null, web(page).getLastLoadedUrl());
        assertFalse(wait.isShowing());

        Activity html = start(tap(list, 1));
        assertEquals("<iframe src='http://stream.example/highlights.html'></iframe>", web(html).getLastLoadData().data);
        assertEquals("Video loading......", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void streamRowsPlayInThePlayerScreen() throws Exception {
        serve(SAMPLE_SITE);
        Activity list = open();
        assertEquals("http://stream.example/live/channel1.m3u8?DIRECTURL=1", web(start(tap(list, 2))).getLastLoadedUrl());
        // The intent is kept so a second player can be built from it below.
        Intent keyed = tap(list, 3);
        assertEquals("http://edge1.stream.example:8088/live/ch2/index.m3u8", web(start(keyed)).getLastLoadedUrl());

        // A player left while it still fetches: the one opened after it plays, the left one loads nothing.
        Activity left = Robolectric.buildActivity(PlayerActivity.class, keyed).create().destroy().get();
        start(keyed);
        assertNull(web(left).getLastLoadedUrl());
    }

    @Test
    public void theRateRowSendsItsMarketAddress() throws Exception {
        serve(SAMPLE_SITE);
        // Row 4 sends a view intent rather than starting a screen of the app.
        Intent sent = tap(open(), 4);
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("market://details?id=com.kabirtech.livecricket&forwardac=1", sent.getDataString());
    }

    @Test
    public void adsShowAndTheTappedRowOpensOnceTheAdCloses() throws Exception {
        serve(SAMPLE_SITE);
        Activity list = open();
        // The stub Facebook interstitial reports loaded on loadAd() and displayed then dismissed
        // on show(), so the log order shows which call came first.
        List<String> facebook = ShadowLog.getLogsForTag("CricketSportsList").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals(Arrays.asList("onInterstitialDisplayed", "onInterstitialDismissed", "onAdLoaded"), facebook);
        // The tap's intent exists only if the row opens after the stub ad has closed.
        assertEquals(PlayerActivity.class.getName(), tap(list, 2).getComponent().getClassName());
    }
}
