// Stand-in for the host's factory of DOM element editors: a new basic editor for any element class.
package com.intellij.util.xml.ui;

import com.intellij.util.xml.ui.editors.BasicDomElementEditor;
import com.intellij.util.xml.ui.editors.DomElementEditor;

public class DomElementEditorsFactory {
  private static final DomElementEditorsFactory INSTANCE = new DomElementEditorsFactory();

  public static DomElementEditorsFactory getDomElementEditorsFactory() {
    return INSTANCE;
  }

  public DomElementEditor getEditor(Class<?> elementClass) {
    return new BasicDomElementEditor();
  }
}
