// Stand-in for the host's tool window tab: a component, a name, a description, pinning and a disposer, as stored; valid while a tab list holds it.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;

import javax.swing.JComponent;

public class Content extends com.intellij.openapi.util.UserDataHolderBase implements Disposable {
  private final JComponent myComponent;
  private String myDisplayName;
  private Disposable myDisposer;
  private ContentManager myManager;

  public Content(JComponent component, String displayName) {
    myComponent = component;
    myDisplayName = displayName;
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public String getDisplayName() {
    return myDisplayName;
  }

  private javax.swing.Icon myIcon;

  public void setIcon(javax.swing.Icon icon) {
    myIcon = icon;
  }

  public javax.swing.Icon getIcon() {
    return myIcon;
  }

  public Disposable getDisposer() {
    return myDisposer;
  }

  public void setDisposer(Disposable disposer) {
    myDisposer = disposer;
  }

  public ContentManager getManager() {
    return myManager;
  }

  void setManager(ContentManager manager) {
    myManager = manager;
  }

  private boolean myCloseable = true;
  private boolean myPinned;
  private boolean myPinnable;
  private String myDescription;

  public boolean isPinned() {
    return myPinned;
  }

  public void setPinned(boolean pinned) {
    myPinned = pinned;
  }

  public void setPinnable(boolean pinnable) {
    myPinnable = pinnable;
  }

  public String getDescription() {
    return myDescription;
  }

  public void setDescription(String description) {
    myDescription = description;
  }

  public String getTabName() {
    return myDisplayName;
  }

  /** A tab is valid while a tab list holds it. */
  public boolean isValid() {
    return myManager != null;
  }

  public void setDisplayName(String displayName) {
    myDisplayName = displayName;
  }

  public boolean isCloseable() {
    return myCloseable;
  }

  public void setCloseable(boolean closeable) {
    myCloseable = closeable;
  }

  @Override
  public void dispose() {
  }

  /** The tab's toolbar actions: plain. */
  public void setActions(com.intellij.openapi.actionSystem.ActionGroup actions, String place, JComponent contextComponent) {
  }

  private JComponent myPreferredFocusableComponent;

  public void setPreferredFocusableComponent(JComponent component) {
    myPreferredFocusableComponent = component;
  }

  public JComponent getPreferredFocusableComponent() {
    return myPreferredFocusableComponent;
  }

  /** Lets go of what the tab holds: plain. */
  public void release() {
  }

  /** Draws attention to the tab (plain: nothing). */
  public void fireAlert() {
  }
}
