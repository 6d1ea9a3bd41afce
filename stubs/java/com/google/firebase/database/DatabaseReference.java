// Stand-in for the Firebase Realtime Database reference: reads the local JSON document and calls the
// listener once, later, on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private final List<String> keys;

    DatabaseReference(List<String> keys) {
        this.keys = new ArrayList<>(keys);
    }

    /**
     * Unlike Firebase, which answers from its server, this stub reads the local JSON file anew on
     * every call, and a path through a non-object node gives a null snapshot.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JsonElement root;
                String path = FirebaseDatabase.documentPath();
                try (Reader reader = new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8)) {
                    root = new JsonParser().parse(reader);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError("cannot read " + path + ": " + e, e));
                    return;
                }
                listener.onDataChange(new DataSnapshot(lastKey(), walk(root)));
            }
        });
    }

    private JsonElement walk(JsonElement node) {
        for (String key : keys) {
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = ((JsonObject) node).get(key);
        }
        return node;
    }

    private String lastKey() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }
}
