// Stand-in for the host's provider of a Generate action's DOM element: its description, and the element it adds to the file at the editor.
package com.intellij.util.xml.ui.actions.generate;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.intellij.util.xml.DomElement;

public abstract class GenerateDomElementProvider<T extends DomElement> {
  private final String myDescription;

  public GenerateDomElementProvider(String description) {
    myDescription = description;
  }

  public String getDescription() {
    return myDescription;
  }

  /** Adds the element to the file's DOM; null where it cannot. */
  public abstract T generate(Project project, Editor editor, PsiFile file);
}
