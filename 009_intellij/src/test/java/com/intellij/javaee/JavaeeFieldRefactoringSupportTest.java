/*
 * Exercises JavaeeFieldRefactoringSupport with small in-memory named elements whose names can be
 * read straight back. A support whose accessor list is the field plus three methods renames the
 * field. The test then checks the new names and the secondary elements of the find-usages
 * handlers. It also checks that an accessor that is neither a field nor a method makes renaming
 * fail with an AssertionError.
 */
package com.intellij.javaee;

import com.intellij.find.findUsages.FindUsagesHandler;
import com.intellij.javaee.model.common.CommonModelElement;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiField;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiNamedElement;
import org.junit.jupiter.api.Test;

import java.util.Collection;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Renaming a persistent field renames its accessors after the new name, getters as getters, setters as setters. */
class JavaeeFieldRefactoringSupportTest {
  /**
   * The name lives in a plain field; setName replaces it and returns this, so the test reads
   * results directly from name.
   */
  static class Named extends UserDataHolderBase implements PsiNamedElement {
    String name;

    Named(String name) {
      this.name = name;
    }

    public String getName() {
      return name;
    }

    public PsiElement setName(String name) {
      this.name = name;
      return this;
    }
  }

  static class Field extends Named implements PsiField {
    Field(String name) {
      super(name);
    }
  }

  static class Method extends Named implements PsiMethod {
    Method(String name) {
      super(name);
    }
  }

  /**
   * A model element whose identifying PSI element is its own field, initially named active.
   */
  static class Attribute implements CommonModelElement {
    final Field field = new Field("active");

    public PsiElement getIdentifyingPsiElement() {
      return field;
    }

    public PsiManager getPsiManager() {
      return PsiManager.getInstance(com.intellij.idea.HostProject.getDefault());
    }
  }

  @Test
  void accessorsFollowTheNewFieldName() {
    Attribute attribute = new Attribute();
    // Three accessor shapes, an is-getter, a get-getter and a setter; each must keep its prefix
    // after the rename.
    Method isGetter = new Method("isActive"), getter = new Method("getActive"), setter = new Method("setActive");
    JavaeeFieldRefactoringSupport<Attribute> support = new JavaeeFieldRefactoringSupport<Attribute>(Attribute.class) {
      protected Collection<? extends PsiElement> getAccessors(Attribute element) {
        return List.of(element.field, isGetter, getter, setter);
      }
    };
    // Renaming active to enabled: isActive becomes isEnabled, getActive becomes getEnabled and
    // setActive becomes setEnabled. All three boolean flags are false.
    support.renameField(attribute, "enabled", false, false, false);
    assertEquals(List.of("enabled", "isEnabled", "getEnabled", "setEnabled"), List.of(attribute.field.name, isGetter.name, getter.name, setter.name));

    // With the field given, the handler's secondary elements are just that field; with null, all
    // four elements from getAccessors come back.
    FindUsagesHandler handler = support.createFindUsagesHandler(attribute, attribute.field);
    assertArrayEquals(new PsiElement[]{attribute.field}, handler.getSecondaryElements());
    assertEquals(4, support.createFindUsagesHandler(attribute, null).getSecondaryElements().length);
    // A Named that is neither PsiField nor PsiMethod in the accessor list makes renameField fail
    // with an AssertionError.
    assertThrows(AssertionError.class, () -> new JavaeeFieldRefactoringSupport<Attribute>(Attribute.class) {
      protected Collection<? extends PsiElement> getAccessors(Attribute element) {
        return List.of(new Named("x"));
      }
    }.renameField(attribute, "y", false, false, false));
  }
}
