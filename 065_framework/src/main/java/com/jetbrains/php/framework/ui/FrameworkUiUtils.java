/*
 * Builds the one-line command input field and the bottom tool window for the command-line tool
 * console. createEditorField makes a plain-text editor that skips inspections, steps through the
 * given history list by key, registers its editor with the releasing service and runs the command
 * on Enter. getOrRegisterToolWindow returns the window already registered under TOOL_WINDOW_ID, or
 * registers one holding a single closeable console content. Removing that content unregisters the
 * window, and the removal is vetoed while the component's processes refuse to close.
 */
package com.jetbrains.php.framework.ui;

import com.intellij.codeInsight.TargetElementUtilBase;
import com.intellij.codeInsight.daemon.impl.analysis.FileHighlightingSetting;
import com.intellij.codeInsight.daemon.impl.analysis.HighlightingSettingsPerFile;
import com.intellij.codeInsight.intention.IntentionManager;
import com.intellij.execution.ExecutionHelper;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.fileTypes.FileTypes;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.openapi.wm.ex.ToolWindowEx;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiFile;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.LanguageTextField;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;
import com.intellij.ui.content.impl.ContentImpl;
import com.jetbrains.php.FrameworkBundle;
import com.jetbrains.php.framework.FrameworkCommandHistoryList;
import com.jetbrains.php.framework.FrameworkDocumentationProvider;
import com.jetbrains.php.framework.FrameworkHistoryKeyListener;
import com.jetbrains.php.framework.completion.FrameworkCompletionContributor;

import icons.CommandLineToolIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class FrameworkUiUtils {
  @NonNls private static final String CONSOLE_HELP_ID = "command.line.tools.popup";
  private static final Icon TOOLWINDOW_ICON = CommandLineToolIcons.Command_line_tools_toolwindow;
  /**
   * Window id is a localized bundle message, so lookup and registration both depend on the same
   * resolved text.
   */
  public static final String TOOL_WINDOW_ID = FrameworkBundle.message("framework.tool.window.name.command.line.tool.console");

  public static EditorTextField createEditorField(@NotNull final Project project, final FrameworkCommandHistoryList list) {
    @NotNull LanguageTextField.DocumentCreator myCreator = new LanguageTextField.SimpleDocumentCreator() {
      @Override
      public void customizePsiFile(final PsiFile psiFile) {
        super.customizePsiFile(psiFile);

        // Checked only after the super call, and only when assertions are enabled.
        assert psiFile != null;
        // Marks the field's file as skip-inspection so the typed command gets no inspection
        // highlighting.
        HighlightingSettingsPerFile.getInstance(project)
          .setHighlightingSettingForRoot(psiFile, FileHighlightingSetting.SKIP_INSPECTION);
        // The stored value is an empty Object.
        psiFile.putUserData(FrameworkDocumentationProvider.FRAMEWORKS_PSI_ELEMENT_KEY, new Object());

      }
    };
    EditorTextField result = new LanguageTextField(FileTypes.PLAIN_TEXT.getLanguage(), project, "", myCreator, true) {
      @Override
      protected EditorEx createEditor() {
        final EditorEx editor = super.createEditor();
        // Putting null under this key clears any intention-options value on the editor.
        editor.putUserData(IntentionManager.SHOW_INTENTION_OPTIONS_KEY, null);
        // The history iterator is reset before the listener is attached, so each newly created
        // editor starts browsing from a fresh position.
        list.resetIterator();
        final FrameworkHistoryKeyListener listener = new FrameworkHistoryKeyListener(editor, list);
        editor.getContentComponent().addKeyListener(listener);
        // The listener is also kept on the editor under HISTORY_LISTENER_KEY.
        editor.putUserData(FrameworkHistoryKeyListener.HISTORY_LISTENER_KEY, listener);
        FrameworkEditorReleasingService.getInstance(project).registerEditor(editor);
        return editor;
      }

      @Override
      protected boolean isOneLineMode() {
        return true;
      }

      @Override
      public Object getData(@NonNls final String dataId) {
        if (CommonDataKeys.PSI_ELEMENT.is(dataId)) {
          // Resolves the PSI element from the target under the caret in this field's editor.
          return TargetElementUtilBase.findTargetElement(getEditor(), TargetElementUtilBase.getInstance().getAllAccepted());
        }

        if (PlatformDataKeys.HELP_ID.is(dataId)) {
          return CONSOLE_HELP_ID;
        }

        if (CommonDataKeys.NAVIGATABLE.is(dataId)) {
          // Navigation requests get a FakeNavigatable rather than reaching the superclass.
          return new ExecutionHelper.FakeNavigatable();
        }

        if (CommonDataKeys.NAVIGATABLE_ARRAY.is(dataId)) {
          return new Navigatable[]{new ExecutionHelper.FakeNavigatable()};
        }

        return super.getData(dataId);
      }
    };

    // Lets the one-line field compute its preferred size.
    result.ensureWillComputePreferredSize();
    // Back-reference from the document to the field, so code holding only the document, such as
    // completion, can reach the field.
    result.getDocument().putUserData(FrameworkCompletionContributor.EDITOR_TEXT_FIELD_KEY, result);
    // Hooks Enter so the text is run as a command for this project.
    FrameworkToolWindowComponent.runCommandOnEnter(project, result);

    return result;
  }

  @NotNull
  public static ToolWindow getOrRegisterToolWindow(@NotNull final Project project) {
    final ToolWindowManager manager = ToolWindowManager.getInstance(project);
    ToolWindow toolWindow = manager.getToolWindow(TOOL_WINDOW_ID);
    // Setup runs only when no window is registered under the id, so repeated calls reuse one
    // window and build its console once.
    if (toolWindow == null) {
      toolWindow = manager.registerToolWindow(TOOL_WINDOW_ID, true, ToolWindowAnchor.BOTTOM, project, true);
      toolWindow.setIcon(TOOLWINDOW_ICON);
      FrameworkToolWindowComponent toolWindowComponent = new FrameworkToolWindowComponent(project);
      // The tab title message gets an empty string as its argument.
      toolWindowComponent.createAndAddConsole(project, FrameworkBundle.message("framework.console.tab.title.commands.output.0", ""));
      ContentImpl content = new ContentImpl(toolWindowComponent, "", false);
      toolWindow.getContentManager().addContent(content);
      // Marked closeable after being added to the manager.
      content.setCloseable(true);
      final ContentManager contentManager = content.getManager();
      contentManager.addContentManagerListener(new ContentManagerAdapter() {
        @Override
        public void contentRemoved(final ContentManagerEvent event) {
          // Closing the content unregisters the whole window and detaches this listener, so the
          // next call registers and builds a fresh one.
          manager.unregisterToolWindow(TOOL_WINDOW_ID);
          contentManager.removeContentManagerListener(this);
        }

        @Override
        public void contentRemoveQuery(final ContentManagerEvent event) {
          FrameworkToolWindowComponent component = (FrameworkToolWindowComponent)event.getContent().getComponent();
          // Consuming the event vetoes the removal whenever the running processes cannot be
          // closed.
          boolean closingAllowed = component.tryToCloseProcesses();
          if (!closingAllowed) {
            event.consume();
          }
        }
      });
      ((ToolWindowEx)toolWindow).setUseLastFocusedOnActivation(false);
    }
    return toolWindow;
  }
}
