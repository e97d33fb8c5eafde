/*
 * Maps CSS element types to the node classes the parser builds. Comment leaves become
 * CssCommentImpl, and every other token becomes CssTokenImpl. Lazily parsed types (the file,
 * stylesheets, and page and declaration blocks) get their own lazy elements built from text, and
 * other lazy types get null. Composite types go through one long identity chain in
 * createCssComposite. Several at-rules share CssAtRuleImpl and differ only in their context type.
 * Any composite type not listed throws.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTFactory;
import com.intellij.psi.css.descriptor.CssContextType;
import com.intellij.psi.css.impl.util.CssStyleSheetElementType;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.psi.impl.source.tree.LeafElement;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"SpellCheckingInspection"})
public class CssTreeElementFactory extends ASTFactory {
  // createLeaf checks comments through this overridable method, while the static createCssToken
  // compares against CSS_COMMENT directly. An override therefore changes createLeaf only.
  protected boolean isComment(IElementType type) {
    return type == CssElementTypes.CSS_COMMENT;
  }

  @NotNull
  public LeafElement createLeaf(@NotNull IElementType type, CharSequence text) {
    if (isComment(type)) return new CssCommentImpl(text, type);
    return createCssToken(type, text);
  }

  // Static, so a CSS leaf can be made without a factory instance; it handles the comment type on
  // its own.
  public static LeafPsiElement createCssToken(@NotNull IElementType type, CharSequence text) {
    return type == CssElementTypes.CSS_COMMENT ? new CssCommentImpl(text, CssElementTypes.CSS_COMMENT) : new CssTokenImpl(type, text);
  }

  @NotNull
  public CompositeElement createComposite(IElementType type) {
    return createCssComposite(type);
  }

  // The page block and the declaration block both become CssBlockImpl. Any other lazy type returns
  // null, which leaves the choice of element to the caller.
  public LazyParseableElement createLazy(ILazyParseableElementType type, CharSequence text) {
    if (type == CssElementTypes.CSS_FILE) {
      return new CssFileElement(text);
    }
    else if (type instanceof CssStyleSheetElementType) {
      return new CssStylesheetImpl(text);
    }
    else if (type == CssElementTypes.CSS_PAGE_BLOCK) {
      return new CssBlockImpl(text);
    }
    else if (type == CssElementTypes.CSS_DECLARATION_BLOCK) {
      return new CssBlockImpl(text);
    }
    return null;
  }

  // Each branch compares types by identity, and the first match wins. A new composite element type
  // needs its own branch here, or creating it throws.
  private static CompositeElement createCssComposite(IElementType type) {
    final CompositeElement element;
    if (type == CssElementTypes.CSS_NAMESPACE) {
      element = new CssNamespaceImpl();
    }
    else if (type == CssElementTypes.CSS_RULESET) {
      element = new CssRulesetImpl();
    }
    else if (type == CssElementTypes.CSS_SELECTOR) {
      element = new CssSelectorImpl();
    }
    else if (type == CssElementTypes.CSS_KEYFRAMES_SELECTOR) {
      element = new CssKeyframesSelectorImpl();
    }
    else if (type == CssElementTypes.CSS_SELECTOR_LIST) {
      element = new CssSelectorListImpl();
    }
    else if (type == CssElementTypes.CSS_SIMPLE_SELECTOR) {
      element = new CssSimpleSelectorImpl();
    }
    else if (type == CssElementTypes.CSS_DECLARATION) {
      element = new CssDeclarationImpl();
    }
    else if (type == CssElementTypes.CSS_TERM_LIST) {
      element = new CssTermListImpl();
    }
    else if (type == CssElementTypes.CSS_TERM) {
      // CssTermImpl later classifies itself from the children built by this factory, such as the
      // number term nodes created below.
      element = new CssTermImpl();
    }
    else if (type == CssElementTypes.CSS_CLASS) {
      element = new CssClassImpl();
    }
    else if (type == CssElementTypes.CSS_SELECTOR_SUFFIX_LIST) {
      element = new CssSelectorSuffixListImpl();
    }
    else if (type == CssElementTypes.CSS_ID_SELECTOR) {
      element = new CssIdSelectorImpl();
    }
    else if (type == CssElementTypes.CSS_ATTRIBUTE) {
      element = new CssAttributeImpl();
    }
    else if (type == CssElementTypes.CSS_EXPRESSION) {
      element = new CssExpressionImpl();
    }
    else if (type == CssElementTypes.CSS_PSEUDO_CLASS) {
      element = new CssPseudoClassImpl();
    }
    else if (type == CssElementTypes.CSS_RULESET_LIST) {
      element = new CssRulesetListImpl();
    }
    else if (type == CssElementTypes.CSS_IMPORT_LIST) {
      element = new CssImportListImpl();
    }
    else if (type == CssElementTypes.CSS_IMPORT) {
      element = new CssImportImpl();
    }
    else if (type == CssElementTypes.CSS_URI) {
      element = new CssUriImpl();
    }
    else if (type == CssElementTypes.CSS_STRING) {
      element = new CssStringImpl();
    }
    else if (type == CssElementTypes.CSS_MEDIUM_LIST) {
      element = new CssMediumListImpl();
    }
    else if (type == CssElementTypes.CSS_MEDIA) {
      element = new CssMediaImpl();
    }
    else if (type == CssElementTypes.CSS_MEDIA_QUERY) {
      element = new CssMediaQueryImpl();
    }
    else if (type == CssElementTypes.CSS_ATTRIBUTE_RSIDE) {
      element = new CssAttributeRSideImpl();
    }
    else if (type == CssElementTypes.CSS_PSEUDO_ELEMENT) {
      element = new CssPseudoElementImpl();
    }
    else if (type == CssElementTypes.CSS_FUNCTION) {
      element = new CssFunctionImpl();
    }
    else if (type == CssElementTypes.CSS_CHARSET) {
      element = new CssCharsetImpl();
    }
    else if (type == CssElementTypes.CSS_KEYFRAMES_RULE) {
      element = new CssKeyframesRuleImpl();
    }
    else if (type == CssElementTypes.CSS_PAGE) {
      // Page, font-face, supports, viewport, page-margin and counter-style rules all use
      // CssAtRuleImpl. Each one gets its own context type and also receives the element type it
      // was created for.
      element = new CssAtRuleImpl(CssContextType.PAGE, type);
    }
    else if (type == CssElementTypes.CSS_PSEUDO_PAGE) {
      element = new CssPseudoPageImpl();
    }
    else if (type == CssElementTypes.CSS_SUPPORTS_CONDITION) {
      element = new CssSupportsConditionImpl();
    }
    else if (type == CssElementTypes.CSS_SUPPORTS_CONDITION_UNKNOWN_LIST) {
      // The three supports condition lists share one class and are told apart only by the element
      // type passed in.
      element = new CssSupportsConditionListImpl(type);
    }
    else if (type == CssElementTypes.CSS_SUPPORTS_CONDITION_AND_LIST) {
      element = new CssSupportsConditionListImpl(type);
    }
    else if (type == CssElementTypes.CSS_SUPPORTS_CONDITION_OR_LIST) {
      element = new CssSupportsConditionListImpl(type);
    }
    else if (type == CssElementTypes.CSS_NAMESPACE_LIST) {
      element = new CssNamespaceListImpl();
    }
    else if (type == CssElementTypes.CSS_BINARY_OPERATION ||
             type == CssElementTypes.CSS_UNARY_OPERATION) {
      // Binary and unary operations share one class and keep their own element type.
      element = new CssOperationImpl(type);
    }
    else if (type == CssElementTypes.CSS_FONTFACE) {
      element = new CssAtRuleImpl(CssContextType.FONTFACE, type);
    }
    else if (type == CssElementTypes.CSS_SUPPORTS) {
      element = new CssAtRuleImpl(CssContextType.SUPPORTS, type);
    }
    else if (type == CssElementTypes.CSS_VIEWPORT) {
      element = new CssAtRuleImpl(CssContextType.VIEWPORT, type);
    }
    else if (type == CssElementTypes.CSS_PAGE_MARGIN_RULE) {
      element = new CssAtRuleImpl(CssContextType.PAGE_MARGIN, type);
    }
    else if (type == CssElementTypes.CSS_COUNTER_STYLE_RULE) {
      element = new CssAtRuleImpl(CssContextType.COUNTER_STYLE, type);
    }
    else if (type == CssElementTypes.CSS_SCOPE_RULE ||
             type == CssElementTypes.CSS_REGION_RULE ||
             type == CssElementTypes.CSS_DOCUMENT_RULE) {
      // These three rule types share the NONAME context.
      element = new CssAtRuleImpl(CssContextType.NONAME, type);
    }
    else if (type == CssElementTypes.CSS_BAD_AT_RULE) {
      // CSS_BAD_AT_RULE still gets a node, with the UNKNOWN context, instead of reaching the
      // exception below.
      element = new CssAtRuleImpl(CssContextType.UNKNOWN, type);
    }
    else if (type == CssElementTypes.CSS_MEDIA_EXPRESSION) {
      element = new CssMediaExpressionImpl();
    }
    else if (type == CssElementTypes.CSS_MEDIA_FEATURE) {
      element = new CssMediaFeatureImpl();
    }
    else if (type == CssElementTypes.CSS_NUMBER_TERM ||
             type == CssElementTypes.CSS_EXPRESSION_PARAMETER ||
             type == CssElementTypes.CSS_MEDIA_EXPRESSION_LIST) {
      // These types get the generic CssElementImpl with their own element type. CssTermImpl reads
      // number term children through their AST nodes, not through a dedicated class.
      element = new CssElementImpl(type);
    }
    else {
      // Reached for any type with no branch above; the type is included in the message.
      throw new RuntimeException("Wrong type: " + type);
    }
    return element;
  }
}
