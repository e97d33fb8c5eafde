// Stand-in for the Spring plug-in's bean pointer: reads the bean it holds; pointers to the same bean are equal.
package com.intellij.spring.model.xml.beans;

import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.spring.SpringIcons;
import com.intellij.spring.model.xml.CommonSpringBean;

import javax.swing.Icon;

public class SpringBaseBeanPointer implements SpringBeanPointer {
  private final CommonSpringBean myBean;

  public SpringBaseBeanPointer(CommonSpringBean bean) {
    myBean = bean;
  }

  @Override
  public String getName() {
    return myBean.getBeanName();
  }

  @Override
  public String[] getAliases() {
    return myBean.getAliases();
  }

  @Override
  public CommonSpringBean getSpringBean() {
    return myBean;
  }

  @Override
  public PsiClass getBeanClass() {
    return myBean.getBeanClass();
  }

  @Override
  public PsiClass[] getEffectiveBeanType() {
    PsiClass aClass = getBeanClass();
    return aClass == null ? PsiClass.EMPTY_ARRAY : new PsiClass[]{aClass};
  }

  @Override
  public PsiElement getPsiElement() {
    return myBean.getIdentifyingPsiElement();
  }

  @Override
  public PsiFile getContainingFile() {
    PsiElement element = getPsiElement();
    return element == null ? null : element.getContainingFile();
  }

  @Override
  public PsiManager getPsiManager() {
    PsiElement element = getPsiElement();
    return element == null ? null : PsiManager.getInstance(element.getProject());
  }

  @Override
  public Icon getBeanIcon() {
    return SpringIcons.SPRING_BEAN_ICON;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SpringBaseBeanPointer && ((SpringBaseBeanPointer)o).myBean.equals(myBean);
  }

  @Override
  public int hashCode() {
    return myBean.hashCode();
  }
}
