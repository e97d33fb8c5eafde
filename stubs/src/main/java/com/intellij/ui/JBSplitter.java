// Stand-in for the host's splitter: a Swing panel holding its first and second component side by side (or one above the other).
package com.intellij.ui;

import java.awt.GridLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class JBSplitter extends JPanel {
  private JComponent myFirst;
  private JComponent mySecond;
  private float myProportion = 0.5f;

  public JBSplitter() {
    this(false);
  }

  public JBSplitter(boolean vertical) {
    super(new GridLayout(vertical ? 2 : 1, vertical ? 1 : 2));
  }

  public void setFirstComponent(JComponent component) {
    myFirst = replace(myFirst, component, 0);
  }

  public void setSecondComponent(JComponent component) {
    mySecond = replace(mySecond, component, getComponentCount());
  }

  private JComponent replace(JComponent old, JComponent component, int index) {
    if (old != null) remove(old);
    if (component != null) add(component, Math.min(index, getComponentCount()));
    return component;
  }

  public JComponent getFirstComponent() {
    return myFirst;
  }

  public void setHonorComponentsMinimumSize(boolean honor) {
  }

  public void setProportion(float proportion) {
    myProportion = proportion;
  }

  public float getProportion() {
    return myProportion;
  }

  /** The stand-in keeps no saved proportions: plain. */
  public void setAndLoadSplitterProportionKey(String key) {
  }

  /** The stand-in keeps no saved proportions: plain. */
  public void setSplitterProportionKey(String key) {
  }
}
