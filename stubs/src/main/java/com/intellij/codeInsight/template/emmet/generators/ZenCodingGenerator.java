// Stand-in for the host's emmet generator of a language: makes the abbreviation parser; plain settings.
package com.intellij.codeInsight.template.emmet.generators;

import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.emmet.EmmetParser;
import com.intellij.codeInsight.template.emmet.tokens.ZenCodingToken;
import com.intellij.openapi.options.UnnamedConfigurable;

import java.util.List;

public abstract class ZenCodingGenerator {
  public abstract EmmetParser createParser(List<ZenCodingToken> tokens, CustomTemplateCallback callback, ZenCodingGenerator generator,
                                           boolean surroundWithTemplate);

  public UnnamedConfigurable createConfigurable() {
    return null;
  }

  public boolean hasCompletionItem() {
    return false;
  }
}
