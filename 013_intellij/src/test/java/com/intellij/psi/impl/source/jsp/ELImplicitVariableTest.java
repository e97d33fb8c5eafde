/*
 * Tests implicit EL variables, each built from a scope element, a name, a type, an optional
 * declaration and a range constant. It covers what the range constant maps to, the text,
 * navigation and file, equivalence, and renaming through a named declaration. It also checks two
 * other things. An EL context provider stored as user data on the file supplies top-level
 * variables that resolution returns. ELElementProcessor answers true by default for fields and EL
 * variables.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.idea.HostProject;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.PsiType;
import com.intellij.psi.impl.light.LightIdentifier;
import com.intellij.psi.impl.source.jsp.el.ELContextProvider;
import com.intellij.psi.impl.source.jsp.el.ELLanguage;
import com.intellij.psi.impl.source.jsp.el.ElContextProviderEx;
import com.intellij.psi.impl.source.jsp.el.impl.ELElementProcessor;
import com.intellij.psi.impl.source.jsp.el.impl.ELResolveUtil;
import com.intellij.psi.jsp.el.ELVariable;
import org.junit.jupiter.api.Test;

import java.util.Iterator;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class ELImplicitVariableTest {
  /**
   * Parses the text as an EL file and takes the first element inside the holder. The cast holds
   * only when the text is a single identifier.
   */
  private static ELVariable variable(String text) {
    return (ELVariable)PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(ELLanguage.INSTANCE, text)
      .getFirstChild().getChildren()[0];
  }

  @Test
  void implicitVariableKeepsItsRangeTypeAndDeclaration() {
    ELVariable declaration = variable("${items}");
    PsiType type = PsiType.getTypeByName("java.util.List", HostProject.getDefault(), null);
    ELImplicitVariable begin = new ELImplicitVariable(declaration, "item", type, declaration, ELImplicitVariable.BEGIN_RANGE);
    // Each range constant gives its own number: BEGIN_RANGE gives 3, END_RANGE gives 2, and a null
    // range gives 1.
    assertEquals(3, begin.getDeclarationRange());
    assertEquals(2, new ELImplicitVariable(declaration, "item", type, declaration, ELImplicitVariable.END_RANGE).getDeclarationRange());
    assertEquals(1, new ELImplicitVariable(declaration, "item", type, declaration, (String)null).getDeclarationRange());
    // The text is the short type name followed by the variable name.
    assertEquals("List item", begin.getText());
    // With a declaration, navigation and the containing file both come from the declaration.
    assertSame(declaration, begin.getNavigationElement());
    assertSame(declaration.getContainingFile(), begin.getContainingFile());
    // Equivalence ignores the range, and it also holds against the declaration itself.
    assertTrue(begin.isEquivalentTo(new ELImplicitVariable(declaration, "item", type, declaration, ELImplicitVariable.NESTED_RANGE)));
    assertTrue(begin.isEquivalentTo(declaration));

    // Without a declaration the variable navigates to itself and belongs to no file.
    ELImplicitVariable free = new ELImplicitVariable(declaration, "x", type, null, ELImplicitVariable.NESTED_RANGE);
    assertSame(free, free.getNavigationElement());
    assertNull(free.getContainingFile());
    // A null scope is rejected at construction, with a message that names the scope parameter.
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new ELImplicitVariable(null, "x", type, null, "NESTED"));
    assertTrue(e.getMessage().contains("'scope'"));
  }

  @Test
  void renamingTheVariableRenamesANamedDeclaration() {
    ELVariable declaration = variable("${items}");
    ELImplicitVariable implicit = new ELImplicitVariable(declaration, "items", null, declaration, ELImplicitVariable.NESTED_RANGE);
    PsiElement file = declaration.getContainingFile();
    // Replacing the name identifier renames the declaration in its file, so the file text changes
    // along with the variable's name.
    implicit.getNameIdentifier().replace(new LightIdentifier(declaration.getManager(), "things"));
    assertEquals("things", implicit.getName());
    assertEquals("${things}", file.getText());
  }

  @Test
  void contextProviderOfTheFileGivesTheTopLevelVariables() {
    ELVariable bean = variable("${bean}");
    ELImplicitVariable declared = new ELImplicitVariable(bean, "bean", null, null, ELImplicitVariable.NESTED_RANGE);
    // Resolution looks up the context provider under ourContextProviderKey on the containing file,
    // so setting it there is what makes the declared variable visible.
    bean.getContainingFile().putUserData(ELContextProvider.ourContextProviderKey, new ElContextProviderEx() {
      public Iterator<? extends PsiVariable> getTopLevelElVariables(String nameHint) { return List.of(declared).iterator(); }
      public boolean acceptsGetMethodForLastReference(PsiMethod getter) { return true; }
      public boolean acceptsSetMethodForLastReference(PsiMethod setter) { return true; }
      public boolean acceptsNonPropertyMethodForLastReference(PsiMethod method) { return true; }
    });
    // The first result of resolving ${bean} is the variable the provider returned.
    assertSame(declared, ELResolveUtil.resolveElement(bean)[0].getElement());
  }

  @Test
  void elementProcessorTakesFieldsAndElVariablesByDefault() {
    ELElementProcessor processor = new ELElementProcessor() {
      public boolean processNSPrefix(String nsPrefix) { return false; }
      public boolean processVariable(com.intellij.psi.PsiVariable variable) { return false; }
      public boolean processMethod(com.intellij.psi.PsiMethod method) { return false; }
      public boolean processProperty(com.intellij.lang.properties.IProperty property) { return false; }
      public void setSubstitutor(com.intellij.psi.PsiSubstitutor substitutor) { }
      public String getNameHint() { return null; }
    };
    // processField returns true by default, even for null.
    assertTrue(processor.processField(null));
    // An ELVariable argument selects a separate processVariable overload. That overload returns
    // true, while the PsiVariable overload overridden here returns false.
    assertTrue(processor.processVariable(variable("${v}")));
  }
}
