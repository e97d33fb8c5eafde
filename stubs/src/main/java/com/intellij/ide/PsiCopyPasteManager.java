// Stand-in for the host's clipboard of PSI elements: the elements last cut or copied and whether they were copied.
package com.intellij.ide;

import com.intellij.psi.PsiElement;

public class PsiCopyPasteManager {
  private static final PsiCopyPasteManager ourInstance = new PsiCopyPasteManager();
  private PsiElement[] myElements;
  private boolean myCopied;

  public static PsiCopyPasteManager getInstance() {
    return ourInstance;
  }

  /** The elements on the clipboard, or null; isCopied[0] tells whether they were copied rather than cut. */
  public synchronized PsiElement[] getElements(boolean[] isCopied) {
    if (isCopied != null && isCopied.length > 0) isCopied[0] = myCopied;
    return myElements;
  }

  public synchronized void setElements(PsiElement[] elements, boolean copied) {
    myElements = elements;
    myCopied = copied;
  }

  public synchronized void clear() {
    myElements = null;
  }
}
