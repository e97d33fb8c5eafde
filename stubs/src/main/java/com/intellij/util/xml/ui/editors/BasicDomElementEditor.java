// Stand-in for the host's basic DOM element editor: keeps the element it is initialised with, its component an empty panel; refresh and commit do nothing.
package com.intellij.util.xml.ui.editors;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.ui.AbstractDomElementComponent;

public class BasicDomElementEditor implements DomElementEditor {
  private DomElement myElement;
  private AbstractDomElementComponent myComponent;

  public AbstractDomElementComponent getDomElementComponent(DomElement domElement) {
    return new AbstractDomElementComponent(domElement);
  }

  @Override
  public DomElement getDomElement() {
    return myElement;
  }

  @Override
  public boolean isInitialized() {
    return myComponent != null;
  }

  @Override
  public void initEditor(DomElement element) {
    myElement = element;
    myComponent = getDomElementComponent(element);
  }

  @Override
  public void refreshEditor() {
  }

  @Override
  public void commitEditor() {
  }

  @Override
  public AbstractDomElementComponent getComponent() {
    return myComponent;
  }

  @Override
  public void dispose() {
  }
}
