/*
 * Wraps one PsiClass as an entity of the persistence model, and every accessor answers straight
 * from that class. Equality and hashing follow the class, so two wrappers of the same class act as
 * one in sets and maps.
 */
package com.intellij.jpa.model.annotations.mapping;

import com.intellij.javaee.model.common.persistence.mapping.EntityBase;
import com.intellij.persistence.model.helpers.PersistentObjectModelHelper;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.util.xml.GenericValue;

/**
 * An entity declared by annotations on its class; entities of the same class are equal.
 */
public class EntityImpl implements EntityBase {
  private final PsiClass myClass;

  public EntityImpl(PsiClass psiClass) {
    myClass = psiClass;
  }

  public GenericValue<PsiClass> getClazz() {
    // A new value object is built per call; its string form is the qualified name, which is null
    // for classes that have none, such as anonymous or local classes.
    return new GenericValue<PsiClass>() {
      public PsiClass getValue() {
        return myClass;
      }

      public String getStringValue() {
        return myClass.getQualifiedName();
      }
    };
  }

  public PsiElement getIdentifyingPsiElement() {
    return myClass;
  }

  public PsiManager getPsiManager() {
    return myClass.getManager();
  }

  /** No mapping facts are read from the annotations. */
  public PersistentObjectModelHelper getObjectModelHelper() {
    return null;
  }

  public boolean equals(Object o) {
    // Keeps equals consistent with hashCode below, since both delegate to the wrapped class.
    return o instanceof EntityImpl && myClass.equals(((EntityImpl)o).myClass);
  }

  public int hashCode() {
    return myClass.hashCode();
  }
}
