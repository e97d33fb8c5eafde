/*
 * Parses ES6 top-level source elements and class members. parseSourceElement uses two-token
 * lookahead to send module imports, "export *" and "export {" lists, and "export default" to
 * private helpers, and passes everything else to the base class. parseClassMember opens one
 * marker, gathers up to two modifiers into an ATTRIBUTE_LIST, then picks mixin, field, accessor,
 * generator or function, method shorthand, computed method or plain field. The sub-parser it picks
 * receives the shared marker and closes it. Computed names depend on
 * ES6ExpressionParser.parsePropertyName.
 */
package com.intellij.lang.ecmascript6.parsing;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.WhitespacesBinders;
import com.intellij.lang.ecmascript6.ES6ElementTypes;
import com.intellij.lang.javascript.JSBundle;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSStubElementTypes;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.parsing.StatementParser;
import com.intellij.psi.tree.IElementType;

public class ES6StatementParser extends StatementParser<ES6Parser> {

  protected ES6StatementParser(ES6Parser parser) {
    super(parser);
  }

  @Override
  public void parseSourceElement() {
    IElementType firstToken = builder.getTokenType();

    // "module" counts as an import only when an identifier or string literal follows; otherwise it
    // falls through to base parsing.
    if (firstToken == JSTokenTypes.MODULE_KEYWORD && (isIdentifierToken(builder.lookAhead(1)) || builder.lookAhead(1) == JSTokenTypes.STRING_LITERAL)) {
      parseModuleImport();
    }
    else if (firstToken == JSTokenTypes.EXPORT_KEYWORD && (builder.lookAhead(1) == JSTokenTypes.MULT || builder.lookAhead(1) == JSTokenTypes.LBRACE)) {
      parseExportDeclaration();
    }
    else if (firstToken == JSTokenTypes.EXPORT_KEYWORD && builder.lookAhead(1) == JSTokenTypes.DEFAULT_KEYWORD) {
      parseExportDefaultAssignment();
    }
    else {
      super.parseSourceElement();
    }
  }

  @Override
  protected void parseClassMember() {
    // The marker is opened before any modifiers so the member node spans them. Every branch must
    // either close it or drop it.
    final PsiBuilder.Marker classMember = builder.mark();

    if (builder.getTokenType() == JSTokenTypes.SEMICOLON) {
      // A stray semicolon is parsed as an empty statement, with no member node.
      classMember.drop();
      parseEmptyStatement();
      return;
    }

    if (builder.getTokenType() == JSTokenTypes.CONST_KEYWORD) {  // allow constant class fields
      // A const field with no modifiers. The var parser receives the marker and closes it.
      parseVarStatementNoMarker(false, classMember);
      return;
    }

    boolean lexerAdvanced = false;
    final IElementType modifier = builder.getTokenType();
    PsiBuilder.Marker attrList = builder.mark();
    // A modifier is consumed only when a property-name start follows it; otherwise it stays
    // unconsumed. A second modifier is taken only if it is static, as in "public static x".
    if ((modifier == JSTokenTypes.STATIC_KEYWORD ||
         modifier == JSTokenTypes.PUBLIC_KEYWORD ||
         modifier == JSTokenTypes.PRIVATE_KEYWORD) && isPropertyNameStart(builder.lookAhead(1))) {
      builder.advanceLexer();
      if (builder.getTokenType() == JSTokenTypes.STATIC_KEYWORD && isPropertyNameStart(builder.lookAhead(1))) {
        builder.advanceLexer();
      }
      lexerAdvanced = true;
    }
    // ATTRIBUTE_LIST is always created, and stays empty when no modifier was consumed.
    attrList.done(JSStubElementTypes.ATTRIBUTE_LIST);

    IElementType nextToken = builder.getTokenType();
    // mixin is followed by an optional identifier reference and a required semicolon, and produces
    // MIXIN_STATEMENT.
    if (nextToken == JSTokenTypes.MIXIN_KEYWORD) {
      builder.advanceLexer();
      if (builder.getTokenType() == JSTokenTypes.IDENTIFIER) {
        myJavaScriptParser.getExpressionParser().buildTokenElement(JSElementTypes.REFERENCE_EXPRESSION);
      }
      forceCheckForSemicolon();
      classMember.done(JSElementTypes.MIXIN_STATEMENT);
    }
    else if (nextToken == JSTokenTypes.VAR_KEYWORD) {
      parseVarStatementNoMarker(false, classMember);
    }
    else if (nextToken == JSTokenTypes.GET_KEYWORD || nextToken == JSTokenTypes.SET_KEYWORD || nextToken == JSTokenTypes.MULT ||
             nextToken ==
             JSTokenTypes.FUNCTION_KEYWORD) {
      // A generator "*" is consumed here, while get, set and function are left for the function
      // parser.
      if (nextToken == JSTokenTypes.MULT) {
        builder.advanceLexer();
      }
      myJavaScriptParser.getFunctionParser().parseFunctionNoMarker(false, classMember);
    }
    else if (isPropertyNameStart(nextToken)) {
      // A name followed by "(" is method shorthand.
      if (isPropertyToken(nextToken) && JSTokenTypes.LPAR == builder.lookAhead(1)) {
        myJavaScriptParser.getFunctionParser().parseFunctionNoMarker(false, classMember);
        forceCheckForSemicolon();
      }
      else if (nextToken == JSTokenTypes.LBRACKET) {
        myJavaScriptParser.getExpressionParser().parsePropertyName();
        myJavaScriptParser.getFunctionParser().parseFunctionNoMarker(true, classMember);
        forceCheckForSemicolon();
      }
      else {
        // Anything else is a field list. Its VAR_STATEMENT binds a preceding doc comment on the
        // left.
        parseVarList(false);
        forceCheckForSemicolon();
        classMember.done(JSStubElementTypes.VAR_STATEMENT);
        classMember.setCustomEdgeTokenBinders(INCLUDE_DOC_COMMENT_AT_LEFT, WhitespacesBinders.DEFAULT_RIGHT_BINDER);
      }
    }
    else {
      // With no member start, an error is reported. The bad token is skipped only when no modifier
      // was consumed, so this path always consumes at least one token.
      builder.error(JSBundle.message("javascript.parser.message.expected.statement"));
      if (!lexerAdvanced) {
        builder.advanceLexer();  // skip the unexpected token
      }
      classMember.drop();
    }
  }

  /**
   * True for plain property-name tokens and for the "[" that opens a computed name.
   */
  private static boolean isPropertyNameStart(IElementType elementType) {
    return JSTokenTypes.JS_PROPERTY_NAME_TOKENS_SET.contains(elementType) || elementType == JSTokenTypes.LBRACKET;
  }

  /**
   * Checks the identifier after module, hands the rest to parseES6FromDeclaration, requires a
   * semicolon and produces MODULE_IMPORT.
   */
  private void parseModuleImport() {
    final PsiBuilder.Marker marker = builder.mark();

    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.MODULE_KEYWORD);
    builder.advanceLexer();
    checkIdentifier(builder.getTokenType());

    parseES6FromDeclaration();

    forceCheckForSemicolon();

    marker.done(ES6ElementTypes.MODULE_IMPORT);
  }


  private void parseExportDeclaration() {
    final PsiBuilder.Marker marker = builder.mark();

    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.EXPORT_KEYWORD);
    builder.advanceLexer();

    // For "export * ...", the from-declaration is parsed right after the star.
    if (builder.getTokenType() == JSTokenTypes.MULT) {
      builder.advanceLexer();
      parseES6FromDeclaration();
      forceCheckForSemicolon();
      marker.done(ES6ElementTypes.EXPORT_DECLARATION);
    }
    else if (builder.getTokenType() == JSTokenTypes.LBRACE) {
      // For "export { a, b }", the clause is parsed with true. A from-part follows only when
      // FROM_KEYWORD comes next.
      builder.advanceLexer();

      parseES6ImportOrExportClause(true);
      if (builder.getTokenType() == JSTokenTypes.FROM_KEYWORD) {
        parseES6FromDeclaration();
      }

      forceCheckForSemicolon();
      marker.done(ES6ElementTypes.EXPORT_DECLARATION);
    } else {
      // parseSourceElement calls this method only when "*" or "{" follows, so this branch only
      // logs and drops the marker.
      LOG.error("* or { expected");
      marker.drop();
    }
  }

  private void parseExportDefaultAssignment() {
    final PsiBuilder.Marker marker = builder.mark();

    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.EXPORT_KEYWORD);
    builder.advanceLexer();

    LOG.assertTrue(builder.getTokenType() == JSTokenTypes.DEFAULT_KEYWORD);
    builder.advanceLexer();

    // Any assignment expression may follow "export default", for example "export default foo;".
    myJavaScriptParser.getExpressionParser().parseAssignmentExpression(false, false);

    forceCheckForSemicolon();
    marker.done(ES6ElementTypes.EXPORT_DEFAULT_ASSIGNMENT);
  }
}
