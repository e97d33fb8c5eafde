/*
 * Parses JavaScript and dialect expressions by recursive descent over a PsiBuilder token stream,
 * building the syntax tree with markers. An expression descends from assignment through
 * conditional, binary, unary, postfix and member levels down to primary expressions; literals,
 * templates, XML literals and destructuring patterns branch off from there. Left-recursive chains
 * such as calls, member accesses and comma lists are built by closing a marker and then starting a
 * new one before it with precede(), so each suffix wraps the node before it. Speculative forms
 * (arrow functions, let, yield, destructuring after "=") use rollbackTo() to re-parse. Two builder
 * user-data keys carry destructuring context across the recursion; each is saved and restored in
 * finally blocks.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.LighterASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"AssignmentToForLoopParameter", "unchecked", "WeakerAccess"})
public class ExpressionParser<T extends JavaScriptParser> extends JavaScriptParserBase<T> {
  protected final static Logger LOG = Logger.getInstance("#com.intellij.lang.javascript.parsing.ExpressionParsing");
  // Element type given to a bare identifier inside a destructuring pattern, read by
  // parseDestructuringAssignmentElement; set for one pattern by
  // parseDestructuringAssignment(IElementType), which then restores the previous value.
  static final Key<IElementType> DESTRUCTURING_VAR_TYPE = Key.create("within.destructuring.expression");
  // Holds TRUE while a destructuring pattern is being parsed; the object and array literal parsers
  // read it on entry to pick destructuring node types and destructuring element rules.
  private static final Key<Boolean> WITHIN_DESTRUCTURING_EXPRESSION = Key.create("within.destructuring.expression");

  protected ExpressionParser(T parser) {
    super(parser);
  }

  // Chooses the primary form from the first token alone and builds its node; returns false when
  // the token starts none of the known forms, which lets parseMemberExpression report nothing and
  // drop its marker.
  public boolean parsePrimaryExpression() {
    IElementType firstToken = builder.getTokenType();

    if (firstToken == JSTokenTypes.THIS_KEYWORD) {
      buildTokenElement(JSElementTypes.THIS_EXPRESSION);
      return true;
    }
    else if (firstToken == JSTokenTypes.SUPER_KEYWORD) {
      buildTokenElement(JSElementTypes.SUPER_EXPRESSION);
      return true;
    }
    else if (firstToken == JSTokenTypes.LET_KEYWORD && parseLetExpression()) {
      return true;
    }
    else if (firstToken == JSTokenTypes.YIELD_KEYWORD && parseYieldExpression()) {
      return true;
    }
    else if (isIdentifierToken(firstToken) || firstToken == JSTokenTypes.ANY_IDENTIFIER) {
      // The outer marker starts before the identifier node, so for "ns::foo"
      // proceedWithNamespaceReference can close it as E4X_NAMESPACE_REFERENCE over "ns ::",
      // consume "foo", and the preceding marker then wraps all three tokens as one
      // REFERENCE_EXPRESSION; without "::" the marker is dropped.
      PsiBuilder.Marker start = builder.mark();
      buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
      if (proceedWithNamespaceReference(start, true)) {
        start.precede().done(JSElementTypes.REFERENCE_EXPRESSION);
      }
      return true;
    }
    else if (firstToken == JSTokenTypes.NUMERIC_LITERAL ||
             firstToken == JSTokenTypes.STRING_LITERAL ||
             firstToken == JSTokenTypes.REGEXP_LITERAL ||
             firstToken == JSTokenTypes.NULL_KEYWORD ||
             firstToken == JSTokenTypes.UNDEFINED_KEYWORD ||
             firstToken == JSTokenTypes.FALSE_KEYWORD ||
             firstToken == JSTokenTypes.TRUE_KEYWORD) {
      // Validation reads the current token's text, so it must run before buildTokenElement
      // consumes the token; the error is then attached after the literal node.
      String errorMessage = validateLiteral();
      buildTokenElement(JSElementTypes.LITERAL_EXPRESSION);
      if (errorMessage != null) builder.error(errorMessage);
      return true;
    }
    else if (firstToken == JSTokenTypes.LPAR) {
      parseParenthesizedExpression();
      return true;
    }
    else if (firstToken == JSTokenTypes.LBRACKET) {
      parseArrayLiteralExpression(true);
      return true;
    }
    else if (firstToken == JSTokenTypes.LBRACE) {
      parseObjectLiteralExpression();
      return true;
    }
    else if (firstToken == JSTokenTypes.FUNCTION_KEYWORD) {
      myJavaScriptParser.getFunctionParser().parseFunctionExpression();
      return true;
    }
    else if (JSTokenTypes.ACCESS_MODIFIERS.contains(firstToken)) {
      // An access-modifier keyword counts as a reference only when "::" follows, as in a
      // namespace-qualified name; otherwise the marker is dropped and false is returned.
      PsiBuilder.Marker marker = builder.mark();
      builder.advanceLexer();

      if (JSTokenTypes.COLON_COLON == builder.getTokenType()) {
        builder.advanceLexer();

        if (isIdentifierToken(builder.getTokenType())) {
          builder.advanceLexer();
        }

        marker.done(JSElementTypes.REFERENCE_EXPRESSION);
        return true;
      }
      else {
        marker.drop();
        return false;
      }
    }
    else if (firstToken == JSTokenTypes.XML_START_TAG_START || firstToken == JSTokenTypes.XML_START_TAG_LIST) {
      parseTag();
      return true;
    }
    else if (firstToken == JSTokenTypes.AT) {
      // Attribute reference after "@": a name, a namespace-qualified name "@ns::name", or a
      // bracketed expression "@[expr]"; the whole form is always closed as one
      // REFERENCE_EXPRESSION.
      PsiBuilder.Marker attrReferenceStartMarker = builder.mark();
      builder.advanceLexer();
      PsiBuilder.Marker possibleNamespaceStartMarker = builder.mark();
      if (!builder.eof()) {
        IElementType tokenType = builder.getTokenType();
        if (tokenType == JSTokenTypes.ANY_IDENTIFIER || isIdentifierToken(tokenType)) {
          builder.advanceLexer();

          if (builder.getTokenType() == JSTokenTypes.COLON_COLON) {
            // The name is closed as a reference, and a new marker before it is handed to
            // proceedWithNamespaceReference, which closes it; setting the variable to null stops
            // the drop below from touching a marker that is already finished.
            possibleNamespaceStartMarker.done(JSElementTypes.REFERENCE_EXPRESSION);
            possibleNamespaceStartMarker = possibleNamespaceStartMarker.precede();

            proceedWithNamespaceReference(possibleNamespaceStartMarker, true);
            possibleNamespaceStartMarker = null;
          }
        }
        else if (tokenType == JSTokenTypes.LBRACKET) {
          builder.advanceLexer();
          parseExpression();
          checkMatches(builder, JSTokenTypes.RBRACKET, "javascript.parser.message.expected.rbracket");
        }
        else {
          builder.error(JSBundle.message("javascript.parser.message.expected.identifier"));
        }
      }
      if (possibleNamespaceStartMarker != null) {
        possibleNamespaceStartMarker.drop();
      }
      attrReferenceStartMarker.done(JSElementTypes.REFERENCE_EXPRESSION);
      return true;
    }
    else if (firstToken == JSTokenTypes.INT_KEYWORD || firstToken == JSTokenTypes.UINT_KEYWORD) {
      PsiBuilder.Marker marker = builder.mark();
      // consider that it is namespace reference usage
      builder.advanceLexer();
      marker.done(JSElementTypes.REFERENCE_EXPRESSION);
      return true;
    }
    else if (firstToken == JSTokenTypes.BACKQUOTE) {
      // A template literal is also a primary; its false result on an unterminated template is
      // passed up, though the node is still built.
      return parseStringTemplate(builder.mark());
    }

    return false;
  }

  // Speculative yield: "yield" with an optional "*" in ECMA6 mode must be followed by an
  // assignment expression, otherwise everything rolls back so the caller can try another reading
  // of the keyword.
  private boolean parseYieldExpression() {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.YIELD_KEYWORD);
    PsiBuilder.Marker m = builder.mark();
    builder.advanceLexer();

    if (builder.getTokenType() == JSTokenTypes.MULT && isECMA6()) builder.advanceLexer();

    if (!parseAssignmentExpression(true, true)) {
      m.rollbackTo();
      return false;
    }

    m.done(JSElementTypes.YIELD_EXPRESSION);
    return true;
  }

  // Consumes from the opening backquote to the closing one, taking literal parts and "${expr}"
  // substitutions; the caller's marker is closed as the template node, so a tag expression already
  // inside that marker becomes part of it. At end of input the error is reported, the node closed
  // and false returned.
  private boolean parseStringTemplate(PsiBuilder.Marker stringTemplate) {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.BACKQUOTE);
    builder.advanceLexer();

    while (builder.getTokenType() != JSTokenTypes.BACKQUOTE) {
      if (builder.eof()) {
        builder.error(JSBundle.message("javascript.parser.message.missing.backquote"));
        if (stringTemplate != null) {
          stringTemplate.done(JSElementTypes.STRING_TEMPLATE_EXPRESSION);
        }
        return false;
      }
      else if (builder.getTokenType() == JSTokenTypes.STRING_TEMPLATE_PART) {
        builder.advanceLexer();
      }
      else if (builder.getTokenType() == JSTokenTypes.DOLLAR) {
        builder.advanceLexer();

        if (builder.getTokenType() == JSTokenTypes.LBRACE) {
          builder.advanceLexer();

          if (!parseAssignmentExpression(true, false)) {
            builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
          }

          checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
        }
      }
      else {
        // Any other token is reported and skipped so that the loop always moves forward.
        builder.error(JSBundle.message("javascript.parser.message.missing.backquote"));
        builder.advanceLexer();
      }
    }

    checkMatches(builder, JSTokenTypes.BACKQUOTE, "javascript.parser.message.missing.backquote");
    stringTemplate.done(JSElementTypes.STRING_TEMPLATE_EXPRESSION);
    return true;
  }

  // Parses "let" followed by its declarations and then a body expression; if the declarations
  // fail, the stream rolls back to before "let".
  private boolean parseLetExpression() {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.LET_KEYWORD);
    PsiBuilder.Marker m = builder.mark();
    builder.advanceLexer();
    if (!myJavaScriptParser.getStatementParser().parseLetDeclarations()) {
      m.rollbackTo();
      return false;
    }
    parseExpression();
    m.done(JSElementTypes.LET_EXPRESSION);
    return true;
  }

  // Parses an XML literal, calling itself for each nested start tag. The tag ends at an empty-tag
  // end, an end-list token, or a tag end seen after an end-tag start; for "<a><b/></a>" the first
  // tag end only closes "<a>", the nested "<b/>" returns from its own call, and the tag end after
  // "</a" returns. Tokens that are not XML become error nodes and are skipped.
  private void parseTag() {
    IElementType tokenType = builder.getTokenType();
    assert JSTokenTypes.XML_START_TAG_START == tokenType || JSTokenTypes.XML_START_TAG_LIST == tokenType;
    PsiBuilder.Marker marker = builder.mark();

    builder.advanceLexer();
    try {
      boolean endTagStarted = false;

      for (tokenType = builder.getTokenType(); tokenType != null; tokenType = builder.getTokenType()) {
        if (!JSTokenTypes.XML_TOKENS.contains(tokenType)) {
          PsiBuilder.Marker errorMarker = builder.mark();
          builder.advanceLexer();
          errorMarker.error(JSBundle.message("javascript.parser.message.expected.xml.element"));
        }
        else if (tokenType == JSTokenTypes.XML_START_TAG_START) {
          parseTag();
        }
        else if (tokenType == JSTokenTypes.XML_EMPTY_TAG_END || tokenType == JSTokenTypes.XML_END_TAG_LIST ||
                 tokenType == JSTokenTypes.XML_TAG_END && endTagStarted) {
          builder.advanceLexer();
          return;
        }
        else {
          if (tokenType == JSTokenTypes.XML_END_TAG_START) endTagStarted = true;
          builder.advanceLexer();
        }
      }
    }
    finally {
      // The finally block closes the node on every exit, both the early return and running out of
      // tokens when getTokenType() returns null.
      marker.done(JSElementTypes.XML_LITERAL_EXPRESSION);
    }
  }

  // Only string literals are checked; the message is returned rather than reported so the caller
  // can attach it after building the literal node.
  @Nullable
  private String validateLiteral() {
    IElementType ttype = builder.getTokenType();
    if (ttype == JSTokenTypes.STRING_LITERAL) {
      String ttext = builder.getTokenText();
      assert ttext != null;
      return validateLiteralText(ttext);
    }
    return null;
  }

  // A string is unclosed when its last character is escaped, or it opens with a quote that does
  // not also close it; a lone quote character counts as unclosed because it both starts and ends
  // with the same character.
  protected static String validateLiteralText(String text) {
    if (lastSymbolEscaped(text) ||
        (text.startsWith("\"") && (!text.endsWith("\"") || text.length() == 1)) ||
        (text.startsWith("'") && (!text.endsWith("'") || text.length() == 1))) {
      return JSBundle.message("javascript.parser.message.unclosed.string.literal");
    }
    return null;
  }

  // escapes means the previous character was an unescaped backslash, escaped means the current
  // character followed one. For 'a\' the final quote follows a backslash, so escaped is true and
  // the string is unclosed; for 'a\\' the second backslash clears escapes and the final quote is
  // plain, giving false. A trailing lone backslash leaves escapes true.
  private static boolean lastSymbolEscaped(final String text) {
    boolean escapes = false;
    boolean escaped = true;

    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (escapes) {
        escapes = false;
        escaped = true;
      }
      else {
        if (c == '\\') escapes = true;
        escaped = false;
      }
    }
    return escapes || escaped;
  }

  // Parses one entry of an object destructuring pattern: a shorthand name, with an optional
  // default, when no colon follows the name, or "key: target" where the target must be a nested
  // pattern or an identifier.
  private void parseDestructuringProperty() {
    IElementType nameToken = builder.getTokenType();
    PsiBuilder.Marker property = builder.mark();

    if (JSTokenTypes.IDENTIFIER_TOKENS_SET.contains(nameToken) && builder.lookAhead(1) != JSTokenTypes.COLON) {
      parseDestructuringAssignment();
      property.done(JSElementTypes.PROPERTY);
    }
    else {
      // The key token is consumed whatever it is; the caller has already checked it with
      // isPropertyStart.
      builder.advanceLexer();

      checkMatches(builder, JSTokenTypes.COLON, "javascript.parser.message.expected.colon");
      IElementType valueFirstToken = builder.getTokenType();
      if (valueFirstToken == JSTokenTypes.LBRACE || valueFirstToken == JSTokenTypes.LBRACKET || isIdentifierToken(valueFirstToken)) {
        parseDestructuringAssignment();
      }
      else {
        builder.error(JSBundle.message("javascript.parser.message.expected.identifier.lbrace.or.lbracket"));
      }

      property.done(JSElementTypes.PROPERTY);
    }
  }

  // Puts the binding element type in place only for the duration of this pattern; the finally
  // block restores the outer value, so nested patterns and exceptions do not leak it.
  protected void parseDestructuringAssignment(@NotNull IElementType varType) {
    IElementType savedDestructuringVarType = builder.getUserData(DESTRUCTURING_VAR_TYPE);
    try {
      builder.putUserData(DESTRUCTURING_VAR_TYPE, varType);
      parseDestructuringAssignment();
    }
    finally {
      builder.putUserData(DESTRUCTURING_VAR_TYPE, savedDestructuringVarType);
    }
  }

  // Parses one destructuring target and, when "=" follows, wraps target and default value as
  // DESTRUCTURING_ASSIGNMENT; otherwise the wrapping marker is dropped and only the target node
  // stays.
  private void parseDestructuringAssignment() {
    Boolean wasDestructuringExpression = builder.getUserData(WITHIN_DESTRUCTURING_EXPRESSION);

    try {
      builder.putUserData(WITHIN_DESTRUCTURING_EXPRESSION, Boolean.TRUE);
      PsiBuilder.Marker marker = builder.mark();
      IElementType firstToken = builder.getTokenType();

      if (JSTokenTypes.LBRACE == firstToken) {
        parseObjectLiteralExpression();
      }
      else if (JSTokenTypes.LBRACKET == firstToken) {
        parseArrayLiteralExpression(true);
      }
      else if (isIdentifierToken(firstToken)) {
        parseDestructuringAssignmentElement();
      }
      else {
        // The unexpected token is still consumed so that callers looping over pattern elements
        // keep moving forward.
        builder.advanceLexer();
        LOG.error("unexpected token");
      }

      if (builder.getTokenType() == JSTokenTypes.EQ) {
        builder.advanceLexer();
        // The flag is cleared before the default value, so object or array literals there parse as
        // ordinary literals rather than as nested patterns.
        builder.putUserData(WITHIN_DESTRUCTURING_EXPRESSION, null);

        parseAssignmentExpression(true, false);
        marker.done(JSElementTypes.DESTRUCTURING_ASSIGNMENT);
      }
      else marker.drop();
    }
    finally {
      builder.putUserData(WITHIN_DESTRUCTURING_EXPRESSION, wasDestructuringExpression);
    }
  }

  // A binding name is a single-token node whose type comes from DESTRUCTURING_VAR_TYPE.
  private void parseDestructuringAssignmentElement() {
    PsiBuilder.Marker var = builder.mark();
    builder.advanceLexer();
    var.done(builder.getUserData(DESTRUCTURING_VAR_TYPE));
  }

  // Parses "{...}" as properties separated by commas, or as a destructuring pattern when the
  // destructuring flag is set on entry. A trailing comma before "}" is accepted; a missing comma
  // is reported but parsing goes on if the next token can start a property, otherwise the loop
  // stops and checkMatches reports a missing "}".
  protected void parseObjectLiteralExpression() {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.LBRACE);
    PsiBuilder.Marker expr = builder.mark();
    boolean isDestructuring = Boolean.TRUE.equals(builder.getUserData(WITHIN_DESTRUCTURING_EXPRESSION));

    builder.advanceLexer();
    IElementType elementType = builder.getTokenType();

    while (true) {
      if (elementType == JSTokenTypes.RBRACE || elementType == null) {
        break;
      }
      else if (elementType == JSTokenTypes.LPAR && isECMAL4()) {
        parseProperty();
      }
      else if (isPropertyStart(elementType)) {
        if (isDestructuring) {
          parseDestructuringProperty();
        }
        else {
          parseProperty();
        }
      }
      else {
        builder.error(JSBundle.message("javascript.parser.message.expected.identifier.string.literal.or.numeric.literal"));
        break;
      }

      boolean wasCommaBefore = false;
      elementType = builder.getTokenType();

      if (elementType == JSTokenTypes.RBRACE) {
        break;
      }
      else if (elementType == JSTokenTypes.COMMA) {
        builder.advanceLexer();
        wasCommaBefore = true;
      }
      else {
        builder.error(JSBundle.message("javascript.parser.message.expected.comma"));
      }

      elementType = builder.getTokenType();

      if (elementType == JSTokenTypes.RBRACE) {
        if (!wasCommaBefore) {
          builder.error(JSBundle.message("javascript.parser.property.expected"));
        }
        else {
          break;
        }
      }
      else if (!isPropertyStart(elementType)) break;
    }

    checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
    expr.done(isDestructuring ? JSElementTypes.DESTRUCTURING_OBJECT : JSElementTypes.OBJECT_LITERAL_EXPRESSION);
  }

  // Keyword-like property names count only outside ECMAL4, and "(" counts only inside it.
  protected boolean isPropertyStart(final IElementType elementType) {
    return JSTokenTypes.IDENTIFIER_TOKENS_SET.contains(elementType) ||
           elementType == JSTokenTypes.STRING_LITERAL ||
           elementType == JSTokenTypes.NUMERIC_LITERAL ||
           elementType == JSTokenTypes.LPAR && isECMAL4() ||
           JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(elementType) && !isECMAL4();
  }

  // A property named "get" or "set" followed by a colon is an ordinary property; followed by
  // anything else it is an accessor, and the marker started at the name is passed to the function
  // parser to build it. Other properties read a key (a literal, a name, or a parenthesized key)
  // and then an initializer.
  protected void parseProperty() {
    IElementType nameToken = builder.getTokenType();
    PsiBuilder.Marker property = builder.mark();
    // Text is read only for name-like tokens, so a string literal "get" is not treated as an
    // accessor keyword.
    String propName = JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(nameToken) ? builder.getTokenText() : null;

    if ("set".equals(propName) || "get".equals(propName)) {
      PsiBuilder.Marker propertyStartMark = builder.mark();
      builder.advanceLexer();

      if (builder.getTokenType() == JSTokenTypes.COLON) {
        propertyStartMark.drop();
        builder.advanceLexer();
        if (!parseAssignmentExpression(true, false)) {
          builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
        }
      } else {
        myJavaScriptParser.getFunctionParser().parseFunctionNoMarker(true, propertyStartMark);
      }
    }
    else {
      if (nameToken == JSTokenTypes.LPAR) {
        parseParenthesizedExpression();
      }
      else {
        // The literal is validated before advanceLexer because validation reads the current token.
        String errorMessage = validateLiteral();
        builder.advanceLexer();
        if (errorMessage != null) builder.error(errorMessage);
      }

      parsePropertyInitializer();
    }

    property.done(JSElementTypes.PROPERTY);
    // The left binder pulls a preceding doc comment into the property node.
    property.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
  }

  // When the colon is missing, the error is reported and the value is still parsed, so "{a 1}"
  // recovers with 1 as the value.
  protected void parsePropertyInitializer() {
    if (builder.getTokenType() == JSTokenTypes.COLON) {
      builder.advanceLexer();
      if (!parseAssignmentExpression(true, true)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }
    }
    else {
      builder.error(JSBundle.message("javascript.parser.message.expected.colon"));
      if (!parseAssignmentExpression(true, true)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }
    }
  }

  // Parses "[...]": commas between elements, runs of commas for holes (reported as errors when
  // allowSkippingLeadingElements is false), and either destructuring targets or ordinary elements.
  // For "[a,,b]" the comma after a is matched, the extra comma is skipped as a hole, and b is
  // parsed. The node type sits in a Ref so parseArrayElement can switch it to ARRAY_COMPREHENSION.
  private void parseArrayLiteralExpression(boolean allowSkippingLeadingElements) {
    boolean isDestructuring = Boolean.TRUE.equals(builder.getUserData(WITHIN_DESTRUCTURING_EXPRESSION));

    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.LBRACKET);
    PsiBuilder.Marker m = builder.mark();
    builder.advanceLexer();
    boolean commaExpected = false;
    boolean first = true;

    Ref<IElementType> elementTypeRef = Ref.create(isDestructuring ? JSElementTypes.DESTRUCTURING_ARRAY : JSElementTypes.ARRAY_LITERAL_EXPRESSION);
    // The loop ends at "]" or through a break on a bad element; at end of input parseArrayElement
    // fails and breaks, so it cannot spin.
    while (builder.getTokenType() != JSTokenTypes.RBRACKET) {
      if (commaExpected) {
        checkMatches(builder, JSTokenTypes.COMMA, "javascript.parser.message.expected.comma");
      }

      if (builder.getTokenType() == JSTokenTypes.COMMA) {
        if (!allowSkippingLeadingElements) {
          builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
        }

        do {
          builder.advanceLexer();
        }
          while (builder.getTokenType() == JSTokenTypes.COMMA);
      }
      commaExpected = false;
      if (builder.getTokenType() != JSTokenTypes.RBRACKET) {
        if (isDestructuring) {
          if (builder.getTokenType() == JSTokenTypes.LBRACE ||
              builder.getTokenType() == JSTokenTypes.LBRACKET ||
              isIdentifierToken(builder.getTokenType())) {
            parseDestructuringAssignment();
          }
          else {
            builder.error(JSBundle.message("javascript.parser.message.expected.identifier.lbrace.or.lbracket"));
            break;
          }
        }
        else {
          if (!parseArrayElement(first, elementTypeRef)) break;
          first = false;
        }
        commaExpected = true;
      }
    }

    checkMatches(builder, JSTokenTypes.RBRACKET, "javascript.parser.message.expected.rbracket");
    m.done(elementTypeRef.get());
  }

  // Parses one element; returns false to stop the array loop, either on a missing expression or
  // after a comprehension "[x for (...) if (...)]", which is recognised only on the first element.
  protected boolean parseArrayElement(boolean first, Ref<IElementType> elementTypeRef) {
    if (!parseAssignmentExpression(true, false)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      return false;
    }

    if (first && builder.getTokenType() == JSTokenTypes.FOR_KEYWORD) {
      elementTypeRef.set(JSElementTypes.ARRAY_COMPREHENSION);

      myJavaScriptParser.getStatementParser().parseForLoopHeader();
      if (builder.getTokenType() == JSTokenTypes.IF_KEYWORD) {
        myJavaScriptParser.getStatementParser().parseIfStatementHeader();
      }
      return false;
    }
    return true;
  }

  // Allows a generator form such as "(x for (...))" inside the parentheses.
  protected void parseParenthesizedExpression() {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.LPAR);
    final PsiBuilder.Marker expr = builder.mark();
    builder.advanceLexer();
    if (!parseExpressionOptional(true, true)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
    checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
    expr.done(JSElementTypes.PARENTHESIZED_EXPRESSION);
  }

  // Parses a primary or "new" expression followed by any chain of suffixes. Each suffix closes
  // expr around everything so far and starts a new marker before it, so "a.b(c)[0]" becomes an
  // INDEXED node over a CALL node over REFERENCE "a.b". When inNewExpression is true, "(" is left
  // for the outer call, which then closes the node as a new expression with arguments. A loose
  // "new Foo" with no arguments is closed when the chain ends.
  private boolean parseMemberExpression(final boolean inNewExpression) {
    PsiBuilder.Marker gwtExprMark = null;
    PsiBuilder.Marker expr = builder.mark();
    try {
      boolean isNew;
      IElementType type = builder.getTokenType();

      // A GWT reference begins with "@"; while gwtExprMark is open, dot suffixes do not close
      // REFERENCE nodes until a GWT field-or-method token ends the reference.
      if (type == JSTokenTypes.AT && isGwt()) {
        gwtExprMark = builder.mark();
      }

      if (type == JSTokenTypes.NEW_KEYWORD) {
        isNew = true;
        // "new function(){...}" is completed as a new expression right away, and isNew is cleared
        // so a later call is an ordinary call.
        boolean isfunction = parseNewExpression();
        if (isfunction) {
          expr.done(getNewExpressionElementType()); // result is not reference expression
          expr = expr.precede();
          isNew = false;
        }

      }
      else {
        isNew = false;
        if (gwtExprMark != null) {
          builder.advanceLexer();
          if (isIdentifierToken(builder.getTokenType())) {
            builder.advanceLexer();
          }
        }
        else if (!parsePrimaryExpression()) {
          expr.drop();
          return false;
        }
      }

      IElementType requestedArgumentListType = null;

      while (true) {
        IElementType tokenType = builder.getTokenType();
        boolean parsedSuccessfully = true;

        // After ".", "::" or "..", an "@" marks an attribute access. "@[" or "(" continues the
        // loop without closing a node, so the next pass handles an indexed access or, for "(", an
        // argument list typed as an E4X filter query.
        if (tokenType == JSTokenTypes.DOT || tokenType == JSTokenTypes.COLON_COLON || tokenType == JSTokenTypes.DOT_DOT) {
          builder.advanceLexer();
          boolean hasAt = false;
          if (builder.getTokenType() == JSTokenTypes.AT) {
            hasAt = true;
            if (isGwt() && gwtExprMark == null) {
              gwtExprMark = builder.mark();
            }
            builder.advanceLexer();
          }
          tokenType = builder.getTokenType();

          if (tokenType == JSTokenTypes.LBRACKET && hasAt || tokenType == JSTokenTypes.LPAR) {
            if (tokenType == JSTokenTypes.LPAR) {
              requestedArgumentListType = JSElementTypes.E4X_FILTER_QUERY_ARGUMENT_LIST;
            }
            continue;
          }

          if ((tokenType == JSTokenTypes.ANY_IDENTIFIER || isIdentifierToken(tokenType) || tokenType == JSTokenTypes.PUBLIC_KEYWORD ||
               isPropertyToken(tokenType))) {
            PsiBuilder.Marker identifier = builder.mark();
            builder.advanceLexer();

            // A member name followed by "::" forms a namespace-qualified member such as "a.ns::b".
            if (gwtExprMark == null && builder.getTokenType() == JSTokenTypes.COLON_COLON) {
              identifier.done(JSElementTypes.REFERENCE_EXPRESSION);
              proceedWithNamespaceReference(identifier.precede(), true);
            }
            else {
              identifier.drop();
            }
          }
          else builder.error(JSBundle.message("javascript.parser.message.expected.name"));

          if (gwtExprMark == null) {
            expr.done(JSElementTypes.REFERENCE_EXPRESSION);
            expr = expr.precede();
          }
          else if (tokenType == JSTokenTypes.GWT_FIELD_OR_METHOD && gwtExprMark != null) {
            gwtExprMark.done(JSElementTypes.GWT_REFERENCE_EXPRESSION);
            gwtExprMark = null;
            expr.done(JSElementTypes.REFERENCE_EXPRESSION);
            expr = expr.precede();
          }
        }
        else if (tokenType == JSTokenTypes.LBRACKET) {
          builder.advanceLexer();
          parseExpression();
          checkMatches(builder, JSTokenTypes.RBRACKET, "javascript.parser.message.expected.rbracket");
          expr.done(JSElementTypes.INDEXED_PROPERTY_ACCESS_EXPRESSION);
          expr = expr.precede();
        }
        else if (!inNewExpression && tokenType == JSTokenTypes.LPAR) {
          if (requestedArgumentListType == null) {
            parseArgumentList();
          }
          else {
            PsiBuilder.Marker requestedArgumentListMarker = builder.mark();
            parseArgumentListNoMarker();
            requestedArgumentListMarker.done(requestedArgumentListType);
            requestedArgumentListType = null;
          }

          expr.done(isNew ? getNewExpressionElementType() : JSElementTypes.CALL_EXPRESSION);
          expr = expr.precede();

          isNew = false;
        }
        else if (tokenType == JSTokenTypes.BACKQUOTE) {
          parseStringTemplate(expr);
          expr = expr.precede();
        }
        else {
          parsedSuccessfully = parseDialectSpecificMemberExpressionPart();
        }

        // No suffix matched: a pending new expression without arguments is closed as one,
        // otherwise the trailing empty marker is dropped.
        if (!parsedSuccessfully) {
          if (isNew) {
            if (tokenType == JSTokenTypes.LT && isECMAL4()) builder.error(JSBundle.message("javascript.parser.message.expected.dot"));
            expr.done(getNewExpressionElementType());
            return true;
          }

          expr.drop();
          return true;
        }
      }
    }
    finally {
      // A GWT reference still open when the method exits is closed here, on every exit path.
      if (gwtExprMark != null) gwtExprMark.done(JSElementTypes.GWT_REFERENCE_EXPRESSION);
    }
  }

  // Overridable hook for the node type used for "new" expressions.
  protected IElementType getNewExpressionElementType() {
    return JSElementTypes.NEW_EXPRESSION;
  }

  // Dialect hook for extra suffixes; returning true keeps the suffix loop running, so an override
  // that returns true must consume tokens or the loop never ends.
  protected boolean parseDialectSpecificMemberExpressionPart() {
    return false;
  }

  // Takes ownership of the marker and always closes or drops it. With "::" next it closes the
  // marker as E4X_NAMESPACE_REFERENCE covering the text through "::", then expects a name or "*";
  // in expression context "[" may follow instead and is left for the caller's suffix loop. Returns
  // whether "::" was found.
  boolean proceedWithNamespaceReference(PsiBuilder.Marker identifier, final boolean expressionContext) {
    if (builder.getTokenType() == JSTokenTypes.COLON_COLON) {
      builder.advanceLexer();
      identifier.done(JSElementTypes.E4X_NAMESPACE_REFERENCE);
      IElementType tokenType = builder.getTokenType();

      if (tokenType == JSTokenTypes.ANY_IDENTIFIER || isIdentifierToken(tokenType)) {
        builder.advanceLexer();
      }
      else if (!expressionContext || tokenType != JSTokenTypes.LBRACKET) {
        builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      }

      return true;
    }

    identifier.drop();
    return false;
  }

  public boolean parseQualifiedTypeName() {
    return parseQualifiedTypeName(false);
  }

  // Builds a dotted name such as "a.b.c" as nested left-to-right REFERENCE_EXPRESSION nodes. With
  // allowStar a final ".*" is accepted and ends the loop; "default" is allowed as a segment.
  // Returns false only when the first token is not an identifier.
  public boolean parseQualifiedTypeName(boolean allowStar) {
    if (!isIdentifierToken(builder.getTokenType())) {
      return false;
    }
    PsiBuilder.Marker expr = builder.mark();

    buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);

    while (builder.getTokenType() == JSTokenTypes.DOT) {
      builder.advanceLexer();
      IElementType tokenType = builder.getTokenType();
      boolean stop = false;

      if (tokenType == JSTokenTypes.ANY_IDENTIFIER && allowStar) {
        builder.advanceLexer();
        stop = true;
      }
      else if (tokenType == JSTokenTypes.DEFAULT_KEYWORD) {
        builder.advanceLexer();
      }
      else if (tokenType == JSTokenTypes.IDENTIFIER || !isIdentifierToken(tokenType)) {
        checkMatches(builder, JSTokenTypes.IDENTIFIER, "javascript.parser.message.expected.name");
      }
      else {
        builder.advanceLexer();
      }

      expr.done(JSElementTypes.REFERENCE_EXPRESSION);
      expr = expr.precede();

      if (stop) break;
    }
    return parseQualifiedTypeNameTail(expr);
  }

  // Always returns true. The pending marker is used only for an ECMAL4 generic written without a
  // dot, such as "Vector<int>", which is reported but still parsed and wrapped; otherwise it is
  // dropped.
  protected boolean parseQualifiedTypeNameTail(PsiBuilder.Marker expr) {
    if (isECMAL4() && builder.getTokenType() == JSTokenTypes.LT) {
      builder.error(JSBundle.message("javascript.parser.message.expected.dot"));
      parseECMA4GenericSignature();
      expr.done(JSElementTypes.REFERENCE_EXPRESSION);
    }
    else expr.drop();

    return true;
  }

  // Parses a generic signature: the opening token, one type, then ">".
  private void parseECMA4GenericSignature() {
    assert builder.getTokenType() == JSTokenTypes.LT || builder.getTokenType() == JSTokenTypes.GENERIC_SIGNATURE_START;
    PsiBuilder.Marker genericTypeSignature = builder.mark();
    builder.advanceLexer();
    parseType();
    checkMatches(builder, JSTokenTypes.GT, "javascript.parser.message.expected.gt");
    genericTypeSignature.done(JSElementTypes.GENERIC_SIGNATURE);
  }

  /**
   * @return true if "new" is followed by a function expression
   */
  private boolean parseNewExpression() {
    // Also handles ECMAL4 "new <T>[...]" vector literals. The member expression is parsed with
    // inNewExpression set so that call arguments are left to the caller. Empty bracket pairs, as
    // in "new Foo[]", are consumed after it.
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.NEW_KEYWORD);
    builder.advanceLexer();
    IElementType tokenType = builder.getTokenType();

    if (tokenType == JSTokenTypes.FUNCTION_KEYWORD) {
      myJavaScriptParser.getFunctionParser().parseFunctionExpression();
      return true;
    }
    else if (tokenType == JSTokenTypes.LT && isECMAL4()) {
      parseECMA4GenericSignature();

      if (builder.getTokenType() == JSTokenTypes.LBRACKET) {
        parseArrayLiteralExpression(false);
      }
      else {
        builder.error(JSBundle.message("javascript.parser.message.expected.lbracket"));
      }
      return false;
    }
    if (!parseMemberExpression(true)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
    while (builder.getTokenType() == JSTokenTypes.LBRACKET) {
      builder.advanceLexer();
      if (builder.getTokenType() != JSTokenTypes.RBRACKET) {
        builder.error(JSBundle.message("javascript.parser.message.expected.rbracket"));
        break;
      }
      builder.advanceLexer();
    }
    return false;
  }

  // Wraps the list from "(" to ")" in an ARGUMENT_LIST node; the token must already be "(".
  protected void parseArgumentList() {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.LPAR);
    PsiBuilder.Marker arglist = builder.mark();

    parseArgumentListNoMarker();
    arglist.done(JSElementTypes.ARGUMENT_LIST);
  }

  // Parses comma-separated arguments, with no marker of its own, so callers can choose the node
  // type. An empty list skips the loop. After the first argument a missing comma breaks the loop,
  // and checkMatches then reports the missing ")". At end of input the first argument fails and
  // the next pass breaks, so the loop ends.
  protected void parseArgumentListNoMarker() {
    builder.advanceLexer();
    boolean first = true;

    while (builder.getTokenType() != JSTokenTypes.RPAR) {
      if (first) {
        first = false;
      }
      else if (builder.getTokenType() == JSTokenTypes.COMMA) {
        builder.advanceLexer();
      }
      else {
        builder.error(JSBundle.message("javascript.parser.message.expected.comma.or.rparen"));
        break;
      }
      if (!parseArgument()) builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
    checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
  }

  // By default an argument may be a generator expression, as in "f(x for (x in y))".
  protected boolean parseArgument() {
    return parseGeneratorExpression();
  }

  public void parseExpression() {
    if (!parseExpressionOptional()) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
  }

  // Parses an assignment expression and, if "for" follows, the loop and optional "if" headers,
  // wrapping all of it as GENERATOR_EXPRESSION.
  public boolean parseGeneratorExpression() {
    PsiBuilder.Marker expr = builder.mark();
    if (!parseAssignmentExpression(true, false)) {
      expr.drop();
      return false;
    }
    if (builder.getTokenType() == JSTokenTypes.FOR_KEYWORD) {
      myJavaScriptParser.getStatementParser().parseForLoopHeader();
      if (builder.getTokenType() == JSTokenTypes.IF_KEYWORD) {
        myJavaScriptParser.getStatementParser().parseIfStatementHeader();
      }
      expr.done(JSElementTypes.GENERATOR_EXPRESSION);
    }
    else {
      expr.drop();
    }
    return true;
  }

  // In ECMA6 mode an arrow function is tried first, rolling back if it fails. Otherwise the left
  // side is a conditional expression; if an assignment operator follows, the right side parses
  // recursively, so "a = b = c" nests right-associatively. An array or object literal on the left
  // is re-parsed as a destructuring pattern, as in "[a, b] = [b, a]".
  public boolean parseAssignmentExpression(boolean allowIn, final boolean withinPropertyInitializer) {
    if ((builder.getTokenType() == JSTokenTypes.LPAR || isIdentifierToken(builder.getTokenType())) && isECMA6()) {
      final PsiBuilder.Marker arrowFunction = builder.mark();
      if (myJavaScriptParser.getFunctionParser().parseArrowFunctionNoMarker(arrowFunction)) {
        return true;
      }
      arrowFunction.rollbackTo();
    }

    PsiBuilder.Marker expr = builder.mark();

    // A leading assignment operator outside a property initializer is recovered from: for "= b"
    // the error is reported, "=" consumed, b parsed, and an ASSIGNMENT_EXPRESSION still built.
    if (JSTokenTypes.ASSIGNMENT_OPERATIONS.contains(builder.getTokenType())? !withinPropertyInitializer: false) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      builder.advanceLexer();
      if (!parseAssignmentExpression(allowIn, false)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }
      expr.done(JSElementTypes.ASSIGNMENT_EXPRESSION);
      return true;
    }

    PsiBuilder.Marker definitionExpr = builder.mark();
    if (!parseConditionalExpression(allowIn)) {
      definitionExpr.drop();
      expr.drop();
      return false;
    }

    if (JSTokenTypes.ASSIGNMENT_OPERATIONS.contains(builder.getTokenType())) {
      // The latest finished node is the complete left side, so its type shows whether the left
      // side was a bare array or object literal.
      LighterASTNode lhs = builder.getLatestDoneMarker();
      if (lhs != null &&
          (lhs.getTokenType() == JSElementTypes.ARRAY_LITERAL_EXPRESSION || lhs.getTokenType() == JSElementTypes.OBJECT_LITERAL_EXPRESSION)) {
        definitionExpr.rollbackTo();
        // The destructuring parser consumes the "=" and the right side itself, so the outer
        // assignment marker is not needed.
        parseDestructuringAssignment(JSElementTypes.REFERENCE_EXPRESSION);
        expr.drop();
      }
      else {
        definitionExpr.done(JSElementTypes.DEFINITION_EXPRESSION);

        builder.advanceLexer();
        if (!parseAssignmentExpression(allowIn, withinPropertyInitializer)) {
          builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
        }
        expr.done(JSElementTypes.ASSIGNMENT_EXPRESSION);
      }
    }
    else {
      definitionExpr.drop();
      expr.drop();
    }

    return true;
  }

  // Parses a binary expression and, when "?" follows, the two branches separated by ":". A missing
  // condition before "?" is reported but parsing goes on, so "? a : b" still yields a conditional
  // node.
  private boolean parseConditionalExpression(boolean allowIn) {
    PsiBuilder.Marker expr = builder.mark();
    if (!parseBinaryExpression(allowIn)) {
      if (builder.getTokenType() != JSTokenTypes.QUEST) {
        expr.drop();
        return false;
      }
      else {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }
    }

    IElementType nextTokenType = builder.getTokenType();
    if (nextTokenType == JSTokenTypes.QUEST) {
      builder.advanceLexer();
      if (!parseAssignmentExpression(allowIn, false)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }
      checkMatches(builder, JSTokenTypes.COLON, "javascript.parser.message.expected.colon");
      if (!parseAssignmentExpression(allowIn, false)) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }
      expr.done(JSElementTypes.CONDITIONAL_EXPRESSION);
    }
    else {
      expr.drop();
    }
    return true;
  }

  // Operator-precedence parsing with a stack of (priority, marker) pairs, where each marker starts
  // at a left operand. For "a + b * c - d": "+" pushes (8, a); "*" pushes (9, b); "-" pops and
  // closes "b*c", closes "a + b*c" at the equal priority 8, and pushes its preceding marker; the
  // end closes "(a + b*c) - d". Equal priorities therefore group to the left.
  protected boolean parseBinaryExpression(boolean allowIn) {
    PsiBuilder.Marker currentMarker = builder.mark();
    if (!parseUnaryExpression()) {
      currentMarker.drop();
      return false;
    }

    if (getCurrentBinarySignPriority(allowIn, false) < 0) {
      currentMarker.drop();
      return true;
    }

    int depth = 0;
    Deque<Pair<Integer, PsiBuilder.Marker>> markers = new ArrayDeque<>();
    int priority;

    while ((priority = getCurrentBinarySignPriority(allowIn, false)) >= 0) {
      // Once MAX_TREE_DEPTH operators have been read, later operands and operators are consumed
      // without new markers, which limits tree depth on very long chains.
      boolean depthExceeded = depth >= MAX_TREE_DEPTH;
      if (depthExceeded || markers.isEmpty() || markers.peek().getFirst() < priority) {
        if (!depthExceeded) {
          markers.push(Pair.create(priority, currentMarker));
        }
      }
      else { // Close previously marked markers and create a new one
        currentMarker.drop();

        PsiBuilder.Marker lastPoppedMarker = null;

        while (!markers.isEmpty() && markers.peek().getFirst() > priority) {
          lastPoppedMarker = markers.pop().getSecond();
          lastPoppedMarker.done(JSElementTypes.BINARY_EXPRESSION);
        }

        int lastPriority = markers.isEmpty() ? -1 : markers.peek().getFirst();
        if (lastPriority == priority) {
          PsiBuilder.Marker lastMarker = markers.pop().getSecond();
          lastMarker.done(JSElementTypes.BINARY_EXPRESSION);

          PsiBuilder.Marker precede = lastMarker.precede();
          markers.push(Pair.create(priority, precede));
        }
        else { // >
          assert lastPriority < priority;
          assert lastPoppedMarker != null;

          PsiBuilder.Marker precede = lastPoppedMarker.precede();
          markers.push(Pair.create(priority, precede));
        }
      }
      // Called a second time only to consume the operator token.
      getCurrentBinarySignPriority(allowIn, true); // lexer.advance().

      if (!depthExceeded) {
        currentMarker = builder.mark();
      }

      if (!parseUnaryExpression()) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }

      ++depth;
    }

    currentMarker.drop();
    while (!markers.isEmpty()) {
      markers.pop().getSecond().done(JSElementTypes.BINARY_EXPRESSION);
    }

    return true;
  }

  // Returns the binding strength of the current token, from 0 for "||" to 10 for "is" and "as",
  // where higher binds tighter, or -1 when it is not a binary operator; advance consumes a
  // recognised operator. With allowIn false, "in" is not an operator, so it can stay as a
  // separator for the caller.
  protected int getCurrentBinarySignPriority(boolean allowIn, boolean advance) {
    int result = -1;
    IElementType tokenType = builder.getTokenType();

    if (tokenType == JSTokenTypes.OROR) {
      result = 0;
    }
    else if (tokenType == JSTokenTypes.ANDAND) {
      result = 1;
    }
    else if (tokenType == JSTokenTypes.OR) {
      result = 2;
    }
    else if (tokenType == JSTokenTypes.XOR) {
      result = 3;
    }
    else if (tokenType == JSTokenTypes.AND) {
      result = 4;
    }
    else if (JSTokenTypes.EQUALITY_OPERATIONS.contains(tokenType)) {
      result = 5;
    }
    else if (JSTokenTypes.RELATIONAL_OPERATIONS.contains(tokenType) &&
             (allowIn || builder.getTokenType() != JSTokenTypes.IN_KEYWORD)) {
      result = 6;
    }
    else if (JSTokenTypes.SHIFT_OPERATIONS.contains(tokenType)) {
      result = 7;
    }
    else if (JSTokenTypes.ADDITIVE_OPERATIONS.contains(tokenType)) {
      result = 8;
    }
    else if (JSTokenTypes.MULTIPLICATIVE_OPERATIONS.contains(tokenType)) {
      result = 9;
    }
    else if (tokenType == JSTokenTypes.IS_KEYWORD || tokenType == JSTokenTypes.AS_KEYWORD) {
      result = 10;
    }

    if (advance && result >= 0) {
      builder.advanceLexer();
    }
    return result;
  }

  // Prefix operators recurse, so "!-x" becomes a prefix node over another prefix node; a missing
  // operand is reported but the node is still built.
  protected boolean parseUnaryExpression() {
    IElementType tokenType = builder.getTokenType();

    if (JSTokenTypes.UNARY_OPERATIONS.contains(tokenType)) {
      PsiBuilder.Marker expr = builder.mark();
      builder.advanceLexer();
      if (!parseUnaryExpression()) {
        builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
      }
      expr.done(JSElementTypes.PREFIX_EXPRESSION);
      return true;
    }
    return parsePostfixExpression();
  }

  // "++" or "--" binds as postfix only when hasSemanticLinefeedBefore reports no line break before
  // it, so an operator starting the next line is not attached.
  private boolean parsePostfixExpression() {
    PsiBuilder.Marker expr = builder.mark();
    if (!parseMemberExpression(false)) {
      expr.drop();
      return false;
    }

    IElementType tokenType = builder.getTokenType();

    if ((tokenType == JSTokenTypes.PLUSPLUS || tokenType == JSTokenTypes.MINUSMINUS) && !hasSemanticLinefeedBefore(builder)) {
      builder.advanceLexer();
      expr.done(JSElementTypes.POSTFIX_EXPRESSION);
    }
    else {
      expr.drop();
    }
    return true;
  }

  public boolean parseExpressionOptional() {
    return parseExpressionOptional(true, false);
  }

  // Parses an assignment expression and then one of three forms. An "in" left over (possible when
  // allowIn is false) makes it a DEFINITION_EXPRESSION; with allowGenerator, a "for" makes it a
  // generator. Otherwise commas build a left-nested chain: "a, b, c" becomes a COMMA node over a
  // COMMA node over a and b, with c. Nesting stops growing after MAX_TREE_DEPTH commas, but the
  // remaining items are still consumed.
  public boolean parseExpressionOptional(boolean allowIn, boolean allowGenerator) {
    PsiBuilder.Marker expr = builder.mark();

    if (!parseAssignmentExpression(allowIn, false)) {
      expr.drop();
      return false;
    }

    // definition expression
    if (builder.getTokenType() == JSTokenTypes.IN_KEYWORD) {
      expr.done(JSElementTypes.DEFINITION_EXPRESSION);
      return true;
    }

    if (allowGenerator && builder.getTokenType() == JSTokenTypes.FOR_KEYWORD) {
      myJavaScriptParser.getStatementParser().parseForLoopHeader();
      if (builder.getTokenType() == JSTokenTypes.IF_KEYWORD) {
        myJavaScriptParser.getStatementParser().parseIfStatementHeader();
      }
      expr.done(JSElementTypes.GENERATOR_EXPRESSION);
    }
    else {
      // comma expression
      int nestingLevel = 0;
      while (builder.getTokenType() == JSTokenTypes.COMMA) {
        builder.advanceLexer();
        if (!parseAssignmentExpression(allowIn, false)) {
          builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
        }
        if (nestingLevel < MAX_TREE_DEPTH) {
          expr.done(JSElementTypes.COMMA_EXPRESSION);
          expr = expr.precede();
        }
        nestingLevel++;
      }
      expr.drop();
    }
    return true;
  }

  // Builds a single-token node of the given type, taking in a following generic signature so
  // "Vector.<int>" forms one node.
  public void buildTokenElement(IElementType type) {
    PsiBuilder.Marker m = builder.mark();
    builder.advanceLexer();
    if (builder.getTokenType() == JSTokenTypes.GENERIC_SIGNATURE_START) {
      parseECMA4GenericSignature();
    }
    m.done(type);
  }

  // Reads an ECMAL4 type annotation ": Type" with an optional "?" or "!" suffix; returns false
  // without consuming anything when there is no colon or the dialect is not ECMAL4.
  public boolean tryParseType() {
    if (builder.getTokenType() == JSTokenTypes.COLON && isECMAL4()) {
      builder.advanceLexer();
      boolean b = parseType();
      if (b) {
        IElementType tokenType = builder.getTokenType();
        if (tokenType == JSTokenTypes.QUEST || tokenType == JSTokenTypes.EXCL) {
          builder.advanceLexer();
        }
      }
      return b;
    }
    return false;
  }

  // Accepts a primitive type token or a qualified name; a bad type is reported instead, so the
  // result is always true.
  public boolean parseType() {
    IElementType tokenType = builder.getTokenType();
    if (JSDocumentationUtils.ourPrimitiveTypeFilter.contains(tokenType)) {
      builder.advanceLexer();
    }
    else if (!parseQualifiedTypeName()) {
      builder.error(JSBundle.message("javascript.parser.message.expected.typename"));
    }

    return true;
  }

  public void parseSimpleExpression() {
    if (!parseUnaryExpression()) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
  }

  // Parses a JSON document: a top-level array or object, which must be followed by end of input,
  // or else any assignment expression. Remaining tokens are consumed in every case so the whole
  // input is covered.
  public void parseJSON() {
    if (builder.getTokenType() == JSTokenTypes.LBRACKET) {
      parseArrayLiteralExpression(true);

      if (builder.getTokenType() != null) {
        builder.error(JSBundle.message("javascript.parser.message.expected.eof"));
      }
    }
    else if (builder.getTokenType() == JSTokenTypes.LBRACE) {
      parseObjectLiteralExpression();
      if (builder.getTokenType() != null) {
        builder.error(JSBundle.message("javascript.parser.message.expected.eof"));
      }
    }
    else if (!parseAssignmentExpression(true, true)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.value"));
    }
    while (builder.getTokenType() != null) builder.advanceLexer();
  }

  // Parses an expression wrapped in braces and consumes everything after it, so the
  // EMBEDDED_EXPRESSION root spans the whole input.
  public void parseScriptExpression() {
    PsiBuilder.Marker root = builder.mark();

    checkMatches(builder, JSTokenTypes.LBRACE, "javascript.parser.message.expected.lbrace");
    parseExpression();
    checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
    while (!builder.eof()) builder.advanceLexer();
    root.done(JSElementTypes.EMBEDDED_EXPRESSION);
  }
}
