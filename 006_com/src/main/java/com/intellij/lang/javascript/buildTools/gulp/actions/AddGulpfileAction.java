/*
 * Lets the user register a gulpfile with the project's GulpfileManager. actionPerformed lists
 * candidate gulpfiles on a pooled thread and drops those the manager already holds. It then
 * returns to the UI thread and shows the list popup built by createPopup. A trailing null entry in
 * that list opens a file chooser instead. Picking a listed file or a chosen file ends in
 * addGulpfile. The constructor sets the label, the plus icons and the Alt+Insert shortcut that
 * getShortcut returns.
 */
package com.intellij.lang.javascript.buildTools.gulp.actions;

import com.intellij.lang.javascript.buildTools.gulp.GulpUtil;
import com.intellij.lang.javascript.buildTools.gulp.GulpfileManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.KeyboardShortcut;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.util.Consumer;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;

import icons.JavaScriptLanguageIcons;

import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;

public class AddGulpfileAction extends AnAction implements DumbAware {

  public AddGulpfileAction() {
    super("Add gulpfile");
    final Presentation presentation = getTemplatePresentation();
    presentation.setIcon(JavaScriptLanguageIcons.BuildTools.Plus);
    presentation.setHoveredIcon(JavaScriptLanguageIcons.BuildTools.Plus_hovered);
    setShortcutSet(new CustomShortcutSet(getShortcut()));
  }

  /**
   * Builds a new Alt+Insert shortcut on each call; because it is static, the key can be read
   * without creating the action.
   */
  @NotNull
  public static Shortcut getShortcut() {
    return new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, InputEvent.ALT_MASK), null);
  }

  /**
   * Only the enabled state changes, so without a project the action stays visible but greyed out.
   */
  public void update(final AnActionEvent e) {
    final Project project = e.getProject();
    e.getPresentation().setEnabled(project != null);
  }

  public void actionPerformed(final AnActionEvent e) {
    final Project project = e.getProject();
    if (project == null) return;
    // Listing and filtering gulpfiles runs on a pooled thread; the popup must be built on the UI
    // thread, hence the invokeLaterIfNeeded hop below.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      @Override
      public void run() {
        final List<VirtualFile> all = GulpUtil.listGulpfiles(project);
        final List<VirtualFile> filtered =

          ContainerUtil.filter(all, new Condition<VirtualFile>() {
            @Override
            public boolean value(VirtualFile file) {
              // Keeps only files the manager does not yet contain; if all are registered, the list
              // is empty and the popup offers only the "Add gulpfile..." entry.
              final GulpfileManager gulpfileManager = GulpfileManager.getInstance(project);
              return !gulpfileManager.containsGulpfile(file);
            }
          });

        UIUtil.invokeLaterIfNeeded(new Runnable() {
          @Override
          public void run() {
            // The input event of the original action is reused after the background work to decide
            // where to anchor the popup; without a component the action ends silently.
            final InputEvent inputEvent = e.getInputEvent();
            final Component component = inputEvent.getComponent();
            if (component == null) return;
            final ListPopup popup = createPopup(project, filtered);
            // A mouse click opens the popup at the click point; keyboard invocation centers it in
            // the component instead.
            if (inputEvent instanceof MouseEvent) {
              final MouseEvent mouseEvent = (MouseEvent)inputEvent;
              popup.show(new RelativePoint(component, mouseEvent.getPoint()));
            }
            else {
              popup.showInCenterOf(component);
            }
          }
        });

      }
    });
  }

  @NotNull
  private static ListPopup createPopup(@NotNull final Project project,
                                       @NotNull final List<VirtualFile> gulpfiles) {
    // Appends null as the sentinel for the "Add gulpfile..." entry, mutating the given list; two
    // unregistered files yield three rows, the last being the add entry.
    gulpfiles.add(null);
    final ListPopupStep<VirtualFile> step = new BaseListPopupStep<VirtualFile>(null, gulpfiles) {

      // Real files are labelled with their project-relative path from GulpUtil; the null sentinel
      // gets the fixed add label.
      @Override
      @NotNull
      public String getTextFor(final VirtualFile value) {
        if (value != null) {
          return GulpUtil.getRelativePath(project, value);
        }
        else {
          return "Add gulpfile..." ;
        }
      }

      // The sentinel row has no icon; file rows use their file type's icon.
      @Override
      public Icon getIconFor(final VirtualFile file) {
        return file != null ? file.getFileType().getIcon() : null;
      }

      // A listed file is registered right away; the sentinel instead defers a file chooser with
      // invokeLater, so it opens after onChosen has returned and the popup has been dismissed.
      @Override
      public PopupStep onChosen(final VirtualFile selectedValue, final boolean finalChoice) {
        final GulpfileManager gulpfileManager = GulpfileManager.getInstance(project);
        if (selectedValue != null) {
          gulpfileManager.addGulpfile(selectedValue);
        }
        else {
          SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
              final FileChooserDescriptor fileChooserDescriptor = FileChooserDescriptorFactory.createSingleFileNoJarsDescriptor();
              fileChooserDescriptor.setTitle("Choose gulpfile.js/gulpfile.coffee/etc");
              FileChooser.chooseFiles(fileChooserDescriptor,
                                      project,
                                      null,
                                      new Consumer<List<VirtualFile>>() {
                                        @Override
                                        public void consume(List<VirtualFile> selection) {
                                          // Only the first selected file is used; a cancelled or
                                          // empty selection gives null and registers nothing.
                                          final VirtualFile file = ContainerUtil.getFirstItem(selection);
                                          if (file != null) {
                                            gulpfileManager.addGulpfile(file);
                                          }
                                        }
                                      });
            }
          });

        }
        // FINAL_CHOICE ends the popup for both branches; no sub-step follows.
        return FINAL_CHOICE;
      }
    };

    return JBPopupFactory.getInstance().createListPopup(step);
  }

}
