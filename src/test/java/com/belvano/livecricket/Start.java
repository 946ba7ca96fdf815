package com.belvano.livecricket;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.nio.file.Paths;
import java.util.List;

/**
 * The start, not one of the tests: mvn -q test -Dtest=Start [-Dsite=folder] [-Drow=N]
 * opens the app against the stand-in server on the folder, prints what the list screen shows,
 * and, given a row number, taps that row and prints what opened.
 */
public class Start extends AppDriver {

    @Test
    public void start() throws Exception {
        serve(Paths.get(System.getProperty("site", "stubs/site")));
        Activity list = open();
        System.out.println("Title: " + ((AppCompatActivity) list).getSupportActionBar().getTitle());
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++)
            System.out.println("Row " + i + ": " + rows.get(i));
        printToast();
        if (System.getProperty("row") == null)
            return;
        Intent sent = tap(list, Integer.parseInt(System.getProperty("row")));
        if (sent.getComponent() == null) {
            System.out.println("Intent sent: " + sent.getAction() + " " + sent.getData());
            return;
        }
        Activity opened = start(sent);
        ShadowWebView web = web(opened);
        System.out.println("Opened: " + opened.getClass().getSimpleName());
        if (web.getLastLoadData() != null)
            System.out.println("HTML: " + web.getLastLoadData().data);
        else
            System.out.println("Loaded: " + web.getLastLoadedUrl());
        printToast();
    }

    private static void printToast() {
        if (ShadowToast.getLatestToast() != null)
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }
}
