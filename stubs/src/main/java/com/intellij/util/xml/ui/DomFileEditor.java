// Stand-in for the host's DOM file editor: holds its title, icon and panel factory.
package com.intellij.util.xml.ui;

import com.intellij.openapi.util.Factory;
import com.intellij.util.xml.DomElement;

import javax.swing.Icon;

public class DomFileEditor<T extends CommittablePanel> extends PerspectiveFileEditor {
  private final String myName;
  private final Factory<? extends T> myFactory;

  private DomFileEditor(String name, Factory<? extends T> factory) {
    myName = name;
    myFactory = factory;
  }

  /**
   * Ignores icon and element, unlike the host's, which edits the element's file.
   */
  public static <T extends CommittablePanel> DomFileEditor<T> createDomFileEditor(String name, Icon icon, DomElement element, Factory<? extends T> committablePanel) {
    return new DomFileEditor<>(name, committablePanel);
  }

  public String getName() {
    return myName;
  }

  public T createPanel() {
    return myFactory.create();
  }
}
