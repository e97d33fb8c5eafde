/*
 * Shows the tasks of one Gruntfile as a Swing tree inside a tool window panel and lets the user
 * run the selected tasks or jump to the Gruntfile. The constructor sets up the tree, renderer,
 * speed search, actions and click handling. It then shows a structure cached in GruntfileManager,
 * or waits until the tree is first shown and calls reload. reload shows a loading placeholder and
 * fetches the structure on a pooled thread, then on the UI thread rebuilds the nodes via
 * setStructure or setError, clears the busy state and caches the result. Errors go to the panel's
 * console manager, and myLastErrorInfo remembers the one on screen so it can be hidden later.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.icons.AllIcons;
import com.intellij.lang.javascript.buildTools.grunt.GruntCliOptions;
import com.intellij.lang.javascript.buildTools.grunt.GruntUtil;
import com.intellij.lang.javascript.buildTools.grunt.GruntfileManager;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntAliasTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntCoreTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTargetTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTask;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTaskFetchException;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTaskList;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntTaskStructureUtil;
import com.intellij.lang.javascript.buildTools.grunt.structure.GruntfileStructure;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ClickListener;
import com.intellij.ui.ColoredTreeCellRenderer;
import com.intellij.ui.LoadingNode;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.TreeSpeedSearch;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Convertor;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.tree.TreeUtil;
import com.intellij.util.ui.update.UiNotifyConnector;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntTaskTree {
  private final Project myProject;
  private final GruntToolWindowPanel myMainPanel;
  private final VirtualFile myGruntfile;

  private final DefaultMutableTreeNode myTaskTreeRoot;
  private final DefaultTreeModel myTreeModel;
  private final Tree myTree;

  private final GruntTaskTreeRunIconManager myRunIconManager;

  /**
   * Set true at the start of reload and cleared only by stopReloading, which runs on the UI thread
   * after the fetch either succeeds or fails.
   */
  private boolean myReloading;

  /**
   * The fetch error currently shown in the console, or null; kept so the next structure, next
   * error or removal can hide it.
   */
  private TaskFetchErrorInfo myLastErrorInfo;

  public GruntTaskTree(@NotNull GruntToolWindowPanel mainPanel,
                       @NotNull VirtualFile gruntfile) {
    myProject = mainPanel.getProject();
    myMainPanel = mainPanel;
    myGruntfile = gruntfile;

    // The root carries the INVISIBLE_ROOT marker and is hidden below, so the Gruntfile node
    // appears as the top row.
    myTaskTreeRoot = new DefaultMutableTreeNode(SpecialNode.INVISIBLE_ROOT, true);
    // With asksAllowsChildren false, leaf status is judged by child count, so a core task without
    // targets is drawn without an expand handle.
    myTreeModel = new DefaultTreeModel(myTaskTreeRoot, false);

    myTree = new Tree(myTreeModel);

    // A toggle click count of 0 stops double-clicks from expanding or collapsing rows, leaving
    // double-click to the ClickListener that runs the task.
    myTree.setToggleClickCount(0);
    myTree.setCellRenderer(new GruntTreeCellRenderer());
    myTree.setRootVisible(false);
    myTree.setShowsRootHandles(true);
    UIUtil.setLineStyleAngled(myTree);

    // Speed search matches only rows holding a GruntTask, using getName; every other row yields
    // empty text. Target rows are matched by getName even though the renderer shows their target
    // name.
    new TreeSpeedSearch(myTree, new Convertor<TreePath, String>() {
      @Override
      public String convert(TreePath path) {
        Object userObject = getUserObject(path);
        if (userObject instanceof GruntTask) {
          GruntTask task = (GruntTask)userObject;
          return task.getName();
        }
        return "";
      }
    }, true);

    TreeUtil.installActions(myTree);
    // Added after the standard tree actions so the Enter and F4 shortcuts below are registered on
    // the tree too.
    installExtraActions();

    // Must be assigned before the structure is set below, because the renderer and click listener
    // query it for every task row.
    myRunIconManager = GruntTaskTreeRunIconManager.installOn(myTree, myTreeModel);

    GruntfileManager gruntfileManager = GruntfileManager.getInstance(myProject);
    GruntfileStructure cachedStructure = gruntfileManager.getCachedStructure(gruntfile);
    // A cached structure is shown at once without fetching; otherwise the fetch is deferred until
    // the tree is actually displayed, so a tree that is never shown never starts one.
    if (cachedStructure != null) {
      setStructure(cachedStructure);
    }
    else {
      UiNotifyConnector.doWhenFirstShown(myTree, new Runnable() {
        @Override
        public void run() {
          reload();
        }
      });
    }
  }

  private void installExtraActions() {
    // Both actions go into the right-click popup group and also register their own shortcuts
    // (Enter runs, F4 jumps) directly on the tree.
    List<AnAction> actionList = ContainerUtil.newArrayList(new RunAction(),
                                                           new JumpToSourceAction());

    DefaultActionGroup actionGroup = new DefaultActionGroup(actionList);

    for (AnAction action: actionList) {
      final ShortcutSet shortcutSet = action.getShortcutSet();
      if (shortcutSet != null) {
        action.registerCustomShortcutSet(shortcutSet, myTree);
      }

    }

    PopupHandler.installPopupHandler(myTree, actionGroup, "unknown", ActionManager.getInstance());

    // Left button only: a single click runs the selection only when it lands on the run icon, and
    // a double click always runs it. Returning true consumes the click. Any other click count, or
    // a selection with no task list, falls through with false.
    new ClickListener() {
      @Override
      public boolean onClick(@NotNull MouseEvent event, int clickCount) {
        if (event.getButton() == MouseEvent.BUTTON1) {
          boolean run = false;
          if (clickCount == 1) {
            run = myRunIconManager.isMouseInsideRunIcon(event);
          }
          else if (clickCount == 2) {
            run = true;
          }
          if (run) {
            GruntTaskList taskList = getSelectedTaskList();
            if (taskList != null) {
              runTask(taskList);
              return true;
            }
          }
        }
        return false;
      }
    }.installOn(myTree);
  }

  @NotNull
  private List<DefaultMutableTreeNode> getSelectedNodes() {
    TreePath[] paths = myTree.getSelectionPaths();
    if (paths == null || paths.length == 0) {
      return Collections.emptyList();
    }
    if (paths.length == 1) {
      return ContainerUtil.createMaybeSingletonList(GruntTreeUtil.toNode(paths[0]));
    }
    List<DefaultMutableTreeNode> nodes = ContainerUtil.newArrayListWithCapacity(paths.length);
    for (TreePath path : paths) {
      DefaultMutableTreeNode node = GruntTreeUtil.toNode(path);
      if (node != null) {
        nodes.add(node);
      }
    }
    return nodes;
  }

  @Nullable
  private static Object getUserObject(@Nullable TreePath path) {
    DefaultMutableTreeNode node = GruntTreeUtil.toNode(path);
    if (node == null) return null;
    return node.getUserObject();
  }

  @NotNull
  private List<GruntTask> getSelectedTasks() {
    List<DefaultMutableTreeNode> nodes = getSelectedNodes();
    if (nodes.isEmpty()) {
      return Collections.emptyList();
    }
    if (nodes.size() == 1) {
      return ContainerUtil.createMaybeSingletonList(GruntTreeUtil.findTaskFor(nodes.get(0)));
    }

    List<GruntTask> tasks = ContainerUtil.newArrayListWithCapacity(nodes.size());
    for (DefaultMutableTreeNode node : nodes) {
      GruntTask task = GruntTreeUtil.findTaskFor(node);
      if (task != null) {
        tasks.add(task);
      }
    }
    return tasks;
  }

  @Nullable
  private GruntTaskList getSelectedTaskList() {
    List<GruntTask> tasks = getSelectedTasks();
    return GruntTaskList.create(tasks);
  }

  public boolean isReloading() {
    return myReloading;
  }

  /**
   * Clears the busy indicator and the flag before refreshing the toolbar, so toolbar actions read
   * isReloading as false.
   */
  private void stopReloading() {
    myTree.setPaintBusy(false);
    myReloading = false;
    myMainPanel.getTaskTreeManager().updateToolbarActions();
  }

  /**
   * Shows the Gruntfile node with a LoadingNode child right away, then fetches the real structure
   * off the UI thread.
   */
  public void reload() {
    myReloading = true;
    myTaskTreeRoot.removeAllChildren();
    DefaultMutableTreeNode gruntfileNode = new DefaultMutableTreeNode(new GruntfileStructure(myGruntfile));
    gruntfileNode.add(new LoadingNode());
    myTaskTreeRoot.add(gruntfileNode);
    myTreeModel.nodeStructureChanged(myTaskTreeRoot);
    TreeUtil.expandAll(myTree);
    // Saving all documents first lets the fetch see the Gruntfile including any unsaved editor
    // changes.
    FileDocumentManager.getInstance().saveAllDocuments();
    myTree.setPaintBusy(true);

    // The fetch runs on a pooled thread, and each outcome is posted back with invokeLaterIfNeeded
    // because the tree model and console must be changed on the UI thread.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      @Override
      public void run() {
        try {
          final GruntfileStructure structure = GruntTaskStructureUtil.fetchStructure(myGruntfile);
          UIUtil.invokeLaterIfNeeded(new Runnable() {
            @Override
            public void run() {
              setStructure(structure);
              stopReloading();
              // Caching happens after the tree is rebuilt; a failed fetch stores null instead of a
              // structure.
              cacheStructure(structure);
            }
          });
        }
        catch (final GruntTaskFetchException e) {
          UIUtil.invokeLaterIfNeeded(new Runnable() {
            @Override
            public void run() {
              setError(TaskFetchErrorInfo.create(e));
              stopReloading();
              cacheStructure(null);
            }
          });
        }
      }
    });

  }

  private void cacheStructure(@Nullable GruntfileStructure structure) {
    GruntfileManager gruntfileManager = GruntfileManager.getInstance(myProject);
    gruntfileManager.setCachedStructure(myGruntfile, structure);
  }

  /**
   * Reads the field once, asks the console to hide that error, then forgets it; calling it with no
   * error shown does nothing.
   */
  private void hideLastError() {
    TaskFetchErrorInfo errorInfo = myLastErrorInfo;
    if (errorInfo != null) {
      myMainPanel.getConsoleManager().hideError(errorInfo);
      myLastErrorInfo = null;
    }
  }

  /**
   * Any earlier error is hidden before the new one is shown. The tree is reduced to the Gruntfile
   * node with one child holding the error info, which the renderer draws as a red error row.
   */
  private void setError(@NotNull TaskFetchErrorInfo errorInfo) {
    hideLastError();
    myMainPanel.getConsoleManager().showTaskFetchError(errorInfo);
    myLastErrorInfo = errorInfo;

    myTaskTreeRoot.removeAllChildren();
    DefaultMutableTreeNode gruntfileNode = new DefaultMutableTreeNode(new GruntfileStructure(myGruntfile));
    DefaultMutableTreeNode errorNode = new DefaultMutableTreeNode(errorInfo);
    gruntfileNode.add(errorNode);
    myTaskTreeRoot.add(gruntfileNode);
    myTreeModel.nodeStructureChanged(myTaskTreeRoot);
    TreeUtil.expandAll(myTree);
  }

  /**
   * Builds the Gruntfile node with an alias group and a core task group, each core task holding
   * its target tasks as children. A group with no children is left out. When both are empty a
   * single NO_TASKS_FOUND row takes their place, so the Gruntfile node is never childless.
   */
  private void setStructure(@NotNull GruntfileStructure structure) {
    hideLastError();
    myTaskTreeRoot.removeAllChildren();

    DefaultMutableTreeNode aliasTaskParentNode = new DefaultMutableTreeNode(SpecialNode.ALIAS_TASK_ROOT);
    for (GruntAliasTask aliasTask : structure.getAliasTasks()) {
      DefaultMutableTreeNode node = new DefaultMutableTreeNode(aliasTask);
      aliasTaskParentNode.add(node);
    }

    DefaultMutableTreeNode coreTaskParentNode = new DefaultMutableTreeNode(SpecialNode.CORE_TASK_ROOT);
    for (GruntCoreTask coreTask : structure.getCoreTasks()) {
      DefaultMutableTreeNode coreTaskNode = new DefaultMutableTreeNode(coreTask);
      coreTaskParentNode.add(coreTaskNode);
      
      for (GruntTargetTask targetTask : coreTask.getTargetTasks()) {
        coreTaskNode.add(new DefaultMutableTreeNode(targetTask));
      }
    }

    DefaultMutableTreeNode gruntfileNode = new DefaultMutableTreeNode(structure);
    myTaskTreeRoot.add(gruntfileNode);
    if (aliasTaskParentNode.getChildCount() > 0) {
      gruntfileNode.add(aliasTaskParentNode);
    }
    if (coreTaskParentNode.getChildCount() > 0) {
      gruntfileNode.add(coreTaskParentNode);
    }
    if (aliasTaskParentNode.getChildCount() == 0 && coreTaskParentNode.getChildCount() == 0) {
      gruntfileNode.add(new DefaultMutableTreeNode(SpecialNode.NO_TASKS_FOUND));
    }

    myTreeModel.nodeStructureChanged(myTaskTreeRoot);
    // Only the top levels are expanded here, unlike the loading and error states, which expand
    // everything.
    TreeUtil.expand(myTree, 2);
  }

  private void runTask(@NotNull GruntTaskList taskList) {
    // The CLI options are read from the task tree manager at each run, so the latest settings
    // apply to every run.
    GruntCliOptions cliOptions = myMainPanel.getTaskTreeManager().getCliOptions();
    myMainPanel.getConsoleManager().runTask(taskList, cliOptions);
  }

  @NotNull
  public JComponent getComponent() {
    return myTree;
  }

  /**
   * Hides the error this tree put in the console so it does not outlive the tree.
   */
  public void onRemoved() {
    hideLastError();
  }

  /**
   * Marker user objects for rows that are not tasks. Their text is drawn by the renderer, except
   * INVISIBLE_ROOT, whose row stays hidden.
   */
  private enum SpecialNode {
    INVISIBLE_ROOT("<invisible_root>"),
    ALIAS_TASK_ROOT("Alias tasks"),
    CORE_TASK_ROOT("Tasks"),
    NO_TASKS_FOUND("No grunt tasks found");

    private final String myText;

    private SpecialNode(@NotNull String text) {
      myText = text;
    }

    @NotNull
    public String getText() {
      return myText;
    }
  }

  private class GruntTreeCellRenderer extends ColoredTreeCellRenderer {
    @Override
    public void customizeCellRenderer(@NotNull JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
      if (value instanceof DefaultMutableTreeNode) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
        doCustomize(node, selected);
      }
    }

    /**
     * Branches are tested in order. The loading row is recognised by the node's class, not its
     * user object, and nodes matching no branch render empty.
     */
    private void doCustomize(@NotNull DefaultMutableTreeNode node, boolean selected) {
      Object userObject = node.getUserObject();
      if (userObject instanceof GruntfileStructure) {
        VirtualFile gruntfile = ((GruntfileStructure)userObject).getGruntfile();
        setIcon(gruntfile.getFileType().getIcon());
        setIconOnTheRight(false);
        append(gruntfile.getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
        String gruntfileDirStr = GruntUtil.getRelativePath(myProject, gruntfile.getParent());
        append(" (" + gruntfileDirStr + ")", SimpleTextAttributes.GRAYED_ATTRIBUTES);
      }
      else if (node instanceof LoadingNode) {
        // A LoadingNode whose user object is a String shows that text; otherwise it shows the
        // default loading text.
        String text = ObjectUtils.tryCast(node.getUserObject(), String.class);
        text = StringUtil.notNullize(text, LoadingNode.getText());
        append(text, SimpleTextAttributes.GRAYED_ATTRIBUTES);
      }
      else if (userObject instanceof TaskFetchErrorInfo) {
        setIcon(AllIcons.General.Error);
        setIconOnTheRight(false);
        append("Cannot load grunt tasks", SimpleTextAttributes.ERROR_ATTRIBUTES);
      }
      else if (userObject instanceof SpecialNode) {
        customizeSpecialNode((SpecialNode)userObject);
      }
      else if (userObject instanceof GruntTask) {
        GruntTask task = (GruntTask)userObject;
        String name = task.getName();
        // Target rows sit under their core task, so only the target name is shown rather than the
        // full task name.
        if (task instanceof GruntTargetTask) {
          GruntTargetTask targetTask = (GruntTargetTask) task;

          name = targetTask.getTargetName();
        }

        boolean mouseOverTaskNode = myRunIconManager.isMouseOverTaskNode(node);

        // The run icon appears while the mouse is over the row, or on a selected row when the icon
        // manager asks for it on selected nodes.
        boolean withIcon = mouseOverTaskNode;
        if (selected) {
          withIcon = withIcon || myRunIconManager.isWithIconForSelectedNode();
        }

        if (withIcon) {
          // The trailing space separates the name from the icon drawn on its right.
          name += " ";
        }

        append(name, SimpleTextAttributes.REGULAR_ATTRIBUTES);

        if (withIcon) {
          // Row width is measured only while hovering and stored per node, giving the icon manager
          // what it needs to tell whether a click hit the run icon.
          if (mouseOverTaskNode) {
            Dimension size = computePreferredSize(false);
            myRunIconManager.setRowWidth(node, size.width);
          }

          setIcon(GruntTaskTreeRunIconManager.RUN_ICON);
          setIconOnTheRight(true);
        }
      }
    }

    /**
     * Group headers are drawn in grey bold and the empty-structure row gets a warning icon;
     * INVISIBLE_ROOT matches neither branch and draws nothing.
     */
    private void customizeSpecialNode(@NotNull SpecialNode userObject) {
      if (userObject == SpecialNode.ALIAS_TASK_ROOT
          || userObject == SpecialNode.CORE_TASK_ROOT) {
        append(userObject.getText(), SimpleTextAttributes.GRAYED_BOLD_ATTRIBUTES);
      }
      else if (userObject == SpecialNode.NO_TASKS_FOUND) {
        setIcon(AllIcons.General.Warning);
        setIconOnTheRight(false);
        append(userObject.getText(), SimpleTextAttributes.GRAYED_ATTRIBUTES);
      }
    }
  }

  /**
   * Enabled and visible only when exactly one row is selected and that row is the Gruntfile node;
   * F4 opens the Gruntfile in the editor.
   */
  private class JumpToSourceAction extends AnAction implements DumbAware {
    private JumpToSourceAction() {
      super("Jump to Source", null, null);
      setShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0)));
    }

    @Override
    public void update(AnActionEvent e) {
      List<DefaultMutableTreeNode> nodes = getSelectedNodes();
      boolean ok = false;
      if (nodes.size() == 1) {
        ok = nodes.get(0).getUserObject() instanceof GruntfileStructure;
      }
      e.getPresentation().setEnabledAndVisible(ok);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      List<DefaultMutableTreeNode> nodes = getSelectedNodes();
      if (nodes.size() == 1) {
        // The type is checked again because the selection may have changed since update ran.
        GruntfileStructure structure = ObjectUtils.tryCast(nodes.get(0).getUserObject(), GruntfileStructure.class);
        if (structure != null) {
          OpenFileDescriptor descriptor = new OpenFileDescriptor(myMainPanel.getProject(), structure.getGruntfile());
          descriptor.navigate(true);
        }
      }
    }
  }

  /**
   * Visible only while the selection yields a task list, and its label names that list, so both
   * menu text and the Enter key reflect the current selection.
   */
  private class RunAction extends AnAction implements DumbAware {
    private RunAction() {
      super("Run", null, AllIcons.Actions.Execute);
      setShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)));
    }

    @Override
    public void update(AnActionEvent e) {
      GruntTaskList taskList = getSelectedTaskList();
      e.getPresentation().setEnabledAndVisible(taskList != null);
      if (taskList != null) {
        e.getPresentation().setText("Run '" + taskList.getName() + "'");
      }
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      // The selection is read again at execution time rather than reusing what update saw.
      GruntTaskList taskList = getSelectedTaskList();
      if (taskList != null) {
        runTask(taskList);
      }
    }
  }
}
