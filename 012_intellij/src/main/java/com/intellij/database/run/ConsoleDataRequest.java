/*
 * Builds the requests that run a console script, one statement at a time, and shows their errors
 * in the source editor. A run is either one combined query or one request per statement. Each
 * request holds its index into a Shared object, and onFinished or a decision from the error panel
 * submits the request for the next index to the data producer. The transaction marker seen in
 * onStarted is handed to the next request. When a statement fails, reportError puts a notification
 * panel under the file editor and stores it in the editor's user data under
 * QL_ERROR_PANEL_INFO_KEY. It then tries to place the caret at the failing spot found in the
 * database's error message.
 */
package com.intellij.database.run;

import com.intellij.codeInsight.daemon.impl.DaemonCodeAnalyzerEx;
import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.datagrid.DataProducer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.dialects.DatabaseDialect;
import com.intellij.database.run.actions.ScriptProcessAction;
import com.intellij.database.run.ui.ErrorNotificationPanel;
import com.intellij.database.script.RangedScriptModel;
import com.intellij.database.script.ScriptModel;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.util.DbSqlUtil;
import com.intellij.database.util.DbUIUtil;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.icons.AllIcons;
import com.intellij.ide.actions.ShowSettingsUtilImpl;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Caret;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.ScrollType;
import com.intellij.openapi.editor.ScrollingModel;
import com.intellij.openapi.editor.actionSystem.EditorActionHandler;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.util.ParameterizedRunnable;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;

import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComponent;

import org.intellij.lang.annotations.JdkConstants;
import org.intellij.lang.annotations.RegExp;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ConsoleDataRequest extends DataRequest.QueryRequest {
  /**
   * Choices offered by the error panel of a statement that is not the last. STOP matches no case
   * in the decision listener, so no further request is submitted and the run ends there.
   */
  public enum Decision {
    STOP,
    CONTINUE,
    IGNORE_ALL,
    RETRY
  }

  /**
   * State shared by every request of one run. errCount counts the errors not yet decided on, ignoreAll
   * is never reset inside a run, and myNextMarker carries the transaction marker from one request to the next.
   */
  private static class Shared {
    final List<String> queries;
    final Editor sourceEditor;
    final ScriptModel scriptModel;
    final Constraints constraints;
    /**
     * -1 means the console UI has not been refreshed yet in this run, so the first started
     * statement refreshes at once.
     */
    long lastUpdateTime = -1;
    boolean ignoreAll = false;
    int errCount;
    TxMarker myNextMarker;

    public Shared(List<String> queries, Editor editor, ScriptModel model, Constraints constraints) {
      this.queries = queries;
      this.sourceEditor = editor;
      this.scriptModel = model;
      this.constraints = constraints;
    }
  }

  @NotNull
  public static DataRequest newCombinedRequest(AbstractQueryLanguageConsole console, Editor editor, ScriptModel model) {
    // All non-empty statements are joined into one query, so the run is a single request at index
    // 0, which is also the last. An error there gets a panel without Retry or Ignore links.
    Constraints constraints = newConstraints();
    String query = makeCombinedQuery(model);
    Shared shared = new Shared(Arrays.asList(query), editor, model, constraints);
    return new ConsoleDataRequest(console, console.getCurrentTx(), shared, 0);
  }

  @NotNull
  public static DataRequest newConsoleRequest(AbstractQueryLanguageConsole console, Editor sourceEditor, ScriptModel scriptModel) {
    Constraints constraints = newConstraints();
    // One query per statement, in model order. Only the request at index 0 is built here; later
    // ones are created by chaining.
    List<String> queries = ContainerUtil.newArrayList();
    int count = scriptModel.getStatementsCount();
    for (int i = 0; i < count; i++) {
      queries.add(scriptModel.getStatementText(i, Condition.FALSE));
    }
    Shared shared = new Shared(queries, sourceEditor, scriptModel, constraints);
    // The first request uses the console's current transaction marker; later ones use the marker
    // their predecessor saw in onStarted.
    DataRequest.TxMarker batchTx = console.getCurrentTx();
    return new ConsoleDataRequest(console, batchTx, shared, 0);
  }

  private final Shared myState;
  private final int myQueryIndex;
  public final Object resultType;

  private ConsoleDataRequest(AbstractQueryLanguageConsole console, TxMarker txMarker, final Shared shared, int queryIndex) {
    // The query text is picked by index from the shared list, so queryIndex must lie within it.
    super(console, txMarker, shared.queries.get(queryIndex), shared.constraints);
    myState = shared;
    myQueryIndex = queryIndex;
    // The result type is computed only for single-query runs, by asking the model about statement
    // 0. Multi-statement runs leave it null.
    resultType = myState.queries.size() == 1 ? shared.scriptModel.getResultType(0, query, console.getTarget()) : null;
  }

  @NotNull
  private AbstractQueryLanguageConsole getConsole() {
    // The owner given to the superclass is always the console passed to the private constructor,
    // so the cast holds for requests built here.
    return (AbstractQueryLanguageConsole)owner;
  }

  @NotNull
  private DataProducer getDataProducer() {
    return getConsole().getMessageBus().getDataProducer();
  }

  @Override
  public void onStarted(Context context) {
    // Stored for nextRequest, so the following statement runs on the marker this one started with.
    myState.myNextMarker = context.txMarker;
    onExecuteStarted();
  }

  public void onError(@Nullable String message, @Nullable Throwable throwable) {
    // A message wins over the throwable. It becomes a new Throwable carrying the throwable's stack
    // trace, or an empty one. With neither, nothing is reported and errCount is unchanged.
    if (message != null) {
      Throwable te = new Throwable(message);
      //noinspection ThrowableResultOfMethodCallIgnored
      te.setStackTrace(throwable == null ? new StackTraceElement[0] : throwable.getStackTrace());
      reportError(te);
    }
    else if (throwable != null) {
      reportError(throwable);
    }
  }

  @Override
  public void onFinished() {
    // The next statement is chained from here only while no error waits for a decision, or after
    // ignore-all was chosen. Otherwise it is started only by the decision listener in reportError.
    // The last statement never chains.
    if ((myState.ignoreAll || myState.errCount <= 0) && myQueryIndex != myState.queries.size() - 1) {
      getDataProducer().processRequest(nextRequest());
    }
  }

  @NotNull
  private ConsoleDataRequest nextRequest() {
    // Shares the same Shared object. It is only called for a request that is not the last, so
    // index plus one stays within the queries.
    return new ConsoleDataRequest(getConsole(), myState.myNextMarker, myState, myQueryIndex + 1);
  }

  private void onExecuteStarted() {
    // The last statement always refreshes, so the final state is shown whatever the throttle says.
    final boolean isLast = myQueryIndex == myState.queries.size() - 1;
    DbUIUtil.invokeLater(new Runnable() {
      @Override
      public void run() {
        // Refreshes at most about once per 100 ms. Example: statements starting at 0, 40 and 130
        // ms refresh at 0 and 130 only; the one at 40 is skipped. History is added for each
        // statement either way.
        if (isLast || myState.lastUpdateTime < 0 || System.currentTimeMillis() - myState.lastUpdateTime > 100) {
          updateConsoleUI(false);
          myState.lastUpdateTime = System.currentTimeMillis();
        }
        addCurrentQueryToHistory();
      }
    });
  }

  private void updateConsoleUI(final boolean scrollToQuery) {
    // Any panel from an earlier statement is removed before a new one may be shown.
    closeErrorPanel();
    // Scrolling applies only to multi-statement runs.
    if (myState.queries.size() > 1) {
      TextRange range = getRange();
      if (range != null && scrollToQuery) {
        scrollToRange(range);
      }
    }
    // Restarting the daemon on the file lets its highlighting reflect the new state.
    updateHighlighting();
  }

  private void reportError(@NotNull final Throwable error) {
    // Counted before the UI work is queued, so an onFinished that comes after onError sees the
    // pending error and does not chain.
    myState.errCount++;
    DbUIUtil.invokeLater(new Runnable() {
      @Override
      public void run() {
        // With ignore-all in effect, the editor is not scrolled to each failing statement.
        updateConsoleUI(!myState.ignoreAll);
        // Without query text there is nothing to locate or offer. The error is only logged, and
        // errCount keeps the increment.
        if (query == null) {
          AbstractQueryLanguageConsole.LOG.error(error);
          return;
        }
        // The last statement gets a panel with no decision links, since there is no next statement
        // to continue to.
        if (myQueryIndex == myState.queries.size() - 1) {
          handleQueryError(error, null);
        }
        else if (!myState.ignoreAll) {
          ParameterizedRunnable<Decision> listener = new ParameterizedRunnable<Decision>() {
            @Override
            public void run(Decision decision) {
              closeErrorPanel();
              // the error is decided on: a run that goes on chains its statements again
              myState.errCount--;
              switch (decision) {
                // Ignore on the panel arrives here as CONTINUE: the failed statement is left
                // behind and the next one is submitted.
                case CONTINUE:
                  getDataProducer().processRequest(nextRequest());
                  break;
                case IGNORE_ALL:
                  // Set before submitting, so errors from later statements already see it.
                  myState.ignoreAll = true;
                  getDataProducer().processRequest(nextRequest());
                  break;
                case RETRY:
                  // Resubmits this same request object; its onStarted stores the marker again.
                  getDataProducer().processRequest(ConsoleDataRequest.this);
                  break;
              }
            }
          };
          handleQueryError(error, listener);
        }
      }
    });
  }

  public void closeErrorPanel() {
    hideErrorPanel(myState.sourceEditor);
  }

  private void handleQueryError(@NotNull Throwable error, @Nullable ParameterizedRunnable<Decision> feedbackListener) {
    // Cancellation is not shown as an error.
    if (error instanceof ProcessCanceledException) {
      return;
    }

    // Final-statement panels obey the show-error-in-editor setting; panels that wait for a
    // decision skip this check.
    if (feedbackListener == null && !DatabaseSettings.getSettings().isShowErrorInEditor()) {
      return;
    }

    // Each early return from here on leaves no panel shown and no listener recorded on the editor.
    if (!myState.sourceEditor.getContentComponent().isShowing()) {
      return;
    }

    AbstractQueryLanguageConsole console = getConsole();
    Project project = console.getProject();
    PsiFile file = PsiDocumentManager.getInstance(project).getPsiFile(myState.sourceEditor.getDocument());
    if (file == null) {
      return;
    }

    FileEditorManager editorManager = FileEditorManager.getInstance(project);
    FileEditor fileEditor = editorManager.getSelectedEditor(file.getVirtualFile());
    if (fileEditor == null) {
      return;
    }

    ErrorNotificationPanel errorPanel = createErrorNotificationPanel(myState.sourceEditor, error, feedbackListener);
    editorManager.addBottomComponent(fileEditor, errorPanel);
    Container parent = errorPanel.getParent();
    // The parent container's border is replaced by an empty one.
    if (parent instanceof JComponent) {
      ((JComponent)parent).setBorder(IdeBorderFactory.createEmptyBorder());
    }

    // Recorded on the editor so hideErrorPanel and EscapeHandler can find and remove this panel
    // later.
    QL_ERROR_PANEL_INFO_KEY.set(myState.sourceEditor, new ErrorPanelInfo(errorPanel, feedbackListener));
    myState.sourceEditor.getContentComponent().requestFocusInWindow();

    TextRange queryRange = getRange();
    SqlLanguageDialect dialect = DbSqlUtil.getSqlDialect(file);
    DatabaseDialect databaseDialect = dialect != null ? dialect.getDatabaseDialect() : null;
    if (queryRange != null && databaseDialect != null) {
      // The position is relative to the query text. 0 means no usable hint, which still puts the
      // caret at the statement start. -1 means the hinted text was not found, and the caret stays
      // where it is.
      int position = getOffsetFromErrorMessage(databaseDialect.getFamilyId(), StringUtil.notNullize(error.getMessage()), query);
      final int offset = position >= 0 ? position + queryRange.getStartOffset() : -1;
      if (offset > -1) {
        scrollToRange(TextRange.create(offset, offset));
      }
    }
  }


  /**
   * Each branch passes the regex group numbers for the near text, the line and the column; -1
   * marks a part that this dialect's message does not carry. Patterns ending in \z must match at
   * the very end of the message.
   */
  private static int getOffsetFromErrorMessage(@NotNull DatabaseFamilyId dialect, @NotNull String message, @NotNull String queryText) {
    if (dialect.isPostgresql()) {
      // Example: a message ending in "Position: 15" gives column 15 only, so the offset is 14, the
      // 1-based position made 0-based.
      return getOffsetFromMessageImpl("\\bPosition: (\\d+)\\z", -1, -1, 1, message, queryText);
    }
    else if (dialect.isMysql()) {
      return getOffsetFromMessageImpl("\\bnear '([^']*)' at line (\\d+)\\z", 1, 2, -1, message, queryText);
    }
    else if (dialect.isTransactSql()) {
      return getOffsetFromMessageImpl("\\bnear '([^']*)'\\.\\z", 1, -1, -1, message, queryText);
    }
    else if (dialect.isSqlite()) {
      return getOffsetFromMessageImpl("\\bnear \"([^\"]*)\":", 1, -1, -1, message, queryText);
    }
    else if (dialect.isDerby()) {
      return getOffsetFromMessageImpl("\\bat line (\\d+), column (\\d+)\\.\\z", -1, 1, 2, message, queryText);
    }
    else if (dialect.isHsqldb()) {
      return getOffsetFromMessageImpl(": (.*) : line: (\\d+)\\z", 1, 2, -1, message, queryText);
    }
    // Any other dialect gives 0, the start of the query.
    return 0;
  }

  private static int getOffsetFromMessageImpl(@NotNull @RegExp String pattern, int groupNear, int groupLine, int groupColumn,
                                              @NotNull String message, @NotNull String queryText) {
    // find() scans the whole message, and the groups of the first match are used.
    Matcher matcher = Pattern.compile(pattern).matcher(message);
    if (matcher.find()) {
      return getOffsetFromMessageImpl(queryText,
                                      groupNear > 0 ? matcher.group(groupNear) : null,
                                      groupLine > 0 ? matcher.group(groupLine) : null,
                                      groupColumn > 0 ? matcher.group(groupColumn) : null);
    }
    // No match also yields 0, not -1, so the caret still goes to the statement start.
    return 0;
  }

  private static int getOffsetFromMessageImpl(@NotNull String queryText,
                                              @Nullable String near,
                                              @Nullable String strLine,
                                              @Nullable String strColumn) {
    // Unparsable numbers become -1, the same as an absent group.
    int line = strLine == null ? -1 : StringUtil.parseInt(strLine, -1);
    int column = strColumn == null ? -1 : StringUtil.parseInt(strColumn, -1);
    // Without a line, a column alone is a 1-based offset into the whole query. With a line, a
    // missing column means the start of that line.
    int offset = strLine == null || line == -1 ?
                 (column < 0 ? -1 : column - 1) :
                 StringUtil.lineColToOffset(queryText, line - 1, column < 0 ? 0 : column - 1);
    if (line > -1 && column > -1) {
      // line and column already give the exact offset
    }
    else if (near != null) {
      // The near text is searched from the computed offset, or from 0 when that is negative; a
      // miss gives -1. Example: the SQLite form 'near "x":' has no line or column, so the search
      // starts at 0.
      offset = StringUtil.indexOfIgnoreCase(queryText, near, offset < 0 ? 0 : offset);
    }
    return offset;
  }

  private void scrollToRange(@NotNull final TextRange range) {
    if (myState.sourceEditor.getContentComponent().isShowing()) {
      // The caret goes to the range end, so for a statement range it lands after the statement.
      int offset = range.getEndOffset();
      myState.sourceEditor.getCaretModel().moveToOffset(offset);
      ScrollingModel scrollingModel = myState.sourceEditor.getScrollingModel();
      // Animation is off only for this jump and is turned back on even if scrolling throws.
      scrollingModel.disableAnimation();
      try {
        scrollingModel.scrollToCaret(ScrollType.MAKE_VISIBLE);
      }
      finally {
        scrollingModel.enableAnimation();
      }
      // Collapses any selection to the caret.
      myState.sourceEditor.getSelectionModel().setSelection(offset, offset);
    }
  }

  private void updateHighlighting() {
    Project project = getConsole().getProject();
    // Skips closed projects and disposed editors, which tasks queued earlier with invokeLater may
    // meet.
    if (!project.isOpen() || myState.sourceEditor.isDisposed()) return;
    PsiDocumentManager psiDocumentManager = PsiDocumentManager.getInstance(project);
    PsiFile file = psiDocumentManager.getPsiFile(myState.sourceEditor.getDocument());
    if (file != null) {
      DaemonCodeAnalyzerEx.getInstanceEx(project).restart(file);
    }
  }

  @Nullable
  public TextRange getRange() {
    try {
      myState.scriptModel.getScriptText(); // no range if the script text can't be built
    }
    catch (StringIndexOutOfBoundsException ignore) {
      return null;
    }
    // For a RangedScriptModel, statement ranges are relative to the delegate range and get shifted
    // by its start.
    TextRange delegateRange =
      myState.scriptModel instanceof RangedScriptModel ? ((RangedScriptModel)myState.scriptModel).getRangeInDelegate() : null;

    // For an index outside the model's statements, the result is the delegate range, else the span
    // of all statements, else null when there are none.
    if (myQueryIndex < 0 || myQueryIndex >= myState.scriptModel.getStatementsCount()) {
      if (delegateRange != null) {
        return delegateRange;
      }
      else if (myState.scriptModel.getStatementsCount() == 0) {
        return null;
      }
      else {
        // Example: statements at [0,10) and [12,30) give [0,30).
        return new TextRange(myState.scriptModel.getStatementRange(0).getStartOffset(),
                             myState.scriptModel.getStatementRange(myState.scriptModel.getStatementsCount() - 1).getEndOffset());
      }
    }
    else if (delegateRange != null) {
      TextRange stmtRange = myState.scriptModel.getStatementRange(myQueryIndex);
      // Example: a delegate starting at 100 and a statement range [5,20) give [105,120).
      return new TextRange(delegateRange.getStartOffset() + stmtRange.getStartOffset(),
                           delegateRange.getStartOffset() + stmtRange.getEndOffset());
    }
    else {
      return myState.scriptModel.getStatementRange(myQueryIndex);
    }
  }

  private ErrorNotificationPanel createErrorNotificationPanel(Editor editor,
                                                              Throwable exception,
                                                              final ParameterizedRunnable<Decision> feedbackListener) {
    ErrorNotificationPanel.Builder builder = ErrorNotificationPanel.create(exception, editor.getContentComponent());
    if (feedbackListener == null) {
      // Panels without decision links get a details button and a link that opens the database
      // settings page.
      builder
        .addDetailsButton()
        .addIconLink("config", "/general/settings.png", "Settings", AllIcons.General.Settings, new Runnable() {
          @Override
          public void run() {
            ShowSettingsUtilImpl.showSettingsDialog(null, "database.main", "");
          }
        });
    }
    else {
      // The underlined letters match the Alt+R, Alt+I, Alt+A and Alt+S keys registered in
      // setupUiNotifier. Ignore passes CONTINUE to the listener.
      builder.addLink("retry", "<span style=\"text-decoration:underline;\">R</span>etry", new Runnable() {
        @Override
        public void run() {
          feedbackListener.run(Decision.RETRY);
        }
      }).addLink("ignore", "<span style=\"text-decoration:underline;\">I</span>gnore", new Runnable() {
        @Override
        public void run() {
          feedbackListener.run(Decision.CONTINUE);
        }
      }).addLink("ignore_all", "Ignore <span style=\"text-decoration:underline;\">A</span>ll", new Runnable() {
        @Override
        public void run() {
          feedbackListener.run(Decision.IGNORE_ALL);
        }
      }).addLink("stop", "<span style=\"text-decoration:underline;\">S</span>top", new Runnable() {
        @Override
        public void run() {
          feedbackListener.run(Decision.STOP);
        }
      });
    }
    // Closing only hides the panel and passes no decision to the listener, so errCount stays
    // raised.
    builder.addCloseButton(new Runnable() {
      @Override
      public void run() {
        hideErrorPanel(myState.sourceEditor);
      }
    });
    ErrorNotificationPanel notificationPanel = builder.build();
    // A double-click on the message jumps back to the failing statement and refreshes
    // highlighting.
    notificationPanel.getContent().addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent event) {
        if (event.getClickCount() == 2) {
          TextRange range = getRange();
          if (range != null) {
            scrollToRange(range);
            myState.sourceEditor.getContentComponent().requestFocusInWindow();
            updateHighlighting();
          }
        }
      }
    });

    // Shortcuts are registered only for panels that wait for a decision.
    if (feedbackListener != null) {
      setupUiNotifier(notificationPanel, feedbackListener);
    }
    return notificationPanel;
  }

  protected void addCurrentQueryToHistory() {
    ScriptModel modelToLog;
    // Pending console output is flushed first, so the history entry appears after it.
    getConsole().getLanguageConsole().flushAllUiUpdates();
    // A single-query run logs the whole script model. Otherwise it logs the submodel for this
    // statement, or an empty one when the index is past the model's statements.
    if (myState.queries.size() == 1) {
      modelToLog = myState.scriptModel;
    }
    else {
      int queryIdx = myQueryIndex;
      if (myState.scriptModel.getStatementsCount() > queryIdx) {
        modelToLog = myState.scriptModel.subModel(myState.scriptModel.getStatementRange(queryIdx));
      }
      else {
        modelToLog = myState.scriptModel.subModel(new TextRange(0, 0));
      }
    }
    // Markup is copied from the source editor only when this request's text is exactly what the
    // model yields; otherwise the plain query text is printed.
    if (queryMatchesSourceModel(modelToLog)) {
      getConsole().copyQueriesToOutputWithMarkup(modelToLog, myState.sourceEditor, null);
    }
    else {
      getConsole().getLanguageConsole().printToHistory(query + "\n", ConsoleViewContentType.NORMAL_OUTPUT.getAttributes());
    }
    // Every started statement is added to the history model in both cases.
    getConsole().getHistoryController().getModel().addToHistory(query);
  }

  private boolean queryMatchesSourceModel(ScriptModel modelToLog) {
    if (myState.queries.size() == 1) {
      // Rebuilt the same way the combined query was built, so a combined run matches while the
      // script text yields the same statements.
      return query.equals(makeCombinedQuery(modelToLog));
    }
    else if (modelToLog.getStatementsCount() > 0) {
      // For one statement, the submodel's first statement is compared.
      return query.equals(modelToLog.getStatementText(0, Conditions.alwaysFalse()));
    }
    return false;
  }

  private void setupUiNotifier(ErrorNotificationPanel panel, final ParameterizedRunnable<Decision> feedbackListener) {
    new UiNotifyConnector(panel, new Activatable() {
      // Actions registered while the panel is shown, kept so hideNotify can unregister them.
      private final List<AnAction> myScriptActions = new ArrayList<AnAction>();

      @Override
      public void showNotify() {
        // The shortcuts are bound to the source editor's content component only while the panel is
        // showing.
        addScriptAction(new ScriptProcessAction.Retry(), KeyEvent.VK_R, InputEvent.ALT_DOWN_MASK);
        addScriptAction(new ScriptProcessAction.Ignore(), KeyEvent.VK_I, InputEvent.ALT_DOWN_MASK);
        addScriptAction(new ScriptProcessAction.IgnoreAll(), KeyEvent.VK_A, InputEvent.ALT_DOWN_MASK);
        addScriptAction(new ScriptProcessAction.Stop(), KeyEvent.VK_S, InputEvent.ALT_DOWN_MASK);
      }

      @Override
      public void hideNotify() {
        for (AnAction action : myScriptActions) {
          action.unregisterCustomShortcutSet(myState.sourceEditor.getContentComponent());
        }
        // Cleared so a later showNotify starts fresh and nothing is unregistered twice.
        myScriptActions.clear();
      }

      private void addScriptAction(AnAction action, int keyCode, @JdkConstants.InputEventMask int mask) {
        action.registerCustomShortcutSet(keyCode, mask, myState.sourceEditor.getContentComponent());
        myScriptActions.add(action);
      }
    });
  }

  /**
   * Skips empty statements and puts one "\n" between the rest. Example: "a", "" and "b" give
   * "a\nb".
   */
  protected static String makeCombinedQuery(ScriptModel model) {
    String delimiter = "\n";
    StringBuilder queryText = new StringBuilder();
    boolean notFirst = false;
    int len = model.getStatementsCount();
    for (int i = 0; i < len; ++i) {
      String query = model.getStatementText(i, Conditions.alwaysFalse());
      if (!StringUtil.isEmpty(query)) {
        if (notFirst) {
          queryText.append(delimiter);
        }
        else {
          notFirst = true;
        }
        queryText.append(query);
      }
    }
    return queryText.toString();
  }


  public static void hideErrorPanel(@NotNull Editor sourceEditor) {
    ErrorPanelInfo epInfo = QL_ERROR_PANEL_INFO_KEY.get(sourceEditor);
    // Does nothing when no panel is recorded or the editor has no project.
    if (epInfo != null && sourceEditor.getProject() != null) {
      PsiFile file = PsiDocumentManager.getInstance(sourceEditor.getProject()).getPsiFile(sourceEditor.getDocument());
      // If the file or its selected editor cannot be found, the key is left set.
      if (file == null) {
        return;
      }

      FileEditorManager editorManager = FileEditorManager.getInstance(sourceEditor.getProject());
      FileEditor fileEditor = editorManager.getSelectedEditor(file.getVirtualFile());
      if (fileEditor == null) {
        return;
      }

      editorManager.removeBottomComponent(fileEditor, epInfo.getNotificationPanel());
      ConsoleDataRequest.QL_ERROR_PANEL_INFO_KEY.set(sourceEditor, null);
      sourceEditor.getContentComponent().requestFocusInWindow();
    }
  }

  /**
   * Editor user-data key for the panel currently shown; null means no panel is recorded for that
   * editor.
   */
  public static Key<ErrorPanelInfo> QL_ERROR_PANEL_INFO_KEY = Key.create("QL_ERROR_PANEL");

  /**
   * Wraps another editor action handler so that running it also closes the error panel.
   */
  public static class EscapeHandler extends EditorActionHandler {
    private final EditorActionHandler myOriginalHandler;

    public EscapeHandler(EditorActionHandler originalHandler) {
      myOriginalHandler = originalHandler;
    }

    @Override
    protected boolean isEnabledForCaret(@NotNull Editor editor, @NotNull Caret caret, DataContext dataContext) {
      // Enabled while a panel is recorded for the editor, even when the wrapped handler is not.
      return QL_ERROR_PANEL_INFO_KEY.get(editor) != null
             || myOriginalHandler.isEnabled(editor, caret, dataContext);
    }

    @Override
    protected void doExecute(Editor editor, @Nullable Caret caret, DataContext dataContext) {
      // The wrapped handler runs first, and the panel is then hidden in every case.
      if (myOriginalHandler != null && myOriginalHandler.isEnabled(editor, caret, dataContext)) {
        myOriginalHandler.execute(editor, caret, dataContext);
      }
      hideErrorPanel(editor);
    }
  }

  /**
   * Pairs a panel with its decision listener, which is null for final-statement panels.
   */
  public static class ErrorPanelInfo {
    private final ErrorNotificationPanel myNotificationPanel;
    private final ParameterizedRunnable<Decision> myExecutionFeedbackListener;

    public ErrorPanelInfo(@NotNull ErrorNotificationPanel panel, @Nullable ParameterizedRunnable<Decision> listener) {
      myNotificationPanel = panel;
      myExecutionFeedbackListener = listener;
    }

    @NotNull
    public ErrorNotificationPanel getNotificationPanel() {
      return myNotificationPanel;
    }

    @Nullable
    public ParameterizedRunnable<Decision> getExecutionFeedbackListener() {
      return myExecutionFeedbackListener;
    }
  }
}
