/*
 * Builds fresh AST pieces from source text so they can be put into an existing tree. The text is
 * parsed as a whole file with the dialect's parser definition. Statements, class members and
 * expressions are then picked out of that file tree, the last two by wrapping the text first.
 * Plain names become single leaf nodes.
 */
package com.intellij.lang.javascript.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.javascript.JSElementTypes;
import com.intellij.lang.javascript.JSLanguageDialect;
import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.lang.javascript.JavaScriptSupportLoader;
import com.intellij.lang.javascript.JavascriptParserDefinition;
import com.intellij.lang.javascript.dialects.ECMA6ParserDefinition;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.tree.LeafPsiElement;
import com.intellij.psi.tree.IElementType;

/**
 * Builds tree pieces from text, parsed as the dialect parses them, to put into a tree.
 */
public class JSChangeUtil {
  /** The whole text parsed as a file of the dialect; the file node. */
  public static ASTNode createJSTreeFromText(Project project, String text, JSLanguageDialect dialect) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(dialect);
    // Falls back to the ECMAScript 6 parser definition when none is registered for the dialect.
    if (definition == null) definition = new ECMA6ParserDefinition();
    // The definition's own lexer feeds the builder, so the tokens match what its parser expects.
    PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(project), text);
    return definition.createParser(project).parse(definition.getFileNodeType(), builder);
  }

  /** The first statement of the text. */
  public static ASTNode createStatementFromText(Project project, String text, JSLanguageDialect dialect) {
    ASTNode file = createJSTreeFromText(project, text, dialect);
    ASTNode child = file.getFirstChildNode();
    // Skips leading white space and comments. Returns null when the text holds nothing else.
    while (child != null && (child.getElementType() == JSTokenTypes.WHITE_SPACE || JSTokenTypes.COMMENTS.contains(child.getElementType()))) {
      child = child.getTreeNext();
    }
    return child;
  }

  /** A class member, parsed inside a class body. */
  public static ASTNode createClassMemberFromText(Project project, String text, JSLanguageDialect dialect) {
    // Wraps the text in a class C body so the parser accepts it as a member, so foo() {} becomes
    // class C {foo() {}}.
    ASTNode clazz = createStatementFromText(project, "class C {" + text + "}", dialect);
    if (clazz == null) return null;
    for (ASTNode child = clazz.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      IElementType type = child.getElementType();
      // Returns the first child that is not white space, an opening brace, the class keyword, a
      // reference expression or an attribute list. For class C {} the closing brace is the first
      // such child.
      if (type != JSTokenTypes.WHITE_SPACE && type != JSTokenTypes.LBRACE && type != JSTokenTypes.CLASS_KEYWORD &&
          type != JSElementTypes.REFERENCE_EXPRESSION && type != JSElementTypes.ATTRIBUTE_LIST) {
        return child;
      }
    }
    return null;
  }

  /** The expression the text is. */
  public static ASTNode createExpressionFromText(Project project, String text) {
    ASTNode statement = createStatementFromText(project, text + ";", JavaScriptSupportLoader.ECMA_SCRIPT_6);
    // The added semicolon makes the text a statement. For a + b the statement's first child, the a
    // + b expression, is returned, and any other statement kind is returned as is.
    return statement != null && statement.getElementType() == JSElementTypes.EXPRESSION_STATEMENT ? statement.getFirstChildNode() : statement;
  }

  public static ASTNode createNameIdentifier(Project project, String name) {
    // Builds a plain identifier leaf.
    return createNameIdentifier(project, name, JSTokenTypes.IDENTIFIER);
  }

  /** A name leaf of the given type. */
  public static ASTNode createNameIdentifier(Project project, String name, IElementType type) {
    // Reference names are parsed as an expression instead of being made into a single leaf.
    if (type == JSElementTypes.REFERENCE_EXPRESSION) return createExpressionFromText(project, name);
    return new LeafPsiElement(type, name);
  }
}
