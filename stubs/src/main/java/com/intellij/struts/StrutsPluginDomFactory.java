// Stand-in for the Struts plug-in's DOM model factory: the root of an XML file's DOM of the factory's root class.
package com.intellij.struts;

import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;

public class StrutsPluginDomFactory<T extends DomElement, M> {
  private final Class<T> myRootClass;

  public StrutsPluginDomFactory(Class<T> rootClass) {
    myRootClass = rootClass;
  }

  /** The file's root element; null where the file is no file of the root class. */
  public T getDomRoot(XmlFile file) {
    DomFileElement<T> element = DomManager.getDomManager(file.getProject()).getFileElement(file, myRootClass);
    return element == null ? null : element.getRootElement();
  }
}
