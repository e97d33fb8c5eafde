/*
 * Defines the EL language singleton, whose constructor registers a lazily built EL syntax
 * highlighter for it. Creating a language object therefore also wires up its highlighting, and the
 * language points back to its own file type singleton.
 */
package com.intellij.psi.impl.source.jsp.el;

import com.intellij.lang.InjectableLanguage;
import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.SingleLazyInstanceSyntaxHighlighterFactory;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;

import org.jetbrains.annotations.NotNull;

public class ELLanguage extends Language implements InjectableLanguage{
  
  public static final Language INSTANCE = new ELLanguage();

  public ELLanguage() {
    super("EL", "");
    // The factory defers building the highlighter until one is first requested.
    SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(this, new SingleLazyInstanceSyntaxHighlighterFactory() {
      @NotNull
      protected SyntaxHighlighter createHighlighter() {
        return new ELHighlighter();
      }
    });
  }

  public ELFileType getAssociatedFileType() {
    return ELFileType.INSTANCE;
  }
}
