/*
 * Builds a LESS file with one parameterised, guarded mixin and a namespace holding a nested mixin.
 * It then checks the mixin PSI found in the tree and the PSI recreated from stubs of the two mixin
 * element types.
 */
package org.jetbrains.plugins.less.psi.stubs;

import com.intellij.psi.css.CssIdSelector;
import com.intellij.psi.util.PsiTreeUtil;
import org.jetbrains.plugins.less.LESSElementTypes;
import org.jetbrains.plugins.less.LessTests;
import org.jetbrains.plugins.less.psi.LESSFile;
import org.jetbrains.plugins.less.psi.LESSMixin;
import org.jetbrains.plugins.less.psi.impl.LESSPrimitiveMixin;
import org.jetbrains.plugins.less.psi.impl.LESSRegularMixin;
import org.jetbrains.plugins.less.psi.stubs.impl.LessMixinStub;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** Mixins get their PSI from their stub element types, from the tree or from a stub. */
public class LessMixinStubsTest {
  @Test
  void mixinPsiFromTreeAndStub() {
    LESSFile file = LessTests.file(".m(@a; @b: 2) when (@a > 1) { width: @a }\n#ns { .inner() { color: red } }");
    List<LESSMixin> mixins = List.copyOf(PsiTreeUtil.findChildrenOfType(file, LESSMixin.class));
    // The indexes below rely on this order: .m, then the #ns ruleset as a primitive mixin, then
    // .inner.
    assertEquals(3, mixins.size());
    LESSMixin m = mixins.get(0);
    assertInstanceOf(LESSRegularMixin.class, m);
    assertEquals(".m", m.getFullName());
    assertEquals("m", m.getName());
    assertTrue(m.hasArguments());
    assertEquals("(@a; @b: 2)", m.getArgumentsString());
    // Index 1 is the @b argument, and its declaration's name has no '@'.
    assertEquals("b", m.getArguments()[1].getVariableDeclaration().getName());

    LESSMixin ns = mixins.get(1);
    assertInstanceOf(LESSPrimitiveMixin.class, ns);
    assertEquals("#ns", ns.getFullName());
    assertFalse(ns.hasArguments());
    assertInstanceOf(CssIdSelector.class, ns.getTargetForReference());
    LESSMixin inner = mixins.get(2);
    // The namespace depends on the context: seen from the file it is #ns, and seen from #ns itself
    // it is empty.
    assertEquals("#ns", inner.getNamespaceInContext(file));
    assertEquals("", inner.getNamespaceInContext(ns));

    // a stub keeps the name: the PSI made from it answers as the tree's
    LessMixinStub stub = LESSElementTypes.LESS_MIXIN.createStub(m, null);
    LESSMixin fromStub = LESSElementTypes.LESS_MIXIN.createPsi(stub);
    assertInstanceOf(LESSRegularMixin.class, fromStub);
    assertEquals(".m", fromStub.getFullName());
    assertTrue(fromStub.hasArguments());
    assertInstanceOf(LESSPrimitiveMixin.class, LESSElementTypes.LESS_PRIMITIVE_MIXIN.createPsi(LESSElementTypes.LESS_PRIMITIVE_MIXIN.createStub(ns, null)));
  }
}
