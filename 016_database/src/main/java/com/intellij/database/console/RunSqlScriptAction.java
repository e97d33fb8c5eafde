/*
 * Runs one or more SQL script files against data sources the user picks, printing progress and
 * results to a run console. The update and actionPerformed methods filter the selected files with
 * FILE_FILTER, getDataSources finds the sources usable for every file, and chooseDataSourceAndRun
 * shows a popup whose choice goes to perform. perform remaps file dialects, builds a console with
 * Rerun and Stop buttons through addConsole, and starts a background task that runs each file on
 * each chosen source via runStatements. runStatements drives a Runner, which owns one JDBC
 * connection and statement and groups consecutive insert/update/delete statements into batches.
 * The task and the console toolbar share the progress indicator through indicatorRef, and the task
 * reads the console logger from a Ref, so the console must exist before the first run.
 */
package com.intellij.database.console;

import com.intellij.database.DatabaseFamilyId;
import com.intellij.database.DatabaseNotifications;
import com.intellij.database.dataSource.DataSourceUiUtil;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataAuditor;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.editor.DatabaseTableFileEditor;
import com.intellij.database.model.DasObject;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbElement;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.script.ScriptModel;
import com.intellij.database.script.TooLongStatementException;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.util.DbSqlUtil;
import com.intellij.database.util.JdbcUtil;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.database.view.DatabaseColorManager;
import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.execution.ui.actions.CloseAction;
import com.intellij.icons.AllIcons;
import com.intellij.lang.LanguageUtil;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.progress.EmptyProgressIndicator;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.PopupChooserBuilder;
import com.intellij.openapi.ui.popup.util.PopupUtil;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.Couple;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlPsiFacade;
import com.intellij.sql.util.SqlTokenRegistry;
import com.intellij.ui.ClickListener;
import com.intellij.ui.CollectionListModel;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.components.JBList;
import com.intellij.ui.speedSearch.FilteringListModel;
import com.intellij.util.Consumer;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class RunSqlScriptAction extends DumbAwareAction {

  /**
   * Flush limit for one JDBC batch, counted in queued statements.
   */
  private static final int BATCH_MAX_SIZE = 1000;
  /**
   * Flush limit for one batch in summed statement characters (500 * 1024 = 512000); it is checked
   * after each add, so a batch can exceed it by the length of its last statement.
   */
  private static final int BATCH_MAX_LENGTH = 500 * 1024;

  @Override
  public void update(@NotNull AnActionEvent e) {
    Project project = e.getProject();
    JBIterable<VirtualFile> files = JBIterable.of(e.getData(CommonDataKeys.VIRTUAL_FILE_ARRAY)).filter(FILE_FILTER(project));
    if (project == null || e.getData(PlatformDataKeys.FILE_EDITOR) instanceof DatabaseTableFileEditor || files.isEmpty()) {
      e.getPresentation().setEnabledAndVisible(false);
    }
    else {
      boolean enabled = !getDataSources(project, files).second.isEmpty();
      e.getPresentation().setEnabled(enabled);
      e.getPresentation().setVisible(true);

      // One file shows its name and several show a count, e.g. three files give "Run '3 files'...
      // ", with long names shortened by firstLast to 20 characters.
      String title = files.size() == 1 ? files.first().getName() : files.size() + " files";
      e.getPresentation().setText(String.format("Run '%s'... ", StringUtil.escapeMnemonics(StringUtil.firstLast(title, 20))));
    }
  }

  @NotNull
  public static Condition<VirtualFile> FILE_FILTER(Project project) {
    if (project == null) {
      return Conditions.alwaysFalse();
    }
    else {
      return file -> {
        if (!file.isValid()) return false;
        if (file instanceof DatabaseElementVirtualFileImpl && ((DatabaseElementVirtualFileImpl)file).isBusy()) return false;
        return file.getFileType() == SqlFileType.INSTANCE ||
               LanguageUtil.getLanguageFileType(LanguageUtil.getLanguageForPsi(project, file)) == SqlFileType.INSTANCE;
      };
    }
  }

  @Override
  public void actionPerformed(@NotNull AnActionEvent e) {
    Project project = e.getProject();
    JBIterable<VirtualFile> files = JBIterable.of(e.getData(CommonDataKeys.VIRTUAL_FILE_ARRAY)).filter(FILE_FILTER(project));
    if (project == null || e.getData(PlatformDataKeys.FILE_EDITOR) instanceof DatabaseTableFileEditor || files.isEmpty()) {
      e.getPresentation().setEnabledAndVisible(false);
    }
    else {
      String title = files.size() == 1 ? files.first().getName() : files.size() + " files";
      String taskName = String.format("Run '%s'... ", StringUtil.escapeMnemonics(StringUtil.firstLast(title, 20)));

      Couple<List<DbDataSource>> dataSources = getDataSources(project, files);
      chooseDataSourceAndRun(project, e.getDataContext(), dataSources.first, dataSources.second, selectedDataSources -> {
        perform(project, taskName, files, selectedDataSources);
        return true;
      });
    }
  }

  /**
   * Returns a pair: first the sources that every file can run on, second every source that can
   * connect. The first list starts from the first file that has a PSI file and is then narrowed
   * with retainAll for each later one. Files without a PSI file are skipped and do not count as
   * the first file, so when none has one the first list stays empty.
   */
  private static Couple<List<DbDataSource>> getDataSources(@NotNull Project project, @NotNull JBIterable<VirtualFile> files) {
    List<DbDataSource> allDataSources =
      JBIterable.<DbDataSource>from(DbPsiFacade.getInstance(project).getDataSources()).filter(DbImplUtil.CAN_CONNECT_TO).toList();
    // With no connectable source both lists are empty, which update turns into a disabled action.
    if (allDataSources.isEmpty()) return Couple.of(Collections.emptyList(), Collections.emptyList());

    boolean first = true;
    PsiManager psiManager = PsiManager.getInstance(project);
    List<DbDataSource> dataSources = ContainerUtil.newArrayList();
    for (VirtualFile file : files) {
      boolean isDbFile = DbImplUtil.isDatabaseVirtualFile(file);
      PsiFile psiFile = psiManager.findFile(file);
      if (psiFile == null) continue;
      JBIterable<DbDataSource> o = DbImplUtil.getDataSourcesForExec(psiFile, !isDbFile, isDbFile);
      if (first) o.addAllTo(dataSources);
      else dataSources.retainAll(o.toList());

      first = false;
    }
    return Couple.of(dataSources, allDataSources);
  }

  /**
   * Requires at least one data source, since the first one picks the dialect used for remapping.
   * The runnable built here serves both as the first run and as the console's Rerun action.
   */
  public static void perform(@NotNull Project project,
                             @NotNull String taskName,
                             @NotNull JBIterable<VirtualFile> files,
                             @NotNull List<LocalDataSource> dataSources) {
    SqlPsiFacade sqlPsiFacade = SqlPsiFacade.getInstance(project);
    SqlLanguageDialect preferredDialect = DbImplUtil.getSqlDialect(project, dataSources.get(0));
    SqlLanguageDialect genericDialect = DbSqlUtil.getGenericDialect();
    List<VirtualFile> remapDialect = files.filter(file -> LanguageUtil.getLanguageForPsi(project, file) != preferredDialect).toList();
    // Files are remapped only when the preferred dialect is not the generic one. The mapping
    // change is a write, so it runs inside a write action.
    if (!remapDialect.isEmpty() && preferredDialect != genericDialect) {
      WriteAction.run(() -> {
        for (VirtualFile file : remapDialect) {
          sqlPsiFacade.setDialectMapping(file, preferredDialect);
        }
      });
    }
    // Filled only after the console exists. The task reads it when it runs, which is after the set
    // call below.
    Ref<DataAuditor.PrintingAdapter> reporter = Ref.create(null);
    // Set by each background task so the console's Stop, Rerun and reuse checks can see whether a
    // run is still going.
    AtomicReference<ProgressIndicator> indicatorRef = new AtomicReference<>();

    Runnable runnable = () -> {
      // Script models are built afresh, in file order, for each run of the runnable.
      List<ScriptModel> models = files.
        map(file -> PsiManager.getInstance(project).findFile(file)).filter(Conditions.notNull()).
        map(psiFile -> sqlPsiFacade.createScriptModel(psiFile)).
        toList();
      // The task is cancellable, and its indicator is what checkCanceled in runStatements polls.
      ProgressManager.getInstance().run(new Task.Backgroundable(project, taskName, true, null) {
        @Override
        public void run(@NotNull ProgressIndicator indicator) {
          indicatorRef.set(indicator);
          indicator.setFraction(0);
          // A cancellation is caught per file so the finally block still disposes that file's
          // model. The loop then moves on to the next file.
          for (ScriptModel scriptModel : models) {
            VirtualFile virtualFile = scriptModel.getVirtualFile();
            String title = "Run " + virtualFile.getPresentableUrl();
            reportAndLog(project, reporter.get(), title);
            try {
              runImpl(scriptModel, indicator);
            }
            catch (ProcessCanceledException pce) {
              reportAndLog(project, reporter.get(), "Cancelled");
            }
            finally {
              // Models are disposed after use, which is why a rerun must build new ones.
              Disposer.dispose(scriptModel);
            }
          }
        }

        // Runs one file on every chosen source in turn. The counter holds statements run,
        // statements failed and characters read, and it is shared across sources, so the first two
        // keep growing from one source to the next.
        void runImpl(ScriptModel<?> scriptModel, ProgressIndicator indicator) {
          long[] counter /* stmtTotal, stmtFailed, totalLen */ = {0, 0, 0};
          long total = 0;
          long t0 = System.currentTimeMillis();
          for (LocalDataSource dataSource : dataSources) {
            reportAndLog(project, reporter.get(), "Connecting to " + dataSource.getName() + "...");
            try {
              runStatements(project, dataSource, scriptModel, reporter.get(),
                            indicator, counter, models.size() * dataSources.size());
            }
            finally {
              // Runs after every source, even when its statements threw.
              DataSourceUiUtil.performAutoSyncTask(getProject(), dataSource);
            }
            // The expected total is fixed after the first source that ran anything: 50 statements
            // on 3 sources gives 150. If the first source ran nothing, the next source sets it.
            if (total == 0) total = counter[0] * dataSources.size();
          }
          long t3 = System.currentTimeMillis() - t0;

          // The symbol count covers only the last source, because runStatements resets counter[2]
          // at its start.
          reportAndLog(project, reporter.get(),
                       "Summary: " + counter[0] + " of " + total + " statements executed" +
                       (counter[1] > 0 ? ", " + counter[1] + " failed" : "") +
                       " in " + StringUtil.formatDuration(t3) +
                       " (" + counter[2] + " symbols in file)");
        }
      });
    };

    // The console is created before the first run so that the reporter can be set before the task
    // reads it.
    ConsoleView consoleView = addConsole(project, taskName, files, runnable, indicatorRef);
    reporter.set(new DataAuditor.ConsoleLogger(consoleView));
    runnable.run();
  }

  private static void reportAndLog(Project project, DataAuditor.PrintingAdapter logger, String message) {
    // Each message goes both to a balloon notification and to the console.
    DatabaseNotifications.DATABASE_EXECUTION_GROUP.createNotification(message, MessageType.INFO).notify(project);
    logger.print(message);
  }

  /**
   * Builds the run tab: the console in the center and a vertical toolbar on the left (horizontal
   * is false). The tab's buttons and the task work together through indicatorRef.
   */
  private static ConsoleView addConsole(Project project,
                                        String taskName,
                                        JBIterable<VirtualFile> files,
                                        Runnable rerunRunnable,
                                        AtomicReference<ProgressIndicator> indicatorRef) {
    ConsoleView consoleView = TextConsoleBuilderFactory.getInstance().createBuilder(project).getConsole();

    DefaultActionGroup toolbarActions = new DefaultActionGroup();
    JComponent consoleComponent = new JPanel(new BorderLayout());
    consoleComponent.add(consoleView.getComponent(), BorderLayout.CENTER);
    ActionToolbar toolbar = ActionManager.getInstance().createActionToolbar("RunnerToolbar", toolbarActions, false);
    toolbar.setTargetComponent(consoleView.getComponent());
    consoleComponent.add(toolbar.getComponent(), BorderLayout.WEST);

    RunContentDescriptor descriptor = new RunContentDescriptor(consoleView, null, consoleComponent, taskName) {
      @Override
      public boolean isContentReuseProhibited() {
        ProgressIndicator indicator = indicatorRef.get();
        return indicator != null && indicator.isRunning();
      }
    };
    // Closing the console disposes it, and that cancels a task that is still running.
    Disposer.register(consoleView, new Disposable() {
      @Override
      public void dispose() {
        ProgressIndicator indicator = indicatorRef.get();
        if (indicator != null && indicator.isRunning()) indicator.cancel();
      }
    });
    Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    toolbarActions.add(new DumbAwareAction("Rerun", null, AllIcons.Actions.Rerun) {
      @Override
      public void update(@NotNull AnActionEvent e) {
        ProgressIndicator indicator = indicatorRef.get();
        boolean enabled = indicator == null || !indicator.isRunning();
        for (VirtualFile file : files) {
          enabled &= file.isValid();
          if (!enabled) break;
        }
        e.getPresentation().setEnabled(enabled);
      }

      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        // The old output is cleared first. The rerun publishes a new indicator into indicatorRef.
        consoleView.clear();
        rerunRunnable.run();
      }
    });
    toolbarActions.add(new DumbAwareAction("Stop", null, AllIcons.Actions.Suspend) {
      @Override
      public void update(@NotNull AnActionEvent e) {
        ProgressIndicator indicator = indicatorRef.get();
        e.getPresentation().setEnabled(indicator != null && indicator.isRunning());
      }

      @Override
      public void actionPerformed(@NotNull AnActionEvent e) {
        ProgressIndicator indicator = indicatorRef.get();
        // Cancelling only sets the flag; execution stops at the next checkCanceled in
        // runStatements, so a statement that is already executing finishes first.
        if (indicator != null && indicator.isRunning()) {
          indicator.cancel();
          consoleView.print("\nExecution aborted\n", ConsoleViewContentType.ERROR_OUTPUT);
        }
      }
    });
    toolbarActions.addSeparator();
    // Copies the console's own actions except those whose description mentions "occurrence".
    for (AnAction action : consoleView.createConsoleActions()) {
      String description = StringUtil.notNullize(action.getTemplatePresentation().getDescription());
      if (StringUtil.containsIgnoreCase(description, "occurrence")) continue;
      toolbarActions.add(action);
    }
    toolbarActions.addSeparator();
    toolbarActions.add(ActionManager.getInstance().getAction("PinActiveTab"));
    toolbarActions.add(new CloseAction(executor, descriptor, project));

    // Shows the tab in the Run tool window, using the default run executor.
    ExecutionManager.getInstance(project).getContentManager().showRunContent(executor, descriptor);
    return consoleView;
  }

  /**
   * Runs one script on one source without progress or totals; its counter array is thrown away.
   * The method takes ownership of scriptModel and disposes it even when execution throws.
   */
  public static void runStatements(Project project,
                                   LocalDataSource dataSource,
                                   ScriptModel<?> scriptModel,
                                   DataAuditor.PrintingAdapter reporter) {
    try {
      runStatements(project, dataSource, scriptModel, reporter, new EmptyProgressIndicator(), new long[3], 1);
    }
    finally {
      if (scriptModel != null) Disposer.dispose(scriptModel);
    }
  }


  /**
   * Connects and prepares, then walks the statements, executing non-DML ones singly and batching
   * DML runs when the driver supports batches. Counts go into counter, and the fraction is scaled
   * by progressMultiplier. The connection is always released in the finally block.
   */
  private static void runStatements(Project project,
                                    LocalDataSource dataSource,
                                    ScriptModel<?> scriptModel,
                                    DataAuditor.PrintingAdapter reporter,
                                    ProgressIndicator progress,
                                    long[] counter,
                                    int progressMultiplier) {
    Runner runner = new Runner(project, dataSource, reporter);
    try {
      runner.connect();
      runner.prepare(scriptModel);
      progress.checkCanceled();
      progress.setText(dataSource.getName());

      // The null check comes after prepare, so a missing connection may also produce prepare's own
      // error report before this one.
      if (runner.connection == null) {
        reporter.error("Unable to acquire connection", null);
        return;
      }

      // Only the character count restarts per source; counter[0] and counter[1] keep accumulating
      // across calls.
      counter[2] = 0;
      boolean inBatch = false;

      TokenSet dmlSet = TokenSet.create(SqlTokenRegistry.findCompositeType("SQL_INSERT_STATEMENT"),
                                        SqlTokenRegistry.findCompositeType("SQL_UPDATE_STATEMENT"),
                                        SqlTokenRegistry.findCompositeType("SQL_DELETE_STATEMENT"));
      // DML means insert, update or delete; everything else is treated as non-DML and never
      // batched.
      Condition<ScriptModel.StatementIt<?>> notDml = o -> !dmlSet.contains(o.type());

      // GROUP split yields runs of consecutive statements that fall on the same side of notDml, so
      // a DML run can be batched and is flushed before the next non-DML statement.
      for (JBIterable<? extends ScriptModel.StatementIt<?>> itGroup : scriptModel.statements().split(JBIterable.Split.GROUP, notDml)) {
        // Stays -1 until a statement in the group sets it. The flush at the group's end reports
        // the last statement's position.
        double fraction = -1;
        // Ends the line of batch dots left by the previous group.
        if (inBatch) reporter.print("");
        inBatch = false;
        for (ScriptModel.StatementIt<?> it : itGroup) {
          progress.checkCanceled();

          String sql = it.text();
          // Inside a batch only the first statement is echoed, cut to 240 characters (120 in the
          // progress text). Later ones appear only as dots.
          if (!inBatch) {
            reporter.println(StringUtil.first(sql, 240, true), ConsoleViewContentType.USER_INPUT);
            progress.setText2(StringUtil.first(sql, 120, true));
          }
          counter[0]++;
          counter[2] += sql.length();
          // The statement's end offset in characters is turned into bytes and divided by the file
          // length. For example, offset 1000, 1 byte per char, a 4000-byte file and multiplier 1
          // give 0.25.
          long curOffset = it.rangeOffset() + it.range().getEndOffset();
          fraction = curOffset * runner.averageBytesPerChar / runner.fileSize / progressMultiplier;

          // Snapshot of the Runner's fail count, so that failures from runSingle or from the
          // fallback inside addBatch are added below as a difference.
          long failed = runner.failCount;
          if (runner.batchUpdatesSupported && !notDml.value(it)) {
            // The check runs before the add, so dots print when the queue already holds 1, 11, 21
            // and so on statements.
            if (runner.batchCount % 10 == 1) reporter.rawPrint(".", ConsoleViewContentType.USER_INPUT);
            inBatch = true;
            runner.addBatch(sql);
            // The batch is flushed when either limit is reached. runBatch returns its failures
            // directly, and those are not part of the Runner's failCount difference.
            if (runner.batchCount >= BATCH_MAX_SIZE || runner.batchLength >= BATCH_MAX_LENGTH) {
              reporter.print("");
              counter[1] += runner.runBatch();
              progress.setFraction(fraction);
            }
          }
          else {
            runner.runSingle(sql);
            progress.setFraction(fraction);
          }
          counter[1] += runner.failCount - failed;
        }
        // Flushes the rest of the DML run before the next group starts.
        if (inBatch) {
          reporter.print("");
          counter[1] += runner.runBatch();
          progress.setFraction(fraction);
        }
      }
    }
    catch (ProcessCanceledException e) {
      // Rethrown so the caller sees the cancellation; every other failure is reported and ends
      // this source only.
      throw e;
    }
    catch (ExecutionException e) {
      reporter.error(e.getMessage(), null);
    }
    catch (TooLongStatementException e) {
      reporter.error(e.getMessage() + ". Increasing memory via -Xmx may help. Aborting.", null);
    }
    catch (Exception e) {
      reporter.error(null, e);
    }
    finally {
      runner.close();
    }

    // A blank line separates this source's output from the next one.
    reporter.print("\n");
  }

  /**
   * Lists the sources common to all files, sorted by name, plus a null "Other…" entry when some
   * connectable sources are not in that list. Choosing Other swaps in every connectable source
   * without closing the popup. A final selection is handed to the processor as LocalDataSource
   * delegates.
   */
  private static void chooseDataSourceAndRun(Project project,
                                             DataContext context,
                                             List<DbDataSource> dataSources,
                                             List<DbDataSource> allDataSources,
                                             final Processor<List<LocalDataSource>> processor) {
    final List<DbDataSource> sorted = ContainerUtil.newArrayList(dataSources);
    Collections.sort(sorted, Comparator.comparing(o -> o.getName()));
    if (dataSources.size() < allDataSources.size()) sorted.add(null);
    final JBList<DbDataSource> list = new JBList<>(new CollectionListModel<>(sorted));
    final DatabaseColorManager.LocalColors state = DatabaseColorManager.getLocalColorManager(project).getState();
    // Data source colors apply only when enabled for the database view.
    final boolean useColors = state.useColors && state.inDatabaseView;
    list.setVisibleRowCount(10);
    list.setCellRenderer(new ColoredListCellRenderer<DbDataSource>() {
      @Override
      protected void customizeCellRenderer(@NotNull JList list, DbDataSource dataSource, int index, boolean selected, boolean hasFocus) {
        if (dataSource == null) {
          append("Other…");
          return;
        }
        setIcon(dataSource.getIcon());
        // Sources that are already connected are shown in bold.
        append(dataSource.getName(), DbImplUtil.isConnected(dataSource) ? SimpleTextAttributes.REGULAR_BOLD_ATTRIBUTES :
                                     SimpleTextAttributes.REGULAR_ATTRIBUTES);

        // The color is not applied to selected rows, so the selection highlight stays visible.
        Color bg = !selected && useColors ? DatabaseColorManager.getColor(dataSource) : null;
        if (bg != null) setBackground(bg);
      }
    });

    // Acts only when the Other entry is among the selection. It consumes the event, fills the list
    // with all connectable sources, selects the first one and repacks the popup to the new size.
    final Consumer<InputEvent> otherHandler = event -> {
      if (!JBIterable.from(list.getSelectedValuesList()).contains(null)) return;
      event.consume();
      ((FilteringListModel<DbDataSource>)list.getModel()).replaceAll(allDataSources);
      list.setSelectedIndex(0);
      JBPopup popup = PopupUtil.getPopupContainerFor(list);
      if (popup != null) popup.pack(false, true);
    };
    list.addKeyListener(new KeyAdapter() {
      @Override
      public void keyPressed(@NotNull KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) otherHandler.consume(e);
      }
    });
    new ClickListener() {
      public boolean onClick(@NotNull MouseEvent e, int clickCount) {
        otherHandler.consume(e);
        return e.isConsumed();
      }
    }.installOn(list);

    new PopupChooserBuilder(list).
      setTitle("Choose Data Source").
      setMovable(true).
      setResizable(true).
      setItemChoosenCallback(() -> {
        JBIterable<DbDataSource> selection = JBIterable.from(list.getSelectedValuesList());
        // A selection that still contains Other is ignored here, because the handler above deals
        // with it.
        if (selection.contains(null)) return;
        processor.process(selection.transform(dataSource -> (LocalDataSource)dataSource.getDelegate()).toList());
      }).
      setFilteringEnabled(item -> item == null ? "" : ((DasObject)item).getName()).
      createPopup().
      showInBestPositionFor(context);
  }

  /**
   * Per-source execution state: one connection and statement, a fail count that grows over the
   * whole run, and the size and length of the current batch, which are reset on every flush.
   */
  private static class Runner {
    final Project project;
    final LocalDataSource dataSource;
    final DataAuditor.PrintingAdapter reporter;
    final SqlLanguageDialect dialect;
    /**
     * Both start at 1 and are replaced by prepare. They feed only the progress fraction.
     */
    long fileSize = 1;
    double averageBytesPerChar = 1;
    boolean batchUpdatesSupported;
    Connection connection;
    Statement statement;
    long failCount;
    long batchCount;
    long batchLength;

    public Runner(@NotNull Project project, @NotNull LocalDataSource dataSource, DataAuditor.PrintingAdapter reporter) {
      this.project = project;
      this.dataSource = dataSource;
      this.reporter = reporter;
      dialect = DbImplUtil.getSqlDialect(project, dataSource);
    }

    void connect() throws Exception {
      // The connection may be null, in which case no statement is created and the caller reports
      // the error.
      connection = dataSource.getConnection(project);
      if (connection == null) return;
      statement = connection.createStatement();
    }

    void close() {
      JdbcUtil.closeStatementSafe(statement);
      // The connection is handed back to the data source rather than closed directly.
      if (connection != null) dataSource.releaseConnection(project, connection);
    }

    /**
     * Turns batching on only for dialects outside the Transact-SQL family whose driver reports
     * batch support. A metadata error is reported, and batching stays off. It also applies the
     * schema of the database element matching the file, and records the file size and the
     * charset's bytes per char for progress.
     */
    void prepare(ScriptModel<?> scriptModel) {
      try {
        // batch mode is not used for Transact-SQL dialects
        if (!dialect.getDatabaseDialect().getFamilyId().isTransactSql()) {
          DatabaseMetaData metaData = connection.getMetaData();
          batchUpdatesSupported = metaData.supportsBatchUpdates();
          if (batchUpdatesSupported) {
            reporter.print("Using batch mode (1000 insert/update/delete statements max)");
          }
        }
      }
      catch (Exception ex) {
        reporter.error(JdbcEngine.getErrorMessage(ex, dataSource.getName(), DatabaseFamilyId.forDataSource(dataSource)), null);
      }
      VirtualFile virtualFile = scriptModel.getVirtualFile();
      DbElement element = DbImplUtil.findElement(project, virtualFile);
      if (element != null) DatabaseEditorHelper.setCurrentSchemaSafe(element, connection);
      fileSize = virtualFile.getLength();
      averageBytesPerChar = virtualFile.getCharset().newEncoder().averageBytesPerChar();
    }

    /**
     * Executes one statement and closes any result set at once, so rows are never shown. On
     * failure it reports the error and increments failCount instead of throwing, so the script
     * goes on.
     */
    public void runSingle(String sql) {
      try {
        long timestamp = System.currentTimeMillis();
        statement.execute(sql);
        ResultSet resultSet = statement.getResultSet();
        JdbcUtil.closeResultSetSafe(resultSet);
        String executionTime = StringUtil.formatDuration(System.currentTimeMillis() - timestamp);
        // The update count is read only when there is no result set; queries report just the time.
        int updateCount = resultSet == null ? statement.getUpdateCount() : 0;
        if (resultSet != null) {
          reporter.print("Executed in " + executionTime + " ms");
        }
        else {
          reporter.print(updateCount + " row(s) affected in " + executionTime + " ms");
        }
      }
      catch (Exception ex) {
        reporter.error(JdbcEngine.getErrorMessage(ex, dataSource.getName(), DatabaseFamilyId.forDataSource(dataSource)), null);
        failCount++;
      }
    }

    public void addBatch(String sql) {
      // Once batching is off, DML statements run one at a time.
      if (!batchUpdatesSupported) {
        runSingle(sql);
        return;
      }
      try {
        statement.addBatch(sql);
        batchCount++;
        batchLength += sql.length();
      }
      catch (SQLException e) {
        if (batchCount > 0) failCount += runBatch();
        batchUpdatesSupported = false;
        runSingle(sql);
      }
    }

    /**
     * Executes the queued batch and returns how many statements failed; it returns 0 when batching
     * is off or the queue is empty. The local failCount hides the field and is not added to it, so
     * the caller must add the returned value itself.
     */
    public long runBatch() {
      if (!batchUpdatesSupported) return 0;
      if (batchCount == 0) return 0;
      int failCount = 0;
      try {
        long updateCount = 0;
        long timestamp = System.currentTimeMillis();
        int[] results = statement.executeBatch();
        for (int result : results) {
          long c = result;
          // Non-negative entries are row counts. EXECUTE_FAILED counts as a failure, and other
          // negative codes such as SUCCESS_NO_INFO count as neither.
          if (c >= 0) {
            updateCount += c;
          }
          else if (c == Statement.EXECUTE_FAILED) {
            failCount++;
          }
        }
        String executionTime = StringUtil.formatDuration(System.currentTimeMillis() - timestamp);
        if (updateCount == 0) {
          reporter.print("Executed in " + executionTime + " ms");
        }
        else {
          reporter.print(updateCount + " row(s) affected in " + executionTime + " ms");
        }
      }
      catch (Exception ex) {
        reporter.error(JdbcEngine.getErrorMessage(ex, dataSource.getName(), DatabaseFamilyId.forDataSource(dataSource)), null);
        // When the whole batch throws, every queued statement counts as failed: with 300 queued,
        // 300 is returned.
        failCount += batchCount;
      }
      finally {
        // Reset even on failure, so the next batch starts counting from zero.
        batchCount = 0;
        batchLength = 0;
      }
      return failCount;
    }
  }
}
