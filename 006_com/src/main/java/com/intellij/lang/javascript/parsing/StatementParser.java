/*
 * Parses statements and top-level declarations into PSI nodes on the shared PsiBuilder.
 * parseSourceElement dispatches on the first token to function, package, import and
 * attribute-prefixed declarations, and hands everything else to doParseStatement. doParseStatement
 * builds one node per statement kind and recurses through parseStatement for nested bodies. Blocks
 * and bodies share parseBlockOrFunctionBody, where the BlockType and the myInClassBody flag decide
 * whether each entry is read as a class member, a statement or a source element. That flag is
 * saved and restored around class and function bodies. Expressions, types and functions are handed
 * to the owning parser's other sub-parsers, and dialect flags on the builder decide which syntax
 * is accepted.
 */
package com.intellij.lang.javascript.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.lang.ecmascript6.ES6ElementTypes;
import com.intellij.lang.javascript.DialectOptionHolder;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.dialects.JSLanguageFeature;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.psi.tree.IElementType;

/**
 * Statements and source elements: declarations (functions, classes, interfaces, variables,
 * imports and packages, each with its attribute list), blocks and the control statements.
 */
public class StatementParser<T extends JavaScriptParser> extends JavaScriptParserBase<T> {
  protected static final Logger LOG = Logger.getInstance("#com.intellij.lang.javascript.parsing.StatementParser");

  /**
   * Selects what parseBlockOrFunctionBody reads between the braces. BLOCK reads statements and
   * FUNCTION_BODY reads source elements. PACKAGE_OR_CLASS_BODY reads class members inside a class
   * body and source elements otherwise.
   */
  public enum BlockType {
    FUNCTION_BODY, PACKAGE_OR_CLASS_BODY, BLOCK
  }

  protected StatementParser(T parser) {
    super(parser);
  }

  /** A statement, or a declaration that may stand only at source-element level. */
  public void parseSourceElement() {
    // Records the offset so skipIfNoProgress can tell whether anything was consumed. A caller
    // looping over source elements would otherwise spin on a token no rule accepts.
    int start = builder.getCurrentOffset();
    doParseSourceElement();
    skipIfNoProgress(start);
  }

  /** A token no rule could start from is wrapped in an error, so the caller's loop moves on. */
  private void skipIfNoProgress(int start) {
    // Acts only when nothing was consumed and input remains, and then eats exactly one token
    // inside an error node. The next call starts after that token.
    if (builder.getCurrentOffset() == start && !builder.eof()) {
      PsiBuilder.Marker error = builder.mark();
      builder.advanceLexer();
      error.error(JSBundle.message("javascript.parser.message.expected.statement"));
    }
  }

  private void doParseSourceElement() {
    IElementType tokenType = builder.getTokenType();
    // The order matters. 'function' is taken here before the modifier check. 'import' becomes an
    // ES6 import only when the next token fits one; other imports go on to doParseStatement.
    if (tokenType == JSTokenTypes.FUNCTION_KEYWORD) {
      myJavaScriptParser.getFunctionParser().parseFunctionDeclaration();
    }
    else if (tokenType == JSTokenTypes.PACKAGE_KEYWORD && isECMAL4()) {
      parsePackage();
    }
    else if (tokenType == JSTokenTypes.IMPORT_KEYWORD && isES6Import(builder.lookAhead(1))) {
      parseES6ImportStatement();
    }
    else if ((tokenType == JSTokenTypes.EXPORT_KEYWORD || JSTokenTypes.MODIFIERS.contains(tokenType)) &&
             isDeclarationStart(builder.lookAhead(1))) {
      parseAttributeListOwner();
    }
    else {
      // Source elements pass true for canHaveClasses, while parseStatement passes false.
      doParseStatement(true);
    }
  }

  public void parseStatement() {
    doParseStatement(false);
  }

  private boolean isES6Import(IElementType next) {
    DialectOptionHolder dialect = getDialect();
    // With no dialect on the builder, import declarations are assumed allowed. The next token must
    // be a binding name, '{', '*' or a module string, so 'import' followed by '(' is left to other
    // rules.
    return (dialect == null || dialect.hasFeature(JSLanguageFeature.IMPORT_DECLARATIONS)) &&
           (isIdentifierToken(next) || next == JSTokenTypes.LBRACE || next == JSTokenTypes.MULT || next == JSTokenTypes.STRING_LITERAL);
  }

  private static boolean isDeclarationStart(IElementType type) {
    // Checks only the kind of the single token after 'export' or a modifier.
    return JSTokenTypes.MODIFIERS.contains(type) || type == JSTokenTypes.FUNCTION_KEYWORD || type == JSTokenTypes.CLASS_KEYWORD ||
           type == JSTokenTypes.VAR_KEYWORD || type == JSTokenTypes.CONST_KEYWORD || type == JSTokenTypes.LET_KEYWORD ||
           type == JSTokenTypes.INTERFACE_KEYWORD || type == JSTokenTypes.MODULE_KEYWORD || type == JSTokenTypes.ENUM_KEYWORD ||
           type == JSTokenTypes.IMPORT_KEYWORD || type == JSTokenTypes.NAMESPACE_KEYWORD;
  }

  /** Marks the start of a declaration and parses its attribute list; the caller completes the marker. */
  protected PsiBuilder.Marker startAttributeListOwner() {
    // The marker opens before the attributes, so the finished declaration node contains its
    // ATTRIBUTE_LIST. With the base FunctionParser, that node is built even when it is empty.
    PsiBuilder.Marker marker = builder.mark();
    myJavaScriptParser.getFunctionParser().parseAttributesList();
    return marker;
  }

  private void parseAttributeListOwner() {
    PsiBuilder.Marker marker = startAttributeListOwner();
    // By now every leading modifier and 'export' sits in the attribute list, so the dispatch is on
    // the declaration keyword itself.
    IElementType tokenType = builder.getTokenType();
    if (tokenType == JSTokenTypes.FUNCTION_KEYWORD) {
      myJavaScriptParser.getFunctionParser().parseFunctionNoMarker(false, marker);
    }
    else if (tokenType == JSTokenTypes.CLASS_KEYWORD) {
      parseClassNoMarker(marker);
    }
    else if (tokenType == JSTokenTypes.INTERFACE_KEYWORD) {
      parseInterfaceNoMarker(marker);
    }
    else if (tokenType == JSTokenTypes.VAR_KEYWORD || tokenType == JSTokenTypes.CONST_KEYWORD || tokenType == JSTokenTypes.LET_KEYWORD) {
      parseVarStatementNoMarker(false, marker);
    }
    else if (!parseDialectSpecificSourceElements(marker)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.function.var.class.interface.namespace"));
      marker.drop();
    }
  }

  /** Declarations only a dialect knows; true when one was parsed and the marker completed. */
  protected boolean parseDialectSpecificSourceElements(PsiBuilder.Marker marker) {
    return false;
  }

  protected boolean hasAttributeModifiers() {
    return isECMAL4();
  }

  protected void doParseStatement(boolean canHaveClasses) {
    IElementType firstToken = builder.getTokenType();
    // At end of input there is no token to start from, so an error is reported and nothing is
    // consumed. skipIfNoProgress does nothing at eof either.
    if (firstToken == null) {
      builder.error(JSBundle.message("javascript.parser.message.expected.statement"));
      return;
    }
    if (firstToken == JSTokenTypes.LBRACE) {
      parseBlock();
    }
    else if (firstToken == JSTokenTypes.VAR_KEYWORD || firstToken == JSTokenTypes.CONST_KEYWORD ||
             firstToken == JSTokenTypes.LET_KEYWORD && isLetDeclaration()) {
      parseVarStatement(false);
    }
    else if (firstToken == JSTokenTypes.SEMICOLON) {
      parseEmptyStatement();
    }
    else if (firstToken == JSTokenTypes.IF_KEYWORD) {
      parseIfStatement();
    }
    else if (firstToken == JSTokenTypes.FOR_KEYWORD) {
      parseForStatement();
    }
    else if (firstToken == JSTokenTypes.WHILE_KEYWORD) {
      // Condition, then body; the body recurses through parseStatement, so nested loops produce
      // nested nodes.
      PsiBuilder.Marker statement = builder.mark();
      builder.advanceLexer();
      parseCondition();
      parseStatement();
      statement.done(JSElementTypes.WHILE_STATEMENT);
    }
    else if (firstToken == JSTokenTypes.DO_KEYWORD) {
      PsiBuilder.Marker statement = builder.mark();
      builder.advanceLexer();
      parseStatement();
      checkMatches(builder, JSTokenTypes.WHILE_KEYWORD, "javascript.parser.message.expected.while");
      parseCondition();
      // The trailing ';' after 'do ... while (c)' is optional, and its absence is never reported,
      // unlike statements ending in forceCheckForSemicolon.
      if (builder.getTokenType() == JSTokenTypes.SEMICOLON) builder.advanceLexer();
      statement.done(JSElementTypes.DOWHILE_STATEMENT);
    }
    else if (firstToken == JSTokenTypes.CONTINUE_KEYWORD || firstToken == JSTokenTypes.BREAK_KEYWORD) {
      PsiBuilder.Marker statement = builder.mark();
      builder.advanceLexer();
      // A label after break or continue counts only on the same line. With a line break between
      // 'break' and 'foo', the statement ends and 'foo' is parsed next as its own statement.
      if (isIdentifierToken(builder.getTokenType()) && !hasSemanticLinefeedBefore(builder)) builder.advanceLexer();
      forceCheckForSemicolon();
      statement.done(firstToken == JSTokenTypes.BREAK_KEYWORD ? JSElementTypes.BREAK_STATEMENT : JSElementTypes.CONTINUE_STATEMENT);
    }
    else if (firstToken == JSTokenTypes.RETURN_KEYWORD) {
      PsiBuilder.Marker statement = builder.mark();
      builder.advanceLexer();
      // The same line rule applies to return. A line break after 'return' gives a bare return and
      // leaves the next line as its own statement.
      if (!hasSemanticLinefeedBefore(builder)) myJavaScriptParser.getExpressionParser().parseExpressionOptional();
      forceCheckForSemicolon();
      statement.done(JSElementTypes.RETURN_STATEMENT);
    }
    else if (firstToken == JSTokenTypes.WITH_KEYWORD) {
      PsiBuilder.Marker statement = builder.mark();
      builder.advanceLexer();
      parseCondition();
      parseStatement();
      statement.done(JSElementTypes.WITH_STATEMENT);
    }
    else if (firstToken == JSTokenTypes.SWITCH_KEYWORD) {
      parseSwitchStatement();
    }
    else if (firstToken == JSTokenTypes.THROW_KEYWORD) {
      PsiBuilder.Marker statement = builder.mark();
      builder.advanceLexer();
      // throw reads its expression with parseExpression and without the line-break check that
      // return uses.
      myJavaScriptParser.getExpressionParser().parseExpression();
      forceCheckForSemicolon();
      statement.done(JSElementTypes.THROW_STATEMENT);
    }
    else if (firstToken == JSTokenTypes.TRY_KEYWORD) {
      parseTryStatement();
    }
    else if (firstToken == JSTokenTypes.FUNCTION_KEYWORD) {
      // A function here is a plain declaration with no attributes. Only parseSourceElement routes
      // the modifier-prefixed form to parseAttributeListOwner.
      myJavaScriptParser.getFunctionParser().parseFunctionDeclaration();
    }
    else if (firstToken == JSTokenTypes.CLASS_KEYWORD) {
      // A class in statement position still goes through startAttributeListOwner, so its node
      // carries an attribute list just like a class declared at source-element level.
      parseClassNoMarker(startAttributeListOwner());
    }
    else if (firstToken == JSTokenTypes.IMPORT_KEYWORD && isECMAL4()) {
      PsiBuilder.Marker statement = builder.mark();
      builder.advanceLexer();
      // An ECMAScript 4 import of one qualified name, such as 'a.b.C'; parseQualifiedTypeName
      // decides what its true flag admits.
      myJavaScriptParser.getExpressionParser().parseQualifiedTypeName(true);
      forceCheckForSemicolon();
      statement.done(JSStubElementTypes.IMPORT_STATEMENT);
    }
    else if (isIdentifierToken(firstToken) && builder.lookAhead(1) == JSTokenTypes.COLON) {
      // An identifier followed by ':' is a label. Both tokens are consumed and the labelled
      // statement follows, as in 'outer: for (...)'.
      PsiBuilder.Marker statement = builder.mark();
      builder.advanceLexer();
      builder.advanceLexer();
      parseStatement();
      statement.done(JSElementTypes.LABELED_STATEMENT);
    }
    else {
      PsiBuilder.Marker statement = builder.mark();
      // The fallback is an expression followed by a terminator. When no expression can be read,
      // one token is consumed under an error so the parse moves on, and no statement node is left.
      if (!myJavaScriptParser.getExpressionParser().parseExpressionOptional()) {
        builder.error(JSBundle.message("javascript.parser.message.expected.statement"));
        builder.advanceLexer();
        statement.drop();
        return;
      }
      forceCheckForSemicolon();
      statement.done(JSElementTypes.EXPRESSION_STATEMENT);
    }
  }

  private boolean isLetDeclaration() {
    DialectOptionHolder dialect = getDialect();
    IElementType next = builder.lookAhead(1);
    // With no dialect, or with let support or TypeScript, 'let' declares when a name, '{' or '['
    // follows.
    return (dialect == null || dialect.hasFeature(JSLanguageFeature.LET_DEFINITIONS) || dialect.isTypeScript) &&
           (isIdentifierToken(next) || next == JSTokenTypes.LBRACE || next == JSTokenTypes.LBRACKET);
  }

  private void parseBlock() {
    PsiBuilder.Marker block = builder.mark();
    parseBlockOrFunctionBody(BlockType.BLOCK);
    block.done(JSElementTypes.BLOCK_STATEMENT);
  }

  /** The braces and what stands between them; a body of a package or class holds source elements. */
  protected void parseBlockOrFunctionBody(BlockType type) {
    // Without '{' nothing is consumed and no body is read; the caller still completes its node
    // around the error.
    if (!checkMatches(builder, JSTokenTypes.LBRACE, "javascript.parser.message.expected.lbrace")) return;
    while (builder.getTokenType() != JSTokenTypes.RBRACE) {
      // End of input before '}' reports the missing brace and returns without consuming, so the
      // caller's node closes at the end of the file.
      if (builder.eof()) {
        builder.error(JSBundle.message("javascript.parser.message.missing.rbrace"));
        return;
      }
      // A PACKAGE_OR_CLASS_BODY reads class members only while myInClassBody is set, so a package
      // body outside a class reads source elements. A FUNCTION_BODY always reads source elements,
      // so functions and classes may be nested in it.
      if (type == BlockType.PACKAGE_OR_CLASS_BODY && isClassBodyOwner()) parseClassMember();
      else if (type == BlockType.BLOCK) doParseStatement(false);
      else parseSourceElement();
    }
    // Consumes the '}' that ended the loop.
    builder.advanceLexer();
  }

  /**
   * True while the innermost enclosing body is a class or interface body. parseClassBody and
   * parseFunctionBody set it and restore it in try/finally.
   */
  private boolean myInClassBody;

  private boolean isClassBodyOwner() {
    return myInClassBody;
  }

  public void parseFunctionBody() {
    PsiBuilder.Marker body = builder.mark();
    // Cleared for the body and restored afterwards, even if parsing throws. A method body inside a
    // class therefore reads statements, and the members after it are again read as members.
    boolean wasInClassBody = myInClassBody;
    myInClassBody = false;
    try {
      parseBlockOrFunctionBody(BlockType.FUNCTION_BODY);
    }
    finally {
      myInClassBody = wasInClassBody;
    }
    body.done(JSElementTypes.BLOCK_STATEMENT);
  }

  protected void parseEmptyStatement() {
    PsiBuilder.Marker statement = builder.mark();
    // Consumes the current token, whatever it is; every caller has already checked that it is ';'.
    builder.advanceLexer();
    statement.done(JSElementTypes.EMPTY_STATEMENT);
  }

  private void parseCondition() {
    // Each bracket is checked on its own, so a missing '(' or ')' is reported while the expression
    // is still read.
    checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen");
    myJavaScriptParser.getExpressionParser().parseExpression();
    checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
  }

  public void parseIfStatementHeader() {
    // Precondition: the current token is 'if', which the assertion checks.
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.IF_KEYWORD);
    builder.advanceLexer();
    parseCondition();
  }

  private void parseIfStatement() {
    PsiBuilder.Marker statement = builder.mark();
    parseIfStatementHeader();
    parseStatement();
    // An 'else' binds to the nearest 'if', because the inner parseStatement sees it first. In 'if
    // (a) if (b) x; else y;' the else belongs to 'if (b)'.
    if (builder.getTokenType() == JSTokenTypes.ELSE_KEYWORD) {
      builder.advanceLexer();
      parseStatement();
    }
    statement.done(JSElementTypes.IF_STATEMENT);
  }

  private void parseForStatement() {
    PsiBuilder.Marker statement = builder.mark();
    boolean forIn = parseForLoopHeader();
    parseStatement();
    // The header's result picks the node type. The body is parsed before done, so it sits inside
    // the loop node.
    statement.done(forIn ? JSElementTypes.FOR_IN_STATEMENT : JSElementTypes.FOR_STATEMENT);
  }

  /** "for [each] ( ... )": true for the in/of form. */
  public boolean parseForLoopHeader() {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.FOR_KEYWORD);
    builder.advanceLexer();
    // 'each' is skipped without a node of its own, so 'for each (x in o)' produces the same in/of
    // node as 'for (x in o)'.
    if (builder.getTokenType() == JSTokenTypes.EACH_KEYWORD) builder.advanceLexer();
    checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen");

    IElementType tokenType = builder.getTokenType();
    boolean empty = tokenType == JSTokenTypes.SEMICOLON;
    // The initializer is one of three things: a declaration read in for-context (no semicolon
    // check, and the flag passed down to initializers), an expression, or nothing when ';' follows
    // at once.
    if (tokenType == JSTokenTypes.VAR_KEYWORD || tokenType == JSTokenTypes.CONST_KEYWORD || tokenType == JSTokenTypes.LET_KEYWORD) {
      parseVarStatement(true);
    }
    else if (!empty) {
      myJavaScriptParser.getExpressionParser().parseExpressionOptional(false, false);
    }

    boolean forIn = false;
    // After the initializer, 'in' or 'of' means the in/of form, with one expression after it.
    // Otherwise the classic form needs two ';' around an optional condition and an optional
    // update; for example, 'for (;;)' reads two semicolons and two empty parts.
    if (builder.getTokenType() == JSTokenTypes.IN_KEYWORD || builder.getTokenType() == JSTokenTypes.OF_KEYWORD) {
      forIn = true;
      builder.advanceLexer();
      myJavaScriptParser.getExpressionParser().parseExpression();
    }
    else {
      checkMatches(builder, JSTokenTypes.SEMICOLON, "javascript.parser.message.expected.semicolon");
      myJavaScriptParser.getExpressionParser().parseExpressionOptional();
      checkMatches(builder, JSTokenTypes.SEMICOLON, "javascript.parser.message.expected.semicolon");
      myJavaScriptParser.getExpressionParser().parseExpressionOptional();
    }
    // The ')' is checked in both forms; its absence is reported and the body is still parsed.
    checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
    return forIn;
  }

  private void parseSwitchStatement() {
    PsiBuilder.Marker statement = builder.mark();
    builder.advanceLexer();
    parseCondition();
    if (checkMatches(builder, JSTokenTypes.LBRACE, "javascript.parser.message.expected.lbrace")) {
      // Each case or default opens one CASE_CLAUSE. The loop stops at the first token that is
      // neither, and the '}' check then reports any stray token.
      while (builder.getTokenType() == JSTokenTypes.CASE_KEYWORD || builder.getTokenType() == JSTokenTypes.DEFAULT_KEYWORD) {
        PsiBuilder.Marker clause = builder.mark();
        if (builder.getTokenType() == JSTokenTypes.CASE_KEYWORD) {
          builder.advanceLexer();
          myJavaScriptParser.getExpressionParser().parseExpression();
        }
        else {
          builder.advanceLexer();
        }
        checkMatches(builder, JSTokenTypes.COLON, "javascript.parser.message.expected.colon");
        // A clause's statements run until the next case, default, '}' or end of input. The eof
        // test matters: parseStatement on a null token reports without consuming, which would loop
        // forever.
        while (!builder.eof() && builder.getTokenType() != JSTokenTypes.CASE_KEYWORD &&
               builder.getTokenType() != JSTokenTypes.DEFAULT_KEYWORD && builder.getTokenType() != JSTokenTypes.RBRACE) {
          parseStatement();
        }
        clause.done(JSElementTypes.CASE_CLAUSE);
      }
      checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
    }
    statement.done(JSElementTypes.SWITCH_STATEMENT);
  }

  private void parseTryStatement() {
    PsiBuilder.Marker statement = builder.mark();
    builder.advanceLexer();
    // A missing '{' after 'try' is reported inside parseBlock, and an empty BLOCK_STATEMENT still
    // forms.
    parseBlock();
    // Accepts any number of catch clauses, each with one parameter of the function parser's
    // parameter type and an optional type, then at most one finally.
    while (builder.getTokenType() == JSTokenTypes.CATCH_KEYWORD) {
      PsiBuilder.Marker catchBlock = builder.mark();
      builder.advanceLexer();
      if (checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen")) {
        PsiBuilder.Marker parameter = builder.mark();
        // A missing name is reported, but the parameter node still completes, so the catch keeps
        // its shape.
        if (isIdentifierToken(builder.getTokenType())) builder.advanceLexer();
        else builder.error(JSBundle.message("javascript.parser.message.expected.parameter.name"));
        myJavaScriptParser.getExpressionParser().tryParseType();
        parameter.done(myJavaScriptParser.getFunctionParser().getParameterType());
        checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
      }
      parseBlock();
      catchBlock.done(JSElementTypes.CATCH_BLOCK);
    }
    if (builder.getTokenType() == JSTokenTypes.FINALLY_KEYWORD) {
      builder.advanceLexer();
      parseBlock();
    }
    statement.done(JSElementTypes.TRY_STATEMENT);
  }

  /** "var a = 1, b": the statement node holds its variables. */
  protected void parseVarStatement(boolean inForInitializationContext) {
    parseVarStatementNoMarker(inForInitializationContext, builder.mark());
  }

  protected void parseVarStatementNoMarker(boolean inForInitializationContext, PsiBuilder.Marker var) {
    IElementType declType = builder.getTokenType();
    LOG.assertTrue(declType == JSTokenTypes.VAR_KEYWORD || declType == JSTokenTypes.CONST_KEYWORD || declType == JSTokenTypes.LET_KEYWORD);
    builder.advanceLexer();
    parseVarList(inForInitializationContext);
    // Inside a for header the ';' belongs to the loop, so it is not checked here.
    if (!inForInitializationContext) forceCheckForSemicolon();
    var.done(JSStubElementTypes.VAR_STATEMENT);
    var.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
  }

  protected void parseVarList(boolean inForInitializationContext) {
    boolean first = true;
    // A comma-separated list. The first entry needs no comma, and the loop ends at the first
    // position without one or when a name cannot be read.
    while (true) {
      if (first) first = false;
      else if (builder.getTokenType() == JSTokenTypes.COMMA) builder.advanceLexer();
      else break;

      IElementType tokenType = builder.getTokenType();
      if (tokenType == JSTokenTypes.LBRACE || tokenType == JSTokenTypes.LBRACKET) {
        // a destructuring pattern whose names are the variables
        PsiBuilder.Marker var = builder.mark();
        // The pattern is parsed with the variable type and then wrapped in a VARIABLE node. No
        // type or initializer is read after it in this loop.
        myJavaScriptParser.getExpressionParser().parseDestructuringAssignment(getVariableElementType());
        var.done(getVariableElementType());
        continue;
      }
      PsiBuilder.Marker var = builder.mark();
      // parseVarName drops the marker itself on failure, so the loop only has to stop.
      if (!parseVarName(var)) break;
      myJavaScriptParser.getExpressionParser().tryParseType();
      // The initializer is optional; in 'var a = 1, b', only 'a' reads one.
      if (builder.getTokenType() == JSTokenTypes.EQ) parseVariableInitializer(inForInitializationContext);
      var.done(getVariableElementType());
    }
  }

  protected boolean parseVarName(PsiBuilder.Marker var) {
    // A non-name is reported and consumed; in 'var 1' the '1' is swallowed, so recovery resumes
    // after it.
    if (!isIdentifierToken(builder.getTokenType())) {
      builder.error(JSBundle.message("javascript.parser.message.expected.variable.name"));
      builder.advanceLexer();
      var.drop();
      return false;
    }
    builder.advanceLexer();
    return true;
  }

  protected void parseVariableInitializer(boolean inForInitializationContext) {
    builder.advanceLexer();
    // The first flag is the negation of the for-context flag, so it is false only inside a for
    // header.
    if (!myJavaScriptParser.getExpressionParser().parseAssignmentExpression(!inForInitializationContext, false)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.expression"));
    }
  }

  public IElementType getVariableElementType() {
    return JSStubElementTypes.VARIABLE;
  }

  /** "let (a = 1, b)": the declarations of a let expression or statement; false when none follow. */
  public boolean parseLetDeclarations() {
    // Nothing is consumed when no '(' follows. Otherwise the result is whether the closing ')' was
    // found.
    if (builder.getTokenType() != JSTokenTypes.LPAR) return false;
    builder.advanceLexer();
    parseVarList(false);
    return checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen");
  }

  /** A ';' is taken when there; forceCheckForSemicolon allows a missing one only before '}', at the end and after a line break. */
  public boolean checkForSemicolon() {
    if (builder.getTokenType() == JSTokenTypes.SEMICOLON) {
      builder.advanceLexer();
      return true;
    }
    return false;
  }

  public void forceCheckForSemicolon() {
    if (checkForSemicolon()) return;
    IElementType tokenType = builder.getTokenType();
    // A missing ';' is allowed at end of input (null token), before '}' and after a line break. 'a
    // = 1 }' passes, while 'a = 1 b = 2' on one line reports an error.
    if (tokenType != null && tokenType != JSTokenTypes.RBRACE && !hasSemanticLinefeedBefore(builder)) {
      builder.error(JSBundle.message("javascript.parser.message.expected.newline.or.semicolon"));
    }
  }

  protected void checkIdentifier(IElementType tokenType) {
    if (isIdentifierToken(tokenType)) {
      // Builds a node of the variable type for the name, as for 'ns' in 'import * as ns'; a
      // non-name is reported without being consumed.
      myJavaScriptParser.getExpressionParser().buildTokenElement(getVariableElementType());
    }
    else {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
    }
  }

  private void parsePackage() {
    PsiBuilder.Marker packageMarker = builder.mark();
    builder.advanceLexer();
    // An ECMAScript 4 package: an optional qualified name, then a body that reads class members
    // only if the package sits inside a class body.
    if (isIdentifierToken(builder.getTokenType())) myJavaScriptParser.getExpressionParser().parseQualifiedTypeName();
    parseBlockOrFunctionBody(BlockType.PACKAGE_OR_CLASS_BODY);
    packageMarker.done(JSStubElementTypes.PACKAGE_STATEMENT);
  }

  protected IElementType getClassElementType() {
    return JSStubElementTypes.CLASS;
  }

  /** "class A extends B implements C { members }"; the marker, with its attribute list, is completed here. */
  protected void parseClassNoMarker(PsiBuilder.Marker clazz) {
    // Precondition: the current token is 'class'.
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.CLASS_KEYWORD);
    builder.advanceLexer();
    // A nameless class is accepted only before 'extends' or '{'; any other token is reported and
    // parsing continues.
    if (isIdentifierToken(builder.getTokenType())) {
      myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
      // Type parameters are tried only after a name; the base function parser accepts none and
      // consumes nothing.
      myJavaScriptParser.getFunctionParser().tryParseTypeParameterList();
    }
    else if (builder.getTokenType() != JSTokenTypes.EXTENDS_KEYWORD && builder.getTokenType() != JSTokenTypes.LBRACE) {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
    }
    // 'extends' must come before 'implements'. In the other order 'extends' stays unread, and the
    // body's '{' check reports it.
    if (builder.getTokenType() == JSTokenTypes.EXTENDS_KEYWORD) parseReferenceList();
    if (builder.getTokenType() == JSTokenTypes.IMPLEMENTS_KEYWORD) parseReferenceList();
    parseClassBody();
    clazz.done(getClassElementType());
    clazz.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
  }

  private void parseClassBody() {
    // Set for the body and restored afterwards, even on an exception, so nested classes and the
    // code after the class see the right mode.
    boolean wasInClassBody = myInClassBody;
    myInClassBody = true;
    try {
      parseBlockOrFunctionBody(BlockType.PACKAGE_OR_CLASS_BODY);
    }
    finally {
      myInClassBody = wasInClassBody;
    }
  }

  /** An interface of ActionScript: its body holds members as a class body does. */
  protected void parseInterfaceNoMarker(PsiBuilder.Marker block) {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.INTERFACE_KEYWORD);
    builder.advanceLexer();
    if (isIdentifierToken(builder.getTokenType())) {
      myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
    }
    else {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
    }
    if (builder.getTokenType() == JSTokenTypes.EXTENDS_KEYWORD) parseReferenceList();
    parseClassBody();
    // Completed with the class element type, so interfaces and classes share one node type and
    // differ only by keyword.
    block.done(getClassElementType());
  }

  /** A class member: attributes, then a function or variables. */
  protected void parseClassMember() {
    // Opening through startAttributeListOwner puts the member's modifiers inside the member node.
    PsiBuilder.Marker member = startAttributeListOwner();
    IElementType tokenType = builder.getTokenType();
    if (tokenType == JSTokenTypes.FUNCTION_KEYWORD) {
      myJavaScriptParser.getFunctionParser().parseFunctionNoMarker(false, member);
    }
    else if (tokenType == JSTokenTypes.VAR_KEYWORD || tokenType == JSTokenTypes.CONST_KEYWORD) {
      parseVarStatementNoMarker(false, member);
    }
    else if (tokenType == JSTokenTypes.SEMICOLON) {
      // A stray ';' is not a member. The member marker is dropped, its empty attribute list stays,
      // and an empty statement is built.
      member.drop();
      parseEmptyStatement();
    }
    else {
      // Anything else is reported and one token is consumed, so the enclosing body loop always
      // advances.
      builder.error(JSBundle.message("javascript.parser.message.expected.function.var.class.interface.namespace"));
      builder.advanceLexer();
      member.drop();
    }
  }

  /** "extends A, B" or "implements A, B", each as one list node. */
  protected void parseReferenceList() {
    // The keyword is remembered before it is consumed, so the node type can be chosen at the end.
    IElementType keyword = builder.getTokenType();
    PsiBuilder.Marker list = builder.mark();
    builder.advanceLexer();
    do {
      // The comma is consumed at the top of each pass. For 'extends A, B', the loop reads 'A',
      // sees ',', goes round, skips it and reads 'B'. A name that fails ends the list with an
      // error.
      if (builder.getTokenType() == JSTokenTypes.COMMA) builder.advanceLexer();
      if (!myJavaScriptParser.getExpressionParser().parseQualifiedTypeName()) {
        builder.error(JSBundle.message("javascript.parser.message.expected.typename"));
        break;
      }
    }
    while (builder.getTokenType() == JSTokenTypes.COMMA);
    list.done(keyword == JSTokenTypes.IMPLEMENTS_KEYWORD ? JSStubElementTypes.IMPLEMENTS_LIST : JSStubElementTypes.EXTENDS_LIST);
  }

  /** "import a from 'm'", "import {a as b} from 'm'", "import * as ns from 'm'" and "import 'm'". */
  private void parseES6ImportStatement() {
    PsiBuilder.Marker statement = builder.mark();
    builder.advanceLexer();
    // A string right after 'import' is the bare form, 'import "m"', read as a FROM_CLAUSE holding
    // just the string.
    if (builder.getTokenType() == JSTokenTypes.STRING_LITERAL) {
      parseES6FromDeclarationModule();
    }
    else {
      // A default binding comes first. A comma after it lets a namespace or named clause follow,
      // as in 'import a, {b} from "m"'.
      if (isIdentifierToken(builder.getTokenType())) {
        myJavaScriptParser.getExpressionParser().buildTokenElement(ES6ElementTypes.IMPORTED_BINDING);
        if (builder.getTokenType() == JSTokenTypes.COMMA) builder.advanceLexer();
      }
      // In '* as ns' a missing 'as' is tolerated silently, and the name goes through
      // checkIdentifier.
      if (builder.getTokenType() == JSTokenTypes.MULT) {
        builder.advanceLexer();
        if (builder.getTokenType() == JSTokenTypes.AS_KEYWORD) builder.advanceLexer();
        checkIdentifier(builder.getTokenType());
      }
      else if (builder.getTokenType() == JSTokenTypes.LBRACE) {
        builder.advanceLexer();
        parseES6ImportOrExportClause(false);
      }
      // Every form except the bare one ends with a from clause; a missing 'from' is reported
      // inside it.
      parseES6FromDeclaration();
    }
    forceCheckForSemicolon();
    statement.done(ES6ElementTypes.IMPORT_DECLARATION);
  }

  /** The names between braces, after the '{', up to and with the '}'. */
  protected void parseES6ImportOrExportClause(boolean isExport) {
    // Stops at '}' or end of input. Each pass builds one specifier, and a missing comma ends the
    // loop before the '}' check.
    while (builder.getTokenType() != JSTokenTypes.RBRACE && !builder.eof()) {
      PsiBuilder.Marker specifier = builder.mark();
      // The first name may be any property-name token, but the name after 'as' must be an
      // identifier.
      if (JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(builder.getTokenType())) {
        myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
      }
      else {
        builder.error(JSBundle.message("javascript.parser.message.expected.name"));
        builder.advanceLexer();
      }
      if (builder.getTokenType() == JSTokenTypes.AS_KEYWORD) {
        builder.advanceLexer();
        if (isIdentifierToken(builder.getTokenType())) {
          // After 'as', an export builds a reference and an import builds a new local binding.
          myJavaScriptParser.getExpressionParser().buildTokenElement(isExport ? JSElementTypes.REFERENCE_EXPRESSION
                                                                              : ES6ElementTypes.IMPORTED_BINDING);
        }
        else builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      }
      // Export specifiers get the same IMPORT_SPECIFIER node type as imports.
      specifier.done(ES6ElementTypes.IMPORT_SPECIFIER);
      if (builder.getTokenType() != JSTokenTypes.COMMA) break;
      builder.advanceLexer();
    }
    checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");
  }

  /** "from 'module'". */
  protected void parseES6FromDeclaration() {
    PsiBuilder.Marker from = builder.mark();
    // The FROM_CLAUSE node forms even when 'from' is missing, so the import keeps a consistent
    // shape.
    if (checkMatches(builder, JSTokenTypes.FROM_KEYWORD, "javascript.parser.message.expected.from")) {
      if (builder.getTokenType() == JSTokenTypes.STRING_LITERAL) builder.advanceLexer();
      else builder.error(JSBundle.message("javascript.parser.message.expected.string.literal"));
    }
    from.done(ES6ElementTypes.FROM_CLAUSE);
  }

  /**
   * Serves only the bare form; the caller has already checked that the current token is a string.
   */
  private void parseES6FromDeclarationModule() {
    PsiBuilder.Marker from = builder.mark();
    builder.advanceLexer();
    from.done(ES6ElementTypes.FROM_CLAUSE);
  }
}
