// Stand-in for the host's reparseable type that counts the brace balance of a changed text: reparsable in place where it is 0.
package com.intellij.psi.tree;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;

public abstract class IErrorCounterReparseableElementType extends IReparseableElementType {
  public static final int NO_ERRORS = 0;

  public IErrorCounterReparseableElementType(String debugName, Language language) {
    super(debugName, language);
  }

  public abstract int getErrorsCount(CharSequence seq, Language fileLanguage, Project project);

  @Override
  public boolean isParsable(CharSequence buffer, Language fileLanguage, Project project) {
    return getErrorsCount(buffer, fileLanguage, project) == NO_ERRORS;
  }
}
