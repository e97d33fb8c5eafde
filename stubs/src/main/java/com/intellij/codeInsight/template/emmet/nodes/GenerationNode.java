// Stand-in for the host's emmet output node: the template token to insert, with its place in the iteration.
package com.intellij.codeInsight.template.emmet.nodes;

import com.intellij.codeInsight.template.emmet.tokens.TemplateToken;

public class GenerationNode {
  private final TemplateToken myTemplateToken;
  private final int myNumberInIteration;
  private final int myTotalIterations;
  private final String mySurroundedText;
  private final boolean myInsertSurroundedTextAtTheEnd;
  private final GenerationNode myParent;
  private final boolean myInsertNewLineBetweenNodes;

  public GenerationNode(TemplateToken templateToken, int numberInIteration, int totalIterations, String surroundedText,
                        boolean insertSurroundedTextAtTheEnd, GenerationNode parent, boolean insertNewLineBetweenNodes) {
    myTemplateToken = templateToken;
    myNumberInIteration = numberInIteration;
    myTotalIterations = totalIterations;
    mySurroundedText = surroundedText;
    myInsertSurroundedTextAtTheEnd = insertSurroundedTextAtTheEnd;
    myParent = parent;
    myInsertNewLineBetweenNodes = insertNewLineBetweenNodes;
  }

  public TemplateToken getTemplateToken() {
    return myTemplateToken;
  }

  public GenerationNode getParent() {
    return myParent;
  }

  public boolean isInsertNewLineBetweenNodes() {
    return myInsertNewLineBetweenNodes;
  }
}
