/*
 * Declares the Spring EL token types added on top of the base EL tokens, each bound to the Spring
 * EL language. It also groups some of them into two sets that the parser checks against.
 */
package com.intellij.spring.el.lexer;

import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.spring.el.SpringELLanguage;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

/**
 * Extends the EL token types, so implementers reach both the base tokens and these additions by
 * simple name.
 */
public interface SpringELTokenType extends ELTokenType {
  IElementType SPEL_ELVIS = new ISpELElementType("SPEL_ELVIS");
  IElementType SPEL_MATCHES = new ISpELElementType("SPEL_MATCHES");
  IElementType SPEL_NEW = new ISpELElementType("SPEL_NEW");
  IElementType SPEL_TYPE = new ISpELElementType("SPEL_TYPE");
  IElementType SPEL_BEAN_PREFIX = new ISpELElementType("SPEL_BEAN_PREFIX");
  IElementType SPEL_VARIABLE_PREFIX = new ISpELElementType("SPEL_VARIABLE_PREFIX");
  IElementType SPEL_SAFE_NAVIGATION = new ISpELElementType("SPEL_SAFE_NAVIGATION");
  IElementType SPEL_POWER = new ISpELElementType("SPEL_POWER");
  IElementType SPEL_SELECTION = new ISpELElementType("SPEL_SELECTION");
  IElementType SPEL_PROJECTION = new ISpELElementType("SPEL_PROJECTION");
  IElementType SPEL_FIRST_MATCHING = new ISpELElementType("SPEL_FIRST_MATCHING");
  IElementType SPEL_LAST_MATCHING = new ISpELElementType("SPEL_LAST_MATCHING");
  IElementType SPEL_LCURLY = new ISpELElementType("SPEL_LCURLY");

  /**
   * Tokens that start a collection selection or projection; slice detection consumes one and then
   * requires an opening bracket.
   */
  TokenSet SELECTIONS = TokenSet.create(
    SPEL_SELECTION, SPEL_PROJECTION, SPEL_FIRST_MATCHING, SPEL_LAST_MATCHING);

  /**
   * SPEL_ELVIS and SPEL_POWER are also added as binary operators, and safe navigation is accepted
   * as a member select.
   */
  TokenSet OPERATIONS = TokenSet.create(
    SPEL_ELVIS, SPEL_SAFE_NAVIGATION, SPEL_POWER);

  /**
   * Every instance is bound to SpringELLanguage.INSTANCE, so tokens differ only by debug name.
   */
  class ISpELElementType extends IElementType {

    public ISpELElementType(@NotNull @NonNls String debugName) {
      super(debugName, SpringELLanguage.INSTANCE);
    }
  }
}
