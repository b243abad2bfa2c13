/*
 * Models one contestant read from JSON. fromJson walks a JSONArray and stamps each object with its
 * 1-based position under SiralamaNo. It then hands each object to the JSON constructor, which
 * copies rank, city, name, age and earnings into string fields that the getters and setters
 * expose.
 */
package com.belmelia.islamimilyoner;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class yarismaci {
    int cacheID = 1;
    private String city; //sehir
    private String name_surname; //isim soyisim
    private String age; //yas
    private String id;
    private String kazanc;

    /*Burası JSON ile gelen bilgileri uygulama içinde işleyeceğimiz
    * yarışmacı model sınıfımız*/
    public yarismaci(){
        this.cacheID++;
    }

    public yarismaci(JSONObject jsonObject){
        this.cacheID++;
        // Fields are read in order. If a key is missing, the exception stops at that line: earlier
        // fields keep their values and later ones stay null. The error is only logged.
        try {
            id = jsonObject.getString("SiralamaNo");
            city = jsonObject.getString("_sehir");
            name_surname = jsonObject.getString("_isim_soyisim");
            // Age and earnings use get plus string concatenation, so numeric JSON values are
            // accepted and stored as text.
            age = jsonObject.get("_yas") + "";
            kazanc = jsonObject.get("_kazanc") + "";
        } catch (JSONException e) {
            Log.e("YARIŞMACI SINIFI HATASI",e.getMessage());
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name_surname;
    }

    public void setName(String name_surname) {
        this.name_surname = name_surname;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKazanc() {
        return kazanc;
    }

    public void setKazanc(String kazanc) {
        this.kazanc = kazanc;
    }
    /*JSONArray formatındaki veriyi sıra numarası vererek yarışmacı listesine çeviriyoruz*/
    public static ArrayList<yarismaci> fromJson(JSONArray jsonObjects) {
        ArrayList<yarismaci> users = new ArrayList<yarismaci>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                // The rank is written into the caller's own array objects, so index 0 gets 1 and
                // index 4 gets 5. An element that is not an object is skipped, but later ranks
                // still follow array positions.
                jsonObjects.getJSONObject(i).put("SiralamaNo",i+1);
                users.add(new yarismaci(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return users;
    }
}
