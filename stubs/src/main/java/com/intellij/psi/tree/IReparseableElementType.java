// Stand-in for the host's lazily parsed type that may be reparsed in place: whether a changed text still fits is asked of it.
package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;

public class IReparseableElementType extends ILazyParseableElementType {
  public IReparseableElementType(String debugName, Language language) {
    super(debugName, language);
  }

  public boolean isParsable(CharSequence buffer, Language fileLanguage, Project project) {
    return false;
  }

  /** As above, for a node under the parent. */
  public boolean isParsable(ASTNode parent, CharSequence buffer, Language fileLanguage, Project project) {
    return isParsable(buffer, fileLanguage, project);
  }

  /** Whether the node parsed anew may stand for the old one. */
  public boolean isValidReparse(ASTNode oldNode, ASTNode newNode) {
    return true;
  }
}
