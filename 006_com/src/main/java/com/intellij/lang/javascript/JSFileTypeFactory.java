/*
 * Registers file types with their extensions: JavaScript, JSON, ActionScript and TypeScript each
 * get one extension list, joined with semicolons. The constructor runs the plugin verification
 * before any types are registered.
 */
package com.intellij.lang.javascript;

import com.intellij.lang.javascript.json.JSONFileType;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.ultimate.PluginVerifier;
import com.intellij.ultimate.UltimateVerifier;

import org.jetbrains.annotations.NotNull;

public class JSFileTypeFactory extends FileTypeFactory {
  public JSFileTypeFactory(UltimateVerifier verifier) {
    PluginVerifier.verifyUltimatePlugin(verifier);
  }

  @Override
  public void createFileTypes(@NotNull FileTypeConsumer consumer) {
    String semicolon = ";";

    consumer.consume(JavaScriptSupportLoader.JAVASCRIPT, "js" + semicolon + "AppleJS" + semicolon + "jsx");
    // JSON keeps its own default extension first, then adds "jsb2" and "jsb3".
    consumer.consume(JSONFileType.JSON, JSONFileType.JSON.getDefaultExtension() + semicolon +
                                               "jsb2" + semicolon +
                                               "jsb3");
    // "js2" and "es" go to ActionScript, not to JavaScript.
    consumer.consume(ActionScriptFileType.INSTANCE, "as" + semicolon + "js2" + semicolon + "es");
    consumer.consume(TypeScriptFileType.INSTANCE, "ts");
  }
}
