/*
 * Shared token and element types for the LESS lexer and parser, plus token sets built from them.
 * The string passed to each constructor names the type. Fields in an interface are implicitly
 * public, static and final, so each type is created once and can be compared by identity, as the
 * highlighting lexer does with ==.
 */
package org.jetbrains.plugins.less.lexer;

import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.css.impl.util.CssStyleSheetElementType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.less.LESSElementType;
import org.jetbrains.plugins.less.LESSTokenType;
import org.jetbrains.plugins.less.psi.LessStyleSheetElementType;

public interface LESSTokenTypes {
  /**
   * The first three types are built as LESSElementType, and the rest as LESSTokenType.
   */
  public static final IElementType IMPORT_ONCE_SYM = new LESSElementType("LESS_IMPORT_ONCE_SYM");
  public static final IElementType COMMENT = new LESSElementType("LESS_COMMENT");
  public static final IElementType AMPERSAND = new LESSElementType("LESS_AMPERSAND");
  public static final IElementType VARIABLE = new LESSTokenType("LESS_VARIABLE");
  public static final IElementType JS_CODE = new LESSTokenType("LESS_JS_CODE");
  public static final IElementType JS_CODE_DELIM = new LESSTokenType("LESS_JS_CODE_DELIM");
  public static final IElementType LT = new LESSTokenType("LESS_LT");
  public static final IElementType LEQ = new LESSTokenType("LESS_LEQ");
  public static final IElementType GEQ = new LESSTokenType("LESS_GEQ");
  public static final IElementType WHEN_KEYWORD = new LESSTokenType("LESS_WHEN");
  public static final IElementType THREE_DOTS = new LESSTokenType("LESS_THREE_DOTS");
  public static final IElementType AND_KEYWORD = new LESSTokenType("LESS_AND");
  public static final IElementType NOT_KEYWORD = new LESSTokenType("LESS_NOT");
  public static final IElementType OR_KEYWORD = new LESSTokenType("LESS_OR");
  public static final IElementType INTERPOLATION_PREFIX = new LESSTokenType("LESS_INTERPOLATION_PREFIX");
  public static final IElementType INTERPOLATION_SUFFIX = new LESSTokenType("LESS_INTERPOLATION_SUFFIX");

  /**
   * Gathers the four keyword types WHEN, OR, AND and NOT into one set.
   */
  public static final TokenSet GUARD_KEYWORDS = TokenSet.create(LESSTokenTypes.WHEN_KEYWORD, LESSTokenTypes.OR_KEYWORD,
                                                                LESSTokenTypes.AND_KEYWORD, LESSTokenTypes.NOT_KEYWORD);

  /**
   * The CSS operator set, widened with LT, LEQ and GEQ.
   */
  public static final TokenSet OPERATORS = TokenSet.orSet(CssElementTypes.OPERATORS, TokenSet.create(LEQ, GEQ, LT));

  /**
   * A single shared stylesheet element type instance, typed as the CSS base class.
   */
  public static final CssStyleSheetElementType LESS_STYLESHEET = new LessStyleSheetElementType();
  /**
   * Holds CSS number and minus tokens as one set.
   */
  public static final TokenSet ELEMENTS_AFTER_INTERPOLATION = TokenSet.create(CssElementTypes.CSS_NUMBER, CssElementTypes.CSS_MINUS);
}
