// Stand-in for the host's DOM extender (extension com.intellij.dom.extender, attributes domClass and extenderClass): registers the extra children of elements of its DOM class.
package com.intellij.util.xml.reflect;

import com.intellij.util.xml.DomElement;

public abstract class DomExtender<T extends DomElement> {
  public abstract void registerExtensions(T t, DomExtensionsRegistrar registrar);
}
