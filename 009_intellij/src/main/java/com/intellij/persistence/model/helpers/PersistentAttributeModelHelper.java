/*
 * Gives the mapping facts of one persistent attribute: its access kind, whether it is an id,
 * container or lob, its mapped columns and its map key class.
 */
package com.intellij.persistence.model.helpers;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

import java.util.List;

/**
 * Mapping facts of a persistent attribute.
 */
public interface PersistentAttributeModelHelper {
  boolean isFieldAccess();

  boolean isIdAttribute();

  List<? extends GenericValue<String>> getMappedColumns();

  boolean isContainer();

  boolean isLob();

  GenericValue<PsiClass> getMapKeyClass();
}
