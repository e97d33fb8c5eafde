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
}
