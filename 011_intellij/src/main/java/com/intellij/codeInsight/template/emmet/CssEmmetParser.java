/*
 * Overrides parseTemplate for CSS abbreviations. When a template token is current and declarations
 * are expected, the token is consumed and its key and template go to a shared CSS resolver, which
 * builds the node. Otherwise the parser returns null and leaves the token for the caller.
 */
package com.intellij.codeInsight.template.emmet;

import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.emmet.generators.ZenCodingGenerator;
import com.intellij.codeInsight.template.emmet.nodes.ZenCodingNode;
import com.intellij.codeInsight.template.emmet.resolver.CssEmmetResolver;
import com.intellij.codeInsight.template.emmet.tokens.TemplateToken;
import com.intellij.codeInsight.template.emmet.tokens.ZenCodingToken;

import java.util.List;

/** Parses a CSS abbreviation: its template key becomes a declaration node (only where declarations are expected). */
public class CssEmmetParser extends EmmetParser {
  /**
   * Static, so all parser instances share one resolver.
   */
  private static final CssEmmetResolver RESOLVER = new CssEmmetResolver();
  private final boolean myDeclarationsExpected;

  public CssEmmetParser(List<ZenCodingToken> tokens, CustomTemplateCallback callback, boolean declarationsExpected, ZenCodingGenerator generator) {
    super(tokens, callback, generator, false);
    myDeclarationsExpected = declarationsExpected;
  }

  @Override
  protected ZenCodingNode parseTemplate() {
    ZenCodingToken token = getToken();
    // Returning null here happens before advance(), so the current token is not consumed.
    if (!myDeclarationsExpected || !(token instanceof TemplateToken)) return null;
    // The token is consumed before the resolver runs, so it stays consumed even if expand returns
    // null.
    advance();
    return RESOLVER.expand(((TemplateToken)token).getKey(), ((TemplateToken)token).getTemplate(), myCallback);
  }
}
