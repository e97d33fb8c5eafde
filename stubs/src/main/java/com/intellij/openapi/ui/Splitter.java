// Stand-in for the host's splitter: a panel of its two components side by side (or one above the other); the proportion and divider are kept, not painted.
package com.intellij.openapi.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.GridLayout;

public class Splitter extends JPanel {
  private float myProportion;

  public Splitter() {
    this(false, 0.5f);
  }

  public Splitter(boolean vertical, float proportion) {
    super(vertical ? new GridLayout(2, 1) : new GridLayout(1, 2));
    myProportion = proportion;
  }

  public float getProportion() {
    return myProportion;
  }

  public void setDividerWidth(int width) {
  }

  public void setShowDividerControls(boolean show) {
  }

  public void setFirstComponent(JComponent component) {
    add(component, 0);
  }

  public void setSecondComponent(JComponent component) {
    add(component);
  }

  public void setProportion(float proportion) {
    myProportion = proportion;
  }

  public void setHonorComponentsMinimumSize(boolean honor) {
  }

  public void dispose() {
  }
}
