package com.ss.union.game.sdk.ad.client_bidding.rit;

import com.ss.union.game.sdk.ad.client_bidding.bean.CBAdRitBean;
import com.ss.union.game.sdk.ad.client_bidding.constant.AdnType;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the rit settings shipped with the code (client_bidding_rits.json) once, on first use.
 */
public class AdRitRepository {

    private static CBAdRitBean settings;

    public static List<CBAdRitBean.Rit> getRits(String slotId) {
        return getSettings().slots.get(slotId);
    }

    public static long getLoadTimeout() {
        return getSettings().loadTimeout;
    }

    private static synchronized CBAdRitBean getSettings() {
        if (settings == null) {
            try (InputStream in = AdRitRepository.class.getResourceAsStream("/client_bidding_rits.json")) {
                settings = parse(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
            } catch (Exception e) {
                throw new IllegalStateException("client_bidding_rits.json can not be read", e);
            }
        }
        return settings;
    }

    private static CBAdRitBean parse(JSONObject json) throws Exception {
        CBAdRitBean bean = new CBAdRitBean();
        bean.loadTimeout = json.getLong("load_timeout");
        JSONObject slots = json.getJSONObject("slots");
        Iterator<String> slotIds = slots.keys();
        while (slotIds.hasNext()) {
            String slotId = slotIds.next();
            JSONArray ritsJson = slots.getJSONArray(slotId);
            List<CBAdRitBean.Rit> rits = new ArrayList<>();
            for (int i = 0; i < ritsJson.length(); i++) {
                JSONObject ritJson = ritsJson.getJSONObject(i);
                CBAdRitBean.Rit rit = new CBAdRitBean.Rit();
                rit.adn_rit_id = ritJson.getString("adn_rit_id");
                for (AdnType type : AdnType.values()) {
                    if (type.name().equals(ritJson.optString("adn"))) {
                        rit.adnType = type;
                    }
                }
                rits.add(rit);
            }
            bean.slots.put(slotId, rits);
        }
        return bean;
    }
}
