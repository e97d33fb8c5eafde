/*
 * Expands a CSS property abbreviation that has no live template into a single generation node
 * holding a fixed template text. The value text is built from the inherited value and prefix state
 * and gets " !important" when asked. It is then wrapped, together with the context's declaration
 * terminator, into the template's text.
 */
package com.intellij.codeInsight.template.emmet.nodes;

import com.intellij.codeInsight.template.CustomTemplateCallback;
import com.intellij.codeInsight.template.emmet.configuration.CssPrefix;
import com.intellij.codeInsight.template.emmet.tokens.TemplateToken;
import com.intellij.codeInsight.template.impl.TemplateImpl;
import com.intellij.css.util.CssPsiUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/** A property without a live template: "name: values;" (with prefixed copies and !important as asked). */
public class CssPropertyEmmetNode extends CssEmmetNode {
  private final String myPropertyName;

  public CssPropertyEmmetNode(String propertyName, List<String> values, Collection<CssPrefix> prefixes, boolean isImportant) {
    super(values, prefixes, isImportant);
    myPropertyName = propertyName;
  }

  @Override
  public List<GenerationNode> expand(int numberInIteration, int totalIterations, String surroundedText, CustomTemplateCallback callback,
                                     boolean insertSurroundedTextAtTheEnd, GenerationNode parent) {
    String value = createValue(myPropertyName);
    if (myImportant) value += " !important";
    // Looked up from the callback's context; whether it is empty is also passed on to the
    // generation node.
    String terminator = CssPsiUtil.getDeclarationsTerminatorFromContext(callback.getContext());
    TemplateToken token = new TemplateToken("");
    token.setTemplate(new TemplateImpl("", createDeclarationsString(myPropertyName, value, terminator), ""), callback);
    return Collections.singletonList(new GenerationNode(token, numberInIteration, totalIterations, surroundedText, insertSurroundedTextAtTheEnd,
                                                        parent, terminator.isEmpty()));
  }

  @Override
  public int getApproximateOutputLength(CustomTemplateCallback callback) {
    // A rough size only: the name, two characters for the colon and space, and four per value, so
    // "margin" with two values gives 6 + 2 + 8 = 16.
    return myPropertyName.length() + 2 + myValues.size() * 4;
  }
}
