// Stand-in for the host's maker of loose PSI pieces: whitespace leaves.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.tree.LeafPsiElement;

/**
 * getInstance ignores the project and makes a new facade on every call, unlike the platform's
 * shared service.
 */
public abstract class PsiParserFacade {
  public abstract PsiElement createWhiteSpaceFromText(String text);

  public static class SERVICE {
    public static PsiParserFacade getInstance(Project project) {
      return new PsiParserFacade() {
        @Override
        public PsiElement createWhiteSpaceFromText(String text) {
          return new LeafPsiElement(TokenType.WHITE_SPACE, text);
        }
      };
    }
  }
}
