/*
 * Map-key-class sub-element of an element collection, whose class resolves to a PSI class.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public interface MapKeyClass extends DomElement {
  GenericDomValue<PsiClass> getClazz();
}
