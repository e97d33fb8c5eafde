// Stand-in for the host's builder factory: makes com.intellij.lang.impl.PsiBuilderImpl.
package com.intellij.lang;

import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;

/**
 * One fixed object replaces the host's application service, and createBuilder never hands the
 * chameleon node to the builder, unlike the host.
 */
public class PsiBuilderFactory {
  private static final PsiBuilderFactory ourInstance = new PsiBuilderFactory();

  public static PsiBuilderFactory getInstance() {
    return ourInstance;
  }

  public PsiBuilder createBuilder(ParserDefinition parserDefinition, Lexer lexer, CharSequence text) {
    return new PsiBuilderImpl(null, parserDefinition, lexer, text);
  }

  public PsiBuilder createBuilder(Project project, LighterLazyParseableNode chameleon) {
    Language language = null;
    com.intellij.psi.PsiFile file = chameleon.getContainingFile();
    if (file != null) language = file.getLanguage();
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    return createBuilder(definition, definition.createLexer(project), chameleon.getText());
  }

  public PsiBuilder createBuilder(Project project, ASTNode chameleon) {
    return createBuilder(project, chameleon, null, chameleon.getElementType().getLanguage(), chameleon.getChars());
  }

  public PsiBuilder createBuilder(Project project, ASTNode chameleon, Lexer lexer, Language language, CharSequence text) {
    ParserDefinition definition = LanguageParserDefinitions.INSTANCE.forLanguage(language);
    return new PsiBuilderImpl(project, definition, lexer != null ? lexer : definition.createLexer(project), text);
  }
}
