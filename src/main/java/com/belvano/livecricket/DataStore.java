package com.belvano.livecricket;

class DataStore {


    static String KAJ_MAIN = "https://cricket-pages.example/";

    static String[] titleArray = {
            "Cricket Tv Schedule",
            "Cricket Tv News",
            "Points Table",
            "Cricket Live Scorecard",
            "PTV Sports TV Guide",
            "Sony Six TV Guide",
            "Star Sports 1 TV Guide",
            "Star Sports 2 TV Guide",
            "Star Sports 3 TV Guide",
            "Star Sports 4 TV Guide",
            "Neo Sports TV Guide",
            "Provide feedback & rate our app."
    };

    static String[] urlArray = {
            KAJ_MAIN + "cricscores/Schedule.html?WebCompleteActivity=1",
            KAJ_MAIN + "cricscores/LatestNews.html?WebCompleteActivity=1",
            KAJ_MAIN + "cricscores/point.html?WebCompleteActivity=1",
            KAJ_MAIN + "cricscores/Scorecard.html?WebCompleteActivity=1",
            KAJ_MAIN + "tvchnlschdle/PTVSportsLive.html?WebCompleteActivity=1",
            KAJ_MAIN + "tvchnlschdle/SonySix.html?WebCompleteActivity=1",
            KAJ_MAIN + "tvchnlschdle/StarSports1.html?WebCompleteActivity=1",
            KAJ_MAIN + "tvchnlschdle/StarSports2.html?WebCompleteActivity=1",
            KAJ_MAIN + "tvchnlschdle/StarSports3.html?WebCompleteActivity=1",
            KAJ_MAIN + "tvchnlschdle/StarSports4.html?WebCompleteActivity=1",
            KAJ_MAIN + "tvchnlschdle/NeoSports.html?WebCompleteActivity=1",
            "market://details?id=com.kabirtech.livecricket&forwardac=1"
    };

}
