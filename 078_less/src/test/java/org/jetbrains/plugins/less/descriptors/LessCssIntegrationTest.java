/*
 * Checks that LESS files take part in CSS's descriptor and inspection machinery through the
 * extensions the plugin registers. The first test parses a stylesheet and asks CssDescriptorsUtil
 * for the provider of a variable term. It expects the LESS provider there and not for a plain CSS
 * file, then probes that provider's value validator, pseudo-class lookup, context type and style
 * reference. The second test checks which CSS inspections are offered for a LESS file. It then
 * drives LessSuppressionUtil, applying suppress fixes and asking afterwards which tools are
 * suppressed at which elements.
 */
package org.jetbrains.plugins.less.descriptors;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.SuppressQuickFix;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssElementDescriptorProvider;
import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTests;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.descriptor.value.CssValueDescriptor;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.inspections.CssUnknownPropertyInspection;
import com.intellij.psi.css.inspections.invalid.CssInvalidPropertyValueInspection;
import com.intellij.psi.css.resolve.CssStyleReferenceStub;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.LessTests;
import org.jetbrains.plugins.less.inspections.suppress.LessSuppressionUtil;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.LESSVariableDeclaration;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** In LESS files the registered descriptor provider, inspection filter and suppression comments take part in CSS's checks. */
public class LessCssIntegrationTest {
  /**
   * Returns the first element of the kind, in tree order, whose whole text equals the given text;
   * it throws NoSuchElementException when none matches.
   */
  static <T extends PsiElement> T find(PsiElement root, Class<T> kind, String text) {
    return PsiTreeUtil.findChildrenOfType(root, kind).stream().filter(e -> e.getText().equals(text)).findFirst().orElseThrow();
  }

  @Test
  void descriptorsOfLessStylesheets() {
    LESSFile file = LessTests.file(".a { color: @c; }\n.m() { width: 1px }");
    CssTerm variable = find(file, CssTerm.class, "@c");
    CssElementDescriptorProvider provider = CssDescriptorsUtil.findDescriptorProvider(variable);
    assertInstanceOf(LessElementDescriptorProvider.class, provider);
    // The same lookup on a plain CSS stylesheet must give some other provider, so the LESS
    // provider is not returned for every file.
    assertFalse(CssDescriptorsUtil.findDescriptorProvider(CssTests.file("a { color: red }").getStylesheet()) instanceof LessElementDescriptorProvider);
    // a variable passes any value check; other values are checked as in CSS
    CssValueDescriptor color = CssDescriptorsUtil.getPropertyDescriptor("color", variable).getValueDescriptor();
    // The validator accepts the variable term against color's value descriptor, even though "@c"
    // is not itself a color value.
    assertTrue(provider.getValueValidator().isValid(variable, color));
    // ":extend" is a pseudo class of LESS
    assertSame(LessCustomDescriptors.EXTEND_PSEUDO_CLASS_DESCRIPTOR, provider.findPseudoSelectorDescriptors("EXTEND").iterator().next());
    assertTrue(provider.getAllPseudoSelectorDescriptors(variable).stream().anyMatch(d -> d.getId().equals("extend")));
    // anything goes inside a mixin
    assertSame(CssContextType.ANY, provider.getCssContextType(find(file, CssDeclaration.class, "width: 1px")));
    // The expected style reference for the variable is a CssStyleReferenceStub.
    assertInstanceOf(CssStyleReferenceStub.class, provider.getStyleReference(variable, 0, 1, true));
  }

  @Test
  void inspectionFilterAndSuppression() {
    LESSFile file = LessTests.file("@x: 1;\n.m() { @y: 2; }");
    // The unknown-property check still runs in LESS files, while the invalid-value check is
    // switched off for them but not for plain CSS.
    assertTrue(new CssUnknownPropertyInspection().isAvailableForFile(file));
    assertFalse(new CssInvalidPropertyValueInspection().isAvailableForFile(file));
    assertTrue(new CssInvalidPropertyValueInspection().isAvailableForFile(CssTests.file("a { }")));

    LESSVariableDeclaration x = find(file, LESSVariableDeclaration.class, "@x: 1");
    LESSVariableDeclaration y = find(file, LESSVariableDeclaration.class, "@y: 2");
    assertFalse(LessSuppressionUtil.isSuppressedFor(x, "CssUnknownProperty"));
    List<SuppressQuickFix> fixes = List.of(LessSuppressionUtil.getSuppressActions("CssUnknownProperty"));
    assertEquals(7, fixes.size());
    ProblemDescriptor atX = new ProblemDescriptor() {
      @Override
      public PsiElement getPsiElement() {
        return x.getFirstChild();
      }
    };
    fixes.get(0).applyFix(null, atX);
    // The inserted comment is expected two siblings before the declaration, with one node between
    // them.
    assertEquals("// noinspection CssUnknownProperty", x.getPrevSibling().getPrevSibling().getText());
    // Suppression also covers the declaration's first child, while other tool ids at the same
    // place stay reported.
    assertTrue(LessSuppressionUtil.isSuppressedFor(x.getFirstChild(), "CssUnknownProperty"));
    assertFalse(LessSuppressionUtil.isSuppressedFor(x, "CssUnitlessNumber"));
    // "all for the mixin": every tool, inside the mixin only
    SuppressQuickFix allForMixin = fixes.stream().filter(f -> f.isSuppressAll() && f.getName().endsWith("mixin")).findFirst().orElseThrow();
    // The fix that suppresses all tools for the mixin is not available at @x, which lies outside
    // any mixin.
    assertFalse(allForMixin.isAvailable(null, x));
    allForMixin.applyFix(null, new ProblemDescriptor() {
      @Override
      public PsiElement getPsiElement() {
        return y;
      }
    });
    // After that fix is applied at @y, an unrelated tool is silenced inside the mixin but still
    // reported at the top-level @x.
    assertTrue(LessSuppressionUtil.isSuppressedFor(y, "CssUnitlessNumber"));
    assertFalse(LessSuppressionUtil.isSuppressedFor(x, "CssUnitlessNumber"));
  }
}
