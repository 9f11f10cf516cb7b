/*
 * Converts between nested Java maps and lists and org.json objects and arrays, recursing into each
 * nested Map/List or JSONObject/JSONArray. Only strings, the four boxed numeric types and nested
 * containers are carried over; any other value, Booleans and nulls included, is dropped without
 * error. toJsonString is the entry point and serialises a map, while the reverse pair builds a
 * HashMap and LinkedList tree from parsed JSON.
 */
package com.didichuxing.afanty.feedback.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConverter {

    /**
     * Null gives an empty string and an empty map gives "{}", so the two can be told apart; any
     * Throwable during conversion also yields the empty string.
     */
    public static String toJsonString(Map<String, Object> dataMap) {
        if (dataMap == null) {
            return "";
        } else if (dataMap.size() == 0) {
            return "{}";
        } else {
            try {
                return mapToJsonObject(dataMap).toString();
            } catch (Throwable t) {
                return "";
            }
        }
    }


    /**
     * Each key is converted inside its own try, so a failing put or a failing nested conversion
     * drops only that key. A non-String key fails in the loop header, outside the try, and escapes
     * to the caller.
     */
    private static JSONObject mapToJsonObject(Map<String, Object> data) {
        JSONObject result = new JSONObject();
        for (String k : data.keySet()) {
            try {
                Object value = data.get(k);
                if (value instanceof String) {
                    result.put(k, value);
                } else if (value instanceof Integer) {
                    result.put(k, value);
                } else if (value instanceof Long) {
                    result.put(k, value);
                } else if (value instanceof Float) {
                    result.put(k, value);
                } else if (value instanceof Double) {
                    result.put(k, value);
                } else if (value instanceof Map<?, ?>) {
                    result.put(k, mapToJsonObject((Map<String, Object>) value));
                } else if (value instanceof List<?>) {
                    result.put(k, listToJsonArray((List<Object>) value));
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * Has no try of its own; a failure inside it is caught by the mapToJsonObject key that holds
     * the list, which drops that whole list.
     */
    private static JSONArray listToJsonArray(List<Object> data) {
        JSONArray result = new JSONArray();
        for (Object item : data) {
            if (item instanceof String) {
                result.put(item);
            } else if (item instanceof Integer) {
                result.put(item);
            } else if (item instanceof Long) {
                result.put(item);
            } else if (item instanceof Float) {
                result.put(item);
            } else if (item instanceof Double) {
                result.put(item);
            } else if (item instanceof Map<?, ?>) {
                result.put(mapToJsonObject((Map<String, Object>) item));
            } else if (item instanceof List<?>) {
                result.put(listToJsonArray((List<Object>) item));
            }
        }
        return result;
    }



    /**
     * Builds a HashMap, so the key order of the JSON object is not kept. A JSON true or false
     * arrives as Boolean and a JSON null as JSONObject.NULL; neither matches a branch, so those
     * keys are left out.
     */
    private static Map<String, Object> jsonObjectToMap(JSONObject json) {
        Map<String, Object> result = new HashMap<String, Object>();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            try {
                String key = iterator.next();
                Object value = json.get(key);
                if (value instanceof String) {
                    result.put(key, value);
                } else if (value instanceof Integer) {
                    result.put(key, value);
                } else if (value instanceof Long) {
                    result.put(key, value);
                } else if (value instanceof Float) {
                    result.put(key, value);
                } else if (value instanceof Double) {
                    result.put(key, value);
                } else if (value instanceof JSONObject) {
                    result.put(key, jsonObjectToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    result.put(key, jsonArrayToList((JSONArray) value));
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }

    /**
     * Applies the same type filter as jsonObjectToMap, so dropped elements shift later ones down:
     * [1, true, 2] becomes [1, 2].
     */
    private static List<Object> jsonArrayToList(JSONArray array) {
        List<Object> result = new LinkedList<Object>();
        int len = array.length();
        for (int i = 0; i < len; i++) {
            try {
                Object value = array.get(i);
                if (value instanceof String) {
                    result.add(value);
                } else if (value instanceof Integer) {
                    result.add(value);
                } else if (value instanceof Long) {
                    result.add(value);
                } else if (value instanceof Float) {
                    result.add(value);
                } else if (value instanceof Double) {
                    result.add(value);
                } else if (value instanceof JSONObject) {
                    result.add(jsonObjectToMap((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    result.add(jsonArrayToList((JSONArray) value));
                }
            } catch (Exception ex) {
            }
        }
        return result;
    }
}
