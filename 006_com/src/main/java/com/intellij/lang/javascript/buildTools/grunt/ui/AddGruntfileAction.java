/*
 * Lets the user register a Gruntfile with the project's GruntfileManager from a toolbar button. On
 * click, a pooled thread searches project content for Gruntfile.js and Gruntfile.coffee files that
 * are outside node_modules and bower_components and not already registered. The UI thread then
 * shows a list popup of those paths plus a "Choose Gruntfile..." entry that opens a file chooser.
 * The popup sits below this action's own button when setActionToolbar has supplied its toolbar,
 * and is otherwise centered in the current window.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.lang.javascript.buildTools.grunt.GruntUtil;
import com.intellij.lang.javascript.buildTools.grunt.GruntfileManager;
import com.intellij.openapi.actionSystem.ActionButtonComponent;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.AnActionHolder;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.search.FilenameIndex;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.ProjectScope;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.Consumer;
import com.intellij.util.IconUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;

import java.awt.Component;
import java.awt.Point;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddGruntfileAction extends AnAction implements DumbAware {

  /**
   * Used only to find this action's button so the popup can be placed under it; when null or not a
   * component, the popup is centered instead.
   */
  private ActionToolbar myActionToolbar;

  public AddGruntfileAction() {
    super("Add Gruntfile", null, IconUtil.getAddIcon());
  }

  public void setActionToolbar(@Nullable ActionToolbar actionToolbar) {
    myActionToolbar = actionToolbar;
  }

  @Override
  public void update(final AnActionEvent e) {
    Project project = e.getProject();
    // Enabled whenever a project is open, even if no Gruntfile exists, because the popup always
    // offers the file chooser entry.
    e.getPresentation().setEnabled(project != null);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final Project project = e.getProject();
    if (project == null) {
      return;
    }
    // The index search runs off the UI thread because it may block until indexing finishes; the
    // result is handed back to the UI thread, where the popup is created and shown.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      @Override
      public void run() {
        final List<VirtualFile> gruntfiles = listGruntfiles(project);
        UIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            showPopup(project, gruntfiles);
          }
        });
      }
    });
  }

  private void showPopup(@NotNull final Project project, @NotNull List<VirtualFile> gruntfiles) {
    // The trailing null stands for the "Choose Gruntfile..." entry, which the step methods below
    // test for. When no files were found, the popup holds only this entry.
    gruntfiles.add(null);
    ListPopupStep<VirtualFile> step = new BaseListPopupStep<VirtualFile>(null, gruntfiles) {
      @Override
      @NotNull
      public String getTextFor(VirtualFile value) {
        if (value != null) {
          return GruntUtil.getRelativePath(project, value);
        }
        return "Choose Gruntfile...";
      }

      @Override
      public Icon getIconFor(VirtualFile file) {
        if (file != null) {
          return file.getFileType().getIcon();
        }
        return null;
      }

      @Override
      public PopupStep onChosen(final VirtualFile selectedValue, boolean finalChoice) {
        if (selectedValue != null) {
          GruntfileManager gruntfileManager = GruntfileManager.getInstance(project);
          gruntfileManager.addGruntfile(selectedValue);
        } else {
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
              FileChooserDescriptor fileChooserDescriptor = FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
              // The title names the expected files, but the descriptor does not filter by name, so
              // any single non-jar file can be picked and registered.
              fileChooserDescriptor.setTitle("Choose Gruntfile.js/Gruntfile.coffee");
              FileChooser.chooseFiles(fileChooserDescriptor, project, null, new Consumer<List<VirtualFile>>() {
                @Override
                public void consume(List<VirtualFile> files) {
                  // Only the first chosen file is used; a cancelled chooser yields no file and
                  // nothing is registered.
                  VirtualFile file = ContainerUtil.getFirstItem(files);
                  if (file != null) {
                    GruntfileManager gruntfileManager = GruntfileManager.getInstance(project);
                    gruntfileManager.addGruntfile(file);
                  }
                }
              });
            }
          }, ModalityState.any());
        }
        // FINAL_CHOICE closes the popup with no further step.
        return FINAL_CHOICE;
      }
    };
    ListPopup popup = JBPopupFactory.getInstance().createListPopup(step);
    RelativePoint point = getPreferredPopupPoint();
    if (point != null) {
      popup.show(point);
    } else {
      popup.showCenteredInCurrentWindow(project);
    }
  }

  @Nullable
  private RelativePoint getPreferredPopupPoint() {
    // place the popup right below this action's toolbar button, if it can be found
    if (myActionToolbar instanceof JComponent) {
      // Scans the toolbar's direct children for the button bound to this exact instance. Matching
      // is by identity, so a button for a different instance of this class is not matched.
      for (Component comp : ((JComponent) myActionToolbar).getComponents()) {
        if (comp instanceof ActionButtonComponent && comp instanceof AnActionHolder &&
            ((AnActionHolder) comp).getAction() == AddGruntfileAction.this) {
          // The point is in the parent's coordinates, at the button's left edge and bottom edge.
          // For example, a button at (40, 2) with height 22 gives (40, 24).
          return new RelativePoint(comp.getParent(), new Point(comp.getX(), comp.getY() + comp.getHeight()));
        }
      }
    }
    return null;
  }

  private static List<VirtualFile> listGruntfiles(@NotNull final Project project) {
    // Index lookups need a read action, run once indexing has finished.
    return DumbService.getInstance(project).runReadActionInSmartMode(new Computable<List<VirtualFile>>() {
      @Override
      public List<VirtualFile> compute() {
        List<VirtualFile> gruntfiles = ContainerUtil.newArrayList();
        GlobalSearchScope scope = ProjectScope.getContentScope(project);
        // Both lookups match exact file names within project content, and their results are merged
        // into one list.
        Collection<VirtualFile> jsGruntfiles = FilenameIndex.getVirtualFilesByName(project, "Gruntfile.js", scope);
        Collection<VirtualFile> coffeeGruntfiles = FilenameIndex.getVirtualFilesByName(project, "Gruntfile.coffee", scope);
        gruntfiles.addAll(jsGruntfiles);
        gruntfiles.addAll(coffeeGruntfiles);
        gruntfiles = ContainerUtil.filter(gruntfiles, new Condition<VirtualFile>() {
          @Override
          public boolean value(VirtualFile virtualFile) {
            // Entries that are null, no longer valid or directories are dropped before the path
            // checks.
            boolean isFile = virtualFile != null && virtualFile.isValid() && !virtualFile.isDirectory();
            if (isFile) {
              String path = virtualFile.getPath();
              // Virtual file paths use '/' separators, so these substring checks match such
              // folders at any depth.
              if (path.contains("/node_modules/")) {
                return false;
              }
              if (path.contains("/bower_components/")) {
                return false;
              }
              GruntfileManager gruntfileManager = GruntfileManager.getInstance(project);
              // Files already registered are hidden, so the popup offers only new entries.
              if (gruntfileManager.containsGruntfile(virtualFile)) {
                return false;
              }
              return true;
            }
            return false;
          }
        });
        // Sorting by full path gives a stable order that mixes both file kinds. For example,
        // /p/a/Gruntfile.js comes before /p/b/Gruntfile.coffee.
        Collections.sort(gruntfiles, new Comparator<VirtualFile>() {
          @Override
          public int compare(VirtualFile vf1, VirtualFile vf2) {
            return vf1.getPath().compareTo(vf2.getPath());
          }
        });
        return gruntfiles;
      }
    });
  }

}
