/*
 * Tests how FreeMarker references pick their targets: assignments, macros and parameters visible
 * at a point, the effect of a stop directive, a definitions searcher that pairs macros of the same
 * name and kind, and Java members of a declared data-model class. Each test parses template text
 * through the shared FtlWorld. It then picks a reference with FtlWorld.ref by a text marker and
 * checks what resolve, multiResolve or getVariants returns.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.directives.FtlAssignmentDeclaration;
import com.intellij.freemarker.psi.directives.FtlParameterDeclaration;
import com.intellij.freemarker.psi.directives.FtlSignatureDirective;
import com.intellij.freemarker.psi.files.FtlFile;
import com.intellij.idea.PluginDescriptors;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.impl.beanProperties.BeanPropertyElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.QueryExecutor;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static com.intellij.freemarker.psi.FtlWorld.ref;
import static org.junit.jupiter.api.Assertions.*;

class FtlScopeTest {
  private final FtlWorld world = new FtlWorld();

  @Test
  void assignmentsBeforeThePlaceAndAllMacrosAreSeen() {
    // Assignments before the use site resolve, and so does macro m although it is defined after
    // its call; late is assigned only after ${late}, and inner only inside macro n, so neither
    // resolves.
    FtlFile file = world.file("<#assign a=1 b=a></#if>${b}<@m/>${late}<#assign late=2><#macro m></#macro>${inner}<#macro n><#assign inner=3></#macro>");
    FtlAssignmentDeclaration a = (FtlAssignmentDeclaration) ref(file, "b=a").resolve();
    assertEquals("a", a.getName());
    PsiElement b = ref(file, "${b").resolve();
    assertEquals("b", ((FtlAssignmentDeclaration) b).getName());
    // Resolving the same reference twice gives the very same element.
    assertSame(b, ref(file, "${b").resolve());
    assertInstanceOf(FtlSignatureDirective.class, ref(file, "<@m").resolve());
    assertNull(ref(file, "${late").resolve());
    assertNull(ref(file, "${inner").resolve());
  }

  @Test
  void stopDirectiveHidesWhatComesBeforeIt() {
    // The assignment sits before #stop, and ${x} after it resolves to nothing.
    FtlFile file = world.file("<#assign x=1><#stop>${x}");
    assertNull(ref(file, "${x").resolve());
  }

  @Test
  void conditionalAssignmentKeepsTheEarlierOneAndLocalsWin() {
    // x is reassigned only inside an #if, so both declarations are candidates; y is reassigned
    // unconditionally, so only one counts; inside macro m the #local z wins over the #assign z,
    // and p is the macro's parameter.
    FtlFile file = world.file("<#assign x=1><#if c><#assign x=2></#if>${x}<#assign y=1><#assign y=2>${y}"
                              + "<#macro m p><#local z=1><#assign z=2>${z}${p}</#macro>");
    List<String> xs = new ArrayList<>();
    // The parent's text is the name=value pair, such as "x=2", which tells the two declarations
    // apart; the one inside the #if comes first.
    for (ResolveResult r : ref(file, "${x").multiResolve(false)) xs.add(r.getElement().getParent().getText());
    assertEquals(List.of("x=2", "x=1"), xs);
    assertEquals(1, ref(file, "${y").multiResolve(false).length);
    assertEquals("z=1", ref(file, "${z").resolve().getParent().getText());
    assertInstanceOf(FtlParameterDeclaration.class, ref(file, "${p").resolve());
  }

  @Test
  void definitionSearchFindsOtherMacrosOfTheSameNameAndKind() {
    // In tree order macros[0] is macro m, [1] function m, [2] macro m with parameter a, [3] macro
    // other; only [2] shares both name and kind with [0].
    FtlFile file = world.file("<#macro m></#macro><#function m></#function><#macro m a></#macro><#macro other></#macro>");
    @SuppressWarnings("unchecked")
    QueryExecutor<PsiElement, PsiElement> searcher = (QueryExecutor<PsiElement, PsiElement>) PluginDescriptors.of("com.intellij.definitionsSearch")
      .stream().filter(r -> r.part.equals("023_psi")).findFirst().orElseThrow().instance();
    FtlSignatureDirective[] macros = PsiTreeUtil.findChildrenOfType(file, FtlSignatureDirective.class).toArray(new FtlSignatureDirective[0]);
    List<PsiElement> found = new ArrayList<>();
    // Searching from macros[0] adds only macros[2]; the function m is a different kind and is left
    // out.
    assertTrue(searcher.execute(macros[0], found::add));
    assertEquals(List.of(macros[2]), found);
    // The root tag is no macro, so nothing more is added and found keeps its single entry.
    assertTrue(searcher.execute(file.getRootTag(), found::add));
    assertEquals(1, found.size());
  }

  @Test
  void javaMembersResolveAsPropertiesAndOverloadsWithStringForChar() {
    // The @ftlvariable comment gives user the class com.acme.User that FtlWorld builds.
    FtlFile file = world.file("<#-- @ftlvariable name=\"user\" type=\"com.acme.User\" -->"
                              + "${user.name}${user.active}${user.format(\"a\", \"b\")}${user.wait()}${user.secret}${user.format(7)}");
    // user.name resolves to the public getter getName, not to the public field of that name.
    BeanPropertyElement name = (BeanPropertyElement) ref(file, "user.name").resolve();
    assertEquals("getName", name.getMethod().getName());
    // A boolean property resolves through its is-getter.
    assertEquals("isActive", ((BeanPropertyElement) ref(file, "user.active").resolve()).getMethod().getName());
    // User has format(char c, String s) and format(int i); two string arguments match the char
    // overload, so a one-letter string is accepted where char is expected.
    ResolveResult[] format = ref(file, "user.format").multiResolve(false);
    assertEquals(1, format.length);
    assertTrue(format[0].isValidResult());
    assertEquals("c", ((PsiMethod) format[0].getElement()).getParameterList().getParameters()[0].getName());
    // The marker ends at the second call's format, because the first "user.format" occurs in the
    // earlier call; format(7) matches the int overload with parameter i.
    ResolveResult[] formatInt = ref(file, "secret}${user.format").multiResolve(false);
    assertTrue(formatInt.length == 1 && formatInt[0].isValidResult());
    assertEquals("i", ((PsiMethod) formatInt[0].getElement()).getParameterList().getParameters()[0].getName());
    // wait is declared on Object, and getSecret is not public, so neither user.wait nor the
    // property user.secret resolves.
    assertNull(ref(file, "user.wait").resolve());
    assertNull(ref(file, "user.secret").resolve());
  }

  @Test
  void completionOffersPublicMembersButNotThreadMethods() {
    // x names no member, so the reference is used only for its completion variants.
    FtlFile file = world.file("<#-- @ftlvariable name=\"user\" type=\"com.acme.User\" -->${user.x}");
    List<String> names = new ArrayList<>();
    for (Object variant : ref(file, "user.x").getVariants()) names.add(((PsiNamedElement) variant).getName());
    // Both the property name and its getter are offered, and toString comes from Object.
    assertTrue(names.containsAll(List.of("name", "active", "getName", "format", "toString")), names.toString());
    // Object's wait and notify, and getSecret with its property secret, are not offered.
    assertFalse(names.contains("wait") || names.contains("notify") || names.contains("secret") || names.contains("getSecret"), names.toString());
  }
}
