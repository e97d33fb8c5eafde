/*
 * Extends the generic expression parser with TypeScript syntax: type annotations, type assertions,
 * generic arrow functions, type argument lists and object, function, array and string-literal
 * types. Most work is done on the shared PsiBuilder, opening markers and finishing them with
 * TypeScript element types. Ambiguous '<' and '(' starts are tried speculatively and rolled back
 * when they do not fit, so the same tokens can be reparsed as comparisons or plain expressions.
 * Type parsing and function-signature parsing call back and forth between this parser and the
 * function parser returned by myJavaScriptParser.
 */
package com.intellij.lang.javascript.ecmascript6.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.parsing.ExpressionParser;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.tree.IElementType;

public class TypeScriptExpressionParser extends ExpressionParser<TypeScriptParser> {
  TypeScriptExpressionParser(final TypeScriptParser parser) {
    super(parser);
  }

  @Override
  protected boolean parseUnaryExpression() {
    // A leading '<' is either a generic arrow function such as <T>(x: T) => x or a type assertion
    // such as <Foo>bar. The arrow function is tried first because it fails cleanly and can be
    // rolled back.
    if (builder.getTokenType() == JSTokenTypes.LT) {
      final PsiBuilder.Marker e = builder.mark();
      if (myJavaScriptParser.getFunctionParser().parseArrowFunctionNoMarker(e)) {
        return true;
      }

      e.rollbackTo();
      final PsiBuilder.Marker ta = builder.mark();
      builder.advanceLexer();
      parseType();
      if (builder.getTokenType() != JSTokenTypes.GT) {
        builder.error(JSBundle.message("javascript.parser.message.expected.gt"));
      }
      else {
        builder.advanceLexer();
      }
      // The operand is itself a unary expression, so <A><B>x nests one TYPE_ASSERTION inside
      // another.
      if (!parseUnaryExpression()) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      ta.done(JSElementTypes.TYPE_ASSERTION);
      return true;
    }
    else {
      return super.parseUnaryExpression();
    }
  }

  /**
   * Returns false when no type could be read, but always consumes what it recognised and reports
   * errors in place.
   */
  public boolean parseType() {
    IElementType type = builder.getTokenType();
    // Opened before the base type so that array suffixes can wrap it.
    PsiBuilder.Marker typeMarker = builder.mark();

    boolean result;
    if (type == JSTokenTypes.LPAR || type == JSTokenTypes.NEW_KEYWORD  || type == JSTokenTypes.LT) {
      // function type
      result = parseFunctionType();
    }
    else if (type == JSTokenTypes.LBRACE) {
      result = parseObjectType();
    }
    else if (type == JSTokenTypes.VOID_KEYWORD || type == JSTokenTypes.ANY_KEYWORD) {
      final PsiBuilder.Marker m = builder.mark();
      builder.advanceLexer();
      m.done(TypeScriptElementTypes.SINGLE_TYPE);
      result = true;
    }
    else if (type == JSTokenTypes.TYPEOF_KEYWORD) {
      final PsiBuilder.Marker m = builder.mark();
      builder.advanceLexer();
      // A typeof type takes an expression operand, as in typeof x.
      if (!parseUnaryExpression()) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }
      m.done(JSElementTypes.TYPEOF_TYPE);
      result = true;
    }
    else if (isIdentifierToken(type)) {
      final PsiBuilder.Marker m = builder.mark();
      result = myJavaScriptParser.getExpressionParser().parseQualifiedTypeName();
      m.done(TypeScriptElementTypes.SINGLE_TYPE);
    }
    else if (JSTokenTypes.STRING_LITERALS.contains(type)) { // String literal type
      buildTokenElement(JSElementTypes.STRING_LITERAL_TYPE);
      result = true;
    }
    else {
      builder.error(JSBundle.message("javascript.parser.message.expected.typename"));
      result = false;
    }

    // Each "[]" wraps everything parsed so far in ARRAY_TYPE, then a new marker is started before
    // it for the next suffix. For string[][]: string[] becomes ARRAY_TYPE, that marker is
    // preceded, and the whole string[][] becomes an outer ARRAY_TYPE. The last preceded marker is
    // dropped below.
    while (builder.getTokenType() == JSTokenTypes.LBRACKET) {
      builder.advanceLexer();
      if (builder.getTokenType() != JSTokenTypes.RBRACKET) {
        builder.error(JSBundle.message("javascript.parser.message.expected.rbracket"));
        result = false;
        break;
      }
      builder.advanceLexer();

      typeMarker.done(JSElementTypes.ARRAY_TYPE);
      typeMarker = typeMarker.precede();
    }
    
    typeMarker.drop();

    return result;
  }

  private boolean parseFunctionType() {
    final PsiBuilder.Marker marker = builder.mark();

    if (builder.getTokenType() == JSTokenTypes.NEW_KEYWORD) {
      builder.advanceLexer();
    }
    // Parameter parsing in the function parser also reads a leading <...> type parameter list. The
    // results are combined with &= so every step runs even after an earlier failure.
    boolean result = myJavaScriptParser.getFunctionParser().parseParameterList(true);
    result &= checkMatches(builder, JSTokenTypes.EQGT, "javascript.parser.message.expected.eqgt");
    result &= myJavaScriptParser.getExpressionParser().parseType();
    marker.done(JSStubElementTypes.FUNCTION_TYPE);

    return result;
  }

  public boolean parseObjectType() {
    final PsiBuilder.Marker marker = builder.mark();

    // Precondition: callers must be positioned on '{'.
    assert builder.getTokenType() == JSTokenTypes.LBRACE;
    builder.advanceLexer();

    while (builder.getTokenType() != JSTokenTypes.RBRACE) {
      // On end of input an OBJECT_TYPE is still finished, so the partial tree keeps its structure.
      if (builder.eof()) {
        builder.error(JSBundle.message("javascript.parser.message.missing.rbrace"));
        marker.done(TypeScriptElementTypes.OBJECT_TYPE);
        return false;
      }
      else {
        parseTypeMember();
      }
    }

    builder.advanceLexer();
    marker.done(TypeScriptElementTypes.OBJECT_TYPE);
    return true;
  }

  private boolean parseTypeMember() {
    final PsiBuilder.Marker m = builder.mark();
    boolean result;
    IElementType firstToken = builder.getTokenType();
    // 'new' starts a construct signature only when followed by '(' or '<'. Otherwise it falls
    // through and can be taken as a property name.
    if (
      firstToken == JSTokenTypes.LPAR ||
      (firstToken == JSTokenTypes.NEW_KEYWORD && (builder.lookAhead(1) == JSTokenTypes.LPAR || builder.lookAhead(1) == JSTokenTypes.LT)) ||
      firstToken == JSTokenTypes.LT
      ) {
      // is a call signature
      result = parseFunctionHeaderNoMarker(m, JSStubElementTypes.CALL_SIGNATURE);
    }
    else if (JSTokenTypes.TS_PROPERTY_NAME_TOKENS_SET.contains(firstToken)) {
      // either a property or a function signature

      // property name
      builder.advanceLexer();

      if (builder.getTokenType() == JSTokenTypes.QUEST) {
        builder.advanceLexer();
      }

      // After the name and an optional '?', a '(' or '<' makes it a method signature whose node
      // starts at the name, as in foo?<T>(x): T.
      if (builder.getTokenType() == JSTokenTypes.LPAR || builder.getTokenType() == JSTokenTypes.LT) {
        result = parseFunctionHeaderNoMarker(m, JSStubElementTypes.FUNCTION_SIGNATURE);
      }
      else { // normal property
        result = tryParseType();
        m.done(TypeScriptElementTypes.PROPERTY_SIGNATURE);
        // Set after done() so that a doc comment just before the property is bound into the
        // PROPERTY_SIGNATURE node.
        m.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
      }
    }
    else if (firstToken == JSTokenTypes.LBRACKET) {
      // index signature
      result = parseIndexSignatureNoMarker(m);
    }
    else { // error
      builder.error(JSBundle.message("javascript.parser.message.expected.statement"));
      // The bad token is consumed so the member loop in parseObjectType keeps advancing.
      builder.advanceLexer();
      m.drop();
      result = false;
    }

    // Runs for every member, including failed ones.
    myJavaScriptParser.getStatementParser().forceCheckForSemicolon();
    return result;
  }
  
  private boolean parseFunctionHeaderNoMarker(final PsiBuilder.Marker marker, final IElementType elementType) {
    if (builder.getTokenType() == JSTokenTypes.NEW_KEYWORD) {
      builder.advanceLexer();
    }
    
    // A missing return annotation makes tryParseType return false, so this result is false for a
    // signature without one.
    boolean result = myJavaScriptParser.getFunctionParser().parseParameterList(false);
    result &= tryParseType();
    marker.done(elementType);
    return result;
  }

  /**
   * Parses [key: string]: T. On a missing name or ']' the marker is dropped, so no INDEX_SIGNATURE
   * node is built, but the tokens already read stay consumed.
   */
  boolean parseIndexSignatureNoMarker(final com.intellij.lang.PsiBuilder.Marker m) {
    assert builder.getTokenType() == JSTokenTypes.LBRACKET;
    builder.advanceLexer();

    // Wraps any modifier tokens before the key name in an ATTRIBUTE_LIST.
    myJavaScriptParser.getFunctionParser().parseAttributesList();

    if (!isIdentifierToken(builder.getTokenType())) {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      m.drop();
      return false;
    }

    builder.advanceLexer();
    boolean result = tryParseType();

    if (builder.getTokenType() != JSTokenTypes.RBRACKET) {
      builder.error(JSBundle.message("javascript.parser.message.expected.rbracket"));
      m.drop();
      return false;
    }

    builder.advanceLexer();

    result &= tryParseType();
    m.done(JSElementTypes.INDEX_SIGNATURE);

    return result;
  }

  @Override
  public boolean parsePrimaryExpression() {
    // Returns true even when type arguments are not found.
    if (builder.getTokenType() == JSTokenTypes.LPAR) {
      parseParenthesizedExpression();
      // A '<' after a parenthesized expression is tried as type arguments with rollback. If it
      // does not form a list, it stays for the binary-operator parser as less-than.
      if (builder.getTokenType() == JSTokenTypes.LT) { // arguments
        tryParseTypeArgumentList(true);
      }
      return true;
    }

    return super.parsePrimaryExpression();
  }

  /**
   * With revert set, a missing comma, a failed type or end of input rolls back to the '<' and
   * returns false. Without it, the marker is dropped and everything read stays. For f<A, B>: LT,
   * A, COMMA, B, GT yields one TYPE_ARGUMENT_LIST.
   */
  private boolean tryParseTypeArgumentList(boolean revert) {
    boolean result = true;

    if (builder.getTokenType() == JSTokenTypes.LT) {
      PsiBuilder.Marker typeArgumentList = builder.mark();
      builder.advanceLexer();
      boolean first = true;
      while (builder.getTokenType() != JSTokenTypes.GT && !builder.eof()) {
        if (!first && !checkMatches(builder, JSTokenTypes.COMMA, "javascript.parser.message.expected.comma")) {
          if (revert) typeArgumentList.rollbackTo();
          else typeArgumentList.drop();
          return false;
        }

        result &= myJavaScriptParser.getExpressionParser().parseType();
        if (!result && revert) {
          typeArgumentList.rollbackTo();
          return false;
        }

        first = false;
      }

      if (builder.eof() && revert) {
        typeArgumentList.rollbackTo();
        return false;
      }

      builder.advanceLexer();
      typeArgumentList.done(TypeScriptElementTypes.TYPE_ARGUMENT_LIST);
    }

    return result;
  }

  protected boolean parseQualifiedTypeNameTail(final PsiBuilder.Marker expr) {
    // The marker for the qualified name is not kept. Type arguments here are parsed without
    // rollback, since in type position '<' cannot be a comparison.
    expr.drop();

    if (builder.getTokenType() == JSTokenTypes.LT) { // arguments
      return tryParseTypeArgumentList(false);
    }

    return true;
  }

  @Override
  protected boolean parseDialectSpecificMemberExpressionPart() {
    return builder.getTokenType() == JSTokenTypes.LT && tryParseTypeArgumentList(true);
  }

  public boolean parseAssignmentExpression(final boolean allowIn, final boolean withinPropertyInitializer) {
    // Arrow functions starting with '(' or an identifier, such as x => x or (a, b) => a, are tried
    // first. On failure the builder is rolled back and the base assignment parse starts from the
    // same token.
    if (builder.getTokenType() == JSTokenTypes.LPAR || isIdentifierToken(builder.getTokenType())) {
      final PsiBuilder.Marker a = builder.mark();
      if (myJavaScriptParser.getFunctionParser().parseArrowFunctionNoMarker(a)) {
        return true;
      }
      else {
        a.rollbackTo();
      }
    }

    return super.parseAssignmentExpression(allowIn, withinPropertyInitializer);
  }

  @Override
  protected IElementType getNewExpressionElementType() {
    return JSElementTypes.TYPESCRIPT_NEW_EXPRESSION;
  }

  /**
   * Reads an optional ": Type" annotation. Without a colon nothing is consumed and the result is
   * false.
   */
  public boolean tryParseType() {
    if (builder.getTokenType() == JSTokenTypes.COLON) {
      builder.advanceLexer();
      return parseType();
    }
    return false;
  }

  @Override
  protected int getCurrentBinarySignPriority(boolean allowIn, boolean advance) {
    // rawLookup counts whitespace tokens, so only an adjacent '=' merges with '>' into one GE
    // token. 6 is the priority returned for that merged operator.
    if (builder.getTokenType() == JSTokenTypes.GT && builder.rawLookup(1) == JSTokenTypes.EQ) {
      if (advance) {
        final PsiBuilder.Marker marker = builder.mark();
        builder.advanceLexer();
        builder.advanceLexer();
        marker.collapse(JSTokenTypes.GE);
      }
      return 6;
    }
    // Two adjacent '>' become GTGT. A following third '>' makes GTGTGT, so a >>> b is read as one
    // operator with priority 7.
    if (builder.getTokenType() == JSTokenTypes.GT && builder.rawLookup(1) == JSTokenTypes.GT) {
      if (advance) {
        final PsiBuilder.Marker marker = builder.mark();
        builder.advanceLexer();
        builder.advanceLexer();
        if (builder.getTokenType() == JSTokenTypes.GT) {
          builder.advanceLexer();
          marker.collapse(JSTokenTypes.GTGTGT);                               
        } else {
          marker.collapse(JSTokenTypes.GTGT);
        }
      }
      return 7;
    }
    return super.getCurrentBinarySignPriority(allowIn, advance);
  }

  @Override
  protected void parseProperty() {
    // In an object literal, name( starts a method shorthand, parsed as a function expression and
    // wrapped as a PROPERTY.
    if (isIdentifierToken(builder.getTokenType()) && builder.lookAhead(1) == JSTokenTypes.LPAR) {
      final PsiBuilder.Marker property = builder.mark();
      myJavaScriptParser.getFunctionParser().parseFunctionExpression();
      property.done(JSElementTypes.PROPERTY);
      return;
    }
    super.parseProperty();
  }

}
