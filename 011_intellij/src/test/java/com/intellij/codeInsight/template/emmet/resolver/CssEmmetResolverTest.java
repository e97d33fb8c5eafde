/*
 * Checks CSS Emmet expansion from abbreviation to declaration text. A once-only setup registers
 * live templates for a few abbreviations. Each check then resolves an abbreviation with
 * CssEmmetResolver at a caret inside an empty CSS ruleset and reads back the text of the first
 * generated template. The expansion helpers only work after that setup has run, since "m", "bdrs",
 * "p" and "fl" expand through those templates. The resolver's value and prefix parsers are also
 * called directly, and some abbreviations are checked to produce no expansion.
 */
package com.intellij.codeInsight.template.emmet.resolver;

import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.emmet.configuration.CssEmmetOptions;
import com.intellij.codeInsight.template.emmet.nodes.CssPropertyEmmetNode;
import com.intellij.codeInsight.template.emmet.nodes.CssPropertyTemplateEmmetNode;
import com.intellij.codeInsight.template.emmet.nodes.GenerationNode;
import com.intellij.codeInsight.template.emmet.nodes.ZenCodingNode;
import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.codeInsight.template.impl.TemplateManagerImpl;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssTests;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** CSS Emmet abbreviations (with the registered options service) expand to declarations, with values, units, vendor prefixes and !important. */
public class CssEmmetResolverTest {
  /**
   * Runs once before any test, so every expansion below can find these templates in the template
   * manager.
   */
  @BeforeAll
  static void cssTemplates() {
    // the host's CSS live templates for the abbreviations used here
    template("m", "margin:$1$;");
    template("bdrs", "border-radius:$1$;");
    template("p", "padding:$1$;");
    template("fl", "float:left;");
  }

  /**
   * Makes a "zen-css" template with one variable named "1", so "$1$" in its text is the slot a
   * value fills; an unfilled slot stays literally "$1$", as the "p!" case expects.
   */
  static void template(String key, String text) {
    TemplateImpl template = new TemplateImpl(key, text, "zen-css");
    template.addVariable("1", "", "", true);
    TemplateManagerImpl.addTemplate(template);
  }

  static String expand(String abbreviation) {
    // Offset 4 in "a {  }" falls between the two spaces inside the braces, so the abbreviation is
    // resolved where a declaration can go.
    PsiFile file = CssTests.file("a {  }");
    CustomTemplateCallback callback = new CustomTemplateCallback(null, file, 4);
    ZenCodingNode node = new CssEmmetResolver().expand(abbreviation, null, callback);
    // A null node means the resolver did not accept the abbreviation; the negative cases assert
    // exactly this.
    if (node == null) return null;
    List<GenerationNode> generated = node.expand(0, 1, "", callback, false, null);
    return generated.get(0).getTemplateToken().getTemplate().getString();
  }

  @Test
  void abbreviationsExpandToDeclarations() {
    assertSame(CssEmmetOptions.getInstance(), CssEmmetOptions.getInstance());
    // "m10-20" splits at the dash into two values, and each bare integer gets px: "10px 20px".
    assertEquals("margin: 10px 20px;", expand("m10-20"));
    // A dash right after the letters starts a negative number, and the fractional value gets em
    // rather than px: "-10px 1.5em".
    assertEquals("margin: -10px 1.5em;", expand("m-10-1.5"));
    // The "-wm-" prefix emits a webkit line, then a moz line, then the unprefixed declaration, all
    // with the same value.
    assertEquals("-webkit-border-radius: 5px;\n-moz-border-radius: 5px;\nborder-radius: 5px;", expand("-wm-bdrs5"));
    assertEquals("padding: $1$ !important;", expand("p!"));
    assertEquals("float: left;", expand("fl"));
    // a known property without a template, its value with a unit
    assertEquals("width: 10px;", expand("width10"));
  }

  @Test
  void keywordValueAfterADash() {
    // A dash followed by "a" gives the keyword auto, not a negative number as in "m-10".
    assertEquals("width: auto;", expand("width-a"));
  }

  @Test
  void valuesAndPrefixesOfAbbreviations() {
    CssEmmetResolver resolver = new CssEmmetResolver();
    assertEquals(List.of("10", "20"), resolver.parseValues("10-20"));
    // A single hex digit after '#' is repeated to six digits.
    assertEquals(List.of("#ffffff"), resolver.parseValues("#f"));
    assertEquals("bdrs", resolver.extractPrefixes("-wm-bdrs").getPropertyName());
    // an unknown property without a template is not expanded unless the options allow it
    assertNull(expand("foo10"));
    // An abbreviation ending in a bare colon is not expanded.
    assertNull(expand("m:"));
  }
}
