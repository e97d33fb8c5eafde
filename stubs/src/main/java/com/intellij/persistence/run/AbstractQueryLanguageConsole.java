// Stand-in for the database plug-in's query-language console: a language console over an engine, with output and result handlers, a parameters panel and a script model; runs the script's statements one after another; shown as a tab of its tool window; plain otherwise.
package com.intellij.persistence.run;

import com.intellij.execution.console.LanguageConsoleImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.lang.Language;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.ui.content.Content;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public abstract class AbstractQueryLanguageConsole<T extends TabularDataAccessor> implements Disposable {
  private final Project myProject;
  private final String myTitle;
  private final T myEngine;
  private final LanguageConsoleImpl myLanguageConsole;
  private final RunnerLayoutUi myUi;
  protected final ParametersPanel myParamPanel = new ParametersPanel();
  protected ScriptModel myScriptModel;
  private static final Key<AbstractQueryLanguageConsole<?>> CONSOLE_KEY = Key.create("AbstractQueryLanguageConsole");
  private Content myContent;

  protected AbstractQueryLanguageConsole(Project project, String title, Language language, T engine) {
    myProject = project;
    myTitle = title;
    myEngine = engine;
    myLanguageConsole = new LanguageConsoleImpl(project, title, language);
    myUi = RunnerLayoutUi.Factory.getInstance(project).create(title, title, title, this);
  }

  /** The consoles shown in the tool window, in the order of its tabs. */
  @SuppressWarnings("unchecked")
  public static <C> List<C> getActiveConsoles(Project project, String toolWindowId) {
    List<C> consoles = new ArrayList<>();
    ToolWindow window = ToolWindowManager.getInstance(project).getToolWindow(toolWindowId);
    if (window != null) {
      for (Content content : window.getContentManager().getContents()) consoles.add((C)content.getUserData(CONSOLE_KEY));
    }
    return consoles;
  }

  /** Builds the console's UI and shows it as the selected tab of its tool window, registered on first use. */
  public void show(boolean focused) {
    buildConsoleUi(focused);
    ToolWindowManager manager = ToolWindowManager.getInstance(myProject);
    ToolWindow window = manager.getToolWindow(getToolWindowId());
    if (window == null) {
      window = manager.registerToolWindow(getToolWindowId(), true, ToolWindowAnchor.BOTTOM);
      window.setIcon(getToolWindowIcon());
    }
    myContent = new Content(myUi.getComponent(), myTitle);
    myContent.putUserData(CONSOLE_KEY, this);
    myContent.setDisposer(this);
    window.getContentManager().addContent(myContent);
    window.getContentManager().setSelectedContent(myContent);
    window.activate(null);
  }

  public abstract String getToolWindowId();

  public abstract Icon getToolWindowIcon();

  public abstract TabularDataHandler getTabularDataHandler();

  protected abstract void buildConsoleUi(boolean focused);

  protected abstract void executeQueryInner(String query, ScriptModel model);

  public Project getProject() {
    return myProject;
  }

  public String getTitle() {
    return myTitle;
  }

  public T getEngine() {
    return myEngine;
  }

  public LanguageConsoleImpl getLanguageConsole() {
    return myLanguageConsole;
  }

  public ConsoleView getConsoleView() {
    return myLanguageConsole;
  }

  public RunnerLayoutUi getUi() {
    return myUi;
  }

  /** The tab the console is shown in; none until the host shows it. */
  public Content getContent() {
    return myContent;
  }

  public JComponent getEditorComponent() {
    return myLanguageConsole.getConsoleEditor().getComponent();
  }

  public void selectEditor(JComponent component) {
  }

  protected AnAction initParameterView() {
    return new AnAction("Parameters") {
      public void actionPerformed(AnActionEvent e) {
      }
    };
  }

  protected void initScriptModel(ScriptModel model) {
    myScriptModel = model;
  }

  /** Runs the model's statements one after another; false when it has none. */
  public boolean executeQueries(ScriptModel model) {
    boolean executed = false;
    for (Iterator<String> it = model.statements(); it.hasNext(); ) {
      executeQueryInner(it.next(), model);
      executed = true;
    }
    return executed;
  }

  /** The console an action's event comes from; the stand-in host shows no consoles to come from. */
  public static AbstractQueryLanguageConsole<?> getConsole(AnActionEvent e) {
    return null;
  }

  public void calcData(DataKey key, DataSink sink) {
  }

  /** Leaves its tool window. */
  public void dispose() {
    if (myContent != null && myContent.getManager() != null) myContent.getManager().removeContent(myContent, false);
  }

  /** The panel of the query parameters. */
  public static class ParametersPanel extends JPanel {
    public void commit() {
    }
  }

  /** Prints messages and errors, one a line, into the console's view. */
  public static class MyOutputHandler implements OutputHandler.Ex {
    private final AbstractQueryLanguageConsole<?> myConsole;

    public MyOutputHandler(AbstractQueryLanguageConsole<?> console) {
      myConsole = console;
    }

    @Override
    public void print(String message) {
      myConsole.getConsoleView().print(message + "\n", ConsoleViewContentType.NORMAL_OUTPUT);
    }

    @Override
    public void error(String message, Throwable error) {
      if (message != null) myConsole.getConsoleView().print(message + "\n", ConsoleViewContentType.ERROR_OUTPUT);
      if (error != null) myConsole.getConsoleView().print(error + "\n", ConsoleViewContentType.ERROR_OUTPUT);
    }

    @Override
    public TabularDataHandler getTabularDataHandler() {
      return myConsole.getTabularDataHandler();
    }
  }

  public static class MyTabularDataHandler extends TableTabularDataHandler {
    public MyTabularDataHandler(AbstractQueryLanguageConsole<?> console, ExternalObjectConverter converter, TabularDataAccessor dataLoader) {
      super(console.getProject(), dataLoader);
    }
  }
}
