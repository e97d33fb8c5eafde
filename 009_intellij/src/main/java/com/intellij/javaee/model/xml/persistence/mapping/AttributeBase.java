package com.intellij.javaee.model.xml.persistence.mapping;

import com.intellij.javaee.model.xml.CommonDomModelElement;
import com.intellij.persistence.model.PersistentAttribute;
import com.intellij.util.xml.GenericDomValue;

/**
 * An attribute mapping of orm.xml (id, basic, relationship, ...).
 */
public interface AttributeBase extends PersistentAttribute, CommonDomModelElement {
  GenericDomValue<AccessType> getAccess();

  /** The field or property the attribute maps. */
  GenericDomValue<?> getTargetMember();

  String getDefaultTypeName();
}
