package com.intellij.lang.javascript.settings;

import com.intellij.openapi.components.ServiceManager;

/**
 * The JavaScript settings of the IDE: whether pasted code gets the imports it needs, in JavaScript
 * and in TypeScript (on unless turned off).
 */
public class JSApplicationSettings {
  private boolean myUseJavaScriptAutoImport = true;
  private boolean myUseTypeScriptAutoImport = true;

  public static JSApplicationSettings getInstance() {
    return ServiceManager.getService(JSApplicationSettings.class);
  }

  public boolean isUseJavaScriptAutoImport() {
    return myUseJavaScriptAutoImport;
  }

  public void setUseJavaScriptAutoImport(boolean useJavaScriptAutoImport) {
    myUseJavaScriptAutoImport = useJavaScriptAutoImport;
  }

  public boolean isUseTypeScriptAutoImport() {
    return myUseTypeScriptAutoImport;
  }
}
