/*
 * Basic attribute mapping with a column, plus its lob sub-element.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

import com.intellij.util.xml.DomElement;

public interface Basic extends AttributeWithColumn {
  DomElement getLob();
}
