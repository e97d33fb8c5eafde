// Stand-in for the host's clipboard helpers: the PSI elements a transferable carries.
package com.intellij.ide;

import com.intellij.psi.PsiElement;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

public class CopyPasteUtil {
  /** Elements carried as a PsiElement[] data object, else none. */
  public static PsiElement[] getElementsInTransferable(Transferable t) {
    if (t != null) {
      for (DataFlavor flavor : t.getTransferDataFlavors()) {
        try {
          Object data = t.getTransferData(flavor);
          if (data instanceof PsiElement[]) return (PsiElement[])data;
        }
        catch (Exception ignored) {
        }
      }
    }
    return PsiElement.EMPTY_ARRAY;
  }
}
