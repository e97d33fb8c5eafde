package com.intellij.javaee.model.common.persistence.mapping;

import com.intellij.psi.PsiFile;

/**
 * The mappings of a persistence unit (orm.xml or annotations).
 */
public interface EntityMappings {
  PsiFile getContainingFile();
}
