// Stand-in for the host's folding of an editor: a region added is handed back to its caller, nothing is folded.
package com.intellij.openapi.editor;

public class FoldingModel {
  public FoldRegion addFoldRegion(int startOffset, int endOffset, String placeholderText) {
    return new FoldRegion(startOffset, endOffset, placeholderText);
  }

  public void runBatchFoldingOperation(Runnable operation) {
    operation.run();
  }
}
