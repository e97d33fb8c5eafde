// Stand-in for the host's tool window: an id, an anchor and a tab list; activating it records that it is active.
package com.intellij.openapi.wm;

import com.intellij.ui.content.ContentManager;

public class ToolWindow {
  private final String myId;
  private final ToolWindowAnchor myAnchor;
  private final ContentManager myContentManager = new ContentManager();
  private boolean myActive;

  private final javax.swing.JComponent myComponent = new javax.swing.JPanel();

  public ToolWindow(String id, ToolWindowAnchor anchor) {
    myId = id;
    myAnchor = anchor;
  }

  /** The window's own component (the stand-in shows nothing in it). */
  public javax.swing.JComponent getComponent() {
    return myComponent;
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

  public void activate(Runnable runnable, boolean autoFocusContents) {
    activate(runnable);
  }

  /**
   * Only marks the window active, where the host also shows it; myVisible stays as it was, and no
   * tab is told it is shown.
   */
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

  private boolean myHideOnEmptyContent;
  private boolean myVisible;
  private boolean myAvailable = true;

  public void setToHideOnEmptyContent(boolean hideOnEmptyContent) {
    myHideOnEmptyContent = hideOnEmptyContent;
  }

  /** Shows the window: its tabs' components count as shown from now on (see UiNotifyConnector). */
  public void show(Runnable runnable) {
    myVisible = true;
    for (com.intellij.ui.content.Content content : myContentManager.getContents()) {
      com.intellij.util.ui.update.UiNotifyConnector.showNotify(content.getComponent());
    }
    if (runnable != null) runnable.run();
  }

  public void hide(Runnable runnable) {
    myVisible = false;
    myActive = false;
    for (com.intellij.ui.content.Content content : myContentManager.getContents()) {
      com.intellij.util.ui.update.UiNotifyConnector.hideNotify(content.getComponent());
    }
    if (runnable != null) runnable.run();
  }

  public boolean isVisible() {
    return myVisible;
  }

  /**
   * Does nothing and never runs the runnable, unlike the host, which changes the split mode.
   */
  public void setSplitMode(boolean split, Runnable runnable) {
  }

  public void setAvailable(boolean available, Runnable runnable) {
    myAvailable = available;
    if (runnable != null) runnable.run();
  }

  public boolean isAvailable() {
    return myAvailable;
  }
}
