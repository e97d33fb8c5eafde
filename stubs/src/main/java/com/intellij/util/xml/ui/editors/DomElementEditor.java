// Stand-in for the host's editor of a DOM element: initialised with its element, refreshed and committed; plain.
package com.intellij.util.xml.ui.editors;

import com.intellij.openapi.Disposable;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.ui.AbstractDomElementComponent;

public interface DomElementEditor extends Disposable {
  DomElement getDomElement();

  boolean isInitialized();

  void initEditor(DomElement element);

  void refreshEditor();

  void commitEditor();

  AbstractDomElementComponent getComponent();
}
