// Stand-in for the host's emmet output node: the template token to insert, with its place in the iteration.
package com.intellij.codeInsight.template.emmet.nodes;

import com.intellij.codeInsight.template.emmet.tokens.TemplateToken;

public class GenerationNode {
  private final TemplateToken myTemplateToken;
  private final GenerationNode myParent;

  public GenerationNode(TemplateToken templateToken, int numberInIteration, int totalIterations, String surroundedText,
                        boolean insertSurroundedTextAtTheEnd, GenerationNode parent, boolean insertNewLineBetweenNodes) {
    myTemplateToken = templateToken;
    myParent = parent;
  }

  public TemplateToken getTemplateToken() {
    return myTemplateToken;
  }

  public GenerationNode getParent() {
    return myParent;
  }
}
