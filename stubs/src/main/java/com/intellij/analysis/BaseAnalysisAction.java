// Stand-in for the host's analysis action base: no scope dialog; the whole project of the event is analysed.
package com.intellij.analysis;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.Project;

public abstract class BaseAnalysisAction extends AnAction {
  private final String myTitle;
  private final String myAnalysisNoun;

  protected BaseAnalysisAction(String title, String analysisNoun) {
    myTitle = title;
    myAnalysisNoun = analysisNoun;
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    Project project = e.getData(PlatformDataKeys.PROJECT);
    if (project != null) analyze(project, new AnalysisScope(project));
  }

  protected abstract void analyze(Project project, AnalysisScope scope);

  protected String getHelpTopic() {
    return null;
  }
}
