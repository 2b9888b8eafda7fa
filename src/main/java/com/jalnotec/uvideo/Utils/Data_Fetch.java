/*
 * Reads the whole raw resource as one string, parses it as a JSON array, and refills the static
 * list in place. Adapters holding that same list therefore see the new contents.
 */
package com.jalnotec.uvideo.Utils;

import android.content.Context;

import com.jalnotec.uvideo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * Holds the cams that Latest and Featured filter by category, read from res/raw/cams.json.
 */
public class Data_Fetch {
    public static ArrayList<Cam_Model> camlist = new ArrayList<>();

    public static void fetchData(Context context) {
        try (InputStream in = context.getResources().openRawResource(R.raw.cams)) {
            // \A matches only at the start of input, so next() returns the whole stream as one
            // token.
            JSONArray cams = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Cleared only after the array parses, so repeated launches don't duplicate cams; a
            // missing url or name throws mid-loop, leaving the list partly filled.
            camlist.clear();
            for (int i = 0; i < cams.length(); i++) {
                JSONObject cam = cams.getJSONObject(i);
                // category is optional and is null when absent.
                camlist.add(new Cam_Model(cam.getString("url"), cam.getString("name"), cam.optString("category", null)));
            }
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
