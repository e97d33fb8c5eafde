// Stand-in for the host's loading panel: a panel that knows whether it is loading.
package com.intellij.ui.components;

import com.intellij.openapi.Disposable;

import javax.swing.JPanel;
import java.awt.LayoutManager;

public class JBLoadingPanel extends JPanel {
  private boolean myLoading;

  public JBLoadingPanel(LayoutManager manager, Disposable parent, int startDelayMs) {
    super(manager);
  }

  public JBLoadingPanel(LayoutManager manager, Disposable parent) {
    super(manager);
  }

  public void setLoadingText(String text) {
  }

  public void startLoading() {
    myLoading = true;
  }

  public void stopLoading() {
    myLoading = false;
  }

  public boolean isLoading() {
    return myLoading;
  }
}
