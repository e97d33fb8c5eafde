/*
 * Starts a duplicate search on a chosen scope: analyze offers every registered DuplicatesProfile
 * extension in a settings dialog. Only when the dialog closes with OK does it hand the scope, the
 * global DuplocatorSettings and the selected profiles to DuplocateManager to find and show the
 * results.
 */
package com.intellij.dupLocator;

import com.intellij.analysis.AnalysisScope;
import com.intellij.analysis.BaseAnalysisAction;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public class DuplocateAction extends BaseAnalysisAction {
  public DuplocateAction() {
    super(DupLocatorBundle.message("duplication.title"), DupLocatorBundle.message("duplication.scope.name.prefix"));
  }

  protected void analyze(@NotNull final Project project, final AnalysisScope scope) {
    final DuplicatesProfile[] profiles = Extensions.getExtensions(DuplicatesProfile.EP_NAME);

    final DuplocatorSettingsDialog dialog = new DuplocatorSettingsDialog(project, profiles, scope);
    dialog.show();
    
    // Any other exit code ends the action without searching.
    if (dialog.getExitCode() == DialogWrapper.OK_EXIT_CODE) {
      final Collection<DuplicatesProfile> duplicatesProfileSet = dialog.getAllSelectedProfiles();
      
      // Converts the dialog's collection into the array form that findAndShow takes.
      final DuplicatesProfile[] selectedProfiles = duplicatesProfileSet.toArray(new DuplicatesProfile[duplicatesProfileSet.size()]);
      final DuplocatorSettings settings = DuplocatorSettings.getInstance();
      DuplocateManager.getInstance(project).findAndShow(scope, settings, selectedProfiles);
    }
  }

  protected String getHelpTopic() {
    return "reference.dialogs.locateDuplicates.scope";
  }
}
