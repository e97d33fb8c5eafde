// Stand-in for the host's folding of an editor: the regions added, in order.
package com.intellij.openapi.editor;

import java.util.ArrayList;
import java.util.List;

public class FoldingModel {
  private final List<FoldRegion> myRegions = new ArrayList<>();

  public FoldRegion addFoldRegion(int startOffset, int endOffset, String placeholderText) {
    FoldRegion region = new FoldRegion(startOffset, endOffset, placeholderText);
    myRegions.add(region);
    return region;
  }

  public void runBatchFoldingOperation(Runnable operation) {
    operation.run();
  }
}
