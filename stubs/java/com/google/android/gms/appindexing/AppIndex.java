// Stand-in for Google Play services App Indexing (com.google.android.gms.appindexing), which
// reports screens to Google's index: not the library's code. There is no index here: start and
// end report nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {

    /** 交给 GoogleApiClient.Builder.addApi 的标识 */
    public static final Object API = new Object();

    public static class AppIndexApi {

        public static void start(GoogleApiClient client, Action action) {
        }

        public static void end(GoogleApiClient client, Action action) {
        }
    }
}
