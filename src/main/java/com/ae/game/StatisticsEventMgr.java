/*
 * Receives statistics calls from the game; setEvent parses the properties JSON into a string map
 * of its top-level keys.
 */
package com.ae.game;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class StatisticsEventMgr {

    public static void loginSuccessful(String uid) {

    }

    public static void setGameRoleInfo(String infoStr) {
    }

    public static void setEvent(String name, String properties) {
        try
        {
            JSONObject jObj = new JSONObject(properties);
            Map<String, String> map = new HashMap<>();
            Iterator<String> it = jObj.keys();
            while (it.hasNext()) {
                String key = it.next();
                // getString turns numbers and booleans into text, so {"level":3} maps level to
                // "3"; a parse error is caught and the method returns quietly.
                String value = jObj.getString(key);
                map.put(key, value);
            }
        } catch (Exception e) {
        }
    }

    public static void copyStr(String name) {
    }
}
