package com.intellij.cdi.beans;

import com.intellij.psi.PsiModifierListOwner;
import com.intellij.psi.PsiType;

/**
 * A CDI bean: the class or producer member that defines it, and the type it is injected as. Two
 * descriptors are equal when they stand for the same element.
 */
public abstract class CdiBeanDescriptor<T extends PsiModifierListOwner> {
  private final T myElement;

  protected CdiBeanDescriptor(T element) {
    myElement = element;
  }

  public T getIdentifyingElement() {
    return myElement;
  }

  public T getAnnotatedItem() {
    return myElement;
  }

  public abstract PsiType getType();

  @Override
  public boolean equals(Object o) {
    return o != null && o.getClass() == getClass() && myElement.equals(((CdiBeanDescriptor<?>)o).myElement);
  }

  @Override
  public int hashCode() {
    return myElement.hashCode();
  }

  @Override
  public String toString() {
    return getClass().getSimpleName() + "(" + myElement + ")";
  }
}
