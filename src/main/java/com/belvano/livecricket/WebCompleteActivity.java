package com.belvano.livecricket;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.kabirtech.livecricket.R;

public class WebCompleteActivity extends Activity {


    private WebView webCompleteView;
    ProgressDialog progressDialog;

    private void viewCompleteView(String pageUrl) {


        webCompleteView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                    progressDialog.dismiss();
                    progressDialog = null;
                } catch (Exception e) {

                }
            }

        });


        webCompleteView.getSettings().setJavaScriptEnabled(true);
        webCompleteView.loadUrl(pageUrl);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tvview);
        webCompleteView = findViewById(R.id.tvview);
        String htmlUrl = this.getIntent().getExtras().getString("cricketsports");


        if (htmlUrl.contains("WebCompleteActivity")) {
            viewCompleteView(htmlUrl);
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait.....");
            progressDialog.show();

        } else {
            webCompleteView.getSettings().setJavaScriptEnabled(true);
            webCompleteView.loadData(htmlUrl, "text/html; charset=utf-8", "UTF-8");
            Toast.makeText(WebCompleteActivity.this, "Video loading......", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressDialog != null)
            progressDialog.dismiss();
        webCompleteView.destroy();
    }

}
