/*
 * Static UI helpers for the database tooling: filling and rendering data source combo boxes,
 * appending query text to console files and opening them, building notifications whose link opens
 * a file, hosting a run-tab console whose Rerun and Stop buttons follow a shared progress
 * indicator reference, placing popups, building borderless toolbars, flagging fields as errors,
 * and running work on a pooled thread while the caller waits. The openInConsole overloads form one
 * chain: element to data source, data source to virtual file, and file to a document edit followed
 * by opening an editor. No state is shared between calls; addConsole's only shared state is the
 * indicator reference the caller supplies.
 */
package com.intellij.database.util;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.DatabaseNotifications;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.DasNamespace;
import com.intellij.database.model.DasObject;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;
import com.intellij.database.view.DatabaseColorManager;
import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.execution.ui.RunContentManager;
import com.intellij.execution.ui.actions.CloseAction;
import com.intellij.icons.AllIcons;
import com.intellij.ide.actions.RevealFileAction;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.util.BooleanGetter;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VfsUtilCore;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.SingleRootFileViewProvider;
import com.intellij.ui.CollectionComboBoxModel;
import com.intellij.ui.InplaceButton;
import com.intellij.ui.JBColor;
import com.intellij.ui.SimpleListCellRenderer;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.PathUtil;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holder of static methods only; nothing keeps state between calls.
 */
@SuppressWarnings("UseJBColor")
public final class DbUIUtil {
  /**
   * The first value is used under light themes and the second under dark themes.
   */
  public static final JBColor WARNING = new JBColor(0xE69500, 0x9D8202);

  /**
   * Private so the class is never instantiated.
   */
  private DbUIUtil() {
  }

  /**
   * Fills the combo box with a sorted copy of the data sources, optionally headed by a null entry
   * shown as the "none" label, and preselects the given selection.
   */
  @SuppressWarnings({"UseJBColor", "unchecked", "deprecation"})
  public static <DS extends DasDataSource> void configureDataSourceComboBox(@NotNull Project project,
                                                                            final JComboBox<DS> comboBox,
                                                                            Iterable<DS> dataSources,
                                                                            @Nullable DS selection,
                                                                            boolean allowNull) {
    List<DS> copy = ContainerUtil.newArrayList(dataSources);
    // Names are lowercased before comparing, so "Alpha", "beta", "Gamma" keep that order instead
    // of putting "beta" after "Gamma".
    copy.sort((o1, o2) -> Comparing.compare(StringUtil.toLowerCase(o1.getName()), StringUtil.toLowerCase(o2.getName())));
    // The null entry is added after sorting so it always stays first.
    if (allowNull) copy.add(0, null);
    comboBox.setModel(new CollectionComboBoxModel<>(copy, selection));

    if (comboBox instanceof ComboBox) {
      // Width comes from a fixed sample string, so the box keeps one width however short the
      // actual names are.
      int width = comboBox.getFontMetrics(comboBox.getFont()).stringWidth("long enough data source name with icon123");
      ((ComboBox)comboBox).setMinimumAndPreferredWidth(width);
    }

    comboBox.setRenderer(SimpleListCellRenderer.create((label, element, index) -> {
      // Elements that are not PSI elements count as valid; only invalidated PSI elements turn red.
      boolean valid = !(element instanceof PsiElement) || ((PsiElement)element).isValid();
      label.setIcon(element == null ? null : element.getIcon(0));
      String name = element == null ? DatabaseBundle.message("label.none") : element.getName();
      // A data source with a null name shows empty text rather than failing.
      label.setText(StringUtil.notNullize(name));
      if (!valid) {
        label.setForeground(JBColor.RED);
      }
      // The background is changed only when the project assigns the element a color.
      Color color = DatabaseColorManager.getColor(project, element);
      if (color != null) {
        label.setBackground(color);
      }
    }));
    comboBox.setEditable(false);
  }

  public static void invokeLaterIfNeeded(@NotNull Runnable runnable) {
    UIUtil.invokeLaterIfNeeded(runnable);
  }

  public static void invokeLater(@NotNull Runnable runnable) {
    SwingUtilities.invokeLater(runnable);
  }

  /**
   * Returns a two-theme color shifted 16 per channel: darker for light themes and lighter for dark
   * ones, clamped to 0..255. For example, (250, 10, 128) gives (234, 0, 112) in light and (255,
   * 26, 144) in dark. A null input yields null.
   */
  public static Color softHighlightOf(Color c) {
    if (c == null) return null;
    int i = 16;
    return new JBColor(new Color(Math.max(0, c.getRed() - i), Math.max(0, c.getGreen() - i), Math.max(0, c.getBlue() - i)),
                       new Color(Math.min(255, c.getRed() + i), Math.min(255, c.getGreen() + i), Math.min(255, c.getBlue() + i)));
  }

  /**
   * True when Shift is held, which list-style selection treats as extending a range.
   */
  public static boolean isIntervalModifierSet(@NotNull MouseEvent e) {
    return 0 != (e.getModifiersEx() & InputEvent.SHIFT_DOWN_MASK);
  }

  /**
   * Either Meta or Ctrl counts, so both the macOS Command key and Ctrl on other systems toggle
   * single items.
   */
  public static boolean isExclusiveModifierSet(@NotNull MouseEvent e) {
    return 0 != (e.getModifiersEx() & (InputEvent.META_DOWN_MASK | InputEvent.CTRL_DOWN_MASK));
  }

  @Nullable
  public static VirtualFile openInConsole(@Nullable DbElement o, @NotNull String text) {
    // A null element yields null; otherwise text goes to a new console of the element's own data
    // source.
    return o == null ? null : openInConsole(o.getDataSource(), o, text, false);
  }

  @Nullable
  public static VirtualFile openInConsole(@NotNull DbDataSource dataSource, @Nullable DbElement o, @NotNull String text, boolean existing) {
    // Only data sources backed by a LocalDataSource can host a console; any other delegate gives
    // null.
    LocalDataSource dasDataSource = ObjectUtils.tryCast(dataSource.getDelegate(), LocalDataSource.class);
    if (dasDataSource == null) return null;
    return openInConsole(dataSource.getProject(), dasDataSource, o, text, existing);
  }

  @Nullable
  public static VirtualFile openInConsole(Project project,
                                          @NotNull LocalDataSource dataSource,
                                          @Nullable DbElement o,
                                          @NotNull String text,
                                          boolean existing) {
    // With existing set, the data source's current console file is reused; otherwise a new console
    // file is created. A null file ends the call with null.
    VirtualFile file = existing
                       ? DatabaseEditorHelper.getConsoleVirtualFile(dataSource)
                       : DatabaseEditorHelper.createNewConsoleVirtualFile(dataSource);
    if (file == null) return null;
    // Elements that are not DasObject pass null, so no namespace is chosen for the console.
    openInConsole(project, dataSource, file, text, ObjectUtils.tryCast(o, DasObject.class));
    return file;
  }

  /**
   * Appends text to the end of the file's document, then opens the file and binds its console to
   * the data source. If the file has no document, nothing is inserted or opened.
   */
  public static void openInConsole(@NotNull Project project, @NotNull DasDataSource dataSource,
                                   @NotNull VirtualFile file, @NotNull String text, @Nullable DasObject o) {
    Document doc = FileDocumentManager.getInstance().getDocument(file);
    if (doc != null) {
      // The insert runs as a named command inside a write action, since document edits need the
      // write lock and the command name is what undo shows.
      ApplicationManager.getApplication().runWriteAction(
        (Runnable)() -> CommandProcessor.getInstance().executeCommand(
          project, () -> {
            final int length = doc.getTextLength();
            // A newline is added only to non-empty documents. An empty document plus "SELECT 1"
            // gives "SELECT 1"; a document holding "a" gives "a\nSELECT 1".
            doc.insertString(length, length == 0 ? text : "\n" + text);
          },
          DatabaseBundle.message("command.name.open.query.in.console"), null));

      FileEditorManager.getInstance(project).openFile(file, true);
      // The console is bound to the namespace that DasUtil.getParentOfClass resolves from the
      // element.
      DatabaseEditorHelper.openConsoleForFile(project, dataSource,
                                              DasUtil.getParentOfClass(o, DasNamespace.class, false), file);
    }
  }

  @NotNull
  public static Notification createNotification(@NotNull final DasDataSource system,
                                                @NotNull @NlsContexts.NotificationContent String content,
                                                @NotNull NotificationType type) {
    // The data source name becomes the title; no listener is attached.
    return DatabaseNotifications.DATABASE_VIEW_GROUP.createNotification(system.getName(), content, type, null);
  }

  @NotNull
  public static Notification createFileLinkNotification(@NotNull Project project,
                                                        @NotNull final DasDataSource system,
                                                        @NotNull @NlsContexts.NotificationContent String content,
                                                        @NotNull NotificationType type,
                                                        @NotNull String path) {
    return createFileLinkNotification(project, system.getName(), content, type, path);
  }

  @NotNull
  public static Notification createFileLinkNotification(@NotNull Project project,
                                                        @NotNull @NlsContexts.NotificationTitle String title,
                                                        @NotNull @NlsContexts.NotificationContent String content,
                                                        @NotNull NotificationType type,
                                                        @NotNull String path) {
    // The content gets a trailing file link, and clicking it is handled by a listener that holds
    // the full path.
    return DatabaseNotifications.DATABASE_VIEW_GROUP
        .createNotification(title, getContent(content, path), type, new FileNotificationListener(project, path));
  }

  @NotNull
  @NlsContexts.NotificationContent
  private static String getContent(@NotNull @NlsContexts.NotificationContent String content, @NotNull String path) {
    // A space is added only when there is content. "Exported to" with path "/tmp/a.csv" becomes
    // "Exported to" plus a link reading "a.csv"; empty content gives the link alone.
    return content + (StringUtil.isEmpty(content) ? "" : " ") + getLink(path);
  }

  @NlsSafe
  @NotNull
  private static String getLink(@NotNull String path) {
    // Only the file name is shown. The href is a fixed string, so the listener ignores it and uses
    // its stored path.
    return "<a href=\"Open file\">" + PathUtil.getFileName(path) + "</a>";
  }

  /**
   * Opens the stored path for any hyperlink clicked in its notification.
   */
  private static class FileNotificationListener implements NotificationListener {
    private final String myPath;
    private final Project myProject;

    FileNotificationListener(@NotNull Project project, @NotNull String path) {
      myPath = path;
      myProject = project;
    }

    @Override
    public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event) {
      final File file = new File(myPath);
      // Refresh-and-find lets files written after the last VFS scan be found; if the path still
      // cannot be resolved, a warning notification names it instead.
      final VirtualFile virtualFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(file);
      if (virtualFile == null) {
        DatabaseNotifications.DATABASE_VIEW_GROUP
          .createNotification(DatabaseBundle.message("notification.content.can.t.access.file", myPath), NotificationType.WARNING)
          .notify(myProject);
        return;
      }
      // A synchronous, non-recursive refresh, so the editor opened next shows the file's current
      // content.
      VfsUtil.markDirtyAndRefresh(false, false, false, virtualFile);

      showFile(myProject, virtualFile);
    }

    /**
     * Directories open in the system file manager. Text files small enough for the IDE open in an
     * editor; large or binary files are revealed externally.
     */
    private static void showFile(@NotNull Project project, @NotNull final VirtualFile virtualFile) {
      if (virtualFile.isDirectory()) {
        RevealFileAction.openDirectory(VfsUtilCore.virtualToIoFile(virtualFile));
        return;
      }
      if (!SingleRootFileViewProvider.isTooLargeForIntelligence(virtualFile) && !virtualFile.getFileType().isBinary()) {
        FileEditorManager.getInstance(project).openEditor(new OpenFileDescriptor(project, virtualFile), true);
      }
      else {
        RevealFileAction.openFile(VfsUtilCore.virtualToIoFile(virtualFile));
      }
    }
  }

  /**
   * Shows a new run tab holding a console with a vertical toolbar on its left, and returns the
   * console for output. The caller stores its task's indicator in indicatorRef; an empty reference
   * or a stopped indicator means idle, which drives tab reuse, the buttons and cancellation on
   * dispose.
   */
  @NotNull
  public static ConsoleView addConsole(@NotNull final Project project,
                                       @NlsContexts.TabTitle @NotNull String taskName,
                                       @NotNull final BooleanGetter canRerun,
                                       @NotNull final Runnable rerunRunnable,
                                       @NotNull final AtomicReference<ProgressIndicator> indicatorRef) {
    final ConsoleView consoleView = TextConsoleBuilderFactory.getInstance().createBuilder(project).getConsole();

    final DefaultActionGroup toolbarActions = new DefaultActionGroup();
    JComponent consoleComponent = new JPanel(new BorderLayout());
    consoleComponent.add(consoleView.getComponent(), BorderLayout.CENTER);
    final ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar("RunnerToolbar", toolbarActions, false);
    toolbar.setTargetComponent(consoleView.getComponent());
    consoleComponent.add(toolbar.getComponent(), BorderLayout.WEST);

    final RunContentDescriptor descriptor = new RunContentDescriptor(consoleView, null, consoleComponent, taskName) {
      @Override
      public boolean isContentReuseProhibited() {
        // While the task runs, the run tab cannot be reused for other run content and so is not
        // replaced.
        final ProgressIndicator indicator = indicatorRef.get();
        return indicator != null && indicator.isRunning();
      }
    };
    // Disposing the console, for example by closing its tab, cancels a task that is still running.
    Disposer.register(consoleView, new Disposable() {
      @Override
      public void dispose() {
        ProgressIndicator indicator = indicatorRef.get();
        if (indicator != null && indicator.isRunning()) {
          indicator.cancel();
        }
      }
    });

    final Executor executor = DefaultRunExecutor.getRunExecutorInstance();

    toolbarActions.add(new DumbAwareAction(DatabaseBundle.messagePointer("action.DbUIUtil.run.dashboard.rerun.action.name.text"),
                                           AllIcons.Actions.Rerun) {
      @Override
      public void update(@NotNull AnActionEvent e) {
        final ProgressIndicator indicator = indicatorRef.get();
        // Rerun is enabled only when no task is running and the caller's canRerun check passes.
        boolean enabled = (indicator == null || !indicator.isRunning()) && canRerun.get();
        e.getPresentation().setEnabled(enabled);
      }

      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        // Clearing first keeps the previous run's output out of the new run's output.
        consoleView.clear();
        rerunRunnable.run();
      }
    });
    toolbarActions.add(new DumbAwareAction(DatabaseBundle.messagePointer("action.DbUIUtil.stop.text"), AllIcons.Actions.Suspend) {
      @Override
      public void update(@NotNull AnActionEvent e) {
        final ProgressIndicator indicator = indicatorRef.get();
        // Stop is enabled only while a task is running.
        e.getPresentation().setEnabled(indicator != null && indicator.isRunning());
      }

      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        final ProgressIndicator indicator = indicatorRef.get();
        if (indicator != null && indicator.isRunning()) {
          indicator.cancel();
        }
      }
    });
    toolbarActions.addSeparator();
    // Only the console's own actions are added, minus occurrence navigation (see
    // addLeftToolbarConsoleActions).
    addLeftToolbarConsoleActions(toolbarActions, consoleView);
    toolbarActions.addSeparator();
    toolbarActions.add(ActionManager.getInstance().getAction("PinActiveTab"));
    // Closing is tied to this descriptor and the default run executor, so it closes exactly this
    // tab.
    toolbarActions.add(new CloseAction(executor, descriptor, project));

    RunContentManager.getInstance(project).showRunContent(executor, descriptor);
    return consoleView;
  }

  public static void addLeftToolbarConsoleActions(@NotNull DefaultActionGroup actionGroup, @NotNull ConsoleView consoleView) {
    for (AnAction action : consoleView.createConsoleActions()) {
      // Actions whose description contains "occurrence" in any case are dropped; a null
      // description is treated as empty, so such actions are kept.
      if (!StringUtil.containsIgnoreCase(StringUtil.notNullize(action.getTemplatePresentation().getDescription()), "occurrence")) {
        actionGroup.add(action);
      }
    }
  }

  /**
   * Placement order: a showing editor first, then a popup under the clicked inplace or action
   * button, then the event's data context. With no showing editor and no event, the popup is not
   * shown.
   */
  public static void showPopup(@NotNull JBPopup popup, @Nullable Editor editor, @Nullable AnActionEvent event) {
    InputEvent inputEvent = event == null ? null : event.getInputEvent();
    Object eventSource = inputEvent == null ? null : inputEvent.getSource();
    if (editor != null && editor.getComponent().isShowing()) {
      popup.showInBestPositionFor(editor);
    }
    else if (event != null) {
      if (eventSource instanceof InplaceButton || eventSource instanceof ActionButton) {
        // The minimum size matches the button, so the popup is never narrower than the button it
        // hangs from.
        popup.setMinimumSize(((JComponent)eventSource).getSize());
        popup.showUnderneathOf((Component)eventSource);
      }
      else {
        popup.showInBestPositionFor(event.getDataContext());
      }
    }
  }

  @NotNull
  public static JComponent createActionComponent(AnAction action) {
    return createToolbar(new DefaultActionGroup(action));
  }

  @NotNull
  public static JComponent createToolbar(DefaultActionGroup group) {
    ActionManager manager = ActionManager.getInstance();
    // The toolbar is horizontal, unlike the vertical one in addConsole.
    ActionToolbar toolbar = manager.createActionToolbar("toolbar", group, true);
    // No space is kept for the overflow icon, the toolbar never wraps, and the border is removed,
    // so it sits flush inside other components.
    toolbar.setReservePlaceAutoPopupIcon(false);
    toolbar.setLayoutPolicy(ActionToolbar.NOWRAP_LAYOUT_POLICY);
    toolbar.getComponent().setBorder(JBUI.Borders.empty());
    return toolbar.getComponent();
  }

  public static void setError(@NotNull JComponent comp, @NlsContexts.Tooltip @Nullable String error) {
    // A null error clears both the error outline property and the tooltip.
    comp.putClientProperty("JComponent.outline", error == null ? null : "error");
    comp.setToolTipText(error);
  }

  /**
   * Runs the runnable on a pooled thread and returns only when it has finished. The caller waits
   * inside a secondary loop, so the event queue keeps dispatching meanwhile. Any throwable from
   * the runnable is rethrown on the calling thread.
   */
  public static void invokeOnPooledThreadSync(@NotNull Runnable runnable) {
    SecondaryLoop loop = Toolkit.getDefaultToolkit().getSystemEventQueue().createSecondaryLoop();
    Ref<Throwable> th = Ref.create();
    ApplicationManager.getApplication().executeOnPooledThread(() -> {
      try {
        runnable.run();
      }
      catch (Throwable e) {
        th.set(e);
      }
      finally {
        // Exiting from finally, posted to the event queue, ends the loop even when the runnable
        // throws; without it the caller would wait forever.
        invokeLater(() -> loop.exit());
      }
    });
    loop.enter();
    // The captured throwable is rethrown as-is, including checked exceptions, after the loop has
    // returned.
    if (!th.isNull()) ExceptionUtil.rethrow(th.get());
  }
}
