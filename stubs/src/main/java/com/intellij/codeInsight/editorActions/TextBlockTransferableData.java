// Stand-in for the host's data that a copied text block carries in the clipboard beside the text.
package com.intellij.codeInsight.editorActions;

import java.awt.datatransfer.DataFlavor;

public interface TextBlockTransferableData {
  DataFlavor getFlavor();

  int getOffsetCount();

  int getOffsets(int[] offsets, int index);

  int setOffsets(int[] offsets, int index);
}
