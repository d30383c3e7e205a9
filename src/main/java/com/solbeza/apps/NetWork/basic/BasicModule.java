package com.solbeza.apps.NetWork.basic;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Common base of the network modules.
 */
public class BasicModule {

    /**
     * The body json of a reply read as type; null for an error status, an empty body or one that
     * is not such JSON, as an error page is.
     */
    public static <T> T fromJson(Response response, String json, Type type) {
        if (!response.isSuccessful()) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
