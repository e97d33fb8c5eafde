// Stand-in for the host's emmet abbreviation parser: walks the tokens; a language's parser makes the nodes of template keys.
package com.intellij.codeInsight.template.emmet;

import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.emmet.generators.ZenCodingGenerator;
import com.intellij.codeInsight.template.emmet.nodes.ZenCodingNode;
import com.intellij.codeInsight.template.emmet.tokens.ZenCodingToken;

import java.util.List;

public abstract class EmmetParser {
  protected final List<ZenCodingToken> myTokens;
  protected final CustomTemplateCallback myCallback;
  protected final ZenCodingGenerator myGenerator;
  protected int myIndex;

  protected EmmetParser(List<ZenCodingToken> tokens, CustomTemplateCallback callback, ZenCodingGenerator generator, boolean surroundWithTemplate) {
    myTokens = tokens;
    myCallback = callback;
    myGenerator = generator;
  }

  /** The node of the whole abbreviation, or null where it does not parse. */
  public ZenCodingNode parse() {
    ZenCodingNode node = parseTemplate();
    return myIndex == myTokens.size() ? node : null;
  }

  protected ZenCodingToken getToken() {
    return myIndex < myTokens.size() ? myTokens.get(myIndex) : null;
  }

  protected void advance() {
    myIndex++;
  }

  protected abstract ZenCodingNode parseTemplate();
}
