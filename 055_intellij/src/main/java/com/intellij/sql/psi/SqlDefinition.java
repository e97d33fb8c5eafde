package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiNamedElement;

/**
 * An element that defines a named object.
 */
public interface SqlDefinition extends SqlCompositeElement, PsiNamedElement, com.intellij.database.model.PsiObject {
  SqlNameElement getNameElement();

  DbElementType getDefinitionType();

  /** The model's kind of the definition. */
  default com.intellij.database.model.ObjectKind getKind() {
    return SqlDbElementType.kindOf(getDefinitionType());
  }
}
