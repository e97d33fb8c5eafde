/*
 * Shows a framework command-line tool's output in a console and marks the start of each command so
 * that next/previous navigation jumps between commands. Each mark is a highlighter registered as a
 * hyperlink. The platform's occurrence search walks hyperlinks, so these marks become the
 * navigation stops. When the view is not a viewer, it adds stop, export, close and help actions
 * around the inherited ones. Stopping and closing ask the parent tool window component for the
 * process handler and for permission to close. installActions places all of these actions in a
 * vertical toolbar.
 */
package com.jetbrains.php.framework.ui;

import com.intellij.CommonBundle;
import com.intellij.execution.filters.HyperlinkInfo;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.impl.EditorHyperlinkSupport;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.OSProcessManager;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.icons.AllIcons;
import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.ExporterToTextFile;
import com.intellij.ide.OccurenceNavigator;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.markup.HighlighterTargetArea;
import com.intellij.openapi.editor.markup.RangeHighlighter;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.util.Consumer;
import com.jetbrains.php.FrameworkBundle;

import java.awt.BorderLayout;
import java.io.File;
import java.util.TooManyListenersException;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FrameworkConsoleViewImpl extends ConsoleViewImpl {

	@NonNls
	private static final String CONSOLE_HELP_ID = "reference.tool.window.command.line.tools.console";
	@NonNls
	private static final String CONSOLE_EXPORT_PATH_ID = "command.line.tools.console.export.path";
	@NonNls
	private static final String INITIAL_DEFAULT_PATH = "consoleOutput.txt";

	/**
	 * How long the stop action waits after killing the process tree before it falls back to
	 * destroyProcess.
	 */
	private static final long KILLING_PROCESS_TIMEOUT_IN_MILLISECONDS = 3000;
	/**
	 * Layer of the command-start highlighters in the editor markup model.
	 */
	private static final int COMMANDS_LAYER = 5880;
	private static final String COMMAND_LINE_BEGINNING = FrameworkBundle.message("framework.console.command.line.prefix", "");
	/**
	 * Clicking it does nothing. It exists only so that command marks count as hyperlinks for
	 * calcNextOccurrence.
	 */
	private static final HyperlinkInfo EMPTY_HYPERLINK_INFO = new HyperlinkInfo() {
		@Override
		public void navigate(Project project) { //do nothing
		}
	};

	private final FrameworkToolWindowComponent myToolWindowComponent;
	/**
	 * True only for non-viewer consoles, and it decides whether createConsoleActions adds the
	 * extra actions.
	 */
	private final boolean myCreateExtraActions;
	/**
	 * Also handed out through getData, so the platform export action and the toolbar action use
	 * the same exporter.
	 */
	private final ExporterToTextFile myToFileExporter;

	public FrameworkConsoleViewImpl(final Project project, final boolean viewer, final FrameworkToolWindowComponent parent) {
		super(project, viewer);
		myToolWindowComponent = parent;
		myCreateExtraActions = !viewer;
		setHelpId(CONSOLE_HELP_ID);
		myToFileExporter = new ExporterToTextFile() {
			@Nullable
			@Override
			public JComponent getSettingsEditor() {
				return null;
			}

			@Override
			public void addSettingsChangedListener(ChangeListener listener) throws TooManyListenersException {
			}

			@Override
			public void removeSettingsChangedListener(ChangeListener listener) {
			}

			@Override
			public String getReportText() {
				final Editor editor = CommonDataKeys.EDITOR.getData(FrameworkConsoleViewImpl.this);
				return editor == null ? "" : editor.getDocument().getText();
			}

			@Override
			public String getDefaultFilePath() {
				final PropertiesComponent component = PropertiesComponent.getInstance(project);
				// On first use nothing is stored, so the default becomes the project base path
				// joined with consoleOutput.txt. If the project has no base path, the default is
				// an empty string.
				String path = component.getValue(CONSOLE_EXPORT_PATH_ID);
				if (path == null) {
					path = project.getBasePath();
					if (path == null) {
						return "";
					}
					path += File.separator + INITIAL_DEFAULT_PATH;
				}
				return path;
			}

			@Override
			public void exportedTo(String filePath) {
				final PropertiesComponent component = PropertiesComponent.getInstance(project);
				// Remembers the chosen file so the next export offers it as the default.
				component.setValue(CONSOLE_EXPORT_PATH_ID, filePath);
			}

			@Override
			public boolean canExport() {
				return true;
			}
		};
	}

	public void printCommandStartSign() {
		// Pushes pending text into the document so that getContentSize measures what is really
		// shown.
		flushDeferredText();
		// The +1 skips the leading newline printed below, so the highlight covers only the prefix.
		// For example, with 10 characters already shown, the mark starts at offset 11.
		final int oldSize = getContentSize() + 1;
		print("\n" + COMMAND_LINE_BEGINNING, ConsoleViewContentType.SYSTEM_OUTPUT);
		final int newSize = getContentSize();
		// Flushes again so the prefix is in the document before a highlighter is placed over its
		// range.
		flushDeferredText();
		final TextAttributes textAttributes = ConsoleViewContentType.SYSTEM_OUTPUT.getAttributes();
		final Editor editor = CommonDataKeys.EDITOR.getData(this);
		assert editor != null;
		// The range runs from just after the newline to the end of the prefix. The editor must
		// already exist, or the assert fails.
		final RangeHighlighter highlighter = editor.getMarkupModel().addRangeHighlighter(oldSize, newSize, COMMANDS_LAYER, textAttributes, HighlighterTargetArea.EXACT_RANGE);
		EditorHyperlinkSupport.associateHyperlink(highlighter, EMPTY_HYPERLINK_INFO);
	}

	@Override
	protected OccurenceNavigator.OccurenceInfo calcNextOccurrence(final int delta) {
		final Editor editor = CommonDataKeys.EDITOR.getData(this);
		assert editor != null;
		// Steps delta hyperlinks from the caret, which includes command marks, and scrolls the
		// view to the start of the one it finds.
		return EditorHyperlinkSupport.getNextOccurrence(editor, delta, new Consumer<RangeHighlighter>() {
			@Override
			public void consume(RangeHighlighter range) {
				scrollTo(range.getStartOffset());
			}
		});
	}

	public String getNextOccurenceActionName() {
		return FrameworkBundle.message("framework.next.action.name.to.next.command");
	}

	public String getPreviousOccurenceActionName() {
		return FrameworkBundle.message("framework.previous.action.name.to.previous.command");
	}

	@Override
	@NotNull
	public AnAction[] createConsoleActions() {
		final AnAction[] oldActions = super.createConsoleActions();
		if (myCreateExtraActions) {
			// Four extra slots: stop goes first, then the inherited actions, then export, close
			// and help. With 3 inherited actions the array holds 7: stop at 0, the inherited ones
			// at 1 to 3, export at 4, close at 5, help at 6.
			final AnAction[] newActions = new AnAction[oldActions.length + 4];
			newActions[0] = new StopExecutionAction();
			newActions[oldActions.length + 1] = CommonActionsManager.getInstance().createExportToTextFileAction(myToFileExporter);
			newActions[oldActions.length + 2] = new CloseToolWindowAction();
			newActions[oldActions.length + 3] = CommonActionsManager.getInstance().createHelpAction(CONSOLE_HELP_ID);
			System.arraycopy(oldActions, 0, newActions, 1, oldActions.length);
			return newActions;
		}
		return oldActions;
	}

	private class StopExecutionAction extends AnAction {

		public StopExecutionAction() {
			super(FrameworkBundle.message("framework.stop.action.name"), FrameworkBundle.message("framework.stop.execution.description"), AllIcons.Actions.Suspend);
		}

		@Override
		public void update(final AnActionEvent e) {
			// Enabled only while the inherited console reports a running process.
			e.getPresentation().setEnabled(isRunning());
		}

		@Override
		public void actionPerformed(final AnActionEvent e) {
			final OSProcessHandler handler = myToolWindowComponent.getProcessHandler(FrameworkConsoleViewImpl.this);
			// Does nothing when this console has no handler or its process has already ended.
			if (handler != null && !handler.isProcessTerminated()) {
				OSProcessManager.getInstance().killProcessTree(handler.getProcess());
				// waitFor returns false if the process is still alive after the timeout.
				if (!handler.waitFor(KILLING_PROCESS_TIMEOUT_IN_MILLISECONDS)) {
					handler.destroyProcess(); //still running after the timeout
				}
			}
		}
	}

	private class CloseToolWindowAction extends AnAction implements DumbAware {
		public CloseToolWindowAction() {
			super(CommonBundle.message("action.close"), FrameworkBundle.message("framework.close.action.name.close.tool.window"), AllIcons.Actions.Cancel);
		}

		@Override
		public void actionPerformed(final AnActionEvent e) {
			// The tool window is unregistered only if the parent reports that its processes could
			// be closed.
			if (myToolWindowComponent.tryToCloseProcesses()) {
				final Project project = CommonDataKeys.PROJECT.getData(e.getDataContext());
				ToolWindowManager.getInstance(project).unregisterToolWindow(FrameworkUiUtils.TOOL_WINDOW_ID);
			}
		}
	}

	public Object getData(@NonNls String dataId) {
		// Answers the export data key with this console's exporter and defers every other key to
		// the superclass.
		if (PlatformDataKeys.EXPORTER_TO_TEXT_FILE.is(dataId)) {
			return myToFileExporter;
		}
		return super.getData(dataId);
	}

	void installActions() {
		// Marked dumb-aware so the toolbar stays usable while indexes are being built.
		final DefaultActionGroup group = new DefaultActionGroup() {
			@Override
			public boolean isDumbAware() {
				return true;
			}
		};
		final AnAction[] actions = createConsoleActions();
		for (final AnAction action : actions) {
			group.add(action);
		}
		// false makes the toolbar vertical, matching its place on the west edge. Targeting the
		// console component lets the actions read their data context from this view.
		final ActionToolbar tb = ActionManager.getInstance().createActionToolbar("unknown", group, false);
		tb.setTargetComponent(getComponent());
		add(tb.getComponent(), BorderLayout.WEST);
	}
}
