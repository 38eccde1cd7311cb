/*
 * Parses a JSON array string into a list of the requested class; null or empty input gives an
 * empty list.
 */
package com.welnero.lib_common;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.Primitives;
import com.google.gson.internal.bind.JsonTreeReader;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public class GsonUtils2 {
    public static <T> ArrayList<T> parseList(String json, final Class<T> zClass) {
        if (TextUtils.isEmpty(json)) return new ArrayList<T>();
        final Type type = new TypeToken<ArrayList<JsonElement>>() {
        }.getType();
        // Parsing into JsonElement values first lets each element be converted against the runtime
        // class, which the generic parameter alone cannot supply.
        final ArrayList<JsonElement> list = new Gson().fromJson(json, type);
        ArrayList<T> poList = new ArrayList<T>();
        for (JsonElement jerseyBeanJson : list) {
            final com.google.gson.Gson gson = new com.google.gson.Gson();
            T po = (T) (null == jerseyBeanJson ? null : gson.fromJson(new JsonTreeReader(jerseyBeanJson),
                    zClass));
            // Primitives.wrap turns a primitive class such as int.class into Integer so the cast
            // succeeds; a JSON null element is added as null.
            poList.add(Primitives.wrap(zClass).cast(po));
        }
        return poList;
    }

}
