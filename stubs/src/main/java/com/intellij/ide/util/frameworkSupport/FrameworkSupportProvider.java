// Stand-in for the host's framework support extension: an id and a title.
package com.intellij.ide.util.frameworkSupport;

import com.intellij.openapi.module.ModuleType;

import javax.swing.Icon;

public abstract class FrameworkSupportProvider {
  private final String myId;
  private final String myTitle;

  protected FrameworkSupportProvider(String id, String title) {
    myId = id;
    myTitle = title;
  }

  public String getId() {
    return myId;
  }

  public String getTitle() {
    return myTitle;
  }

  public abstract FrameworkSupportConfigurable createConfigurable(FrameworkSupportModel model);

  public abstract boolean isEnabledForModuleType(ModuleType moduleType);

  public String getGroupId() {
    return null;
  }

  public Icon getIcon() {
    return null;
  }
}
