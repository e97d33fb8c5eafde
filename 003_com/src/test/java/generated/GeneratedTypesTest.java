/*
 * Checks the element factory: a template fragment expression node gets its own PSI class, while an
 * IDENTIFIER node makes the factory fail with an AssertionError.
 */
package generated;

import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateTemplateFragmentExpressionImpl;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** The expression element types and the PSI made for their nodes. */
class GeneratedTypesTest {
  @Test
  void nodesOfTheTypesGetTheirPsi() {
    assertInstanceOf(ThymesTemplateTemplateFragmentExpressionImpl.class,
                     GeneratedTypes.Factory.createElement(new CompositeElement(GeneratedTypes.TEMPLATE_FRAGMENT_EXPRESSION)));
    assertThrows(AssertionError.class, () -> GeneratedTypes.Factory.createElement(new CompositeElement(GeneratedTypes.IDENTIFIER)));
  }
}
