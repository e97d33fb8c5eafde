// Stand-in for the host's tool window: an id, an anchor and a tab list; activating it records that it is active.
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;

public class ToolWindow {
  private final String myId;
  private final ToolWindowAnchor myAnchor;
  private final ContentManager myContentManager = new ContentManager();
  private boolean myActive;

  public ToolWindow(String id, ToolWindowAnchor anchor) {
    myId = id;
    myAnchor = anchor;
  }

  public String getId() {
    return myId;
  }

  public ToolWindowAnchor getAnchor() {
    return myAnchor;
  }

  public ContentManager getContentManager() {
    return myContentManager;
  }

  public void activate(Runnable runnable) {
    myActive = true;
    if (runnable != null) runnable.run();
  }

  public boolean isActive() {
    return myActive;
  }

  private javax.swing.Icon myIcon;

  public void setIcon(javax.swing.Icon icon) {
    myIcon = icon;
  }

  public javax.swing.Icon getIcon() {
    return myIcon;
  }
}
