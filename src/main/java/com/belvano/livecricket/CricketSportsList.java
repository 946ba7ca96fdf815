package com.belvano.livecricket;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kabirtech.livecricket.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class CricketSportsList extends AppCompatActivity implements InterstitialAdListener {

    private ListView listView;
    private ProgressDialog progressdialog;
    private RequestQueue mQueue;
    private List<String> urlsList;
    private List<String> titleList;
    private String user;
    private InterstitialAd sportsIntAd1;
    private com.facebook.ads.InterstitialAd sportsIntAd2;
    private String sportsAd1;
    private String sportsAd2;
    private int forwardID = -1;
    private boolean showSports2Ad = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cricket_sportslist);
        listView = findViewById(R.id.samplelist);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffff00'>Cricket TV</font>"));

        String pattern = "dd-MM-yyyy HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);


        try {
            Date date = new Date();
            Date dateFixed = sdf.parse("16-03-2018 17:32:04");
            // Before the fixed date only the built-in list is shown
            if (date.compareTo(dateFixed) < 0) {
                startMainApp();
            } else {
                progressdialog = new ProgressDialog(this);
                progressdialog.setCancelable(false);
                progressdialog.setMessage("Please Wait....");
                progressdialog.show();
                getSecondarySrc();
            }
        } catch (Exception e) {

        }


        setOnClickListener();


    }


    private void getSecondarySrc() {
        String userApi = "http://extreme-ip-lookup.com/json/";
        mQueue = Volley.newRequestQueue(CricketSportsList.this);

        JsonObjectRequest optgetReq = new JsonObjectRequest
                (Request.Method.GET, userApi, null, new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            user = response.getString("countryCode");

                            if ("US".equalsIgnoreCase(response.getString("countryCode"))) {
                                startMainApp();

                            } else {
                                eagleEyeSports();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            eagleEyeSports();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        eagleEyeSports();

                    }
                });

        optgetReq.setTag(this);
        mQueue.add(optgetReq);
    }

    private void startMainApp() {
        urlsList = new ArrayList<>();
        titleList = new ArrayList<>();

        if (progressdialog != null && progressdialog.isShowing())
            progressdialog.dismiss();

        for (int i = 0; i < DataStore.titleArray.length; i++) {
            titleList.add(DataStore.titleArray[i]);
            urlsList.add(DataStore.urlArray[i].replaceAll("taza", ""));
        }
        ArrayAdapter<String> adpDisplay = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, android.R.id.text1, titleList);
        listView.setAdapter(adpDisplay);

    }


    private void setOnClickListener() {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                forwardID = position;
                showSports2Ad = true;
                showSports1();
            }
        });
    }

    private void loadSportsAd1() {
        if (sportsAd1 != null && sportsAd1.length() > 3) {
            sportsIntAd1 = new InterstitialAd(this);
            sportsIntAd1.setAdUnitId(sportsAd1);
            AdRequest adRequest = new AdRequest.Builder().build();
            sportsIntAd1.loadAd(adRequest);
            sportsIntAd1.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    forwardAction();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });

        }
    }

    private void showSports1() {
        if (sportsIntAd1 != null && sportsIntAd1.isLoaded()) {
            sportsIntAd1.show();
            loadSportsAd1();
        } else {
            if (sportsIntAd1 == null || !sportsIntAd1.isLoading())
                loadSportsAd1();
            forwardAction();

        }
    }

    private void loadSportsAd2() {
        if (sportsAd2 != null && sportsAd2.length() > 3 && showSports2Ad) {
            showSports2Ad = false;
            if (sportsIntAd2 != null) {
                sportsIntAd2.destroy();
                sportsIntAd2 = null;
            }
            sportsIntAd2 = new com.facebook.ads.InterstitialAd(this, sportsAd2);
            sportsIntAd2.setAdListener(this);
            sportsIntAd2.loadAd();
        }

    }


    private void forwardAction() {
        if (forwardID != -1) {
            String cricketsports = urlsList.get(forwardID);
            forwardID = -1;
            if (cricketsports.contains("forwardac")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(cricketsports)));
            } else if (cricketsports.contains("WebCompleteActivity") || cricketsports.contains("WebSmallActivity")) {
                cricketsports = cricketsports.replace("WebSmallActivity", "");
                Intent forwardParam = new Intent(getBaseContext(), WebCompleteActivity.class);
                forwardParam.putExtra("cricketsports", cricketsports);
                startActivity(forwardParam);
            } else {
                Intent forwardParam = new Intent(getBaseContext(), PlayerActivity.class);
                forwardParam.putExtra("cricketsports", cricketsports);
                startActivity(forwardParam);
            }
        }
    }


    private void eagleEyeSports() {
        String url = getResources().getString(R.string.livestr);

        JsonObjectRequest onlyOneRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    sportsAd1 = response.getString("sportsad1");
                    sportsAd2 = response.getString("sportsad2");

                    String userValidation = response.getString("usr_validation");

                    loadSportsAd1();
                    loadSportsAd2();

                    boolean showSiteList = false;
                    String[] allowedUsers;
                    if (userValidation != null && userValidation.equalsIgnoreCase("ALLOW_ALL")) {
                        showSiteList = true;
                    } else {
                        if (user != null && user.trim().length() > 0)
                            user = user.trim();
                        else
                            user = "USR";

                        String allowedUserList = response.getString("sportsad0");
                        allowedUsers = allowedUserList.split(",");

                        for (String allowedUser : allowedUsers) {
                            if (user.equalsIgnoreCase(allowedUser)) {
                                showSiteList = true;
                            }

                        }
                    }

                    if (!showSiteList) {
                        progressdialog.dismiss();
                        startMainApp();
                    } else {
                        urlsList = new ArrayList<>();
                        titleList = new ArrayList<>();
                        JSONArray jarray = response.getJSONArray("cricket_sports_list");
                        for (int i = 0; i < jarray.length(); i++) {
                            JSONObject jObject = jarray.getJSONObject(i);
                            titleList.add(jObject.getString("sportstitle"));

                            urlsList.add(jObject.getString("sportsurl"));

                        }

                        ArrayAdapter<String> adpDisplay = new ArrayAdapter<String>(CricketSportsList.this,
                                android.R.layout.simple_list_item_1, android.R.id.text1, titleList);
                        listView.setAdapter(adpDisplay);

                        progressdialog.dismiss();

                    }


                } catch (Exception e) {
                    Log.d(CricketSportsList.class.getSimpleName(), e.getMessage());
                    e.printStackTrace();
                    if (progressdialog != null)
                        progressdialog.dismiss();
                    Toast.makeText(CricketSportsList.this, "Error!!!", Toast.LENGTH_LONG).show();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                progressdialog.dismiss();
                Toast.makeText(CricketSportsList.this, "Internet Error!!!", Toast.LENGTH_LONG).show();

            }
        });
        onlyOneRequest.setRetryPolicy(new DefaultRetryPolicy(39000, 4, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        onlyOneRequest.setTag(this);
        mQueue.add(onlyOneRequest);


    }

    @Override
    protected void onResume() {
        loadSportsAd2();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (progressdialog != null)
            progressdialog.dismiss();
        if (mQueue != null) {
            mQueue.cancelAll(this);
            mQueue.stop();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.d(CricketSportsList.class.getSimpleName(), "onError");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        sportsIntAd2.show();
        Log.d(CricketSportsList.class.getSimpleName(), "onAdLoaded");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.d(CricketSportsList.class.getSimpleName(), "onInterstitialDisplayed");

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        Log.d(CricketSportsList.class.getSimpleName(), "onInterstitialDismissed");
        sportsIntAd2.destroy();

        forwardAction();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d(CricketSportsList.class.getSimpleName(), "onAdClicked");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d(CricketSportsList.class.getSimpleName(), "onLoggingImpression");
    }


}
