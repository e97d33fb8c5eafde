/*
 * Checks the dead-code entry point registered in part 009_intellij: which classes and methods it
 * reports as used, its ignore annotations, and how its on/off option is stored. The first test
 * builds minimal PSI by hand. Clazz carries an interface flag and annotation names, and Method
 * carries a containing class and a public flag. The second test reuses
 * GenerateEjbActionsTest.ejbJarModule, so there the entry point has to recognise bean classes and
 * interfaces from the module's ejb-jar.xml alone. The test that switches the option off sets it
 * back to selected in a finally block.
 */
package com.intellij.codeInspection.ejb;

import com.intellij.codeInsight.generation.actions.GenerateEjbActionsTest;
import com.intellij.codeInspection.reference.EntryPoint;
import com.intellij.codeInspection.reference.RefMethod;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiModifierList;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightMethod;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.openapi.util.UserDataHolderBase;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered dead-code entry point keeps EJB classes (by their annotations or the module's EJB descriptors) and their interface and business methods alive while its option is on. */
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
      // The annotations are built once in the constructor, so every getAnnotations call returns
      // the same array.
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

    /**
     * Only "public" can answer true, and only when isPublic is set; every other modifier name
     * answers false.
     */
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
    // Takes the first registration of kind com.intellij.deadCode in this part; if there is none,
    // the test fails with AssertionError.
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
    // A public method of a Stateless bean counts and a non-public one does not; a method of a
    // Local interface counts even when not public; a public method of an unannotated class does
    // not.
    assertTrue(entryPoint.isEntryPoint(method(bean, true)));
    assertFalse(entryPoint.isEntryPoint(method(bean, false)));
    assertTrue(entryPoint.isEntryPoint(method(local, false)));
    assertFalse(entryPoint.isEntryPoint(method(plain, true)));
    RefMethod declared = new RefMethod() {
      public PsiElement getElement() {
        return method(local, false);
      }
    };
    // The RefMethod overload gives the same answer as the PSI overload for a method of the Local
    // interface, with null as the second argument.
    assertTrue(entryPoint.isEntryPoint(declared, null));
    assertArrayEquals(new String[]{"javax.ejb.EJB", "javax.ejb.Schedule"}, entryPoint.getIgnoreAnnotations());

    // While the option keeps its default, writeExternal adds no children to the element.
    Element stored = new Element("entry_point");
    entryPoint.writeExternal(stored);
    assertTrue(stored.getChildren().isEmpty(), "the default is not written");
    // Once the option is off, the bean is no longer an entry point and there are no ignore
    // annotations. The written state, read into a fresh EjbEntryPoint, comes back unselected.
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

  /**
   * The module's ejb-jar.xml declares the entity Order (bean class legacy.OrderBean, home legacy.OrderHome, remote
   * legacy.Order) and the session Cart (legacy.CartBean with local home and local interface); the module's settings give
   * it an EJB facet, which the host makes through the registered facet type.
   */
  @Test
  void beansTheModulesEjbDescriptorDeclaresAreEntryPoints(@TempDir Path dir) throws Exception {
    Project project = GenerateEjbActionsTest.ejbJarModule(dir, """
      <ejb-jar xmlns="http://java.sun.com/xml/ns/j2ee" version="2.1">
        <enterprise-beans>
          <session><ejb-name>Cart</ejb-name><local-home>legacy.CartLocalHome</local-home><local>legacy.CartLocal</local>
            <ejb-class>legacy.CartBean</ejb-class><session-type>Stateful</session-type></session>
          <entity><ejb-name>Order</ejb-name><home>legacy.OrderHome</home><remote>legacy.Order</remote>
            <ejb-class>legacy.OrderBean</ejb-class><persistence-type>Bean</persistence-type></entity>
        </enterprise-beans>
      </ejb-jar>""").getProject();
    // These light classes belong to a file backed by a real Order.java in the module directory.
    LightJavaFile file = new LightJavaFile(project, LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("Order.java"), "").toFile()));
    LightPsiClass orderBean = file.addClass("legacy.OrderBean", false), orderHome = file.addClass("legacy.OrderHome", true);
    LightPsiClass order = file.addClass("legacy.Order", true), helper = file.addClass("legacy.OrderHelper", false);

    EntryPoint entryPoint = entryPoint();
    // Names not ending in "Bean" are created as interfaces, so CartLocalHome and CartLocal are
    // interfaces and CartBean is a class.
    for (String name : new String[]{"legacy.CartBean", "legacy.CartLocalHome", "legacy.CartLocal"}) {
      assertTrue(entryPoint.isEntryPoint(file.addClass(name, !name.endsWith("Bean"))), name);
    }
    assertTrue(entryPoint.isEntryPoint(orderBean));
    assertTrue(entryPoint.isEntryPoint(orderHome));
    assertTrue(entryPoint.isEntryPoint(order));
    // OrderHelper is absent from the descriptor and has no annotations, so it is not an entry
    // point.
    assertFalse(entryPoint.isEntryPoint(helper));
    // A method of the home interface and a method of the remote interface count without any
    // modifiers set; the bean's ejbCreate is made public before it is checked.
    assertTrue(entryPoint.isEntryPoint(orderHome.addMethod("create", new LightClassType("legacy.Order", project))));
    assertTrue(entryPoint.isEntryPoint(order.addMethod("getTotal", PsiType.INT)));
    LightMethod ejbCreate = orderBean.addMethod("ejbCreate", PsiType.VOID);
    ejbCreate.getModifierList().setModifierProperty(PsiModifier.PUBLIC, true);
    assertTrue(entryPoint.isEntryPoint(ejbCreate));
  }
}
