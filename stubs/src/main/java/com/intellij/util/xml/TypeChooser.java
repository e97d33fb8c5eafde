// Stand-in for the host's DOM type chooser: the interface a tag's element takes, chosen from the tag (registered with the file description for a declared type).
package com.intellij.util.xml;

import com.intellij.psi.xml.XmlTag;

import java.lang.reflect.Type;

public abstract class TypeChooser {
  /** The tag may be null: the element's tag is not in the file yet. */
  public abstract Type chooseType(XmlTag tag);
}
