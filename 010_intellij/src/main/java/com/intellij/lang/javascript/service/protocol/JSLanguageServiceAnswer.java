package com.intellij.lang.javascript.service.protocol;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jetbrains.annotations.NotNull;

/**
 * One JSON object a language service answered.
 */
public class JSLanguageServiceAnswer {
  @NotNull private final JsonObject myElement;

  public JSLanguageServiceAnswer(@NotNull JsonObject element) {
    myElement = element;
  }

  /** The answer's JSON text, which must be an object. */
  public JSLanguageServiceAnswer(@NotNull String json) {
    this(JsonParser.parseString(json).getAsJsonObject());
  }

  @NotNull
  public JsonObject getElement() {
    return myElement;
  }
}
