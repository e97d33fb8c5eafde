// Stand-in for the host's completion list manager: the stand-in has no editor, so no list is ever shown.
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.project.Project;

public class LookupManager {
  private static final LookupManager ourInstance = new LookupManager();

  public static LookupManager getInstance(Project project) {
    return ourInstance;
  }

  /** The completion list shown in the editor: none is ever shown here. */
  public static LookupEx getActiveLookup(com.intellij.openapi.editor.Editor editor) {
    return null;
  }

  public LookupEx getActiveLookup() {
    return null;
  }
}
