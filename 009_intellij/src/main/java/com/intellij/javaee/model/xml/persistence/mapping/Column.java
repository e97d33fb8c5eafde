/*
 * Column sub-element of an attribute mapping, holding the column's name.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;

public interface Column extends DomElement {
  GenericDomValue<String> getName();
}
