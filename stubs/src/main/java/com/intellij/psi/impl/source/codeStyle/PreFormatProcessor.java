// Stand-in for the host's pre-format processor (extension preFormatProcessor): the contract.
package com.intellij.psi.impl.source.codeStyle;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;

public interface PreFormatProcessor {
  TextRange process(ASTNode element, TextRange range);
}
