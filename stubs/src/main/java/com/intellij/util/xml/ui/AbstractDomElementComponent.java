// Stand-in for the host's editor component of a DOM element: the element and an empty panel.
package com.intellij.util.xml.ui;

import com.intellij.util.xml.DomElement;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class AbstractDomElementComponent {
  private final DomElement myElement;
  private final JPanel myComponent = new JPanel();

  public AbstractDomElementComponent(DomElement element) {
    myElement = element;
  }

  public DomElement getDomElement() {
    return myElement;
  }

  public JComponent getComponent() {
    return myComponent;
  }
}
