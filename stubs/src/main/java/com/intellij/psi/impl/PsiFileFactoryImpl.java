// Stand-in for the host's PSI file factory implementation: an element is parsed from text by the language's parser definition.
package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.tree.IElementType;

public class PsiFileFactoryImpl extends PsiFileFactory {
  private final Project myProject;

  public PsiFileFactoryImpl(Project project) {
    super(project, true);
    myProject = project;
  }

  /** The element the text parses to, with the type as its root; null when the language has no parser definition. */
  public PsiElement createElementFromText(String text, Language language, IElementType type, PsiElement context) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    if (definition == null) return null;
    PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(definition, definition.createLexer(myProject), text);
    ASTNode node = definition.createParser(myProject).parse(type, builder);
    if (node == null) return null;
    bindPsi(node, definition);
    return node.getPsi();
  }

  /** Nodes of a language family's shared types in no file get their elements from the language parsed in. */
  private static void bindPsi(ASTNode node, ParserDefinition definition) {
    if (node instanceof CompositeElement && node.getPsi() == null) ((CompositeElement)node).setPsi(definition.createElement(node));
    for (ASTNode child = node.getFirstChildNode(); child != null; child = child.getTreeNext()) bindPsi(child, definition);
  }
}
