/*
 * Base generator for CSS Emmet. It builds a CssEmmetParser that is told whether the caret is
 * inside a CSS declaration block. It also provides the CSS Emmet settings panel, and it offers
 * completion items only when the CSS Emmet option and the fuzzy search option are both on.
 */
package com.intellij.codeInsight.template.emmet;

import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.TemplateContextType;
import com.intellij.codeInsight.template.emmet.configuration.CssEmmetConfigurable;
import com.intellij.codeInsight.template.emmet.configuration.CssEmmetOptions;
import com.intellij.codeInsight.template.emmet.generators.ZenCodingGenerator;
import com.intellij.codeInsight.template.emmet.tokens.ZenCodingToken;
import com.intellij.codeInsight.template.impl.TemplateManagerImpl;
import com.intellij.openapi.options.UnnamedConfigurable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.livetemplate.CssDeclarationBlockTemplateContextType;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class CssZenCodingGenerator extends ZenCodingGenerator {
  @Override
  @NotNull
  public EmmetParser createParser(List<ZenCodingToken> tokens, CustomTemplateCallback callback, ZenCodingGenerator generator,
                                  boolean surroundWithTemplate) {
    boolean declarationsExpected = false;
    PsiElement context = callback.getContext();
    // Every template context type that applies at the element's offset in its file is checked. A
    // single declaration block type is enough to set the flag, which the parser receives as
    // declarationsExpected.
    Set<TemplateContextType> contextTypes = TemplateManagerImpl.getApplicableContextTypes(context.getContainingFile(), context.getTextOffset());
    for (TemplateContextType contextType : contextTypes) {
      if (contextType instanceof CssDeclarationBlockTemplateContextType) {
        declarationsExpected = true;
      }
    }
    return new CssEmmetParser(tokens, callback, declarationsExpected, generator);
  }

  @Nullable
  @Override
  public UnnamedConfigurable createConfigurable() {
    return new CssEmmetConfigurable();
  }

  @Override
  public boolean hasCompletionItem() {
    CssEmmetOptions cssEmmetOptions = CssEmmetOptions.getInstance();
    return cssEmmetOptions.isCssEmmetEnabled() && cssEmmetOptions.isFuzzySearchEnabled();
  }
}
