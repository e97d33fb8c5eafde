// Stand-in for the host's DOM manager: a stable value is the factory's current result.
package com.intellij.util.xml;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Factory;

public class DomManager {
  public static DomManager getDomManager(Project project) {
    return new DomManager();
  }

  public <T> T createStableValue(Factory<T> provider) {
    return provider.create();
  }

  public DomElement getDomElement(com.intellij.psi.xml.XmlTag tag) {
    return null;
  }

  /** The DOM of the file with the root element's interface: plain, the stand-in makes none. */
  public <T extends DomElement> DomFileElement<T> getFileElement(com.intellij.psi.xml.XmlFile file, Class<T> rootElementClass) {
    return null;
  }
}
