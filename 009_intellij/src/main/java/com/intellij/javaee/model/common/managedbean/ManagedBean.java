/*
 * Read access to a managed bean's name and bean class as generic values, plus a validity check.
 */
package com.intellij.javaee.model.common.managedbean;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericValue;

/**
 * A JSR-316 managed bean.
 */
public interface ManagedBean {
  boolean isValid();

  GenericValue<String> getBeanName();

  GenericValue<PsiClass> getBeanClass();
}
