/*
 * Tests how CSS property descriptors are looked up from the registered provider and how property
 * values are checked against them. The first test uses the descriptor's own validation. The second
 * maps a whole value onto the descriptor's value grammar and calls the provider's value validator
 * on single terms. The helpers locate terms and declarations by text within the first ruleset of a
 * parsed stylesheet.
 */
package com.intellij.psi.css.impl.util.table;

import com.intellij.psi.css.*;
import com.intellij.psi.css.descriptor.value.CssValueValidator;
import com.intellij.psi.css.impl.util.scheme.CssElementDescriptorProviderImpl;
import com.intellij.psi.css.impl.descriptor.value.*;
import com.intellij.css.util.CssPsiUtil;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;

import static com.intellij.psi.css.CssTests.*;
import static org.junit.jupiter.api.Assertions.*;

/** The registered descriptor provider reads the property tables; values are checked against their grammar. */
public class CssDescriptorTablesTest {
  static CssElementDescriptorProvider provider() {
    return (CssElementDescriptorProvider)entry("com.intellij.css.elementDescriptorProvider", CssElementDescriptorProviderImpl.class);
  }

  @Test
  void propertiesOfTheTablesAndTheirValues() {
    CssElementDescriptorProvider provider = provider();
    // Looking up "WIDTH" returns the descriptor named "width", so the name match ignores case.
    CssPropertyDescriptor width = provider.getPropertyDescriptor("WIDTH", null);
    assertEquals("width", width.getPropertyName());
    // font-family gets a descriptor of its own subtype rather than the general one.
    assertInstanceOf(CssFontFamilyDescriptor.class, provider.getPropertyDescriptor("font-family", null));
    // a vendor prefix and a hack character are looked past
    assertEquals("border-radius", provider.getPropertyDescriptor("-moz-border-radius", null).getPropertyName());
    assertEquals("width", provider.getPropertyDescriptor("*width", null).getPropertyName());
    // A misspelled name has no descriptor and gives null rather than a fallback.
    assertNull(provider.getPropertyDescriptor("colour", null));

    CssFile file = file("a { width: 10px; height: red; color: #0f0; background-color: 10px; font-family: Arial, serif; margin: 1px 2px auto }");
    assertTrue(valid(file, "10px"));
    assertFalse(valid(file, "red"));
    assertTrue(valid(file, "#0f0"));
    // "10px" first occurs in width, so the property argument is needed to check the same text as
    // the value of background-color.
    assertFalse(valid(file, "10px", "background-color"));
    assertTrue(valid(file, "serif"));
    assertTrue(valid(file, "auto"));
  }

  @Test
  void valuesMappedOntoTheGrammarOfTheNewScheme() {
    CssFile file = file("a { width: 10px; width: 20deg; margin: 1px 2px auto; margin: 1px 2px 3px 4px 5px; z-index: 2; color: rgb(1, 2, 3) }");
    CssDeclaration[] declarations = file.getStylesheet().getRulesets()[0].getBlock().getDeclarations();
    // Traced in order: 10px fits width, 20deg does not, margin takes three terms, five margin
    // lengths fail, z-index takes 2, and color takes rgb(1, 2, 3).
    assertEquals(List.of(true, false, true, false, true, true), Arrays.stream(declarations).map(d -> wholeValueMatches(d)).toList());
    // the leaves: a length takes a unit of length or a bare 0, a name its word
    CssValueValidator validator = provider().getValueValidator();
    assertTrue(validator.isValid(find(file, CssTerm.class, "10px"), new CssLengthValue(1, 1)));
    assertFalse(validator.isValid(find(file, CssTerm.class, "20deg"), new CssLengthValue(1, 1)));
    // A separate stylesheet holds a bare 0, which the length leaf accepts without a unit.
    assertTrue(validator.isValid(find(file("a { margin: 0 }"), CssTerm.class, "0"), new CssLengthValue(1, 1)));
    // The name leaf given "AUTO" accepts the term auto.
    assertTrue(validator.isValid(find(file, CssTerm.class, "auto"), new CssNameValue("AUTO", false, 1, 1)));
  }

  /** Whether the grammar of the declaration's property takes every term of its value. */
  static boolean wholeValueMatches(CssDeclaration declaration) {
    CssTermList value = declaration.getValue();
    // The mapper matches the value's terms against the descriptor grammar from the first term
    // onward.
    CssValueMatchData data = new CssValueDescriptorMapper(value).mapValue(declaration.getDescriptor().getValueDescriptor());
    // A match on its own may cover only a prefix of the value, so the last matched element must
    // also be the value's last deepest term. For five margin lengths the grammar consumes four,
    // the last match is 4px and not 5px, and the result is false.
    return data.isMatched() && data.getLastMatchedElement() == CssPsiUtil.getLastDeepestTerm(value);
  }

  /** Whether the term (of the declaration of the given property, else of its own declaration) fits its property. */
  private static boolean valid(CssFile file, String term, String... property) {
    // With no property named, the declaration is the one that encloses the first term with that
    // text.
    CssDeclaration declaration = property.length > 0 ? findDeclaration(file, property[0]) : com.intellij.psi.util.PsiTreeUtil.getParentOfType(find(file, CssTerm.class, term), CssDeclaration.class);
    // Searching inside the chosen declaration finds the term there, even when the same text occurs
    // earlier in the file.
    CssTerm t = find(declaration, CssTerm.class, term);
    return declaration.getDescriptor().isValidValue(t);
  }

  private static CssDeclaration findDeclaration(CssFile file, String property) {
    // Only the first ruleset is searched, which is enough for the single-rule stylesheets in these
    // tests.
    return file.getStylesheet().getRulesets()[0].getBlock().findDeclaration(property);
  }
}
