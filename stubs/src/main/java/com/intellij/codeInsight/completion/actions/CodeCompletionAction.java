// Stand-in for the host's Basic Completion action: plain (the stand-in has no completion popup).
package com.intellij.codeInsight.completion.actions;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;

public class CodeCompletionAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
  }
}
