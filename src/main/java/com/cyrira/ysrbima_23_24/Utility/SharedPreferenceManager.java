/*
 * Reads the secretariat code and mobile number kept in the private preferences file named by
 * PREF_NAME and returns them together in one map.
 */
package com.cyrira.ysrbima_23_24.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/** Reads the volunteer details that the login stores. */
public class SharedPreferenceManager {
    public static final String PREF_NAME = "VolunteerDetails";
    SharedPreferences pref;

    public SharedPreferenceManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when no secretariat code is stored, so a missing code means no details at all;
     * otherwise a new map whose Mobile entry is null if only the code was saved.
     */
    public HashMap<String, String> getvolunteerdetails() {
        if (!pref.contains("SECRETARIAT_CODE")) {
            return null;
        }
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("SECRETARIAT_CODE", pref.getString("SECRETARIAT_CODE", null));
        map.put("Mobile", pref.getString("Mobile", null));
        return map;
    }
}
