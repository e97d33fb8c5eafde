/*
 * Extends the base EL expression parser with Spring EL syntax: type references, constructor calls,
 * collection selection and projection, inline lists, and extra binary and unary operators. Each
 * override handles its Spring-specific tokens and defers everything else to the base parser.
 * parseQualifiedType is shared by the type and constructor branches.
 */
package com.intellij.spring.el.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.PsiBundle;
import com.intellij.psi.impl.source.jsp.el.ELExpressionParsing;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.spring.el.lexer.SpringELTokenType;

public class SpringELParsing extends ELExpressionParsing implements SpringELElementType, SpringELTokenType {

  public SpringELParsing() {
    // Elvis, matches and power join the first binary-operator set and are parsed at the same level
    // as its existing operators.
    binaryOpTokenSets[0] = TokenSet.orSet(binaryOpTokenSets[0], TokenSet.create(SPEL_ELVIS, SPEL_MATCHES, SPEL_POWER));
    // Bean and variable prefixes are parsed as unary operators on the value that follows.
    myUnaryOperations = TokenSet.orSet(myUnaryOperations, TokenSet.create(SPEL_BEAN_PREFIX, SPEL_VARIABLE_PREFIX));
  }

  /**
   * Consumes the current token first, so callers leave the token before the name current. For
   * java.lang.String it builds one SPEL_QUALIFIED_TYPE holding three SPEL_IDENTIFIER nodes and
   * consumes the dots between them. If a segment is not an identifier, for example after a
   * trailing dot, it records an error, still closes the node and returns false.
   */
  private static boolean parseQualifiedType(final PsiBuilder builder) {
    builder.advanceLexer();
    PsiBuilder.Marker mark = builder.mark();
    while (true) {
      if (builder.getTokenType() != JSP_EL_IDENTIFIER) {
        builder.error("Identifier expected");
        mark.done(SPEL_QUALIFIED_TYPE);
        return false;
      }
      PsiBuilder.Marker ref = builder.mark();
      builder.advanceLexer();
      ref.done(SPEL_IDENTIFIER);


      if (builder.getTokenType() == JSP_EL_DOT) {
        builder.advanceLexer();
      } else
        break;
    }
    mark.done(SPEL_QUALIFIED_TYPE);
    return true;
  }

  /**
   * T(...) type references and constructor calls; everything else is left to the base parser.
   *
   */
  protected boolean parseValuePrefix(final PsiBuilder builder) {
    IElementType tt;
    tt = builder.getTokenType();

    // For T(java.lang.String), T is consumed and '(' is checked, then skipped inside
    // parseQualifiedType. The name becomes SPEL_QUALIFIED_TYPE, ')' is consumed, and the span
    // closes as SPEL_TYPE. A missing parenthesis records an error, but a SPEL_TYPE node is still
    // built and true returned.
    if(tt == SpringELTokenType.SPEL_TYPE) {
      final PsiBuilder.Marker expr = builder.mark();
      builder.advanceLexer();
      if (builder.getTokenType() != ELTokenType.JSP_EL_LPARENTH) {
        builder.error(PsiBundle.message("el.lparen.expected"));
      }
      else {
        parseQualifiedType(builder);
      }

      if (builder.getTokenType() != ELTokenType.JSP_EL_RPARENTH) {
        builder.error(PsiBundle.message("el.rparen.expected"));
      }
      else {
        builder.advanceLexer();
      }
      expr.done(SpringELElementType.SPEL_TYPE);
      return true;
    } else if (tt == SPEL_NEW) {
      // The mark starts at the SPEL_NEW token, which parseQualifiedType skips, so the node spans
      // from it to the end of the arguments.
      PsiBuilder.Marker mark = builder.mark();
      if (!parseQualifiedType(builder)) {
        mark.drop();
        return false;
      }
      // A bracket means array creation with an optional size, as in new String[5] or new String[];
      // otherwise an argument list is parsed.
      if (builder.getTokenType() == JSP_EL_LBRACKET) {
        builder.advanceLexer();
        if (builder.getTokenType() != JSP_EL_RBRACKET)
          parseExpressionInner(builder);
        if (builder.getTokenType() == JSP_EL_RBRACKET)
          builder.advanceLexer();
      } else
        parseParamList(builder);

      mark.done(SPEL_NEW);
      return true;
    }
    return super.parseValuePrefix(builder);
  }

  protected boolean detectSlice(PsiBuilder builder) {
    if (super.detectSlice(builder)) {
      return true;    
    }

    // Runs only after base detection fails. The selection token is consumed and '[' must follow;
    // on true the bracket is left current for the caller.
    if (SELECTIONS.contains(builder.getTokenType())) {
      builder.advanceLexer();
      if (builder.getTokenType() != JSP_EL_LBRACKET) {
        builder.error("[ expected");
        return false;
      }
      return true;
    }

    return false;
  }

  protected boolean isSelectOperation(final IElementType tt) {
    // Safe navigation is accepted wherever a plain member select is.
    return super.isSelectOperation(tt) || tt == SPEL_SAFE_NAVIGATION;
  }

  protected IElementType getMethodCallElementType() {
    return SPEL_METHOD_CALL;
  }

  protected boolean parseExpressionInner(final PsiBuilder builder) {
    // Starts an inline list: elements are parsed recursively, commas are skipped, and JSP_EL_END
    // closes the list. For {1,2}, the brace is consumed, 1 is parsed, the comma skipped, 2 parsed
    // and the closing token consumed. No marker wraps the list, so its elements sit directly in
    // the enclosing node.
    if (builder.getTokenType() == SpringELTokenType.SPEL_LCURLY) {
      builder.advanceLexer();
      while (!builder.eof()){
        IElementType tt = builder.getTokenType();
        if (tt == ELTokenType.JSP_EL_END) {
          builder.advanceLexer();
          return true;
        }
        if (tt == ELTokenType.JSP_EL_COMMA) builder.advanceLexer();

        if (!parseExpressionInner(builder)) return false;
      }
      // Input that ends before the closing token still returns true.
      return true;
    }

    return super.parseExpressionInner(builder);
  }
}
