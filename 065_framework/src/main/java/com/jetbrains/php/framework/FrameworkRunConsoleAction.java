/*
 * Shows the framework command input either as a floating popup or in the tool window, chosen by a
 * global setting. applyConsoleSettings carries text over from the previous popup, disposes that
 * popup, and then shows the input in the chosen place. The popup is stored under a project key for
 * later disposal and under a document key so code holding only the editor can find it. Its pin
 * button switches the setting to the tool window and re-applies with the current text.
 */
package com.jetbrains.php.framework;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.popup.ComponentPopupBuilder;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.InplaceButton;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.data.FrameworkDataService;
import com.jetbrains.php.framework.ui.FrameworkToolWindowComponent;
import com.jetbrains.php.framework.ui.FrameworkUiUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkRunConsoleAction extends AnAction implements DumbAware {

  private static final Logger LOG = Logger.getInstance("#com.jetbrains.php.framework.FrameworkRunConsoleAction");
  @NonNls
  private static final String DIMENSION_KEY = "FrameworkRunConsoleActionPopup";

  public static final Key<JBPopup> FRAMEWORK_COMMAND_POPUP_IN_DOCUMENT_KEY = Key.create("FRAMEWORK_COMMAND_POPUP_IN_DOCUMENT_KEY");
  private static final Key<JBPopup> FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY = Key.create("FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY");

  public void update(AnActionEvent e) {
    Project project = e.getData(CommonDataKeys.PROJECT);
    // Disabled when there is no project or for the default project.
    e.getPresentation().setEnabled(project != null && !project.isDefault());
  }

  public void actionPerformed(AnActionEvent event) {
    Project project = event.getData(CommonDataKeys.PROJECT);
    LOG.assertTrue(project != null);
    applyConsoleSettings(project, null, true, true);
  }

  public static void applyConsoleSettingsToAllProjects() {
    for (Project project : ProjectManager.getInstance().getOpenProjects()) {
      // Re-applies the current mode without forcing. In popup mode this closes any open popup and
      // hides the tool window field; in tool window mode it moves the popup's text into the field
      // if the window exists.
      applyConsoleSettings(project, null, false, false);
    }
  }

  public static void applyConsoleSettings(@NotNull final Project project, @Nullable String consoleText, boolean forceConsoleVisibility, boolean selectAll) {
    // Text is taken from the old popup only when the caller passed none; a null result leaves the
    // target field's text as it is.
    if (consoleText == null) {
      final JBPopup oldPopup = project.getUserData(FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY);
      if (oldPopup != null && !oldPopup.isDisposed()) {
        final EditorTextField textField = oldPopup.getUserData(EditorTextField.class);
        if (textField != null) {
          consoleText = StringUtil.notNullize(textField.getText());
        }
      }
    }

    // The old popup is always disposed before either mode is applied, so a project has at most one
    // popup.
    disposeOldPopup(project);

    if (!FrameworkDataService.isConsoleInToolWindow()) {
      if (forceConsoleVisibility) {
        final EditorTextField textComponent = FrameworkUiUtils
          .createEditorField(project, FrameworkCommandHistoryList.getInstance(project));
        final Dimension preferredSize = textComponent.getPreferredSize();
        // Width is fixed at 300 and the preferred height is kept; the same size is also the
        // minimum.
        preferredSize.width = 300;
        textComponent.setPreferredSize(preferredSize);
        textComponent.setMinimumSize(preferredSize);

        if (consoleText != null) {
          textComponent.setText(consoleText);
        }

        if (selectAll) {
          textComponent.selectAll();
          Editor editor = textComponent.getEditor();
          if (editor != null) {
            // After select-all, the caret is moved to the end of the text.
            editor.getCaretModel().moveToOffset(StringUtil.notNullize(textComponent.getText()).length());
          }
        }

        ComponentPopupBuilder builder = JBPopupFactory.getInstance().createComponentPopupBuilder(textComponent, textComponent);
        final JBPopup popup = builder
          .setCancelOnClickOutside(false)
          .setBelongsToGlobalPopupStack(false)
          .setRequestFocus(true)
          .setResizable(true)
          .setMovable(true)
          .setDimensionServiceKey(project, DIMENSION_KEY, true)
          .setCommandButton(new InplaceButton(FrameworkBundle.message("framework.console.fix.button.tip"), AllIcons.General.Floating, new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
              // Switches to tool window mode and re-applies without select-all; the re-entry
              // disposes this popup through disposeOldPopup.
              FrameworkDataService.setConsoleInToolWindow(true);
              final String oldText = textComponent.getText();
              applyConsoleSettings(project, StringUtil.notNullize(oldText), true, false);
            }
          })
          )
          .setTitle(FrameworkBundle.message("framework.commands.form.messages.title.command.line.tools"))
          .addUserData(textComponent)
          .createPopup();

        textComponent.getDocument().putUserData(FRAMEWORK_COMMAND_POPUP_IN_DOCUMENT_KEY, popup);
        project.putUserData(FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY, popup);
        // Registered with the project so the popup is disposed with it.
        Disposer.register(project, popup);
        popup.showCenteredInCurrentWindow(project);
      }
      ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
      if (toolWindow == null) {
        return;
      }
      FrameworkToolWindowComponent toolWindowComponent = FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
      // In popup mode the tool window's field is hidden; if the tool window is not registered
      // there is nothing to hide.
      toolWindowComponent.setTextFieldVisible(false);
    }
    else {
      ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
      if (toolWindow == null) {
        // When not forced, an unregistered tool window is left absent; when forced, it is
        // registered first.
        if (!forceConsoleVisibility) {
          return;
        }
        toolWindow = FrameworkUiUtils.getOrRegisterToolWindow(project);
      }
      final FrameworkToolWindowComponent toolWindowComponent = FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
      toolWindowComponent.setTextFieldVisible(true);
      if (consoleText != null) {
        toolWindowComponent.setText(consoleText);
      }
      if (selectAll) {
        toolWindowComponent.selectAllAndMoveCaret();
      }
      // The focus request runs once the window is activated.
      toolWindow.activate(new Runnable() {
        @Override
        public void run() {
          toolWindowComponent.requestFocusInEditor(project);
        }
      }, true);
    }
  }

  private static void disposeOldPopup(Project project) {
    final JBPopup oldPopup = project.getUserData(FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY);
    if (oldPopup != null) {
      if (!oldPopup.isDisposed()) {
        Disposer.dispose(oldPopup);
      }
      // The key is cleared even when the popup was already disposed.
      project.putUserData(FRAMEWORK_COMMAND_POPUP_IN_PROJECT_KEY, null);
    }
  }

  public static void clearInputEditorCache(Project project) {
    // Tool window mode clears the component's editor cache, while popup mode drops the popup
    // together with its editor.
    if (FrameworkDataService.isConsoleInToolWindow()) {
      ToolWindow toolWindow = ToolWindowManager.getInstance(project).getToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
      if (toolWindow == null) {
        return;
      }
      FrameworkToolWindowComponent toolWindowComponent = FrameworkToolWindowComponent.getToolWindowComponent(toolWindow.getContentManager());
      toolWindowComponent.cleaEditorCache();
    } else {
      disposeOldPopup(project);
    }
  }
}
