/*
 * Parses the function forms of the language into PSI markers on a shared PsiBuilder. Declarations
 * and expressions go through parseFunctionNoMarker, which reads the name, then the parameter list
 * through parseParameterList and parseParameter, an optional type, and finally a body, a bare
 * semicolon or an expression closure. Arrow functions take a separate path that returns false
 * instead of failing, so the caller can roll the marker back. Statements and expressions are
 * handed to the owning parser's other sub-parsers. Dialect flags read from the builder decide
 * which optional syntax is accepted. Subclasses widen the grammar through the protected hooks,
 * which accept nothing extra here.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSStubElementType;
import com.intellij.lang.javascript.psi.stubs.JSParameterStub;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;

/**
 * Functions: declarations, expressions, accessors, arrow functions, their parameter lists and
 * bodies.
 */
public class FunctionParser<T extends JavaScriptParser> extends JavaScriptParserBase<T> {
  protected static final Logger LOG = Logger.getInstance("#com.intellij.lang.javascript.parsing.FunctionParser");
  /**
   * Whether bodies may be left out: "p" where only a declaration is written (as in a TypeScript
   * module), "a" under "declare", where bodies are absent altogether.
   */
  public static final Key<String> methodsEmptinessKey = Key.create("methodsEmptinessKey");

  protected FunctionParser(T parser) {
    super(parser);
  }

  /**
   * Opens a fresh marker at the current token; parseFunctionNoMarker either completes it or drops
   * it.
   */
  public void parseFunctionDeclaration() {
    parseFunctionNoMarker(false, builder.mark());
  }

  public void parseFunctionExpression() {
    parseFunctionNoMarker(true, builder.mark());
  }

  /**
   * "function name(params) { body }", also the accessor and method forms without the keyword; the
   * marker, which may already hold an attribute list, is completed here.
   */
  public void parseFunctionNoMarker(boolean expressionContext, PsiBuilder.Marker functionMarker) {
    // Accessor and method forms arrive with the name as the current token, so 'function' is
    // consumed only when present. Its absence later lets any property token serve as the name.
    boolean functionKeywordWasOmitted = builder.getTokenType() != JSTokenTypes.FUNCTION_KEYWORD;
    if (!functionKeywordWasOmitted) builder.advanceLexer();
    if (builder.getTokenType() == JSTokenTypes.MULT) builder.advanceLexer(); // generator

    // With no usable name, the marker is dropped so no half-built function node remains;
    // parseFunctionName has already reported the error.
    if (!parseFunctionName(functionKeywordWasOmitted, expressionContext)) {
      functionMarker.drop();
      return;
    }

    // A '<' also enters parseParameterList. Any other token is reported, and parsing goes on with
    // the type and the body so the function still gets its node.
    if (builder.getTokenType() != JSTokenTypes.LPAR && builder.getTokenType() != JSTokenTypes.LT) {
      builder.error(JSBundle.message("javascript.parser.message.expected.lparen"));
    }
    else {
      parseParameterList(expressionContext);
    }
    myJavaScriptParser.getExpressionParser().tryParseType();

    // Read once from the builder's user data. Any non-null value lets a ';' stand in for the body,
    // and so does the ECMAScript 4 dialect.
    String emptiness = builder.getUserData(methodsEmptinessKey);
    if (builder.getTokenType() == JSTokenTypes.LBRACE) {
      myJavaScriptParser.getStatementParser().parseFunctionBody();
    }
    else if (emptiness != null || isECMAL4()) {
      // checkForSemicolon takes a ';' when there and reports nothing otherwise, so a body-less
      // 'function f()' passes here silently.
      myJavaScriptParser.getStatementParser().checkForSemicolon();
    }
    else if (!expressionContext || !hasExpressionClosure()) {
      builder.error(JSBundle.message("javascript.parser.message.expected.lbrace"));
    }
    else {
      // an expression closure: "function(x) x * x"
      myJavaScriptParser.getExpressionParser().parseAssignmentExpression(true, false);
    }

    // The context flag alone picks the node type; subclasses change both types through the two
    // getters below.
    functionMarker.done(expressionContext ? getFunctionExpressionElementType() : getFunctionDeclarationElementType());
    // Pulls a preceding doc comment into the node on the left and keeps the default whitespace
    // handling on the right.
    functionMarker.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
  }

  /**
   * True only when a dialect is set and it lists expression closures; with no dialect on the
   * builder, the form is rejected.
   */
  private boolean hasExpressionClosure() {
    return getDialect() != null && getDialect().hasFeature(com.intellij.lang.javascript.dialects.JSLanguageFeature.EXPRESSION_CLOSURES);
  }

  /** The name, with "get"/"set" before it for an accessor; a function expression may go without one. */
  protected boolean parseFunctionName(boolean functionKeywordWasOmitted, boolean expressionContext) {
    IElementType tokenType = builder.getTokenType();
    // 'get' or 'set' counts as an accessor prefix only when a property token follows it. In
    // 'function get() {}' the lookahead is '(', so 'get' stays the name.
    if ((tokenType == JSTokenTypes.GET_KEYWORD || tokenType == JSTokenTypes.SET_KEYWORD) &&
        isPropertyToken(builder.lookAhead(1))) {
      builder.advanceLexer();
      tokenType = builder.getTokenType();
    }
    // A property token is accepted as the name when it is an identifier, when 'function' was
    // omitted, or when it is in the JS property name set. For a method such as 'foo() {}', the
    // omitted keyword alone is enough.
    if (isPropertyToken(tokenType) && (isIdentifierToken(tokenType) || functionKeywordWasOmitted ||
                                       JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(tokenType))) {
      myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
      return true;
    }
    // No name: this is fine for an expression. For a declaration followed directly by '(', the
    // error is reported but true is returned, so the parameters and body are still read. Otherwise
    // false tells the caller to drop its marker.
    if (expressionContext || tokenType == JSTokenTypes.LPAR) {
      if (!expressionContext) builder.error(JSBundle.message("javascript.parser.message.expected.function.name"));
      return true;
    }
    builder.error(JSBundle.message("javascript.parser.message.expected.function.name"));
    return false;
  }

  /** The attributes and modifiers before a declaration, as an ATTRIBUTE_LIST node; false when none was built. */
  public boolean parseAttributesList() {
    // The node is completed even when no token matched, which leaves an empty ATTRIBUTE_LIST, and
    // true is returned in every case.
    PsiBuilder.Marker attributes = builder.mark();
    // 'export' is taken along with the modifiers, in any order and any number. For example,
    // 'export' followed by two modifier tokens yields one list holding three tokens.
    while (JSTokenTypes.MODIFIERS.contains(builder.getTokenType()) || builder.getTokenType() == JSTokenTypes.EXPORT_KEYWORD) {
      builder.advanceLexer();
    }
    attributes.done(JSStubElementTypes.ATTRIBUTE_LIST);
    return true;
  }

  /** "(a, b = 1, ...rest)"; false when no list could be read. */
  public boolean parseParameterList(boolean funExpr) {
    PsiBuilder.Marker parameterList = builder.mark();
    // Without '(' nothing is consumed and no node is left; checkMatches reports the error.
    if (!checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen")) {
      parameterList.drop();
      return false;
    }
    boolean first = true;
    // Reads comma-separated parameters until ')'. A missing comma or an unreadable parameter
    // breaks the loop after reporting, and so does end of input, since a null token is neither ')'
    // nor ','.
    while (builder.getTokenType() != JSTokenTypes.RPAR) {
      if (!first) {
        if (builder.getTokenType() != JSTokenTypes.COMMA) {
          builder.error(JSBundle.message("javascript.parser.message.expected.comma.or.rparen"));
          break;
        }
        builder.advanceLexer();
      }
      first = false;
      if (!parseParameter()) break;
    }
    // The ')' is consumed only when present. After a break the error has already been reported, so
    // none is added here.
    if (builder.getTokenType() == JSTokenTypes.RPAR) builder.advanceLexer();
    parameterList.done(JSStubElementTypes.PARAMETER_LIST);
    return true;
  }

  /**
   * One formal parameter, in this order: attributes, an optional '...', a pattern or a name, an
   * optional mark and type, and a default value. On a missing name, the marker is dropped and
   * false is returned.
   */
  private boolean parseParameter() {
    PsiBuilder.Marker parameter = builder.mark();
    // Runs first so that a subclass's parameter modifiers fall inside the parameter node. Its
    // result decides whether property-name tokens other than identifiers may serve as the name.
    boolean propertyNameAllowed = parseParameterAttributeList();
    if (builder.getTokenType() == JSTokenTypes.DOT_DOT_DOT) builder.advanceLexer();
    IElementType tokenType = builder.getTokenType();
    // A '{' or '[' is read as a pattern only when destructuring is allowed. Otherwise it falls
    // through to the name check and is reported.
    if ((tokenType == JSTokenTypes.LBRACE || tokenType == JSTokenTypes.LBRACKET) && willParseDestructuringAssignment(true)) {
      myJavaScriptParser.getExpressionParser().parseDestructuringAssignment(getParameterType());
    }
    else if (isIdentifierToken(tokenType) || propertyNameAllowed && JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(tokenType)) {
      builder.advanceLexer();
    }
    else {
      builder.error(JSBundle.message("javascript.parser.message.expected.formal.parameter.name"));
      parameter.drop();
      return false;
    }
    parseParameterOptionalMark();
    myJavaScriptParser.getExpressionParser().tryParseType();
    // A default value is read only with ES6, ECMAScript 4 or the subclass hook. Otherwise the '='
    // stays unread, and parseParameterList then reports a missing comma or ')'.
    if (builder.getTokenType() == JSTokenTypes.EQ && (hasParameterInitializers() || isECMA6() || isECMAL4())) {
      builder.advanceLexer();
      // If no expression follows the '=', the error is reported but the parameter node still
      // completes.
      if (!myJavaScriptParser.getExpressionParser().parseAssignmentExpression(true, false)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }
    }
    parameter.done(getParameterType());
    return true;
  }

  /** Modifiers a parameter may carry; true when its name may then be any property name. */
  protected boolean parseParameterAttributeList() {
    // The base grammar has no parameter modifiers, no optional mark and no extra initializer rule;
    // subclasses override these hooks to add them.
    return false;
  }

  protected void parseParameterOptionalMark() {
  }

  protected boolean hasParameterInitializers() {
    return false;
  }

  /**
   * Patterns are accepted with ES6 or the destructuring feature. With no dialect on the builder,
   * both checks fail.
   */
  protected boolean willParseDestructuringAssignment(boolean isParameter) {
    return isECMA6() || getDialect() != null && getDialect().hasFeature(
      com.intellij.lang.javascript.dialects.JSLanguageFeature.DESTRUCTURING_ASSIGNMENT);
  }

  /**
   * Also used for catch parameters, arrow-function parameters and parameter patterns, so
   * overriding it changes all of them.
   */
  protected JSStubElementType<JSParameterStub, JSParameter> getParameterType() {
    return JSStubElementTypes.FORMAL_PARAMETER;
  }

  protected IElementType getFunctionExpressionElementType() {
    return JSStubElementTypes.FUNCTION_EXPRESSION;
  }

  protected IElementType getFunctionDeclarationElementType() {
    return JSStubElementTypes.FUNCTION_DECLARATION;
  }

  /** Type parameters "<T, U>"; plain JavaScript has none, so this always succeeds. */
  public boolean tryParseTypeParameterList() {
    return true;
  }

  /**
   * "x => x", "(a, b) => { ... }": true when an arrow function was read into the marker. On false
   * the caller rolls the marker back.
   */
  public boolean parseArrowFunctionNoMarker(PsiBuilder.Marker arrowFunction) {
    IElementType tokenType = builder.getTokenType();
    if (isIdentifierToken(tokenType)) {
      // A bare identifier is an arrow parameter only when '=>' comes next; for 'x' alone, false is
      // returned before anything is consumed.
      if (builder.lookAhead(1) != JSTokenTypes.EQGT) return false;
      // Builds the list node and the parameter node by hand around the single identifier, so 'x =>
      // x' gets the same shape as '(x) => x'.
      PsiBuilder.Marker parameterList = builder.mark();
      PsiBuilder.Marker parameter = builder.mark();
      builder.advanceLexer();
      parameter.done(getParameterType());
      parameterList.done(JSStubElementTypes.PARAMETER_LIST);
    }
    else {
      // A '<' goes to tryParseTypeParameterList, which in the base grammar succeeds without
      // consuming anything. The '(' check that follows then returns false.
      if (tokenType == JSTokenTypes.LT && !tryParseTypeParameterList()) return false;
      if (builder.getTokenType() != JSTokenTypes.LPAR) return false;
      // Errors reported while reading the list are discarded along with the tokens when the caller
      // rolls back after a false result.
      if (!parseParameterList(true)) return false;
      myJavaScriptParser.getExpressionParser().tryParseType();
    }
    // '=>' must be on the same line as the parameters. For '(a)' then a line break and '=> a',
    // false is returned and the caller rolls back.
    if (builder.getTokenType() != JSTokenTypes.EQGT || hasSemanticLinefeedBefore(builder)) return false;
    builder.advanceLexer();
    // With '{' the body is a block; otherwise it is one assignment expression, such as 'a + 1'. A
    // missing expression is reported, but the node completes and true is still returned.
    if (builder.getTokenType() == JSTokenTypes.LBRACE) {
      myJavaScriptParser.getStatementParser().parseFunctionBody();
    }
    else if (!myJavaScriptParser.getExpressionParser().parseAssignmentExpression(true, false)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
    // Arrow functions use the function-expression node type, so overriding that getter changes
    // them too.
    arrowFunction.done(getFunctionExpressionElementType());
    return true;
  }
}
