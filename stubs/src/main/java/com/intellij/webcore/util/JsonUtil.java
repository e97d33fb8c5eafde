// Stand-in for the host's web-core JSON helpers over Gson: typed child lookups that answer null when the child is missing or of another kind.
package com.intellij.webcore.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class JsonUtil {
  private JsonUtil() {
  }

  public static JsonArray getChildAsArray(JsonObject object, String name) {
    JsonElement child = object.get(name);
    return child != null && child.isJsonArray() ? child.getAsJsonArray() : null;
  }

  /** The element's text when it is a string primitive, else null. */
  public static String getString(JsonElement element) {
    if (element != null && element.isJsonPrimitive()) {
      JsonPrimitive primitive = element.getAsJsonPrimitive();
      if (primitive.isString()) return primitive.getAsString();
    }
    return null;
  }

  public static String getString(JsonObject object, String name) {
    return getString(object.get(name));
  }
}
