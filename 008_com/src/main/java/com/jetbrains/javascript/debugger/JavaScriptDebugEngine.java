/*
 * Browser debuggers register under an extension point, and the static helpers read them in
 * registration order. An engine supports any browser of the same family as its own browser.
 * findById compares the string form of each engine's browser id and gives null when none matches.
 */
package com.jetbrains.javascript.debugger;

import com.intellij.ide.browsers.WebBrowser;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiFile;

/**
 * A browser's debugger, registered by the plug-in that connects to that browser.
 */
public abstract class JavaScriptDebugEngine {
  public static final ExtensionPointName<JavaScriptDebugEngine> EP_NAME = ExtensionPointName.create("JavaScriptDebugger.debugEngine");

  public abstract WebBrowser getBrowser();

  public boolean isBrowserSupported(WebBrowser browser) {
    return browser.getFamily() == getBrowser().getFamily();
  }

  public static JavaScriptDebugEngine[] getEngines() {
    return EP_NAME.getExtensions();
  }

  public static JavaScriptDebugEngine findById(String id) {
    for (JavaScriptDebugEngine engine : getEngines()) {
      if (engine.getBrowser().getId().toString().equals(id)) {
        return engine;
      }
    }
    return null;
  }

  /** The first registered engine: no file prefers another. */
  public static JavaScriptDebugEngine getPreferredEngine(PsiFile file) {
    JavaScriptDebugEngine[] engines = getEngines();
    // With no registered engine there is no preferred one, so this gives null.
    return engines.length == 0 ? null : engines[0];
  }
}
