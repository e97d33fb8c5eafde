// Stand-in for the Spring plug-in's pointer to a bean: what callers read of the bean.
package com.intellij.spring.model.xml.beans;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.spring.model.xml.CommonSpringBean;

import javax.swing.Icon;

public interface SpringBeanPointer {
  String getName();

  String[] getAliases();

  CommonSpringBean getSpringBean();

  PsiClass getBeanClass();

  /** The bean's classes: its class, none where unknown. */
  PsiClass[] getEffectiveBeanType();

  PsiElement getPsiElement();

  PsiFile getContainingFile();

  PsiManager getPsiManager();

  Icon getBeanIcon();
}
