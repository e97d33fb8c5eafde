// Stand-in for the host's copy/paste extension: collects data on copy and handles it on paste; by default there is none.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.RangeMarker;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiFile;

import java.awt.datatransfer.Transferable;
import java.util.Collections;
import java.util.List;

public abstract class CopyPastePostProcessor<T extends TextBlockTransferableData> {
  public abstract List<T> collectTransferableData(PsiFile file, Editor editor, int[] startOffsets, int[] endOffsets);

  public List<T> extractTransferableData(Transferable content) {
    return Collections.emptyList();
  }

  public void processTransferableData(Project project, Editor editor, RangeMarker bounds, int caretOffset, Ref<Boolean> indented,
                                      List<T> values) {
  }
}
