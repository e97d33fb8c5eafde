/*
 * Parses the TypeScript statement forms (module, enum, interface, import-equals and export-equals
 * declarations) and class members, on top of the shared statement parser. doParseStatement picks a
 * form from the current token and one lookahead token. For most forms it opens an
 * attribute-list-owner marker and passes it to a NoMarker method, which either completes the
 * marker with a TypeScript element type or drops it after reporting an error.
 * parseDialectSpecificSourceElements lets the base class route module, enum and import keywords
 * with a marker it has already opened. parseClassMember splits class bodies into variable
 * statements, member functions and index signatures.
 */
package com.intellij.lang.javascript.ecmascript6.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.parsing.FunctionParser;
import com.intellij.lang.javascript.parsing.StatementParser;
import com.intellij.lang.typescript.TypeScriptElementTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.SmartList;

import org.jetbrains.annotations.NotNull;

/**
 * Statement parser for the TypeScript dialect; it overrides base hooks for class, variable and
 * interface element types and for member parsing.
 */
public class TypeScriptStatementParser extends StatementParser<TypeScriptParser> {

  TypeScriptStatementParser(final TypeScriptParser parser) {
    super(parser);
  }

  @Override
  protected void doParseStatement(boolean canHaveClasses) {
    IElementType firstToken = builder.getTokenType();
    IElementType lookahead = builder.lookAhead(1);

    // Each keyword branch needs an identifier right after the keyword, so a keyword followed by
    // anything else falls through to the base parser.
    if (firstToken == JSTokenTypes.IMPORT_KEYWORD && isIdentifierToken(lookahead)) {
      final PsiBuilder.Marker marker = startAttributeListOwner();
      parseImportStatementNoMarker(marker);
      return;
    }
    if (firstToken == JSTokenTypes.ENUM_KEYWORD && isIdentifierToken(lookahead)) {
      final PsiBuilder.Marker marker = startAttributeListOwner();
      parseEnumNoMarker(marker);
      return;
    }
    // Unlike the other branches, no marker is opened here, because parseExportAssignment opens and
    // completes its own.
    if (firstToken == JSTokenTypes.EXPORT_KEYWORD && lookahead == JSTokenTypes.EQ) {
      parseExportAssignment();
      return;
    }

    if (firstToken == JSTokenTypes.MODULE_KEYWORD && isIdentifierToken(lookahead)) {
      final PsiBuilder.Marker marker = startAttributeListOwner();
      parseModuleNoMarker(marker);
    }
    else if (firstToken == JSTokenTypes.INTERFACE_KEYWORD && isIdentifierToken(lookahead)) {
      final PsiBuilder.Marker marker = startAttributeListOwner();
      parseInterfaceNoMarker(marker);
    }
    else {
      super.doParseStatement(canHaveClasses);
    }
  }

  private void parseModuleNoMarker(PsiBuilder.Marker marker) {
    // The previous value is saved so that a module nested inside another module restores the outer
    // setting when it finishes.
    final String methodsMustBeEmpty = builder.getUserData(FunctionParser.methodsEmptinessKey);
    try {
      // This value stays in place for the whole module body, including the block parsed below, so
      // any parsing that reads this key during the body sees it.
      builder.putUserData(FunctionParser.methodsEmptinessKey, "p");

      LOG.assertTrue(builder.getTokenType() == JSTokenTypes.MODULE_KEYWORD);
      builder.advanceLexer();

      SmartList<PsiBuilder.Marker> implicitModules = null;
      // A string-literal name takes the whole name as one literal, so no implicit modules are
      // created.
      if (JSTokenTypes.STRING_LITERALS.contains(builder.getTokenType())) {
        // module "foo" { ... }
        myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.LITERAL_EXPRESSION);
      }
      else {
        if (!isIdentifierToken(builder.getTokenType())) {
          builder.error(JSBundle.message("javascript.parser.message.expected.name"));
          marker.drop();
          return;
        }

        // This marker wraps the growing qualified name; each finished segment is preceded again so
        // that the next segment's reference encloses it.
        PsiBuilder.Marker expr = builder.mark();
        myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
        while (builder.getTokenType() == JSTokenTypes.DOT) {
          builder.advanceLexer();

          if (implicitModules == null) {
            implicitModules = new SmartList<PsiBuilder.Marker>();
          }
          // For module A.B.C there are two dots, so two markers are added. The later one lies
          // closer to the module marker, and inserting it at index 0 puts it first, so the loop
          // below completes the inner one before the outer one.
          implicitModules.add(0, marker.precede());

          IElementType tokenType = builder.getTokenType();
          if (isIdentifierToken(tokenType)) {
            builder.advanceLexer();
            // A.B becomes a reference expression that contains the reference A, and with A.B.C the
            // reference for C wraps both.
            expr.done(JSElementTypes.REFERENCE_EXPRESSION);
            expr = expr.precede();
          }
          else {
            // A dot without an identifier after it ends the name, but the implicit-module marker
            // added for that dot remains.
            break;
          }
        }
        // The last marker from precede never gets a segment, so it is dropped.
        expr.drop();
      }

      parseBlockOrFunctionBody(BlockType.PACKAGE_OR_CLASS_BODY);

      // The module must be completed before the implicit modules, because their markers come
      // before it and have to enclose it.
      marker.done(JSStubElementTypes.TYPESCRIPT_MODULE);

      if (implicitModules != null) {
        for (PsiBuilder.Marker module : implicitModules) {
          module.done(TypeScriptElementTypes.IMPLICIT_MODULE);
        }
      }
      marker.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);

    }
    finally {
      // Restoring in finally keeps the key correct even when the method returns early after a
      // missing name.
      builder.putUserData(FunctionParser.methodsEmptinessKey, methodsMustBeEmpty);
    }
  }

  /**
   * Accepts "import x = require(...)", "import x = module(...)" or "import x = A.B".
   */
  private void parseImportStatementNoMarker(PsiBuilder.Marker marker) {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.IMPORT_KEYWORD);
    builder.advanceLexer();
    if (!isIdentifierToken(builder.getTokenType())) {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      marker.drop();
      return;
    }
    builder.advanceLexer();
    // A missing '=' only reports an error; the next line still consumes whatever token stands in
    // its place.
    if (builder.getTokenType() != JSTokenTypes.EQ) {
      builder.error(JSBundle.message("javascript.parser.message.expected.equal"));
    }
    builder.advanceLexer();

    if (builder.getTokenType() == JSTokenTypes.REQUIRE_KEYWORD ||
        builder.getTokenType() == JSTokenTypes.MODULE_KEYWORD) {
      builder.advanceLexer();
      if (!checkMatches(builder, JSTokenTypes.LPAR, "javascript.parser.message.expected.lparen")) {
        marker.drop();
        return;
      }

      // Inside the parentheses only a primary expression is parsed, such as the module string.
      myJavaScriptParser.getExpressionParser().parsePrimaryExpression();

      if (!checkMatches(builder, JSTokenTypes.RPAR, "javascript.parser.message.expected.rparen")) {
        marker.drop();
        return;
      }
    }
    else {
      // Any other right-hand side must be a qualified name; if it is not, the whole import marker
      // is dropped.
      if (!myJavaScriptParser.getExpressionParser().parseQualifiedTypeName()) {
        builder.error(JSBundle.message("javascript.parser.message.expected.module.reference"));
        marker.drop();
        return;
      }
    }

    myJavaScriptParser.getStatementParser().forceCheckForSemicolon();

    marker.done(TypeScriptElementTypes.IMPORT_STATEMENT);
  }

  private void parseEnumNoMarker(PsiBuilder.Marker marker) {
    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.ENUM_KEYWORD);
    builder.advanceLexer();
    if (!isIdentifierToken(builder.getTokenType())) {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      marker.drop();
      return;
    }
    myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);

    if (!checkMatches(builder, JSTokenTypes.LBRACE, "javascript.parser.message.expected.lbrace")) {
      marker.drop();
      return;
    }

    // One variable statement encloses every enum member, so "enum E { A, B = 2 }" yields a single
    // statement holding two variables.
    PsiBuilder.Marker varStatement = builder.mark();
    while (!builder.eof() && builder.getTokenType() != JSTokenTypes.RBRACE) {
      // A non-identifier member reports an error, consumes that one token and ends the member
      // list.
      if (!isIdentifierToken(builder.getTokenType())) {
        builder.error(JSBundle.message("javascript.parser.message.expected.property.name"));
        builder.advanceLexer();
        break;
      }

      final PsiBuilder.Marker var = builder.mark();
      builder.advanceLexer();
      if (builder.getTokenType() == JSTokenTypes.EQ) {
        parseVariableInitializer(false);
      }
      var.done(getVariableElementType());

      // A member without a following comma ends the list; a comma followed by '}' lets the loop
      // end on its own condition.
      if (builder.getTokenType() != JSTokenTypes.COMMA) {
        break;
      }
      builder.advanceLexer();
    }

    varStatement.done(JSStubElementTypes.VAR_STATEMENT);

    // Reached with a comma only when the loop stopped on the error path and the token after the
    // skipped one is a comma; it is consumed before the brace check.
    if (builder.getTokenType() == JSTokenTypes.COMMA) {
      builder.advanceLexer();
    }

    checkMatches(builder, JSTokenTypes.RBRACE, "javascript.parser.message.expected.rbrace");

    marker.done(JSStubElementTypes.TYPESCRIPT_ENUM);
  }

  private void parseExportAssignment() {
    final PsiBuilder.Marker exportAssignment = builder.mark();

    // These asserts hold when this is called from doParseStatement, which checked both tokens
    // before calling.
    assert builder.getTokenType() == JSTokenTypes.EXPORT_KEYWORD;
    builder.advanceLexer();

    assert builder.getTokenType() == JSTokenTypes.EQ;
    builder.advanceLexer();

    // The result is ignored, so "export =" without a name still yields an export assignment node.
    myJavaScriptParser.getExpressionParser().parseQualifiedTypeName();
    myJavaScriptParser.getStatementParser().forceCheckForSemicolon();

    exportAssignment.done(TypeScriptElementTypes.EXPORT_ASSIGNMENT);
  }

  @Override
  protected boolean parseDialectSpecificSourceElements(final PsiBuilder.Marker marker) {
    final IElementType tokenType = builder.getTokenType();

    if (tokenType == JSTokenTypes.MODULE_KEYWORD) {
      parseModuleNoMarker(marker);
      return true;
    }

    if (tokenType == JSTokenTypes.ENUM_KEYWORD) {
      parseEnumNoMarker(marker);
      return true;
    }

    if (tokenType == JSTokenTypes.IMPORT_KEYWORD) {
      parseImportStatementNoMarker(marker);
      return true;
    }
    return false;
  }

  @Override
  protected void parseInterfaceNoMarker(@NotNull final PsiBuilder.Marker block) {
    LOG.assertTrue(JSTokenTypes.INTERFACE_KEYWORD == builder.getTokenType());
    builder.advanceLexer();

    if (!isIdentifierToken(builder.getTokenType())) {
      builder.error(JSBundle.message("javascript.parser.message.expected.name"));
      block.drop();
      return;
    }
    myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);

    // Type parameters are optional; the function parser decides whether a '<' list is present.
    myJavaScriptParser.getFunctionParser().tryParseTypeParameterList();

    if (builder.getTokenType() == JSTokenTypes.EXTENDS_KEYWORD) {
      parseReferenceList();
    }

    // A missing '{' still completes the interface node, so the name and heritage list are kept in
    // the tree.
    if (builder.getTokenType() != JSTokenTypes.LBRACE) {
      builder.error(JSBundle.message("javascript.parser.message.expected.lbrace"));
    }
    else {
      myJavaScriptParser.getExpressionParser().parseObjectType();
    }

    block.done(JSStubElementTypes.TYPESCRIPT_INTERFACE);
    block.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
  }

  @Override
  protected void parseClassMember() {
    final PsiBuilder.Marker classMember = builder.mark();
    boolean lexerAdvanced = false;

    final IElementType modifier = builder.getTokenType();
    // The attribute list is always completed, even when empty, so every member has one.
    final PsiBuilder.Marker attrList = builder.mark();

    // A modifier is consumed only when a property name can follow; "static()" therefore keeps
    // "static" as the method name.
    if ((modifier == JSTokenTypes.STATIC_KEYWORD ||
         modifier == JSTokenTypes.PUBLIC_KEYWORD ||
         modifier == JSTokenTypes.PRIVATE_KEYWORD) &&
        isPropertyNameStart(builder.lookAhead(1))) {
      builder.advanceLexer();
      // A second "static" is also consumed, as in "public static foo"; this check uses only the
      // property-name token set.
      if (builder.getTokenType() == JSTokenTypes.STATIC_KEYWORD &&
          JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(builder.lookAhead(1))) {
        builder.advanceLexer();
      }
      lexerAdvanced = true;
    }

    attrList.done(JSStubElementTypes.ATTRIBUTE_LIST);

    final IElementType nextToken = builder.getTokenType();

    // "get x" or "set x" is an accessor, while "get()" reaches the next branch and treats "get" as
    // a plain method name.
    if ((nextToken == JSTokenTypes.GET_KEYWORD ||
         nextToken == JSTokenTypes.SET_KEYWORD) && isPropertyNameStart(builder.lookAhead(1))) {
      parseMemberFunction(classMember);
    } else if (isPropertyNameStart(nextToken)) {
      final IElementType lookahead = builder.lookAhead(1);

      // A name followed by '(' or '<' is a method; anything else, such as "x: number = 1", is a
      // field.
      if (JSTokenTypes.LPAR == lookahead || JSTokenTypes.LT == lookahead) {
        parseMemberFunction(classMember);
      } else {
        parseMemberVariable();
        forceCheckForSemicolon();
        classMember.done(JSStubElementTypes.VAR_STATEMENT);
        classMember.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
      }
    } else if (nextToken == JSTokenTypes.LBRACKET) {
      myJavaScriptParser.getExpressionParser().parseIndexSignatureNoMarker(classMember);
      forceCheckForSemicolon();
    } else {
      builder.error(JSBundle.message("javascript.parser.message.expected.statement"));
      // When a modifier was consumed, a token has already been used, so the error path consumes a
      // token only when none was; this way the call always moves forward.
      if (!lexerAdvanced) {
        builder.advanceLexer();
      }
      classMember.drop();
    }
  }

  private void parseMemberVariable() {
    final PsiBuilder.Marker var = builder.mark();

    parsePropertyName();

    myJavaScriptParser.getExpressionParser().tryParseType();

    if (builder.getTokenType() == JSTokenTypes.EQ) {
      parseVariableInitializer(false);
    }
    var.done(getVariableElementType());
    var.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
  }

  private void parsePropertyName() {
    // The token is consumed even after an error, so a bad name is skipped rather than left in
    // place.
    if (!isPropertyNameStart(builder.getTokenType())) {
      builder.error(JSBundle.message("javascript.parser.message.expected.property.name"));
    }
    builder.advanceLexer();
  }

  private void parseMemberFunction(PsiBuilder.Marker classMember) {
    IElementType tokenType = builder.getTokenType();
    // The get/set keyword is skipped only when it is not itself the method name, i.e. when neither
    // '(' nor '<' follows.
    if ((tokenType == JSTokenTypes.GET_KEYWORD ||
         tokenType == JSTokenTypes.SET_KEYWORD) && builder.lookAhead(1) != JSTokenTypes.LPAR &&
        builder.lookAhead(1) != JSTokenTypes.LT) {
      builder.advanceLexer();
    }

    if (isPropertyNameStart(builder.getTokenType())) {
      myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
    }
    else {
      builder.error(JSBundle.message("javascript.parser.message.expected.function.name"));
    }

    TypeScriptFunctionParser functionParser = myJavaScriptParser.getFunctionParser();

    functionParser.parseParameterList(false);

    myJavaScriptParser.getExpressionParser().tryParseType();

    // A member without a body must end with ';', as in an overload signature.
    if (builder.getTokenType() == JSTokenTypes.LBRACE) {
      myJavaScriptParser.getStatementParser().parseFunctionBody();
    } else {
      checkMatches(builder, JSTokenTypes.SEMICOLON, "javascript.parser.message.expected.lbrace.or.semicolon");
    }

    classMember.done(functionParser.getFunctionDeclarationElementType());
    classMember.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
  }

  private static boolean isPropertyNameStart(IElementType t) {
    // String literals and the "number" keyword count as names as well, so members like "'a': T" or
    // "number: T" are accepted.
    return JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(t) || t == JSTokenTypes.STRING_LITERAL || t == JSTokenTypes.NUMBER_KEYWORD;
  }

  @Override
  protected IElementType getClassElementType() {
    return JSStubElementTypes.TYPESCRIPT_CLASS;
  }

  @Override
  protected boolean hasAttributeModifiers() {
    return true;
  }

  @Override
  protected boolean parseVarName(PsiBuilder.Marker var) {
    // A bad variable name reports an error, consumes the token and drops the variable marker, and
    // false tells the caller that no name was read.
    if (!JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(builder.getTokenType())) {
      builder.error(JSBundle.message("javascript.parser.message.expected.variable.name"));
      builder.advanceLexer();
      var.drop();
      return false;
    }
    builder.advanceLexer();
    return true;
  }

  @Override
  public IElementType getVariableElementType() {
    return TypeScriptElementTypes.TYPESCRIPT_VARIABLE;
  }
}
