/*
 * Defines SpEL as a dialect of the EL language and, while its singleton is built, registers a
 * syntax highlighter for it. The highlighter extends the EL highlighter: SpEL keyword tokens take
 * the EL keyword color, the selection and operation token sets get the EL background, and its
 * lexer reports escaped string literals as plain ones. The language and SpringELFileType point at
 * each other's singletons.
 */
package com.intellij.spring.el;

import com.intellij.lang.InjectableLanguage;
import com.intellij.lang.Language;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.SingleLazyInstanceSyntaxHighlighterFactory;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.psi.impl.source.jsp.el.ELHighlighter;
import com.intellij.psi.impl.source.jsp.el.ELLanguage;
import com.intellij.psi.jsp.el.ELTokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.spring.el.lexer.SpringELLexer;
import com.intellij.spring.el.lexer.SpringELTokenType;

import org.jetbrains.annotations.NotNull;

public class SpringELLanguage extends Language implements InjectableLanguage {
  /**
   * The private constructor means the highlighter registration runs once, when this singleton is
   * initialized.
   */
  public final static SpringELLanguage INSTANCE = new SpringELLanguage();

  private SpringELLanguage() {
    super(ELLanguage.INSTANCE, "SpEL");
    // The lazy factory builds the highlighter on first request and reuses that one instance
    // afterwards.
    SyntaxHighlighterFactory.LANGUAGE_FACTORY.addExplicitExtension(this, new SingleLazyInstanceSyntaxHighlighterFactory() {
      @NotNull
      protected SyntaxHighlighter createHighlighter() {
        return new ELHighlighter() {
          {
            putTokenType(SpringELTokenType.SPEL_MATCHES, EL_KEYWORD);
            putTokenType(SpringELTokenType.SPEL_NEW, EL_KEYWORD);
            putTokenType(SpringELTokenType.SPEL_TYPE, EL_KEYWORD);
            putTokenType(SpringELTokenType.SPEL_BEAN_PREFIX, EL_KEYWORD);
            putTokenType(SpringELTokenType.SPEL_VARIABLE_PREFIX, EL_KEYWORD);
            putTokenType(SpringELTokenType.SPEL_TYPE, EL_KEYWORD);

            // fillMap puts every token of the set into the second key map with the EL background,
            // layered beneath the primary colors set above.
            SyntaxHighlighterBase.fillMap(keys2, SpringELTokenType.SELECTIONS, EL_BACKGROUND);
            SyntaxHighlighterBase.fillMap(keys2, SpringELTokenType.OPERATIONS, EL_BACKGROUND);
          }

          @NotNull
          public Lexer getHighlightingLexer() {
            return new SpringELLexer() {
              @Override
              public IElementType getTokenType() {
                IElementType tokenType = super.getTokenType();
                // Only the highlighting lexer does this, so escaped string literals are colored
                // like any string literal.
                if (tokenType == ELTokenType.JSP_EL_ESCAPED_STRING_LITERAL) {
                  tokenType = ELTokenType.JSP_EL_STRING_LITERAL;
                }
                return tokenType;
              }
            };
          }
        };
      }
    });
  }

  public LanguageFileType getAssociatedFileType() {
    return SpringELFileType.INSTANCE;
  }

  public String getDisplayName() {
    return "Spring EL";
  }
}
