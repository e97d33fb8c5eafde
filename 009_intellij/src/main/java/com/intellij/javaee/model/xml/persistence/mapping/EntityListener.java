/*
 * DOM entry created by EntityListeners.addEntityListener. Its class value resolves to a PSI class.
 */
package com.intellij.javaee.model.xml.persistence.mapping;

import com.intellij.javaee.model.xml.CommonDomModelElement;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericDomValue;

/**
 * {@code <entity-listener class="..">} of orm.xml.
 */
public interface EntityListener extends CommonDomModelElement {
  GenericDomValue<PsiClass> getClazz();
}
