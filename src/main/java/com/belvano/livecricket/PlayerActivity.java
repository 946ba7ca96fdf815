package com.belvano.livecricket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.WebView;

import com.kabirtech.livecricket.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class PlayerActivity extends Activity {

    private WebView playerView;
    private String configUrl;
    private ProgressDialog progressDialog;
    private AsyncTask<String, Void, Void> fetch;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tvview);

        String cricUrl = this.getIntent().getExtras().getString("cricketsports");

        progressDialog = new ProgressDialog(PlayerActivity.this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        playerView = findViewById(R.id.tvview);
        playerView.getSettings().setJavaScriptEnabled(true);

        if (cricUrl.contains("DIRECTURL")) {
            progressDialog.dismiss();
            playerView.loadUrl(cricUrl);
        } else {
            configUrl = cricUrl.split(",")[1];
            fetch = new GetChannelKey().execute(cricUrl.split(",")[0]);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fetch != null)
            fetch.cancel(true);
        progressDialog.dismiss();
        playerView.destroy();
    }

    private class GetChannelKey extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... srcUrl) {
            try {
                String jsSrc = srcUrl[0];
                Connection jsSource = Jsoup.connect(jsSrc);
                Document doc = jsSource.get();
                String key = doc.select("body").html();

                configUrl = configUrl.replace("channel_key", key);

            } catch (Exception e) {
                configUrl = "invalidSrcUrl";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            fetch = new GetFinalUrl().execute(configUrl);
        }
    }

    private class GetFinalUrl extends AsyncTask<String, Void, Void> {

        String url;

        @Override
        protected Void doInBackground(String... configUrl) {

            try {

                String prntUrl = configUrl[0];

                Connection connection = Jsoup.connect(prntUrl);
                connection.referrer("http://c247.tv/");
                Document document = connection.get();
                Elements scripts = document.getElementsByTag("script");
                Element setUpVideo = null, loadBalancer = null;
                Element temp;

                for (int i = 0; i < scripts.size(); i++) {
                    temp = scripts.get(i);
                    if (setUpVideo != null && loadBalancer != null)
                        break;
                    else if (temp.html().contains("function setupVideo")) {
                        setUpVideo = temp;
                    } else if (temp.html().contains("loadbalancer")) {
                        loadBalancer = temp;
                    }
                }

                if (setUpVideo != null && loadBalancer != null) {
                    Matcher m = Pattern.compile("\":8088[^\" ]+\"").matcher(setUpVideo.toString());
                    if (m.find())
                        url = m.group().replace("\"", "");

                    String scndLink = "";
                    m = Pattern.compile("\"http://[^\" ]+\"").matcher(loadBalancer.toString());
                    if (m.find())
                        scndLink = m.group();
                    scndLink = scndLink.replace("\"", "");

                    Document doc = Jsoup.connect(scndLink).get();
                    String firstPart = doc.body().html().split("=")[1];
                    url = "http://" + firstPart + url;
                }


            } catch (Exception excep) {
                excep.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressDialog.dismiss();
            playerView.loadUrl(url);
        }
    }
}
