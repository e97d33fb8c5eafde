// Stand-in for the host's framework type (extension com.intellij.framework.type): an id and a presentable name; plain (the host stand-in has no add-framework-support dialog).
package com.intellij.framework;

public abstract class FrameworkTypeEx {
  private final String myId;

  protected FrameworkTypeEx(String id) {
    myId = id;
  }

  public String getId() {
    return myId;
  }

  public abstract String getPresentableName();

  public javax.swing.Icon getIcon() {
    return null;
  }

  /** The framework type this one is nested under; null for a top-level one. */
  public String getUnderlyingFrameworkTypeId() {
    return null;
  }

  public com.intellij.framework.addSupport.FrameworkSupportInModuleProvider createProvider() {
    return null;
  }
}
