/*
 * Runs a language console's statements as data requests over a data bus, against a target. The
 * constructor tags the console's file with CONSOLE_KEY so editors can find the console, and builds
 * a data consumer that places results in the layout, which is built lazily. It also registers an
 * auditor on the bus that keeps a count of running jobs for isIdle, and hands request start,
 * finish, print and error events to the consumer or the console view. UI work is moved onto the
 * event thread. The console's tab exists only after ensureContentInitialized, which showConsole
 * calls; dispose marks the console dead and takes the tab out.
 */
package com.intellij.database.run;

import com.intellij.database.DataBus;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.datagrid.DataProducer;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.script.ScriptModel;
import com.intellij.database.util.DbUIUtil;
import com.intellij.execution.console.ConsoleHistoryController;
import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.ui.content.Content;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A query console: a language console whose statements go as requests over its data bus to the engines on it, against
 * its target (a data source); it counts its running jobs, prints their output and errors, puts their results in result
 * tabs of its layout, and is shown as a tab of its tool window.
 */
public abstract class AbstractQueryLanguageConsole<T> implements Disposable, DataRequest.OwnerEx {
  public static final Logger LOG = Logger.getInstance("#com.intellij.database.run.AbstractQueryLanguageConsole");
  /**
   * Key under which the console is stored on its input file and on its tool-window tab; getConsole
   * and getActiveConsoles read it back.
   */
  public static final Key<AbstractQueryLanguageConsole> CONSOLE_KEY = Key.create("AbstractQueryLanguageConsole");

  private final LanguageConsoleImpl myLanguageConsole;
  private final DataBus.Consuming myMessageBus;
  private final T myTarget;
  /**
   * Jobs submitted minus jobs finished; after two submits and one finish it is 1, so isIdle
   * reports false until the second finish.
   */
  private final AtomicInteger myBusyCount = new AtomicInteger();
  /**
   * Starts as DataRequest.NONE; volatile, so a marker set through setCurrentTx on one thread is
   * seen by getCurrentTx on another.
   */
  private volatile DataRequest.TxMarker myCurrentTx = DataRequest.NONE;
  /**
   * Built on the first getUi call.
   */
  private RunnerLayoutUi myUi;
  /**
   * Null until ensureContentInitialized adds the tab; that method returns early once it is set, so
   * the tab is added only once.
   */
  private Content myContent;
  /**
   * Set by dispose; queued pending-request updates check it and do nothing once it is true.
   */
  private boolean myDisposed;
  protected ScriptModel myScriptModel;
  /** Puts the results of the console's requests in result tabs of its layout. */
  protected final ConsoleDataConsumer myDataConsumer;

  protected AbstractQueryLanguageConsole(@NotNull LanguageConsoleImpl languageConsole, @NotNull DataBus.Consuming messageBus, @NotNull T target) {
    myLanguageConsole = languageConsole;
    myMessageBus = messageBus;
    myTarget = target;
    // Lets getConsole find this console from any editor of this file, through the PSI file of the
    // editor's document.
    if (languageConsole.getFile() != null) languageConsole.getFile().putUserData(CONSOLE_KEY, this);
    // The consumer asks for the layout and the grid place each time it needs them, so the layout
    // is built only when first asked for.
    myDataConsumer = new ConsoleDataConsumer(this) {
      @NotNull
      @Override
      public RunnerLayoutUi getUi() {
        return AbstractQueryLanguageConsole.this.getUi();
      }

      @NotNull
      @Override
      protected PlaceInGrid getPlaceInGrid() {
        return getResultPlaceInGrid();
      }
    };
    // Job submits and finishes change the count at once and post the UI refresh later; request
    // start and finish are posted to the event thread; print and error write to the console view
    // directly.
    messageBus.addAuditor(new DataAuditor.Adapter() {
      @Override
      public void jobSubmitted(@NotNull DataRequest request, @NotNull DataProducer producer) {
        myBusyCount.incrementAndGet();
        updatePendingRequestsLater();
      }

      @Override
      public void jobFinished(@NotNull DataRequest request, @NotNull DataProducer producer) {
        myBusyCount.decrementAndGet();
        updatePendingRequestsLater();
      }

      @Override
      public void requestStarted(@NotNull final DataRequest.Context context) {
        DbUIUtil.invokeLater(new Runnable() {
          @Override
          public void run() {
            myDataConsumer.onRequestStartedEDT(context);
          }
        });
      }

      @Override
      public void requestFinished(@NotNull final DataRequest.Context context) {
        DbUIUtil.invokeLater(new Runnable() {
          @Override
          public void run() {
            myDataConsumer.onRequestFinishedEDT(context);
          }
        });
      }

      @Override
      public void print(@NotNull DataRequest.Context context, @Nullable String message) {
        // Null messages are dropped; each message gets its own line, so "3 rows" prints as "3
        // rows\n".
        if (message != null) getConsoleView().print(message + "\n", ConsoleViewContentType.NORMAL_OUTPUT);
      }

      @Override
      public void error(@NotNull DataRequest.Context context, @Nullable String message, @Nullable Throwable th) {
        // Printed in error style; only the message is printed, not the throwable.
        if (message != null) getConsoleView().print(message + "\n", ConsoleViewContentType.ERROR_OUTPUT);
      }
    });
  }

  /** The console whose input file the editor shows; null for any other editor. */
  public static AbstractQueryLanguageConsole getConsole(Editor editor) {
    if (editor == null) return null;
    AbstractQueryLanguageConsole console = editor.getUserData(CONSOLE_KEY);
    // Falls back to the PSI file of the editor's document, which carries the key set in the
    // constructor, when the editor itself has no console.
    if (console == null && editor.getProject() != null && editor.getDocument() != null) {
      com.intellij.psi.PsiFile file = com.intellij.psi.PsiDocumentManager.getInstance(editor.getProject()).getPsiFile(editor.getDocument());
      console = file == null ? null : file.getUserData(CONSOLE_KEY);
    }
    return console;
  }

  /** The console of the action's editor. */
  public static AbstractQueryLanguageConsole getConsole(AnActionEvent e) {
    return getConsole(e.getData(CommonDataKeys.EDITOR));
  }

  /** The consoles shown in the tool window, in the order of its tabs. */
  @SuppressWarnings("unchecked")
  public static <C> List<C> getActiveConsoles(Project project, String toolWindowId) {
    List<C> consoles = new ArrayList<C>();
    // A tool window that is not registered gives an empty list.
    ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow(toolWindowId);
    if (window != null) {
      for (Content content : window.getContentManager().getContents()) {
        Object console = content.getUserData(CONSOLE_KEY);
        // Only tabs carrying CONSOLE_KEY count; the cast is unchecked, so the caller's C must
        // match the type of the stored consoles.
        if (console != null) consoles.add((C)console);
      }
    }
    return consoles;
  }

  /**
   * Posted once for each job submitted or finished; if the console was disposed before the post
   * runs, the subclass hook is skipped.
   */
  private void updatePendingRequestsLater() {
    DbUIUtil.invokeLater(new Runnable() {
      @Override
      public void run() {
        if (!myDisposed) updatePendingRequestsEDT();
      }
    });
  }

  /** Told on the event thread when the count of running jobs changed. */
  protected void updatePendingRequestsEDT() {
  }

  public boolean isIdle() {
    return myBusyCount.get() == 0;
  }

  public boolean isValid() {
    return !myDisposed;
  }

  @NotNull
  public Project getProject() {
    return myLanguageConsole.getProject();
  }

  @NotNull
  public LanguageConsoleImpl getLanguageConsole() {
    return myLanguageConsole;
  }

  @NotNull
  public ConsoleView getConsoleView() {
    // The language console is itself the view, so output printed here goes to the same console as
    // its history.
    return myLanguageConsole;
  }

  @NotNull
  @Override
  public DataBus.Consuming getMessageBus() {
    return myMessageBus;
  }

  public T getTarget() {
    return myTarget;
  }

  @NotNull
  @Override
  public DataRequest.TxMarker getCurrentTx() {
    return myCurrentTx;
  }

  @Override
  public void setCurrentTx(@NotNull DataRequest.TxMarker txMarker) {
    myCurrentTx = txMarker;
  }

  public ScriptModel getScriptModel() {
    return myScriptModel;
  }

  protected void initScriptModel(ScriptModel model) {
    myScriptModel = model;
  }

  /** The console's layout, made on first use. */
  @NotNull
  public RunnerLayoutUi getUi() {
    if (myUi == null) {
      String title = myLanguageConsole.getTitle();
      // The tool window id serves as the runner id and the console title as both titles; this
      // console is the layout's parent disposable.
      myUi = RunnerLayoutUi.Factory.getInstance(getProject()).create(getToolWindowId(), title, title, this);
    }
    return myUi;
  }

  /** The tab the console is shown in; none until it is shown. */
  public Content getContent() {
    return myContent;
  }

  /** Builds the console's UI and puts it in a tab of its tool window, once. */
  protected void ensureContentInitialized(boolean focused) {
    if (myContent != null) return;
    // The subclass builds its UI before the tab is made from the layout's component.
    buildConsoleUi(focused);
    ToolWindowManager manager = ToolWindowManager.getInstance(getProject());
    ToolWindow window = manager.getToolWindow(getToolWindowId());
    if (window == null) {
      // Registered at the bottom with closable tabs on first use, and given this console's icon; a
      // window that already exists keeps its own icon.
      window = manager.registerToolWindow(getToolWindowId(), true, ToolWindowAnchor.BOTTOM);
      window.setIcon(getToolWindowIcon());
    }
    myContent = new Content(getUi().getComponent(), myLanguageConsole.getTitle());
    // The tag lets getActiveConsoles find this console; with this console as the tab's disposer,
    // closing the tab disposes the console.
    myContent.putUserData(CONSOLE_KEY, this);
    myContent.setDisposer(this);
    window.getContentManager().addContent(myContent);
  }

  /** Shows the console's tab, selected. */
  public ActionCallback showConsole(boolean activateToolWindow, boolean requestFocus) {
    // Must come first: myContent is null until this has run.
    ensureContentInitialized(requestFocus);
    myContent.getManager().setSelectedContent(myContent);
    if (activateToolWindow) ToolWindowManager.getInstance(getProject()).getToolWindow(getToolWindowId()).activate(null);
    // Nothing is awaited, so the callback is returned already done.
    return new ActionCallback.Done();
  }

  /** Asked before the model's statements run: false keeps them from running. */
  public boolean beforeExecuteQueries(@NotNull ScriptModel model) {
    // The base allows every run; subclasses override it to stop one.
    return true;
  }

  /** Prints the model's statements into the console's output, as the source editor shows them. */
  public void copyQueriesToOutputWithMarkup(@NotNull ScriptModel model, @NotNull Editor sourceEditor, @Nullable String prompt) {
    for (int i = 0; i < model.getStatementsCount(); i++) {
      // Each statement goes into the history as user input, one line per statement.
      myLanguageConsole.printToHistory(model.getStatementText(i, com.intellij.openapi.util.Conditions.<Character>alwaysFalse()) + "\n",
                                       ConsoleViewContentType.USER_INPUT.getAttributes());
    }
  }

  protected AnAction initParameterView() {
    return new AnAction("Parameters") {
      @Override
      public void actionPerformed(AnActionEvent e) {
      }
    };
  }

  @Nullable
  protected String getHelpID() {
    return null;
  }

  @NotNull
  public abstract ConsoleHistoryController getHistoryController();

  /**
   * Where myDataConsumer puts result tabs in the layout.
   */
  @NotNull
  protected abstract PlaceInGrid getResultPlaceInGrid();

  /**
   * Used both as the tool window's id and as the layout's runner id.
   */
  public abstract String getToolWindowId();

  public abstract Icon getToolWindowIcon();

  /**
   * Called from ensureContentInitialized only while the tab does not yet exist, before the tab
   * takes the layout's component.
   */
  protected abstract void buildConsoleUi(boolean focused);

  /** Runs the model's statements; true when they were sent. */
  public abstract boolean executeQueries(@NotNull Editor sourceEditor, @NotNull ScriptModel model);

  protected abstract void executeQueryInner(int queryIdx, ScriptModel model);

  /** Leaves its tool window. */
  @Override
  public void dispose() {
    // Set first, so that any update already queued by updatePendingRequestsLater does nothing.
    myDisposed = true;
    // A null manager means the tab is in no window; false removes the tab without disposing it,
    // since disposing it would call back into this console as its disposer.
    if (myContent != null && myContent.getManager() != null) myContent.getManager().removeContent(myContent, false);
  }
}
