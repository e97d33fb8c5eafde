// Stand-in for the host's parameter info helpers: the index of the argument at an offset, counted by delimiters.
package com.intellij.lang.parameterInfo;

import com.intellij.lang.ASTNode;
import com.intellij.psi.tree.IElementType;

public final class ParameterInfoUtils {
  private ParameterInfoUtils() {
  }

  /** The number of the list's delimiters that end before the offset. */
  public static int getCurrentParameterIndex(ASTNode argList, int offset, IElementType delimiterType) {
    int index = 0;
    for (ASTNode child = argList.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      if (child.getStartOffset() >= offset) break;
      if (child.getElementType() == delimiterType) index++;
    }
    return index;
  }
}
