/*
 * Shows a debug process's scripts in a "Scripts" tab. A provider builds the component, which wraps
 * a SimpleTree fed by a ScriptsTreeStructure that reads the ScriptManager's root. The component
 * registers a ScriptManager listener that updates the tree from its root after each debounced
 * change. It also installs a context menu whose actions receive the component itself, so they can
 * read the selected FileNode and the debug process. Which menu entries appear depends on the run
 * configuration, the file finder and the connected browser.
 */
package com.jetbrains.javascript.debugger.scripts;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.ide.browsers.BrowserFamily;
import com.intellij.ide.browsers.WebBrowser;
import com.intellij.javascript.debugger.execution.JavaScriptDebugConfiguration;
import com.intellij.javascript.debugger.execution.RemoteDebuggingFileFinder;
import com.intellij.javascript.debugger.impl.JSDebugProcess;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.content.Content;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.SimpleTree;
import com.intellij.ui.treeStructure.SimpleTreeBuilder;
import com.intellij.ui.treeStructure.SimpleTreeStructure;
import com.intellij.ui.treeStructure.WeightBasedComparator;
import com.jetbrains.javascript.debugger.RunnerContentProvider;
import com.jetbrains.javascript.debugger.scripts.actions.OpenActualScriptSourceAction;
import com.jetbrains.javascript.debugger.scripts.actions.OpenScriptSourceAction;
import com.jetbrains.javascript.debugger.scripts.actions.SetLocalPathForScriptAction;
import com.jetbrains.javascript.debugger.scripts.actions.VisualizeScriptSourcemap;

import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ScriptsTreeComponent {
  /**
   * Creates one component per call and registers it as a tab whose id comes from the shared
   * counter, so it follows the tabs registered before it.
   */
  static class ScriptsRunnerContentProvider implements RunnerContentProvider {
    @Override
    public void registerContent(@NotNull RunnerLayoutUi ui, @NotNull JSDebugProcess<?> debugProcess, @NotNull AtomicInteger tabIdCounter) {
      ScriptsTreeComponent treeComponent = new ScriptsTreeComponent(debugProcess.getScriptManager());
      Content preloadContent = ui.createContent(CONTENT_ID, treeComponent.mainComponent, "Scripts", JavaScriptFileType.INSTANCE.getIcon(), treeComponent.mainComponent);
      // The tab cannot be closed by the user.
      preloadContent.setCloseable(false);
      // The tree builder is disposed together with the tab content.
      Disposer.register(preloadContent, treeComponent.treeBuilder);
      ui.addContent(preloadContent, tabIdCounter.incrementAndGet(), PlaceInGrid.bottom, false);
    }
  }

  private static final String CONTENT_ID = "SCRIPTS_CONTENT";

  private final SimpleTree tree;
  private final SimpleTreeBuilder treeBuilder;
  private final JComponent mainComponent;

  private final JSDebugProcess<?> debugProcess;

  private ScriptsTreeComponent(final ScriptManager scriptManager) {
    debugProcess = scriptManager.getDebugProcess();
    tree = new SimpleTree();
    // The invisible root is the "<root>" DirectoryInfo, so its children show as top-level rows,
    // and the root handles let those rows expand.
    tree.setRootVisible(false);
    tree.setShowsRootHandles(true);

    // Siblings are ordered by WeightBasedComparator, which looks at node weight first.
    treeBuilder = new SimpleTreeBuilder(tree, tree.getBuilderModel(), new ScriptsTreeStructure(scriptManager), new WeightBasedComparator(true));
    treeBuilder.initRootNode();

    scriptManager.addListener(new Runnable() {
      @Override
      public void run() {
        // Runs on the Swing thread because ScriptManager's alarm fires there, once per batch of
        // script changes.
        treeBuilder.updateFromRoot(true);
      }
    });

    mainComponent = ScrollPaneFactory.createScrollPane(tree);
    PopupHandler.installUnknownPopupHandler(tree, createPopupGroup(), ActionManager.getInstance());
  }

  public JComponent getMainComponent() {
    return mainComponent;
  }

  public JSDebugProcess<?> getDebugProcess() {
    return debugProcess;
  }

  private ActionGroup createPopupGroup() {
    DefaultActionGroup actionGroup = new DefaultActionGroup();
    // Opening the script source is always offered; the other entries are conditional.
    actionGroup.add(new OpenScriptSourceAction(this));

    JSDebugProcess<?> debugProcess = getDebugProcess();
    // Setting a local path is offered only for a JavaScriptDebugConfiguration session whose finder
    // is a RemoteDebuggingFileFinder.
    if (debugProcess.getSession().getRunProfile() instanceof JavaScriptDebugConfiguration && debugProcess.getFinder() instanceof RemoteDebuggingFileFinder) {
      actionGroup.add(new SetLocalPathForScriptAction(this));
    }

    WebBrowser browser = debugProcess.getConnection().getBrowser();
    // A null browser is treated like Chrome, so these two actions are left out only when a known
    // non-Chrome browser is connected.
    if (browser == null || browser.getFamily() == BrowserFamily.CHROME) {
      actionGroup.add(new OpenActualScriptSourceAction(this));
      actionGroup.add(new VisualizeScriptSourcemap(this));
    }
    return actionGroup;
  }

  @Nullable
  public FileNode getSelectedNode() {
    SimpleNode node = tree.getSelectedNode();
    // Returns null when nothing is selected or the selected row is not a FileNode, so callers must
    // check for null.
    return node instanceof FileNode ? ((FileNode)node) : null;
  }

  private static class ScriptsTreeStructure extends SimpleTreeStructure {
    private RootScriptsNode myRootNode;

    private final ScriptManager myScriptManager;

    public ScriptsTreeStructure(ScriptManager scriptManager) {
      myScriptManager = scriptManager;
    }

    public Object getRootElement() {
      // The root node is built on first request and then reused, so the builder sees the same root
      // object across every update.
      if (myRootNode == null) {
        myRootNode = new RootScriptsNode(myScriptManager.getDebugProcess(), myScriptManager.getRootFileInfo(), null);
      }
      return myRootNode;
    }
  }
}
