/*
 * Turns the lexer's tokens into the template tree through PsiBuilder markers. parse loops over
 * parseContent, which keeps text and comments as plain leaves and dispatches tags; directives and
 * macro calls take their bodies by calling back into parseContent from parseTagEnd, so the nesting
 * follows the tags. Expressions go through parseExpression, parseUnary, parsePostfix and
 * parsePrimary, with all binary operators at one level and no precedence. Errors are recorded in
 * the tree instead of thrown, and the loops are written to consume a token or stop, so malformed
 * text still yields a complete tree.
 */
package com.intellij.freemarker.psi;

import com.intellij.freemarker.psi.directives.FtlDirectiveNames;
import com.intellij.freemarker.psi.directives.FtlDirectiveType;
import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.Set;

/**
 * Builds a template's tree: a ROOT_TAG holding text, comments, interpolations, directives and
 * macro calls. A directive that takes a body (see BLOCKS, and an assignment without a value)
 * holds what follows up to its end tag.
 */
public class FtlParser implements PsiParser, FtlElementTypes {
  /**
   * Directive names whose start tag opens a body ending at a matching end tag; other directives,
   * such as include, end with their start tag.
   */
  private static final Set<String> BLOCKS = Set.of(
    FtlDirectiveNames.IF, "list", FtlDirectiveNames.FOREACH, "items", FtlDirectiveNames.MACRO, FtlDirectiveNames.FUNCTION,
    FtlDirectiveNames.SWITCH, FtlDirectiveNames.ESCAPE, FtlDirectiveNames.NOESCAPE, FtlDirectiveNames.ATTEMPT, "compress");
  /**
   * Tokens that can begin a primary; used to decide whether an argument or a default value
   * follows.
   */
  private static final TokenSet PRIMARY_STARTS = TokenSet.create(IDENTIFIER, NUMBER, QUOTE, LPAR, LBRACK, LBRACE);

  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    PsiBuilder.Marker file = builder.mark();
    // Everything read goes under ROOT_TAG, which the file node then wraps.
    PsiBuilder.Marker rootTag = builder.mark();
    while (!builder.eof()) {
      // An end tag with no open block stops parseContent; it is wrapped as an error and consumed,
      // so that the loop moves on. For "a</#if>" the text is kept and "</#if>" becomes the error
      // element.
      if (!parseContent(builder)) {
        PsiBuilder.Marker error = builder.mark();
        parseEndTag(builder);
        error.error("Unexpected end tag");
      }
    }
    rootTag.done(ROOT_TAG);
    file.done(root);
    return builder.getTreeBuilt();
  }

  /** Parses content up to an end tag or the end; false when stopped at an end tag. */
  private static boolean parseContent(PsiBuilder builder) {
    while (!builder.eof()) {
      IElementType type = builder.getTokenType();
      // The end tag is not consumed here; the caller (parseTagEnd or parse) decides whether it
      // closes its block.
      if (type == END_DIRECTIVE_START) return false;
      if (type == DIRECTIVE_START) {
        parseDirective(builder);
      } else if (type == MACRO_START) {
        parseMacroCall(builder);
      } else if (type == INTERPOLATION_START) {
        PsiBuilder.Marker interpolation = builder.mark();
        builder.advanceLexer();
        parseExpression(builder);
        expect(builder, RBRACE, "'}' expected");
        interpolation.done(INTERPOLATION);
      } else {
        // Template text, comments and any stray token become leaves of the enclosing element.
        builder.advanceLexer();
      }
    }
    return true;
  }

  private static void parseDirective(PsiBuilder builder) {
    PsiBuilder.Marker directive = builder.mark();
    builder.advanceLexer();
    // The name is read before expect consumes the token; a missing name gives "", which BLOCKS
    // never contains.
    String name = builder.getTokenType() == IDENTIFIER ? builder.getTokenText() : "";
    expect(builder, IDENTIFIER, "Directive name expected");
    FtlDirectiveType type = FtlDirectiveType.forName(name);
    boolean block = BLOCKS.contains(name);
    if (type == ASSIGN_DIRECTIVE) {
      // A value-less pair turns the assignment into a block: <#assign x = 1> ends at its tag,
      // while <#assign x>text</#assign> captures its body.
      block = !parseAssignments(builder);
    } else if (type == MACRO_DIRECTIVE) {
      // The macro's name is consumed as a plain token, not as an expression.
      expect(builder, IDENTIFIER, "Name expected");
      parseParameters(builder);
    } else if (type == LIST_DIRECTIVE) {
      parseLoop(builder, name);
    } else if (type == IMPORT_DIRECTIVE) {
      parseExpression(builder);
      // The "as" keyword is optional, but the namespace name is required.
      if (isKeyword(builder, "as")) builder.advanceLexer();
      expect(builder, IDENTIFIER, "Namespace name expected");
    } else {
      parseArguments(builder);
    }
    // The body and end tag are consumed before done, so the directive node spans up to its end
    // tag.
    parseTagEnd(builder, block, name);
    directive.done(type);
  }

  /** The pairs of an assign directive; false when one has no value, so the directive captures its body. */
  private static boolean parseAssignments(PsiBuilder builder) {
    boolean allValues = true;
    while (builder.getTokenType() == IDENTIFIER || builder.getTokenType() == QUOTE) {
      // "in" is checked before a pair starts, because an identifier named in opens the namespace
      // clause.
      if (isKeyword(builder, "in")) break;
      PsiBuilder.Marker pair = builder.mark();
      // A quoted name is parsed as a STRING_LITERAL; a bare name stays a plain token.
      if (builder.getTokenType() == IDENTIFIER) builder.advanceLexer();
      else parsePrimary(builder);
      if (builder.getTokenType() == EQ) {
        builder.advanceLexer();
        parseExpression(builder);
      } else {
        allValues = false;
      }
      pair.done(NAME_VALUE_PAIR);
      // Commas between pairs are optional: both "a=1, b=2" and "a=1 b=2" are read.
      if (builder.getTokenType() == COMMA) builder.advanceLexer();
    }
    if (isKeyword(builder, "in")) {
      PsiBuilder.Marker namespace = builder.mark();
      builder.advanceLexer();
      parseExpression(builder);
      namespace.done(ASSIGNMENT_NAMESPACE);
    }
    return allValues;
  }

  private static void parseParameters(PsiBuilder builder) {
    // Parentheses are optional, so <#macro m(a b)> and <#macro m a b> give the same parameters.
    if (builder.getTokenType() == LPAR) builder.advanceLexer();
    while (builder.getTokenType() == IDENTIFIER) {
      PsiBuilder.Marker parameter = builder.mark();
      builder.advanceLexer();
      if (builder.getTokenType() == EQ) {
        builder.advanceLexer();
        parseExpression(builder);
      } else if (builder.getTokenType() == OPERATOR && "...".equals(builder.getTokenText())) {
        builder.advanceLexer();
      }
      parameter.done(PARAMETER_DECLARATION);
      if (builder.getTokenType() == COMMA) builder.advanceLexer();
    }
    if (builder.getTokenType() == RPAR) builder.advanceLexer();
  }

  /** &lt;#list items as item&gt; or &lt;#foreach item in items&gt;. */
  private static void parseLoop(PsiBuilder builder, String name) {
    // foreach reads the variable, then "in", then the sequence; list reads the sequence and, after
    // "as", the variable; a list without "as" declares no variable.
    if (FtlDirectiveNames.FOREACH.equals(name)) {
      loopVariable(builder, LOOP_VARIABLE);
      if (isKeyword(builder, "in")) builder.advanceLexer();
      parseExpression(builder);
    } else {
      parseExpression(builder);
      if (isKeyword(builder, "as")) {
        builder.advanceLexer();
        loopVariable(builder, LOOP_VARIABLE);
      }
    }
  }

  private static void loopVariable(PsiBuilder builder, IElementType type) {
    // The error is reported without consuming the token, so the caller continues at the same
    // place.
    if (builder.getTokenType() != IDENTIFIER) {
      builder.error("Variable name expected");
      return;
    }
    PsiBuilder.Marker variable = builder.mark();
    builder.advanceLexer();
    variable.done(type);
  }

  private static void parseMacroCall(PsiBuilder builder) {
    PsiBuilder.Marker call = builder.mark();
    builder.advanceLexer();
    // The name is parsed as a postfix expression, so <@ns.m> gives a qualified
    // REFERENCE_EXPRESSION.
    parsePostfix(builder);
    parseArguments(builder);
    if (builder.getTokenType() == SEMICOLON) {
      builder.advanceLexer();
      // Example: <@m x; a, b> gives MACRO_LOOP_VARIABLE nodes for a and b; a missing name reports
      // an error but the loop still ends on the next non-comma token.
      do {
        if (builder.getTokenType() == COMMA) builder.advanceLexer();
        loopVariable(builder, MACRO_LOOP_VARIABLE);
      } while (builder.getTokenType() == COMMA);
    }
    // A macro call is always a block unless it ends with "/>"; a null name makes only a "</@" end
    // tag close it.
    parseTagEnd(builder, true, null);
    call.done(MACRO_CALL);
  }

  /** Expressions and name=value pairs up to the end of the tag. */
  private static void parseArguments(PsiBuilder builder) {
    while (!builder.eof() && !TAG_ENDS.contains(builder.getTokenType()) && builder.getTokenType() != SEMICOLON) {
      // An identifier followed by '=' starts a named argument; its name is parsed as a
      // REFERENCE_EXPRESSION and the '=' is consumed.
      if (builder.getTokenType() == IDENTIFIER && builder.lookAhead(1) == EQ) {
        PsiBuilder.Marker pair = builder.mark();
        parsePrimary(builder);
        builder.advanceLexer();
        parseExpression(builder);
        pair.done(NAME_VALUE_PAIR);
      } else if (PRIMARY_STARTS.contains(builder.getTokenType()) || builder.getTokenType() == EXCL || builder.getTokenType() == OPERATOR) {
        parseExpression(builder);
      } else {
        // Any other token is reported and skipped one at a time, so the loop reaches the tag end.
        builder.error("Unexpected token");
        builder.advanceLexer();
      }
      if (builder.getTokenType() == COMMA) builder.advanceLexer();
    }
  }

  /** The end of a start tag; a block then takes its body and end tag (name null for a macro call). */
  private static void parseTagEnd(PsiBuilder builder, boolean block, String name) {
    if (builder.getTokenType() == EMPTY_DIRECTIVE_END) {
      builder.advanceLexer();
      return;
    }
    // When '>' is missing no body is parsed; a non-block directive is complete after '>'.
    if (!expect(builder, DIRECTIVE_END, "'>' expected") || !block) return;
    parseContent(builder);
    // Reaching the end of the text inside a body leaves the block open with an error.
    if (builder.eof()) {
      builder.error("End tag expected");
      return;
    }
    // Looks past the END_DIRECTIVE_START token to read the end tag's name, then rolls back so
    // nothing is consumed yet.
    PsiBuilder.Marker end = builder.mark();
    boolean macroEnd = isMacroEnd(builder);
    builder.advanceLexer();
    // Example: in <#if x><#list y as i></#if>, list sees "if", stays unclosed and returns; if's
    // parseContent then stops at the same end tag and if's parseTagEnd consumes it.
    String endName = builder.getTokenType() == IDENTIFIER ? builder.getTokenText() : null;
    end.rollbackTo();
    // An end tag of another directive closes an outer one; this one stays unclosed.
    if (name == null ? macroEnd : !macroEnd && name.equals(endName)) parseEndTag(builder);
  }

  private static void parseEndTag(PsiBuilder builder) {
    // The macro end tag may omit the name ("</@>") or give it ("</@m>"); a directive end tag must
    // name its directive.
    boolean macro = isMacroEnd(builder);
    builder.advanceLexer();
    if (macro) {
      if (builder.getTokenType() == IDENTIFIER) parsePostfix(builder);
    } else {
      expect(builder, IDENTIFIER, "Directive name expected");
    }
    expect(builder, DIRECTIVE_END, "'>' expected");
  }

  private static void parseExpression(PsiBuilder builder) {
    PsiBuilder.Marker start = builder.mark();
    parseUnary(builder);
    // A single operand gets no wrapper, so a lone name stays a REFERENCE_EXPRESSION.
    if (builder.getTokenType() != OPERATOR) {
      start.drop();
      return;
    }
    // Operators are not ranked: a + b * c becomes one EXPRESSION holding three operands and two
    // operators.
    while (builder.getTokenType() == OPERATOR) {
      builder.advanceLexer();
      parseUnary(builder);
    }
    start.done(EXPRESSION);
  }

  private static void parseUnary(PsiBuilder builder) {
    // Prefix operators nest: "-!x" gives EXPRESSION(-, EXPRESSION(!, x)).
    if (builder.getTokenType() == EXCL || builder.getTokenType() == OPERATOR) {
      PsiBuilder.Marker unary = builder.mark();
      builder.advanceLexer();
      parseUnary(builder);
      unary.done(EXPRESSION);
    } else {
      parsePostfix(builder);
    }
  }

  private static void parsePostfix(PsiBuilder builder) {
    PsiBuilder.Marker expression = builder.mark();
    // parsePrimary has already reported the error and consumed nothing.
    if (!parsePrimary(builder)) {
      expression.drop();
      return;
    }
    while (true) {
      IElementType type = builder.getTokenType();
      if (type == DOT) {
        builder.advanceLexer();
        expect(builder, IDENTIFIER, "Name expected");
        // a.b becomes a REFERENCE_EXPRESSION holding the reference to a, the DOT and b.
        expression.done(REFERENCE_EXPRESSION);
      } else if (type == LPAR) {
        PsiBuilder.Marker arguments = builder.mark();
        builder.advanceLexer();
        parseList(builder, RPAR);
        arguments.done(ARGUMENT_LIST);
        expression.done(METHOD_CALL_EXPRESSION);
      } else if (type == LBRACK) {
        builder.advanceLexer();
        parseList(builder, RBRACK);
        expression.done(EXPRESSION);
      } else if (type == QUESTION) {
        builder.advanceLexer();
        expect(builder, IDENTIFIER, "Built-in name expected");
        expression.done(EXPRESSION);
      } else if (type == EXCL || type == OPERATOR && "??".equals(builder.getTokenText())) {
        builder.advanceLexer();
        // The default operator: x!, x!"none" and x?? are accepted; a default value is parsed only
        // when the next token can begin a primary.
        if (type == EXCL && PRIMARY_STARTS.contains(builder.getTokenType())) parsePostfix(builder);
        expression.done(EXPRESSION);
      } else {
        expression.drop();
        return;
      }
      // precede opens a marker before the node just completed, so the next suffix wraps it: a.b(c)
      // becomes METHOD_CALL_EXPRESSION(REFERENCE_EXPRESSION(REFERENCE_EXPRESSION(a) . b),
      // ARGUMENT_LIST).
      expression = expression.precede();
    }
  }

  private static boolean parsePrimary(PsiBuilder builder) {
    IElementType type = builder.getTokenType();
    PsiBuilder.Marker primary = builder.mark();
    // The token is consumed before its type is checked; the failing branch rolls back, so nothing
    // is consumed on failure.
    builder.advanceLexer();
    if (type == IDENTIFIER) {
      primary.done(REFERENCE_EXPRESSION);
    } else if (type == QUOTE) {
      // An empty string has no STRING_TEXT between its quotes.
      if (builder.getTokenType() == STRING_TEXT) builder.advanceLexer();
      expect(builder, QUOTE, "Closing quote expected");
      primary.done(STRING_LITERAL);
    } else if (type == NUMBER) {
      primary.done(EXPRESSION);
    } else if (type == LPAR) {
      parseExpression(builder);
      expect(builder, RPAR, "')' expected");
      primary.done(PARENTHESIZED_EXPRESSION);
    } else if (type == LBRACK) {
      // A sequence literal; the LBRACE branch below reads a hash literal.
      parseList(builder, RBRACK);
      primary.done(EXPRESSION);
    } else if (type == LBRACE) {
      parseList(builder, RBRACE);
      primary.done(EXPRESSION);
    } else {
      // The error is placed at the token that could not start an expression.
      primary.rollbackTo();
      builder.error("Expression expected");
      return false;
    }
    return true;
  }

  /** Comma-separated expressions (hash entries key: value) up to the closing token. */
  private static void parseList(PsiBuilder builder, IElementType closing) {
    // The list also stops at a tag end, so an unclosed bracket inside a tag does not take in the
    // rest of the template.
    while (!builder.eof() && builder.getTokenType() != closing && !TAG_ENDS.contains(builder.getTokenType())) {
      int offset = builder.getCurrentOffset();
      parseExpression(builder);
      if (builder.getTokenType() == COLON) {
        builder.advanceLexer();
        parseExpression(builder);
      }
      if (builder.getTokenType() == COMMA) {
        builder.advanceLexer();
      } else if (builder.getCurrentOffset() == offset) {
        builder.advanceLexer();
      } else if (builder.getTokenType() != closing) {
        break;
      }
    }
    // The message shows the closing type by its debug name, for example "'RBRACK' expected".
    expect(builder, closing, "'" + closing + "' expected");
  }

  /** Whether the end tag is a macro call's, &lt;/@. */
  private static boolean isMacroEnd(PsiBuilder builder) {
    // Callers use this only on an END_DIRECTIVE_START token, whose text ends with '@' for a macro
    // end tag in either bracket style.
    return builder.getTokenText().endsWith("@");
  }

  private static boolean isKeyword(PsiBuilder builder, String keyword) {
    // Keywords are plain identifiers compared by text, so a variable named "in" or "as" is read as
    // the keyword in those positions.
    return builder.getTokenType() == IDENTIFIER && keyword.equals(builder.getTokenText());
  }

  /**
   * On a mismatch an error is recorded and nothing is consumed.
   */
  private static boolean expect(PsiBuilder builder, IElementType type, String message) {
    if (builder.getTokenType() == type) {
      builder.advanceLexer();
      return true;
    }
    builder.error(message);
    return false;
  }
}
