package com.intellij.spring.roo;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.options.ShowSettingsUtil;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Opens the Roo console of the module in the data context, in its first content root; without a Roo home, the Roo settings.
 */
public class OpenRooConsoleAction extends AnAction {
  @Override
  public void actionPerformed(AnActionEvent e) {
    Project project = e.getProject();
    Module module = e.getData(LangDataKeys.MODULE);
    if (project == null || module == null) return;
    String rooHome = RooConfiguration.getConfiguration().myRooHome;
    if (rooHome == null || rooHome.isEmpty()) {
      ShowSettingsUtil.getInstance().editConfigurable(project, new RooConfigurable(project));
      return;
    }
    VirtualFile[] roots = ModuleRootManager.getInstance(module).getContentRoots();
    try {
      new SpringRooConsoleRunner(project, rooHome, module, roots.length > 0 ? roots[0].getPath() : project.getBasePath()).initAndRun();
    }
    catch (ExecutionException ex) {
      // the Roo shell could not be started
      Messages.showErrorDialog(project, ex.getMessage(), "Roo Console");
    }
  }
}
