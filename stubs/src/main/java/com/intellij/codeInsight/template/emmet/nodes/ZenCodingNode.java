// Stand-in for the host's node of a parsed emmet abbreviation: expands into generation nodes.
package com.intellij.codeInsight.template.emmet.nodes;

import com.intellij.codeInsight.template.CustomTemplateCallback;

import java.util.List;

public abstract class ZenCodingNode {
  public abstract List<GenerationNode> expand(int numberInIteration, int totalIterations, String surroundedText,
                                              CustomTemplateCallback callback, boolean insertSurroundedTextAtTheEnd, GenerationNode parent);

  public int getApproximateOutputLength(CustomTemplateCallback callback) {
    return 0;
  }
}
