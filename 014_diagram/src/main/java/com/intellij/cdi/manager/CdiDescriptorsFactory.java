package com.intellij.cdi.manager;

import com.intellij.cdi.beans.CdiBeanPsiClassDescriptor;
import com.intellij.cdi.beans.FieldProducerBeanDescriptor;
import com.intellij.cdi.beans.ManagedBeanDescriptor;
import com.intellij.cdi.beans.MethodProducerBeanDescriptor;
import com.intellij.cdi.beans.ProducerBeanDescriptor;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiMember;
import com.intellij.psi.PsiMethod;

import org.jetbrains.annotations.Nullable;

public class CdiDescriptorsFactory {
  /**
   * A class is a managed bean; null for no class.
   */
  @Nullable
  public static CdiBeanPsiClassDescriptor createCdiBeanDescriptor(@Nullable PsiClass psiClass) {
    return psiClass == null ? null : new ManagedBeanDescriptor(psiClass);
  }

  /**
   * The producer bean of a field or method; null for any other member.
   */
  @Nullable
  public static ProducerBeanDescriptor<? extends PsiMember> createProducerCdiBeanDescriptor(PsiMember member) {
    if (member instanceof PsiField) return new FieldProducerBeanDescriptor((PsiField)member);
    if (member instanceof PsiMethod) return new MethodProducerBeanDescriptor((PsiMethod)member);
    return null;
  }
}
