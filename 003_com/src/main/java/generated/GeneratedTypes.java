/*
 * Declares the element types for a grammar of template selectors and fragment expressions, and
 * maps each composite type to its PSI implementation. AST nodes carry these constants as their
 * element type, and Factory.createElement turns each such node into a typed PSI wrapper by
 * comparing the node's type against them. The constants are interface fields, so every user shares
 * the same instances.
 */
package generated;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateDomSelectorImpl;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateElExpressionImpl;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplatePathTemplateSelectorImpl;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateTemplateFragmentExpressionImpl;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateTemplateFragmentNameImpl;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateTemplateFragmentParamNameImpl;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateTemplateFragmentParameterListImpl;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateTemplateNameImpl;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateTemplateSelectionExpressionImpl;
import com.intellij.thymeleaf.lang.psi.impl.ThymesTemplateTemplateSelectorImpl;

public interface GeneratedTypes {

  /**
   * Each constant is a single object created when the interface is initialised; createElement
   * depends on this because it compares types with == rather than by name.
   */
  IElementType DOM_SELECTOR = new IElementType("DOM_SELECTOR", null);
  IElementType EL_EXPRESSION = new IElementType("EL_EXPRESSION", null);
  IElementType PATH_TEMPLATE_SELECTOR = new IElementType("PATH_TEMPLATE_SELECTOR", null);
  IElementType TEMPLATE_FRAGMENT_EXPRESSION = new IElementType("TEMPLATE_FRAGMENT_EXPRESSION", null);
  IElementType TEMPLATE_FRAGMENT_NAME = new IElementType("TEMPLATE_FRAGMENT_NAME", null);
  IElementType TEMPLATE_FRAGMENT_PARAMETER_LIST = new IElementType("TEMPLATE_FRAGMENT_PARAMETER_LIST", null);
  IElementType TEMPLATE_FRAGMENT_PARAM_NAME = new IElementType("TEMPLATE_FRAGMENT_PARAM_NAME", null);
  IElementType TEMPLATE_NAME = new IElementType("TEMPLATE_NAME", null);
  IElementType TEMPLATE_SELECTION_EXPRESSION = new IElementType("TEMPLATE_SELECTION_EXPRESSION", null);
  IElementType TEMPLATE_SELECTOR = new IElementType("TEMPLATE_SELECTOR", null);

  /**
   * IDENTIFIER has no branch in createElement, so a node of this type passed there reaches the
   * AssertionError.
   */
  IElementType IDENTIFIER = new IElementType("IDENTIFIER", null);

  class Factory {
    /**
     * Tests the node's type against each composite constant in turn and wraps the node in the
     * matching implementation; the order of the checks does not matter because the types are
     * distinct objects. For example, a node typed TEMPLATE_NAME yields a
     * ThymesTemplateTemplateNameImpl that holds that same node.
     */
    public static PsiElement createElement(ASTNode node) {
      IElementType type = node.getElementType();
       if (type == DOM_SELECTOR) {
        return new ThymesTemplateDomSelectorImpl(node);
      }
      else if (type == EL_EXPRESSION) {
        return new ThymesTemplateElExpressionImpl(node);
      }
      else if (type == PATH_TEMPLATE_SELECTOR) {
        return new ThymesTemplatePathTemplateSelectorImpl(node);
      }
      else if (type == TEMPLATE_FRAGMENT_EXPRESSION) {
        return new ThymesTemplateTemplateFragmentExpressionImpl(node);
      }
      else if (type == TEMPLATE_FRAGMENT_NAME) {
        return new ThymesTemplateTemplateFragmentNameImpl(node);
      }
      else if (type == TEMPLATE_FRAGMENT_PARAMETER_LIST) {
        return new ThymesTemplateTemplateFragmentParameterListImpl(node);
      }
      else if (type == TEMPLATE_FRAGMENT_PARAM_NAME) {
        return new ThymesTemplateTemplateFragmentParamNameImpl(node);
      }
      else if (type == TEMPLATE_NAME) {
        return new ThymesTemplateTemplateNameImpl(node);
      }
      else if (type == TEMPLATE_SELECTION_EXPRESSION) {
        return new ThymesTemplateTemplateSelectionExpressionImpl(node);
      }
      else if (type == TEMPLATE_SELECTOR) {
        return new ThymesTemplateTemplateSelectorImpl(node);
      }
      // Any type not listed above, including one from another grammar, ends here with an error
      // instead of a null result.
      throw new AssertionError("Unknown element type: " + type);
    }
  }
}
