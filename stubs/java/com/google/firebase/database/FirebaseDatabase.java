// Stand-in for the Firebase Realtime Database client: references answer from one local JSON document
// (System property "firebase.document", default "stubs/firebase.json").
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {

    public static final String DOCUMENT_PROPERTY = "firebase.document";
    public static final String DEFAULT_DOCUMENT = "stubs/firebase.json";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /**
     * Keeps what follows the scheme and host, split on '/', as the keys to walk in the document.
     * Keys are taken as written (no URL decoding), so "Peach Tree" stays one key.
     */
    public DatabaseReference getReferenceFromUrl(String url) {
        String path = url;
        // Any host is accepted here. The real client throws DatabaseException for a URL outside
        // its configured database.
        int scheme = url.indexOf("://");
        if (scheme >= 0) {
            int slash = url.indexOf('/', scheme + 3);
            path = slash < 0 ? "" : url.substring(slash + 1);
        }
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (key.length() > 0) {
                keys.add(key);
            }
        }
        return new DatabaseReference(keys);
    }

    static String documentPath() {
        return System.getProperty(DOCUMENT_PROPERTY, DEFAULT_DOCUMENT);
    }
}
