/*
 * Tests the AspectJ use-scope enlarger and class finder on PsiTrees trees. Code injected into a
 * host inside an inter-type method of an aspect gets its AspectJ file as a local scope. Hosts in a
 * Java file or in a plain method, type parameters and plain methods get no extra scope. The finder
 * returns null or the shared empty array for each name tried here.
 */
package com.intellij.lang.aspectj.search;

import com.intellij.idea.HostProject;
import com.intellij.lang.aspectj.psi.PsiAspect;
import com.intellij.lang.aspectj.psi.PsiAspectJFile;
import com.intellij.lang.aspectj.psi.PsiInterTypeMethod;
import com.intellij.lang.aspectj.util.LibraryUtil;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementFinder;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiJavaFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiTypeParameter;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.UseScopeEnlarger;
import org.junit.jupiter.api.Test;

import static com.intellij.lang.aspectj.PsiTrees.answer;
import static com.intellij.lang.aspectj.PsiTrees.leaf;
import static com.intellij.lang.aspectj.PsiTrees.node;
import static org.junit.jupiter.api.Assertions.*;

class AjScopeEnlargerTest {
  private final HostProject project = new HostProject("p", "/p");
  private final UseScopeEnlarger enlarger = new ExtensionPointName<UseScopeEnlarger>("com.intellij.useScopeEnlarger")
    .findExtension(AjScopeEnlarger.class);

  /** An element of a file injected into the host; the injected file's context is the host. */
  private static PsiElement injectedInto(PsiLanguageInjectionHost host) {
    // The element's file answers getContext with the host, which ties the injected code to its
    // host in these trees.
    PsiElement element = leaf(PsiElement.class, "x");
    answer(node(PsiFile.class, element), "getContext", host);
    return element;
  }

  @Test
  void codeInjectedInsideAnInterTypeDeclarationIsSearchedInItsAspectJFile() {
    PsiLanguageInjectionHost host = leaf(PsiLanguageInjectionHost.class, "\"select\"");
    PsiAspectJFile file = node(PsiAspectJFile.class, node(PsiAspect.class, node(PsiInterTypeMethod.class, host)));
    // The injected element also answers getProject, and the expected scope holds just the AspectJ
    // file.
    SearchScope scope = enlarger.getAdditionalUseScope(answer(injectedInto(host), "getProject", project));
    assertArrayEquals(new PsiElement[]{file}, ((LocalSearchScope)scope).getScope());

    PsiLanguageInjectionHost javaHost = leaf(PsiLanguageInjectionHost.class, "\"select\"");
    node(PsiJavaFile.class, node(PsiInterTypeMethod.class, javaHost));
    // A host under an inter-type method in a Java file, or under a plain method in an AspectJ
    // file, gets null.
    assertNull(enlarger.getAdditionalUseScope(injectedInto(javaHost)));
    PsiLanguageInjectionHost outside = leaf(PsiLanguageInjectionHost.class, "\"select\"");
    node(PsiAspectJFile.class, node(PsiMethod.class, outside));
    assertNull(enlarger.getAdditionalUseScope(injectedInto(outside)));
  }

  @Test
  void typeParametersOfMethodsAndMembersWithoutInterTypeFilesGetNoExtraScope() {
    PsiMethod method = leaf(PsiMethod.class, "m");
    // A type parameter owned by a method, or by a named class of the project, gets no extra scope,
    // and neither does a plain method.
    assertNull(enlarger.getAdditionalUseScope(answer(leaf(PsiTypeParameter.class, "T"), "getOwner", method)));
    PsiClass owner = answer(answer(leaf(PsiClass.class, "A"), "getName", "A"), "getProject", project);
    assertNull(enlarger.getAdditionalUseScope(answer(leaf(PsiTypeParameter.class, "T"), "getOwner", owner)));
    assertNull(enlarger.getAdditionalUseScope(answer(leaf(PsiMethod.class, "m"), "getProject", project)));
  }

  @Test
  void findsInterTypeClassesOnlyByQualifiedNamesWithAPackage() {
    PsiElementFinder finder = new ExtensionPointName<PsiElementFinder>("com.intellij.java.elementFinder").findExtension(AjClassFinder.class);
    GlobalSearchScope scope = GlobalSearchScope.allScope(project);
    // A qualified name finds no class here. A simple name, or a name ending in a dot, gives
    // PsiClass.EMPTY_ARRAY itself, which is checked by identity.
    assertNull(finder.findClass("a.b.Inner", scope));
    assertSame(PsiClass.EMPTY_ARRAY, finder.findClasses("Inner", scope));
    assertSame(PsiClass.EMPTY_ARRAY, finder.findClasses("a.b.", scope));
    assertNull(LibraryUtil.findAjRunTimePath(project), "the stand-in host has no Java PSI to find the AspectJ runtime in");
  }
}
