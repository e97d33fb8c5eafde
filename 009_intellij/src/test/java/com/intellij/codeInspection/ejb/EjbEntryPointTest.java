package com.intellij.codeInspection.ejb;

import com.intellij.codeInspection.reference.EntryPoint;
import com.intellij.codeInspection.reference.RefMethod;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifierList;
import com.intellij.openapi.util.UserDataHolderBase;
import org.jdom.Element;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** J10: the registered dead-code entry point keeps EJB classes and their business methods alive while its option is on. */
class EjbEntryPointTest {
  /** PSI as the host hands it in: a class with annotations, an interface flag and methods. */
  static class Annotation extends UserDataHolderBase implements PsiAnnotation {
    final String name;

    Annotation(String name) {
      this.name = name;
    }

    public String getQualifiedName() {
      return name;
    }
  }

  static class Modifiers extends UserDataHolderBase implements PsiModifierList {
    final PsiAnnotation[] annotations;

    Modifiers(String... names) {
      annotations = List.of(names).stream().map(Annotation::new).toArray(PsiAnnotation[]::new);
    }

    public PsiAnnotation[] getAnnotations() {
      return annotations;
    }
  }

  static class Clazz extends UserDataHolderBase implements PsiClass {
    final boolean isInterface;
    final Modifiers modifiers;

    Clazz(boolean isInterface, String... annotations) {
      this.isInterface = isInterface;
      modifiers = new Modifiers(annotations);
    }

    public boolean isInterface() {
      return isInterface;
    }

    public PsiModifierList getModifierList() {
      return modifiers;
    }
  }

  static class Method extends UserDataHolderBase implements PsiMethod {
    final PsiClass containing;
    final boolean isPublic;

    Method(PsiClass containing, boolean isPublic) {
      this.containing = containing;
      this.isPublic = isPublic;
    }

    public PsiClass getContainingClass() {
      return containing;
    }

    public boolean hasModifierProperty(String name) {
      return isPublic && name.equals("public");
    }
  }

  static PsiClass psiClass(boolean isInterface, String... annotations) {
    return new Clazz(isInterface, annotations);
  }

  static PsiMethod method(PsiClass containing, boolean isPublic) {
    return new Method(containing, isPublic);
  }

  static EntryPoint entryPoint() {
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.deadCode")) return (EntryPoint)r.instance();
    }
    throw new AssertionError("not registered");
  }

  @Test
  void ejbClassesAndBusinessMethodsAreEntryPoints() throws Exception {
    EntryPoint entryPoint = entryPoint();
    PsiClass bean = psiClass(false, "javax.ejb.Stateless");
    PsiClass local = psiClass(true, "javax.ejb.Local");
    PsiClass plain = psiClass(false);
    assertTrue(entryPoint.isEntryPoint(bean));
    assertTrue(entryPoint.isEntryPoint(local));
    assertFalse(entryPoint.isEntryPoint(plain));
    assertTrue(entryPoint.isEntryPoint(method(bean, true)));
    assertFalse(entryPoint.isEntryPoint(method(bean, false)));
    assertTrue(entryPoint.isEntryPoint(method(local, false)));
    assertFalse(entryPoint.isEntryPoint(method(plain, true)));
    RefMethod declared = new RefMethod() {
      public PsiElement getElement() {
        return method(local, false);
      }
    };
    assertTrue(entryPoint.isEntryPoint(declared, null));
    assertArrayEquals(new String[]{"javax.ejb.EJB", "javax.ejb.Schedule"}, entryPoint.getIgnoreAnnotations());

    Element stored = new Element("entry_point");
    entryPoint.writeExternal(stored);
    assertTrue(stored.getChildren().isEmpty(), "the default is not written");
    entryPoint.setSelected(false);
    try {
      assertFalse(entryPoint.isEntryPoint(bean));
      assertNull(entryPoint.getIgnoreAnnotations());
      entryPoint.writeExternal(stored);
      EjbEntryPoint reread = new EjbEntryPoint();
      reread.readExternal(stored);
      assertFalse(reread.isSelected());
    }
    finally {
      entryPoint.setSelected(true);
    }
  }
}
