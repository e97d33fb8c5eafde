/*
 * Extends the base expression parser to handle ES6 object-literal members, spread elements in
 * arrays and call arguments, colon-prefixed type annotations and array comprehensions.
 * parseProperty looks at the current token and one token ahead to choose between a computed-name
 * member, method shorthand, reference shorthand or the inherited property parsing.
 * parsePropertyName is also called by ES6StatementParser for computed class members. Array
 * elements and "..." call arguments both go through parseSpreadExpression, which wraps "..." plus
 * an assignment expression in a SPREAD_EXPRESSION node.
 */
package com.intellij.lang.ecmascript6.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.parsing.ExpressionParser;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.tree.IElementType;

/**
 * This class extends default JS expression parser so that:
 * 1) object can contain methods
 * 2) syntax like 'var foo = {bar(){}}' is allowed
 * 3) object properties could be named as computed values
 * 4) type annotations are supported
 */

public class ES6ExpressionParser extends ExpressionParser<ES6Parser> {

  protected ES6ExpressionParser(ES6Parser parser) {
    super(parser);
  }

  @Override
  protected void parseProperty() {
    IElementType firstToken = builder.getTokenType();
    boolean isPropertyName = isPropertyToken(firstToken);
    // The second token is looked up only after a property-name token; otherwise it stays null, so
    // neither the method branch nor the shorthand branch can match.
    IElementType secondToken = isPropertyName ? builder.lookAhead(1) : null;

    if (firstToken == JSTokenTypes.LBRACKET) {
      // Computed name such as [key]: value or [key]() {}: the marker is opened before the bracket
      // so the PROPERTY node spans both the name and the body.
      final PsiBuilder.Marker property = builder.mark();
      parsePropertyName();

      // After the closing bracket, an opening parenthesis makes this a method handed to the
      // function parser; anything else is parsed as an initializer.
      if (builder.getTokenType() == JSTokenTypes.LPAR) {
        myJavaScriptParser.getFunctionParser().parseFunctionExpression();
      }
      else {
        parsePropertyInitializer();
      }
      property.done(JSElementTypes.PROPERTY);
    }
    // parse functions
    else if (isPropertyName && secondToken == JSTokenTypes.LPAR) {
      // For example {bar(){}}: a name followed by "(" is parsed entirely by the function parser
      // and then wrapped in PROPERTY.
      final PsiBuilder.Marker property = builder.mark();
      myJavaScriptParser.getFunctionParser().parseFunctionExpression();
      property.done(JSElementTypes.PROPERTY);
    }
    // parse object reference shorthand
    else if (isPropertyName && (secondToken == JSTokenTypes.COMMA || secondToken == JSTokenTypes.RBRACE)) {
      // For example {a, b}: the lone name token becomes a REFERENCE_EXPRESSION inside PROPERTY,
      // and the comma or brace is left for the caller.
      final PsiBuilder.Marker property = builder.mark();
      final PsiBuilder.Marker ref = builder.mark();
      builder.advanceLexer();
      ref.done(JSElementTypes.REFERENCE_EXPRESSION);
      property.done(JSElementTypes.PROPERTY);
    }
    else {
      // Every other form, such as name: value, is handled by the base class.
      super.parseProperty();
    }
  }

  /**
   * Consumes either one property-name token or a bracketed expression. It is package-private so
   * the statement parser can reuse it for computed class members.
   */
  void parsePropertyName() {
    if (isPropertyToken(builder.getTokenType())) {
      builder.advanceLexer();
    } else {
      assert builder.getTokenType() == JSTokenTypes.LBRACKET : JSBundle.message("javascript.parser.message.expected.rbracket");
      builder.advanceLexer();
      // Any assignment expression may appear inside the brackets. A missing "]" is reported
      // through checkMatches.
      parseAssignmentExpression(false, false);
      checkMatches(builder, JSTokenTypes.RBRACKET, "javascript.parser.message.expected.rbracket");
    }
  }

  @Override
  protected boolean isPropertyStart(IElementType elementType) {
    // Accepting "[" here lets the base object-literal loop pass computed names on to
    // parseProperty.
    return super.isPropertyStart(elementType) || elementType == JSTokenTypes.LBRACKET;
  }

  @Override
  public boolean tryParseType() {
    // Handles the annotation form ": Type" and returns parseType's result. Without a colon nothing
    // is consumed and false is returned.
    if (builder.getTokenType() == JSTokenTypes.COLON) {
      builder.advanceLexer();
      return parseType();
    }

    return false;
  }

  @Override
  protected boolean parseArrayElement(boolean first, Ref<IElementType> elementTypeRef) {
    boolean parseMoreElements = true;

    // Only the first element can start a comprehension like [for (x of xs) if (x) x]. The ref
    // switches the caller's element type to ARRAY_COMPREHENSION. Any run of further for and if
    // headers is consumed, and false then stops element parsing after the body.
    if (first && builder.getTokenType() == JSTokenTypes.FOR_KEYWORD) {
      elementTypeRef.set(JSElementTypes.ARRAY_COMPREHENSION);
      myJavaScriptParser.getStatementParser().parseForLoopHeader();

      while(true) {
        if(builder.getTokenType() == JSTokenTypes.IF_KEYWORD) {
          myJavaScriptParser.getStatementParser().parseIfStatementHeader();
        } else if(builder.getTokenType() == JSTokenTypes.FOR_KEYWORD) {
          myJavaScriptParser.getStatementParser().parseForLoopHeader();
        } else {
          break;
        }
      }
      parseMoreElements = false;
    }

    // Every element, including a comprehension body, goes through spread parsing. On failure an
    // error is reported and the element loop stops.
    if (!parseSpreadExpression()) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      parseMoreElements = false;
    }

    return parseMoreElements;
  }

  @Override
  protected boolean parseArgument() {
    // "..." inside a call's argument list. Any other argument uses base parsing.
    if (builder.getTokenType() == JSTokenTypes.DOT_DOT_DOT) { // Spread Parameter
      return parseSpreadExpression();
    }
    return super.parseArgument();
  }

  /**
   * Returns true when an expression was parsed, whether or not it had a leading "...".
   */
  protected boolean parseSpreadExpression() {
    if (builder.getTokenType() == JSTokenTypes.DOT_DOT_DOT) { //spread pattern support
      final PsiBuilder.Marker spreadMarker = builder.mark();
      builder.advanceLexer();

      if (!parseAssignmentExpression(true, false)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
        // The marker is dropped when no operand follows, so no empty SPREAD_EXPRESSION is left.
        // The "..." token stays consumed.
        spreadMarker.drop();
        return false;
      }
      spreadMarker.done(JSElementTypes.SPREAD_EXPRESSION);
    }
    else if (!parseAssignmentExpression(true, false)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      return false;
    }
    return true;
  }
}
