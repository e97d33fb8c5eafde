/*
 * Parses small JavaScript and TypeScript snippets through the default host project and checks the
 * references that hang off their elements. Each test builds its own file with PsiFileFactory,
 * finds elements with PsiTreeUtil in tree order, and asserts on the kind, text range or resolve
 * target of the references; the tests share no state.
 */
package com.intellij.javascript;

import com.intellij.idea.HostProject;
import com.intellij.lang.javascript.JavascriptLanguage;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.impl.JSPropertyNameReference;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.PsiReference;
import com.intellij.psi.util.PsiTreeUtil;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** References on script strings come from the registered contributors; a property's name (an accessor's too) has its own reference. */
class JSReferencesTest {
  @Test
  void stringsGetContributedReferencesAndPropertyNamesTheirOwn() {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault())
      .createFileFromText(JavascriptLanguage.INSTANCE, "var o = {size: 1};\ndocument.getElementById('main');\n");
    // get(1) picks the second literal in tree order. The first is the 1 inside the object literal,
    // and the second is 'main', the argument to getElementById.
    PsiReference[] literal = PsiTreeUtil.findChildrenOfType(file, JSLiteralExpression.class).get(1).getReferences();
    assertEquals(1, literal.length);
    // The id string passed to getElementById carries exactly one reference, a CSS class-or-id
    // reference. The message argument prints the actual reference when the type check fails.
    assertTrue(literal[0] instanceof com.intellij.psi.css.impl.util.references.CssClassOrIdReference, literal[0].toString());
    PsiReference[] name = PsiTreeUtil.findChildOfType(file, JSProperty.class).getReferences();
    assertTrue(name[0] instanceof JSPropertyNameReference);
    // The range is relative to the reference's element, so applying it to that element's text cuts
    // out just the name size, without the colon or the value.
    assertEquals("size", name[0].getRangeInElement().substring(name[0].getElement().getText()));
  }

  @Test
  void propertyNamesResolveToTheDeclarationsOfTheirNameInTheNearestScope() {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(
      JavascriptLanguage.INSTANCE, "var o = {size: 1, max: 2};\nvar p = {max: 3};\nfunction f() { var q = {size: 4}; }\n");
    java.util.List<JSProperty> properties = PsiTreeUtil.findChildrenOfType(file, JSProperty.class);
    JSPropertyNameReference size = (JSPropertyNameReference)properties.get(0).getReferences()[0];
    // properties holds o.size, o.max, p.max and q.size in that order. resolve gives a single
    // target for o.size, because the size declared inside f is not in the file-level scope.
    assertSame(properties.get(0), size.resolve(), "the one size the file holds; the function's own is not the file's");
    // multiResolve returns every candidate, and max in o and max in p both sit at file level, so
    // there are two.
    assertEquals(2, ((JSPropertyNameReference)properties.get(1).getReferences()[0]).multiResolve(false).length, "both max");
    // Index 3 is q's size inside f, and its reference resolves to itself rather than to o.size.
    assertSame(properties.get(3), properties.get(3).getReferences()[0].resolve(), "the function's size hides the file's");
  }

  @Test
  void aNameAfterThisIsNotTheFunctionsLocal() {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(
      com.intellij.lang.javascript.JavaScriptSupportLoader.TYPESCRIPT, "class C { x: number; f() { var x = 1; return this.x; } }");
    JSReferenceExpression thisX = PsiTreeUtil.findChildrenOfType(file, JSReferenceExpression.class).stream()
      .filter(r -> r.getText().equals("this.x")).findFirst().orElseThrow();
    // this.x must reach the class field, whose text is the declaration x: number, and not the
    // local var x = 1 in f.
    assertEquals("x: number", thisX.resolve().getText());
  }

  @Test
  void accessorsInAnObjectLiteralAreNamedAfterTheirNameAndSayWhichTheyAre() {
    PsiFile file = PsiFileFactory.getInstance(HostProject.getDefault()).createFileFromText(
      JavascriptLanguage.INSTANCE, "var o = {get size() { return 1; }, set size(v) {}};\n");
    java.util.List<JSProperty> properties = PsiTreeUtil.findChildrenOfType(file, JSProperty.class);
    // The getter and setter are two separate JSProperty nodes that share the name size, and each
    // reports only its own accessor flag.
    assertEquals("size", properties.get(0).getName());
    assertTrue(properties.get(0).isGetProperty() && !properties.get(0).isSetProperty());
    assertTrue(properties.get(1).isSetProperty() && !properties.get(1).isGetProperty());
    JSPropertyNameReference name = (JSPropertyNameReference)properties.get(0).getReferences()[0];
    // The name range skips the get keyword, so applying it to the whole property text such as get
    // size() { return 1; } yields size.
    assertEquals("size", name.getRangeInElement().substring(properties.get(0).getText()));
    assertEquals("size", name.getCanonicalText());
  }
}
