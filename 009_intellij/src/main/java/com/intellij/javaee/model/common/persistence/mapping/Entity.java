/*
 * Adds to the entity base the mapped class, resolved as a PSI class.
 */
package com.intellij.javaee.model.common.persistence.mapping;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

/**
 * A JPA entity.
 */
public interface Entity extends EntityBase {
  GenericValue<PsiClass> getClazz();
}
