// Stand-in for the host's macro expansion: each $Name$ of the stand-in's file and project macros becomes its text ("" where the
// context lacks it); other $...$ stay.
package com.intellij.ide.macro;

import com.intellij.openapi.actionSystem.DataContext;

import java.util.List;

public class MacroManager {
  private static final MacroManager ourInstance = new MacroManager();
  private final List<Macro> myMacros = List.of(new FileDirMacro(), new FileNameMacro(), new FileNameWithoutExtension(),
                                               new FilePathRelativeToProjectRootMacro(), new ProjectFileDirMacro());

  public static MacroManager getInstance() {
    return ourInstance;
  }

  /** The text with the macros expanded; all expand in the first pass. */
  public String expandMacrosInString(String str, boolean firstQueueExpand, DataContext dataContext) throws Macro.ExecutionCancelledException {
    if (str == null) return null;
    for (Macro macro : myMacros) {
      String name = "$" + macro.getName() + "$";
      if (str.contains(name)) {
        String text = macro.expand(dataContext);
        str = str.replace(name, text == null ? "" : text);
      }
    }
    return str;
  }
}
