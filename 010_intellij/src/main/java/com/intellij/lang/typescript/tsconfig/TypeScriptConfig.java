package com.intellij.lang.typescript.tsconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.StringReader;

import org.jetbrains.annotations.NotNull;

/**
 * A TypeScript project config (tsconfig.json) as read from its file; a file that cannot be read or
 * parsed counts as setting no options.
 */
public class TypeScriptConfig {
  public static final String FILE_NAME = "tsconfig.json";

  @NotNull private final VirtualFile myConfigFile;
  private final boolean myAllowJs;

  public TypeScriptConfig(@NotNull VirtualFile configFile) {
    myConfigFile = configFile;
    JsonObject options = null;
    try {
      JsonReader reader = new JsonReader(new StringReader(VfsUtilCore.loadText(configFile)));
      reader.setLenient(true);
      JsonElement root = JsonParser.parseReader(reader);
      if (root.isJsonObject() && root.getAsJsonObject().get("compilerOptions") instanceof JsonObject) {
        options = root.getAsJsonObject().getAsJsonObject("compilerOptions");
      }
    }
    catch (Exception ignored) {
    }
    JsonElement allowJs = options == null ? null : options.get("allowJs");
    myAllowJs = allowJs != null && allowJs.isJsonPrimitive() && allowJs.getAsBoolean();
  }

  @NotNull
  public VirtualFile getConfigFile() {
    return myConfigFile;
  }

  /** Whether the project compiles JavaScript files too (compilerOptions.allowJs). */
  public boolean allowJs() {
    return myAllowJs;
  }

  /** The folder the config's project is rooted in. */
  @NotNull
  public VirtualFile getConfigDirectory() {
    return myConfigFile.getParent();
  }
}
