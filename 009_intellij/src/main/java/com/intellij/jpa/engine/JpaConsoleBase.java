/*
 * Provides a base console for typing and running JPA query-language queries against one
 * persistence unit through an engine, with history, query parameters and tabular output. The
 * constructor wires the shared pieces in order: a history controller, a tabular data handler, an
 * output handler set on the engine, the initial input text and a script model over the console's
 * QL file. buildConsoleUi attaches a persistence model to that file and builds the Input tab and
 * its toolbar. Running a query records it in history and hands it to the engine. Subclasses supply
 * the help id and the properties dialog.
 */
package com.intellij.jpa.engine;

import com.intellij.execution.console.ConsoleHistoryController;
import com.intellij.execution.process.ConsoleHistoryModel;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.facet.Facet;
import com.intellij.facet.impl.FacetUtil;
import com.intellij.icons.AllIcons;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.jpa.AbstractQlModel;
import com.intellij.jpa.ql.JpqlLanguage;
import com.intellij.jpa.ql.QlFile;
import com.intellij.jpa.view.editor.PersistencePackageAsVirtualFile;
import com.intellij.lang.Language;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.EmptyAction;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.console.JdbcConsole;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistenceMappings;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.persistence.run.TableTabularDataHandler;
import com.intellij.persistence.util.PersistenceCommonUtil;
import com.intellij.persistence.util.PersistenceModelBrowser;
import com.intellij.ui.content.Content;
import com.intellij.util.PairProcessor;
import com.intellij.util.PlatformIcons;

import icons.DatabaseIcons;

import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class JpaConsoleBase<T extends JpaEngineBase> extends AbstractQueryLanguageConsole<T> {

  /**
   * Keyed by the history id and the unit file's URL. It is installed in the constructor, fed by
   * executeQueryInner and exposed in the toolbar as the browse-history action.
   */
  private final ConsoleHistoryController myHistoryController;
  /**
   * Built once in the constructor from this console and its engine. Its settings are restored at
   * the end of the constructor and written back through storeProperties.
   */
  private final TableTabularDataHandler myTabularDataHandler;

  /**
   * The super call must come first because getLanguageConsole and getEngine come from the
   * superclass. The QlFile cast requires the console file for the given language to be a QlFile,
   * or it throws ClassCastException. The engine is registered under this console with Disposer, so
   * disposing the console disposes the engine.
   */
  public JpaConsoleBase(@NotNull T engine, @NotNull String historyId, @NotNull final Language language, @Nullable final String query) {
    super(engine.getUnitFile().getFacetPointer().getProject(), engine.getUnitFile().getElementName(), language, engine);
    myHistoryController = new ConsoleHistoryController(historyId, engine.getUnitFile().getPresentableUrl(), getLanguageConsole(), new ConsoleHistoryModel());
    myTabularDataHandler = new MyTabularDataHandler(this, new ExternalObjectConverter(), getEngine());
    getEngine().setOutputHandler(new MyOutputHandler(this));
    // A null query becomes an empty input.
    getLanguageConsole().setInputText(StringUtil.notNullize(query));
    myHistoryController.install();
    initScriptModel(new QlScriptModel((QlFile) getLanguageConsole().getFile()));

    Disposer.register(this, getEngine());
    // Runs last because restoring needs myTabularDataHandler to exist already.
    restoreProperties(PropertiesComponent.getInstance(getProject()));
  }

  protected abstract String getHelpID();

  public PersistencePackageAsVirtualFile getUnitFile() {
    return getEngine().getUnitFile();
  }

  public TableTabularDataHandler getTabularDataHandler() {
    return myTabularDataHandler;
  }

  /**
   * Answers only the HELP_ID key itself, with the subclass help id. Every other key falls through
   * to the superclass.
   */
  public void calcData(final DataKey key, final DataSink sink) {
    if (PlatformDataKeys.HELP_ID.equals(key)) {
      sink.put(PlatformDataKeys.HELP_ID, getHelpID());
    } else {
      super.calcData(key, sink);
    }
  }

  /**
   * myScriptModel is the superclass field filled by initScriptModel in the constructor.
   */
  public ScriptModel getScriptModel() {
    return myScriptModel;
  }

  /**
   * Delegates to the JDBC console's helper, so the tabular handler's settings are read the same
   * way as there.
   */
  protected void restoreProperties(final PropertiesComponent storage) {
    JdbcConsole.restoreProperties(storage, getTabularDataHandler());
  }

  protected void storeProperties(final PropertiesComponent storage) {
    JdbcConsole.storeProperties(storage, getTabularDataHandler());
  }

  protected abstract void showPropertiesDialog(boolean parse);

  protected void buildConsoleUi(final boolean focused) {
    // The console works in Hibernate mode only when the file's language is exactly HQL.
    final boolean isHibernate = getLanguageConsole().getFile().getLanguage() == JpqlLanguage.HQL;
    // Stores the model under PERSISTENCE_MODEL_KEY on the console file, so the QL file can reach
    // the entities of this unit.
    getLanguageConsole().getFile().putUserData(QlFile.PERSISTENCE_MODEL_KEY, new MyAbstractQlModel(getProject(), getEngine().getUnitFile(), isHibernate));
    final AnAction toggleAction = initParameterView();
    // The output tab counter is reset each time the UI is built, so result tab numbering starts
    // over.
    getTabularDataHandler().resetOutputTabCounter();
    getUi().getDefaults().initTabDefaults(0, null, null);
    getUi().getOptions().setMoveToGridActionEnabled(false).setMinimizeActionEnabled(false);
    final Content output = getUi().createContent("Input", getConsoleView().getComponent(), getTitle(), AllIcons.Debugger.Console, getConsoleView().getPreferredFocusableComponent());
    output.setActions(createActionGroup(toggleAction), "unknown", getLanguageConsole().getConsoleEditor().getComponent());
    // The Input tab cannot be closed from its tab; the toolbar close action removes the whole
    // content instead.
    output.setCloseable(false);
    getUi().addContent(output, 0, PlaceInGrid.center, false);
  }

  /**
   * The query enters history before the engine runs it, with an empty parameter map. The cast
   * relies on the model being the QlScriptModel installed in the constructor.
   */
  protected void executeQueryInner(final String query, final ScriptModel model) {
    myHistoryController.getModel().addToHistory(query);
    getEngine().executeQuery(query, Collections.<String, String>emptyMap(), ((QlScriptModel)model).getExpectedColumnNames());
  }

  /**
   * The "> query" prompt is always echoed as user input, but the engine is asked for SQL only when
   * the query is non-empty. For example, an empty string prints "> " and nothing more. The toolbar
   * passes trimmed text and disables itself on empty text, so the length check matters only for
   * direct callers.
   */
  public void generateSQL(final String query) {
    getConsoleView().print("> " + query + "\n", ConsoleViewContentType.USER_INPUT);
    if (query.length() > 0) {
      getEngine().getGeneratedSql(query);
    }
  }

  public void generateDDL() {
    getEngine().getGeneratedDdl();
  }

  /**
   * Toolbar order: run, SQL, DDL, then history and the parameter toggle, then properties and
   * layout, then close and terminate.
   */
  private DefaultActionGroup createActionGroup(final AnAction toggleAction) {
    final DefaultActionGroup group = new DefaultActionGroup();
    final AnAction runAction = new DumbAwareAction(null, null, AllIcons.Actions.Execute) {
      public void actionPerformed(final AnActionEvent e) {
        // Committing the parameter panel first makes pending parameter edits visible to the run.
        myParamPanel.commit();
        if (executeQueries(myScriptModel)) {
          // Only after a successful run is the whole input added to history and selected, so new
          // typing replaces it.
          getLanguageConsole().addCurrentToHistory(TextRange.from(0, getLanguageConsole().getEditorDocument().getTextLength()), false, true);
          getLanguageConsole().getConsoleEditor().getSelectionModel().setSelection(0, getLanguageConsole().getEditorDocument().getTextLength());
        }
      }

      public void update(final AnActionEvent e) {
        // Pending UI updates are flushed first, so enablement reflects the document's current
        // text.
        getLanguageConsole().flushAllUiUpdates();
        e.getPresentation().setEnabled(getLanguageConsole().getEditorDocument().getText().trim().length() > 0);
      }
    };
    final AnAction sqlAction = new DumbAwareAction(null, null, DatabaseIcons.ExportSQL) {
      public void actionPerformed(final AnActionEvent e) {
        final String query = getLanguageConsole().getEditorDocument().getText().trim();
        generateSQL(query);
      }

      public void update(final AnActionEvent e) {
        e.getPresentation().setEnabled(getLanguageConsole().getEditorDocument().getText().trim().length() > 0);
      }
    };
    final AnAction ddlAction = new DumbAwareAction(null, null, DatabaseIcons.ExportDDL) {
      public void actionPerformed(final AnActionEvent e) {
        generateDDL();
      }

      public void update(final AnActionEvent e) {
        e.getPresentation().setEnabled(true);
      }
    };
    final AnAction closeAction = new DumbAwareAction(null, null, AllIcons.Actions.Cancel) {
      public void actionPerformed(final AnActionEvent e) {
        // Removes this console's content from its manager and disposes it.
        getContent().getManager().removeContent(getContent(), true);
      }

      public void update(final AnActionEvent e) {
        e.getPresentation().setEnabled(true);
      }
    };
    final AnAction terminateAction = new DumbAwareAction(null, null, AllIcons.Actions.Suspend) {
      public void actionPerformed(final AnActionEvent e) {
        getEngine().terminate();
      }

      public void update(final AnActionEvent e) {
        // Terminate is enabled only while the engine reports it has started.
        e.getPresentation().setEnabled(getEngine().isStarted());
      }
    };
    final AnAction propertiesAction = new DumbAwareAction(null, null, PlatformIcons.PROPERTIES_ICON) {
      public void actionPerformed(final AnActionEvent e) {
        showPropertiesDialog(false);
        // Returns focus to the editor after the dialog closes.
        selectEditor(getEditorComponent());
      }
    };
    group.add(runAction);
    group.add(sqlAction);
    group.add(ddlAction);
    group.addSeparator();
    group.add(myHistoryController.getBrowseHistory());
    group.add(toggleAction);
    group.addSeparator();
    group.add(propertiesAction);
    group.add(getUi().getOptions().getLayoutActions());
    group.addSeparator();
    group.add(closeAction);
    group.add(terminateAction);
    final JComponent shortcutTarget = getLanguageConsole().getConsoleEditor().getComponent();
    // The run shortcut is also registered on the parameter panel, so a query can be run while
    // editing parameters.
    runAction.registerCustomShortcutSet(runAction.getShortcutSet(), myParamPanel);
    // Each action takes the shortcut bound to the named action id and binds it on the console
    // editor component.
    EmptyAction.setupAction(runAction, "Console.Jpa.Execute", shortcutTarget);
    EmptyAction.setupAction(propertiesAction, "Console.Jpa.Properties", shortcutTarget);
    EmptyAction.setupAction(closeAction, "Console.Jpa.Close", shortcutTarget);
    EmptyAction.setupAction(terminateAction, "Console.Jpa.Terminate", shortcutTarget);
    EmptyAction.setupAction(sqlAction, "Console.Jpa.GenerateSql", shortcutTarget);
    EmptyAction.setupAction(ddlAction, "Console.Jpa.GenerateDDL", shortcutTarget);
    return group;
  }

  /**
   * Gives query-language resolution exactly one facet and one persistence unit.
   */
  public static class MyAbstractQlModel extends AbstractQlModel {

    private final PersistenceFacet myFacet;
    private final PersistencePackageAsVirtualFile myUnitFile;
    private final boolean myHibernate;

    public MyAbstractQlModel(final Project project, final PersistencePackageAsVirtualFile unitFile, boolean isHibernate) {
      super(project);
      myHibernate = isHibernate;
      myFacet = unitFile.getPersistenceFacet();
      myUnitFile = unitFile;
    }

    protected void processPersistenceMappings(final PairProcessor<PersistenceMappings, PersistenceModelBrowser> processor) {
      // The processor is not called at all when the facet is no longer registered, or when the
      // unit cannot be found or is invalid.
      if (!FacetUtil.isRegistered((Facet) myFacet)) return;
      final PersistencePackage unit = myUnitFile.findElement();
      if (unit == null || !unit.isValid()) return;
      final PersistenceMappings entityMappings = myFacet.getEntityMappings(unit);
      // Builds a model browser scoped to this facet and unit, then passes it to the processor with
      // the unit's entity mappings.
      final PersistenceModelBrowser browser = PersistenceCommonUtil.createFacetAndUnitModelBrowser(myFacet, unit, null);
      processor.process(entityMappings, browser);
    }

    protected boolean isHibernate() {
      return myHibernate;
    }

    @NotNull
    @Override
    protected List<? extends PersistenceFacet> getPersistenceFacets() {
      // Always a one-element list holding the facet taken from the unit file at construction.
      return Collections.singletonList(myFacet);
    }
  }

}
