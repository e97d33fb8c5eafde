/*
 * Tells the platform how to build template trees. The lexer and parser it creates yield nodes
 * under FtlFileElementTypes.FILE, createElement maps each node type to its PSI class, and
 * createFile wraps the view provider in an FtlFile. The element type constants appear unqualified
 * because the class implements FtlElementTypes.
 */
package com.intellij.freemarker.psi.files;

import com.intellij.freemarker.lexer.FtlLexer;
import com.intellij.freemarker.psi.FtlArgumentList;
import com.intellij.freemarker.psi.FtlAssignmentNamespace;
import com.intellij.freemarker.psi.FtlElementTypes;
import com.intellij.freemarker.psi.FtlInterpolation;
import com.intellij.freemarker.psi.FtlMethodCallExpression;
import com.intellij.freemarker.psi.FtlNameValuePair;
import com.intellij.freemarker.psi.FtlParser;
import com.intellij.freemarker.psi.FtlQualifiedReference;
import com.intellij.freemarker.psi.FtlSimpleExpression;
import com.intellij.freemarker.psi.FtlStringLiteral;
import com.intellij.freemarker.psi.FtlXmlRootTag;
import com.intellij.freemarker.psi.directives.FtlAssignDirective;
import com.intellij.freemarker.psi.directives.FtlDirective;
import com.intellij.freemarker.psi.directives.FtlIfDirective;
import com.intellij.freemarker.psi.directives.FtlImportDirective;
import com.intellij.freemarker.psi.directives.FtlIncludeDirective;
import com.intellij.freemarker.psi.directives.FtlLoopVariable;
import com.intellij.freemarker.psi.directives.FtlMacro;
import com.intellij.freemarker.psi.directives.FtlParameterDeclaration;
import com.intellij.freemarker.psi.directives.FtlSignatureDirective;
import com.intellij.freemarker.psi.variables.FtlMacroLoopVariable;
import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;

/**
 * Joins the template lexer, parser and tree elements.
 */
public class FtlParserDefinition implements ParserDefinition, FtlElementTypes {
  @Override
  public Lexer createLexer(Project project) {
    return new FtlLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new FtlParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return FtlFileElementTypes.FILE;
  }

  @Override
  public PsiElement createElement(ASTNode node) {
    IElementType type = node.getElementType();
    if (type == ROOT_TAG) return new FtlXmlRootTag(node);
    if (type == IF_DIRECTIVE) return new FtlIfDirective(node);
    if (type == ASSIGN_DIRECTIVE) return new FtlAssignDirective(node);
    // A MACRO_DIRECTIVE definition becomes a signature directive, while a MACRO_CALL below becomes
    // FtlMacro.
    if (type == MACRO_DIRECTIVE) return new FtlSignatureDirective(node);
    if (type == INCLUDE_DIRECTIVE) return new FtlIncludeDirective(node);
    if (type == IMPORT_DIRECTIVE) return new FtlImportDirective(node);
    // Plain and list directives share the generic FtlDirective class, so a list directive gets no
    // class of its own.
    if (type == DIRECTIVE || type == LIST_DIRECTIVE) return new FtlDirective(node);
    if (type == MACRO_CALL) return new FtlMacro(node);
    // List loop variables and the macro call loop variables after ';' map to two separate classes.
    if (type == LOOP_VARIABLE) return new FtlLoopVariable(node);
    if (type == MACRO_LOOP_VARIABLE) return new FtlMacroLoopVariable(node);
    if (type == PARAMETER_DECLARATION) return new FtlParameterDeclaration(node);
    if (type == NAME_VALUE_PAIR) return new FtlNameValuePair(node);
    if (type == ASSIGNMENT_NAMESPACE) return new FtlAssignmentNamespace(node);
    if (type == INTERPOLATION) return new FtlInterpolation(node);
    if (type == STRING_LITERAL) return new FtlStringLiteral(node);
    if (type == REFERENCE_EXPRESSION) return new FtlQualifiedReference(node);
    if (type == METHOD_CALL_EXPRESSION) return new FtlMethodCallExpression(node);
    if (type == ARGUMENT_LIST) return new FtlArgumentList(node);
    // Any node type not listed above becomes FtlSimpleExpression, so an unmapped type shows up as
    // a plain expression instead of failing.
    return new FtlSimpleExpression(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    // FtlFile picks its language from this provider.
    return new FtlFile(viewProvider);
  }
}
