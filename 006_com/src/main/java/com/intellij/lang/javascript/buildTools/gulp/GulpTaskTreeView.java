/*
 * Shows every gulpfile known to GulpfileManager as a child of a hidden root in a Swing tree, with
 * that file's tasks, or a loading, "No tasks found" or error row, beneath it. The constructor sets
 * up the renderer, speed search, shortcut and popup actions and a manager listener, adds the
 * current gulpfiles, and restores any saved layout. Tasks are fetched asynchronously through
 * fetchStructureByFile, and each callback rebuilds that gulpfile's children through
 * setGulpfileChildren, reselecting tasks by name. An atomic counter of pending fetches drives the
 * busy indicator. Run, Debug, Jump to Source and double click act on the current selection and
 * then call fireAction, and dispose saves the scroll position and selection under the layout
 * place.
 */
package com.intellij.lang.javascript.buildTools.gulp;

import com.intellij.execution.Location;
import com.intellij.execution.PsiLocation;
import com.intellij.icons.AllIcons;
import com.intellij.lang.javascript.buildTools.gulp.actions.AddGulpfileAction;
import com.intellij.lang.javascript.buildTools.gulp.actions.RemoveGulpfileAction;
import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSFile;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.keymap.KeymapUtil;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.ui.ClickListener;
import com.intellij.ui.ColoredTreeCellRenderer;
import com.intellij.ui.LoadingNode;
import com.intellij.ui.PopupHandler;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.TreeSpeedSearch;
import com.intellij.ui.treeStructure.Tree;
import com.intellij.util.CatchingConsumer;
import com.intellij.util.ObjectUtils;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Convertor;
import com.intellij.util.ui.PlatformColors;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.tree.TreeUtil;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;

import icons.JavaScriptLanguageIcons;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GulpTaskTreeView implements Disposable {
  private static final Logger LOG = Logger.getInstance(GulpTaskTreeView.class);
  /**
   * The root is hidden by setRootVisible(false), so this string only serves as the root's user
   * object and is never drawn as a row.
   */
  private static final String ROOT = "<root>";
  private final Project myProject;
  private final String myLayoutPlace;
  private final DefaultMutableTreeNode myTreeRoot;
  private final DefaultTreeModel myTreeModel;
  private final Tree myTree;
  private final GulpfileManager myGulpfileManager;
  private final MyGulpfileListener myListener;
  /**
   * Counts fetches started by reloadTasksFor that have not yet reached a callback. The step from 0
   * to 1 turns busy painting on, the step from 1 to 0 turns it off, and isReloading reads it.
   */
  private final AtomicInteger myActiveTaskReloadCount = new AtomicInteger(0);
  /**
   * A copy-on-write list lets fireAction iterate while callbacks are added or dispose clears the
   * list, without a ConcurrentModificationException.
   */
  private final CopyOnWriteArrayList<Runnable> myActionCallbacks = ContainerUtil.createEmptyCOWList();

  public GulpTaskTreeView(@NotNull Project project, @Nullable String layoutPlace) {
    myProject = project;
    myLayoutPlace = layoutPlace;
    myTreeRoot = new DefaultMutableTreeNode(ROOT, true);
    myTreeModel = new DefaultTreeModel(myTreeRoot, false);
    myTree = new GulpTree(myTreeModel);
    myTree.setExpandsSelectedPaths(true);
    // Shown only while the root has no gulpfile children.
    myTree.getEmptyText().setText("Add gulpfile with " + KeymapUtil.getShortcutText(AddGulpfileAction.getShortcut()));

    // A toggle count of 0 stops mouse clicks from expanding or collapsing rows, so a double click
    // reaches the ClickListener in installPopupActions, which runs the selected tasks.
    myTree.setToggleClickCount(0);
    // Installed before the renderer is created because the renderer asks this tracker whether the
    // mouse is over the "details" link of an error row.
    final TreeCellHyperlinkSupport treeMouseTracker = TreeCellHyperlinkSupport.installOn(myTree, myTreeModel);
    myTree.setCellRenderer(new GulpTreeCellRenderer(project, treeMouseTracker));

    myTree.setRootVisible(false);
    // The root has no gulpfile children yet at this point; each gulpfile added later is expanded
    // by addGulpfile itself.
    TreeUtil.expandAll(myTree);

    installSpeedSearch(myTree);
    TreeUtil.installActions(myTree);

    installPopupActions();

    myTree.setShowsRootHandles(true);
    myTree.putClientProperty("JTree.lineStyle", "None");

    myGulpfileManager = GulpfileManager.getInstance(project);
    myListener = new MyGulpfileListener();
    // Registered with no parent disposable, so dispose has to remove it explicitly.
    myGulpfileManager.addListener(myListener, null);

    // The tree has just been created and has no parent, so isShowing is false and addGulpfile only
    // builds nodes from cached structures here; the first showNotify fetches them.
    for (VirtualFile gulpfile : myGulpfileManager.getGulpfiles()) {
      addGulpfile(gulpfile);
    }

    // Runs after the gulpfile nodes exist so the saved selections can be matched. Task selections
    // match only when the cached structure already holds those tasks.
    restoreLayout();

    // On the first show mySkipCached is still false, so every gulpfile is fetched. After a hide
    // and a second show, skipCached is true and only gulpfiles whose node holds an error row are
    // refetched. myShowing ignores repeated showNotify calls that come without a hideNotify
    // between them.
    new UiNotifyConnector(myTree, new Activatable() {
      private boolean myShowing = false;
      private boolean mySkipCached = false;

      @Override
      public void showNotify() {
        if (!myShowing) {
          reloadTasksForAllGulpfiles(true, mySkipCached);
          myShowing = true;
        }
        mySkipCached = true;
      }

      @Override
      public void hideNotify() {
        myShowing = false;
      }
    });
  }

  /**
   * Does nothing when no layout place was given or nothing was saved for it. Otherwise it
   * reapplies the saved viewport position and re-adds each saved (gulpfile path, task name) pair
   * as a selection.
   */
  private void restoreLayout() {
    if (myLayoutPlace == null) {
      return;
    }
    final GulpTreeLayout layout = GulpTreeLayoutManager.getInstance(myProject).getLayout(myLayoutPlace);
    if (layout == null) {
      return;
    }

    final Point viewPosition = layout.getScrollPaneViewPosition();
    if (viewPosition != null) {
      // Deferred to the first show because a tree built in this constructor cannot yet sit inside
      // a JScrollPane.
      UiNotifyConnector.doWhenFirstShown(myTree, new Runnable() {
        @Override
        public void run() {
          final JScrollPane scrollPane = UIUtil.getParentOfType(JScrollPane.class, myTree);
          if (scrollPane != null) {
            scrollPane.getViewport().setViewPosition(viewPosition);
          }
        }
      });
    }

    // A pair with a null task name selects the gulpfile row itself, and pairs whose file or task
    // is no longer in the tree are skipped.
    for (Pair<String, String> pair : layout.getSelectedNodes()) {
      DefaultMutableTreeNode nodeToSelect = findNode(pair.first, pair.second);
      if (nodeToSelect != null) {
        myTree.addSelectionPath(toPath(nodeToSelect));
      }
    }
  }

  /**
   * Resolves the path through the local file system and then searches the tree. Returns null for a
   * null path; for a missing, invalid or directory file; for a file without a node; or for a task
   * name that is not under that node.
   */
  private DefaultMutableTreeNode findNode(@Nullable String gulpfilePath, @Nullable String taskName) {
    if (gulpfilePath == null) {
      return null;
    }
    VirtualFile gulpfile = LocalFileSystem.getInstance().findFileByPath(gulpfilePath);
    if (gulpfile == null || !gulpfile.isValid() || gulpfile.isDirectory()) {
      return null;
    }
    DefaultMutableTreeNode gulpfileNode = findGulpfileNode(gulpfile);
    if (gulpfileNode != null && taskName != null) {
      return findTaskNodeByName(gulpfileNode, taskName);
    }
    return gulpfileNode;
  }

  /**
   * Linear scan of the direct children; rows without a GulpTask, such as the loading, error and
   * no-tasks rows, never match, and the first task with an equal name wins.
   */
  @Nullable
  private static DefaultMutableTreeNode findTaskNodeByName(@NotNull DefaultMutableTreeNode gulpfileNode, @NotNull String taskName) {
    int childCount = gulpfileNode.getChildCount();
    for (int i = 0; i < childCount; i++) {
      DefaultMutableTreeNode child = ObjectUtils.tryCast(gulpfileNode.getChildAt(i), DefaultMutableTreeNode.class);
      GulpTask task = GulpTask.getUserObject(child);
      if (task != null && task.getName().equals(taskName)) {
        return child;
      }
    }
    return null;
  }

  /**
   * Stores the pair format findNode reads back: a gulpfile row becomes (path, null) and a task row
   * becomes (gulpfile path, task name). Selected loading, error and no-tasks rows are dropped, and
   * the scroll position stays null when the tree is not inside a scroll pane.
   */
  private void saveLayout() {
    if (myLayoutPlace == null) {
      return;
    }
    Point scrollPaneViewPosition = null;
    final JScrollPane scrollPane = UIUtil.getParentOfType(JScrollPane.class, myTree);
    if (scrollPane != null) {
      scrollPaneViewPosition = scrollPane.getViewport().getViewPosition();
    }
    final List<DefaultMutableTreeNode> nodes = getSelectedNodes();
    final List<Pair<String, String>> paths = ContainerUtil.newArrayList();
    for (DefaultMutableTreeNode node : nodes) {
      GulpfileStructure structure = GulpfileStructure.getUserObject(node);
      if (structure != null) {
        paths.add(Pair.<String, String>create(structure.getGulpfile().getPath(), null));
        continue;
      }
      GulpTask task = GulpTask.getUserObject(node);
      if (task != null) {
        paths.add(Pair.create(task.getStructure().getGulpfile().getPath(), task.getName()));
      }
    }

    final GulpTreeLayout layout = new GulpTreeLayout(myLayoutPlace, scrollPaneViewPosition, paths);
    GulpTreeLayoutManager.getInstance(myProject).add(layout);
  }

  @Override
  public void dispose() {
    // Saved first, while the tree still holds its selection and scroll position.
    saveLayout();
    myGulpfileManager.removeListener(myListener);
    myActionCallbacks.clear();
  }

  /**
   * Selects the gulpfile row. When the row is expanded and has children, it scrolls to the first
   * child row rather than the gulpfile row so that a task row is brought into view. Does nothing
   * if the file has no node.
   */
  private void selectGulpfile(@NotNull VirtualFile gulpfile) {
    DefaultMutableTreeNode node = findGulpfileNode(gulpfile);
    if (node != null) {
      TreePath path = toPath(node);
      myTree.setSelectionPath(path);
      TreePath scrollPath = path;
      if (myTree.isExpanded(path) && node.getChildCount() > 0) {
        DefaultMutableTreeNode child = ObjectUtils.tryCast(node.getChildAt(0), DefaultMutableTreeNode.class);
        if (child != null) {
          scrollPath = toPath(child);
        }
      }
      myTree.scrollPathToVisible(scrollPath);
    }
  }

  /**
   * Callbacks are run by fireAction after a run, debug, double-click run or jump to source
   * succeeds.
   */
  public void addActionCallback(@NotNull Runnable callback) {
    myActionCallbacks.add(callback);
  }

  public void fireAction() {
    for (Runnable callback : myActionCallbacks) {
      callback.run();
    }
  }

  /**
   * Speed search matches a gulpfile by its file name, not the relative path the renderer shows,
   * and a task by its name. Every other row converts to an empty string.
   */
  private static void installSpeedSearch(@NotNull Tree tree) {
    new TreeSpeedSearch(tree, new Convertor<TreePath, String>() {
      @Override
      public String convert(TreePath path) {
        DefaultMutableTreeNode node = toNode(path);
        GulpfileStructure structure = GulpfileStructure.getUserObject(node);
        if (structure != null) {
          return structure.getGulpfile().getName();
        }
        GulpTask task = GulpTask.getUserObject(node);
        if (task != null) {
          return task.getName();
        }
        return "";
      }
    }, true);
  }

  /**
   * The CopyPaths action is added only if the platform has it registered. Each action's shortcut
   * set is registered on the tree so the keys (Enter, Ctrl+Shift+F9, F4) work while the tree has
   * focus, and the same group backs the context menu.
   */
  private void installPopupActions() {
    final List<AnAction> actionList = ContainerUtil.newArrayList(new RunAction(), new DebugAction(), new JumpToSourceAction(), new ReloadTasks());
    final AnAction copyPathsAction = ActionManager.getInstance().getAction("CopyPaths");
    if (copyPathsAction != null) {
      actionList.add(copyPathsAction);
    }
    actionList.add(new RemoveGulpfileAction(this));

    final DefaultActionGroup actionGroup = new DefaultActionGroup(actionList);
    for (AnAction action : actionList) {
      final ShortcutSet shortcutSet = action.getShortcutSet();
      if (shortcutSet != null) {
        action.registerCustomShortcutSet(shortcutSet, myTree);
      }
    }

    PopupHandler.installPopupHandler(myTree, actionGroup, "JavaScriptGulpPopup", ActionManager.getInstance());

    // A left double click runs the selected task set and returns true to consume the click. When
    // no task set can be built, it returns false and the click is left to other handlers.
    new ClickListener() {
      @Override
      public boolean onClick(@NotNull MouseEvent event, int clickCount) {
        if (event.getButton() == MouseEvent.BUTTON1 && clickCount == 2) {
          final GulpTaskSet taskSet = buildTaskSetFromSelectedNodes();
          if (taskSet != null) {
            taskSet.run(myProject);
            fireAction();
            return true;
          }
        }
        return false;
      }
    }.installOn(myTree);
  }

  /**
   * Compares files with equals and returns false from the processor at the first match to stop the
   * scan; returns null when no node holds that file.
   */
  @Nullable
  private DefaultMutableTreeNode findGulpfileNode(@NotNull final VirtualFile gulpfile) {
    final Ref<DefaultMutableTreeNode> gulpfileNodeRef = Ref.create(null);
    processGulpfileNodes(new Processor<DefaultMutableTreeNode>() {
      @Override
      public boolean process(DefaultMutableTreeNode gulpfileTreeNode) {
        final GulpfileStructure structure = GulpfileStructure.getUserObject(gulpfileTreeNode);
        if (structure != null && structure.getGulpfile().equals(gulpfile)) {
          gulpfileNodeRef.set(gulpfileTreeNode);
          return false;
        }
        return true;
      }
    });
    return gulpfileNodeRef.get();
  }

  /**
   * With silently set, rows that already list tasks stay in place until the fetch returns instead
   * of being replaced by a loading row.
   */
  public void reloadTasksForAllGulpfiles(final boolean silently, final boolean skipCached) {
    processGulpfileNodes(new Processor<DefaultMutableTreeNode>() {
      @Override
      public boolean process(DefaultMutableTreeNode gulpfileTreeNode) {
        // with skipCached, only gulpfiles that failed to load are reloaded
        if (!skipCached || getErrorInfo(gulpfileTreeNode) != null) {
          reloadTasksFor(gulpfileTreeNode, silently);
        }
        return true;
      }
    });
  }

  /**
   * Visits the root's direct children in order, skips any that are not DefaultMutableTreeNode, and
   * stops as soon as the processor returns false.
   */
  private void processGulpfileNodes(@NotNull Processor<DefaultMutableTreeNode> processor) {
    final int childCount = myTreeRoot.getChildCount();
    for (int i = 0; i < childCount; i++) {
      DefaultMutableTreeNode gulpfileTreeNode = ObjectUtils.tryCast(myTreeRoot.getChildAt(i), DefaultMutableTreeNode.class);
      if (gulpfileTreeNode == null) {
        continue;
      }
      if (!processor.process(gulpfileTreeNode)) {
        break;
      }
    }
  }

  /**
   * Invalid files and directories are ignored. A cached structure lets known tasks appear at once,
   * and the node is appended after the existing gulpfiles. It is fetched right away only when the
   * tree is on screen; otherwise showNotify takes care of it.
   */
  private void addGulpfile(@NotNull VirtualFile gulpfile) {
    if (!gulpfile.isValid() || gulpfile.isDirectory()) {
      return;
    }

    GulpfileStructure structure = GulpfileManager.getInstance(myProject).getCachedStructure(gulpfile);
    if (structure == null) {
      structure = new GulpfileStructure(gulpfile);
    }

    final DefaultMutableTreeNode gulpfileTreeNode = new DefaultMutableTreeNode(structure, true);
    myTreeModel.insertNodeInto(gulpfileTreeNode, myTreeRoot, myTreeRoot.getChildCount());
    setGulpfileChildren(gulpfileTreeNode, structure, null);
    expandTreeNode(gulpfileTreeNode);

    if (myTree.isShowing()) {
      reloadTasksFor(gulpfileTreeNode, true);
    }
  }

  /**
   * Every call increments the fetch counter, and both consumer callbacks below decrement it again,
   * so the two must stay paired or the busy indicator never clears.
   */
  private void reloadTasksFor(@NotNull final DefaultMutableTreeNode gulpfileTreeNode, boolean silently) {
    GulpfileStructure structure = GulpfileStructure.getUserObject(gulpfileTreeNode);
    if (structure == null) {
      LOG.warn("reloadTasksFor called on wrong tree node");
      return;
    }

    structureFetchingStarted();

    // Non-silent reloads always show a loading row. Silent reloads show one only when no task rows
    // exist: a gulpfile listing three tasks keeps them, while one showing an error row gets a
    // loading row in its place.
    boolean showLoadingNode = true;
    if (silently) {
      showLoadingNode = !hasTaskNodes(gulpfileTreeNode);
    }

    // Hides the error shown for the previous failed attempt before retrying.
    StructureFetchErrorInfo errorInfo = getErrorInfo(gulpfileTreeNode);
    if (errorInfo != null) {
      GulpTaskListFetchUtil.hideError(myProject, errorInfo.getException());
    }

    if (showLoadingNode) {
      // A node with no children cannot be expanded, so this records whether to expand it once the
      // loading row gives it a child. A node that already had children keeps whatever expansion
      // state the user left.
      final boolean expand = gulpfileTreeNode.getChildCount() == 0;
      gulpfileTreeNode.removeAllChildren();
      gulpfileTreeNode.add(new LoadingNode());
      // Children were changed on the node directly rather than through the model's insert and
      // remove methods, so the model has to be told.
      myTreeModel.nodeStructureChanged(gulpfileTreeNode);
      if (expand) {
        expandTreeNode(gulpfileTreeNode);
      }
    }

    // On success the children become the fetched tasks, and on failure they become one error row.
    // Either way the counter is decremented afterwards.
    myGulpfileManager.fetchStructureByFile(structure.getGulpfile(), new CatchingConsumer<GulpfileStructure, GulpTaskFetchException>() {
      @Override
      public void consume(GulpfileStructure structure) {
        setGulpfileChildren(gulpfileTreeNode, structure, null);
        structureFetchingDone();
      }

      @Override
      public void consume(GulpTaskFetchException e) {
        setGulpfileChildren(gulpfileTreeNode, null, e);
        structureFetchingDone();
      }
    });
  }

  /**
   * True as soon as one child carries a GulpTask; loading, error and no-tasks rows do not count.
   */
  private static boolean hasTaskNodes(DefaultMutableTreeNode gulpfileTreeNode) {
    final int childCount = gulpfileTreeNode.getChildCount();
    for (int i = 0; i < childCount; i++) {
      DefaultMutableTreeNode taskTreeNode = ObjectUtils.tryCast(gulpfileTreeNode.getChildAt(i), DefaultMutableTreeNode.class);
      GulpTask task = GulpTask.getUserObject(taskTreeNode);
      if (task != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * An error row is only added by the failure branch of setGulpfileChildren, so a non-null result
   * means this gulpfile's last fetch failed.
   */
  @Nullable
  private static StructureFetchErrorInfo getErrorInfo(@NotNull DefaultMutableTreeNode gulpfileTreeNode) {
    int childCount = gulpfileTreeNode.getChildCount();
    for (int i = 0; i < childCount; i++) {
      DefaultMutableTreeNode childNode = ObjectUtils.tryCast(gulpfileTreeNode.getChildAt(i), DefaultMutableTreeNode.class);
      StructureFetchErrorInfo errorInfo = StructureFetchErrorInfo.getUserObject(childNode);
      if (errorInfo != null) {
        return errorInfo;
      }
    }
    return null;
  }

  /**
   * With overlapping fetches for two gulpfiles, the counter goes 0→1 (busy on), then 1→2. When the
   * first finishes it goes 2→1 and stays busy; when the second finishes it goes 1→0 and busy turns
   * off.
   */
  private void structureFetchingStarted() {
    if (myActiveTaskReloadCount.getAndIncrement() == 0) {
      myTree.setPaintBusy(true);
    }
  }

  private void structureFetchingDone() {
    if (myActiveTaskReloadCount.decrementAndGet() == 0) {
      myTree.setPaintBusy(false);
    }
  }

  /**
   * Expects exactly one of structure or exception; when both are null it logs and leaves the node
   * untouched, and when both are set the structure wins. Task selection is kept by name: with
   * "build" and "watch" selected, a refetch returning "build" and "lint" reselects only "build".
   */
  private void setGulpfileChildren(@NotNull final DefaultMutableTreeNode gulpfileTreeNode,
                                   @Nullable GulpfileStructure newStructure,
                                   @Nullable GulpTaskFetchException e) {
    if (newStructure == null && e == null) {
      LOG.error("Undefined structure and exception");
      return;
    }

    // Captured before the children are removed, because the old task rows are the only record of
    // what was selected.
    Set<String> previouslySelectedTasks = getSelectedTasks(gulpfileTreeNode);
    gulpfileTreeNode.removeAllChildren();

    List<DefaultMutableTreeNode> nodesToSelect = ContainerUtil.newArrayList();
    if (newStructure != null) {
      // Replaces the node's user object so later lookups see the new tasks. On failure the old
      // structure stays, so a retry still knows which file to fetch.
      gulpfileTreeNode.setUserObject(newStructure);
      if (newStructure.getTasks().isEmpty()) {
        // A placeholder leaf that the renderer draws as "No tasks found".
        gulpfileTreeNode.add(new DefaultMutableTreeNode(new NoTasksFound(), false));
      }
      for (GulpTask task : newStructure.getTasks()) {
        final DefaultMutableTreeNode newChild = new DefaultMutableTreeNode(task, false);
        gulpfileTreeNode.add(newChild);
        if (previouslySelectedTasks.contains(task.getName())) {
          nodesToSelect.add(newChild);
        }
      }
    }
    else {
      final DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(new StructureFetchErrorInfo(myProject, e), false);
      gulpfileTreeNode.add(newNode);
    }

    // The model is notified before selecting, so the tree knows about the new child rows when
    // their paths are added to the selection.
    myTreeModel.nodeStructureChanged(gulpfileTreeNode);
    for (DefaultMutableTreeNode node : nodesToSelect) {
      myTree.addSelectionPath(toPath(node));
    }
  }

  /**
   * Collects the names of selected task rows directly under this gulpfile. The capacity is at most
   * the child count: five rows selected across the tree under a gulpfile with three children gives
   * 3.
   */
  @NotNull
  private Set<String> getSelectedTasks(@NotNull DefaultMutableTreeNode gulpfileNode) {
    final int childCount = gulpfileNode.getChildCount();
    final int expectedCapacity = Math.min(myTree.getSelectionCount(), childCount);
    final Set<String> selectedTasks = ContainerUtil.newHashSet(expectedCapacity);
    for (int i = 0; i < childCount; i++) {
      DefaultMutableTreeNode child = ObjectUtils.tryCast(gulpfileNode.getChildAt(i), DefaultMutableTreeNode.class);
      if (child != null) {
        GulpTask task = GulpTask.getUserObject(child);
        if (task != null && myTree.isPathSelected(toPath(child))) {
          selectedTasks.add(task.getName());
        }
      }
    }
    return selectedTasks;
  }

  private void expandTreeNode(@NotNull DefaultMutableTreeNode node) {
    myTree.expandPath(toPath(node));
  }

  /**
   * True while any fetch started by reloadTasksFor has not yet completed.
   */
  public boolean isReloading() {
    return myActiveTaskReloadCount.get() > 0;
  }

  @NotNull
  public Tree getComponent() {
    return myTree;
  }

  /**
   * Marker user object; the renderer finds it with instanceof.
   */
  private static class NoTasksFound {
  }

  /**
   * With zero or one selected row it uses getSelectionPath, and createMaybeSingletonList turns a
   * null node into an empty list. With more rows, paths whose last component is not a
   * DefaultMutableTreeNode are dropped.
   */
  @NotNull
  public List<DefaultMutableTreeNode> getSelectedNodes() {
    if (myTree.getSelectionCount() <= 1) {
      return ContainerUtil.createMaybeSingletonList(toNode(myTree.getSelectionPath()));
    }

    final TreePath[] paths = myTree.getSelectionPaths();
    if (paths == null) {
      return Collections.emptyList();
    }

    final List<DefaultMutableTreeNode> nodes = ContainerUtil.newArrayListWithCapacity(paths.length);
    for (TreePath path : paths) {
      DefaultMutableTreeNode treeNode = toNode(path);
      if (treeNode != null) {
        nodes.add(treeNode);
      }
    }
    return nodes;
  }

  /**
   * Null for a null path or for a last component that is not a DefaultMutableTreeNode.
   */
  @Nullable
  public static DefaultMutableTreeNode toNode(@Nullable TreePath path) {
    if (path == null) {
      return null;
    }
    return ObjectUtils.tryCast(path.getLastPathComponent(), DefaultMutableTreeNode.class);
  }

  /**
   * Builds the path from the node's topmost ancestor down to the node.
   */
  @NotNull
  private static TreePath toPath(@NotNull DefaultMutableTreeNode node) {
    return new TreePath(node.getPath());
  }

  /**
   * The first selected row tied to a gulpfile fixes the structure, and rows from any other
   * gulpfile are ignored. Selecting "build" in a.js, "lint" in b.js and "test" in a.js yields a.js
   * with [build, test]. Returns null when nothing is selected or no selected row belongs to a
   * gulpfile.
   */
  @Nullable
  private GulpTaskSet buildTaskSetFromSelectedNodes() {
    final List<DefaultMutableTreeNode> nodes = getSelectedNodes();
    if (nodes.isEmpty()) {
      return null;
    }
    GulpfileStructure structure = null;
    List<GulpTask> tasks = null;
    for (DefaultMutableTreeNode node : nodes) {
      GulpfileStructure taskStructure = null;

      GulpTask task = GulpTask.getUserObject(node);
      if (task != null) {
        taskStructure = task.getStructure();
      }

      // A gulpfile row contributes its own structure with a null task, overriding anything found
      // above.
      final GulpfileStructure userObjStructure = GulpfileStructure.getUserObject(node);
      if (userObjStructure != null) {
        taskStructure = userObjStructure;
        task = null;
      }

      if (taskStructure != null && (structure == null || structure.equals(taskStructure))) {
        structure = taskStructure;
        // The first task goes into an immutable singleton list, which is copied into a mutable
        // list when a second task arrives. Lists of two or more entries are already mutable.
        if (tasks == null) {
          tasks = Collections.singletonList(task);
        }
        else {
          if (tasks.size() == 1) {
            tasks = ContainerUtil.newArrayList(tasks);
          }
          tasks.add(task);
        }
      }
    }
    if (structure == null) {
      return null;
    }
    return GulpTaskSet.create(structure, tasks);
  }

  /**
   * User object of the row shown when listing tasks fails. The renderer fills in the bounds of the
   * "details" text within the cell, and the click handler shows the stored exception through
   * GulpTaskListFetchUtil.
   */
  public static class StructureFetchErrorInfo implements TreeCellHyperlink {
    private final Project myProject;
    private final GulpTaskFetchException myException;
    /**
     * Null until the renderer first draws this row, and measured only that once.
     */
    private Rectangle myHyperlinkBounds;

    public StructureFetchErrorInfo(@NotNull Project project, @NotNull GulpTaskFetchException e) {
      myProject = project;
      myException = e;
    }

    @NotNull
    public GulpTaskFetchException getException() {
      return myException;
    }

    @Override
    @NotNull
    public Runnable getClickHandler() {
      return new Runnable() {
        @Override
        public void run() {
          GulpTaskListFetchUtil.showError(myProject, myException);
        }
      };
    }

    @Override
    @Nullable
    public Rectangle getHyperlinkBounds() {
      return myHyperlinkBounds;
    }

    @Nullable
    @Override
    public String getToolTipText() {
      return "Click to show error details";
    }

    public void setHyperlinkBounds(Rectangle hyperlinkBounds) {
      myHyperlinkBounds = hyperlinkBounds;
    }

    /**
     * Null for a null node or for any other kind of user object.
     */
    @Nullable
    public static StructureFetchErrorInfo getUserObject(@Nullable DefaultMutableTreeNode node) {
      if (node == null) {
        return null;
      }
      return ObjectUtils.tryCast(node.getUserObject(), StructureFetchErrorInfo.class);
    }
  }

  /**
   * Draws a row according to its user object, checking in this order: gulpfile structure,
   * LoadingNode, NoTasksFound, fetch error, then task. Any other row, such as the hidden root,
   * gets no text.
   */
  private static class GulpTreeCellRenderer extends ColoredTreeCellRenderer {
    private final static SimpleTextAttributes DEPENDENCIES_TEXT_ATTR =
      new SimpleTextAttributes(SimpleTextAttributes.STYLE_SMALLER, UIUtil.getInactiveTextColor());

    private final Project myProject;
    private final TreeCellHyperlinkSupport myMouseTracker;

    private GulpTreeCellRenderer(@NotNull Project project, @NotNull TreeCellHyperlinkSupport mouseTracker) {
      myProject = project;
      myMouseTracker = mouseTracker;
    }

    @Override
    public void customizeCellRenderer(@NotNull JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row,
                                      boolean hasFocus) {
      if (value instanceof DefaultMutableTreeNode) {
        doCustomize((DefaultMutableTreeNode)value);
      }
    }

    private void doCustomize(@NotNull DefaultMutableTreeNode node) {
      final GulpfileStructure structure = GulpfileStructure.getUserObject(node);
      if (structure != null) {
        setIcon(structure.getGulpfile().getFileType().getIcon());
        setIconOnTheRight(false);
        append(GulpUtil.getRelativePath(myProject, structure.getGulpfile()));
      }
      else if (node instanceof LoadingNode) {
        // A LoadingNode may carry its own text as a String user object; otherwise the default
        // loading text is used.
        String text = ObjectUtils.tryCast(node.getUserObject(), String.class);
        text = StringUtil.notNullize(text, LoadingNode.getText());
        append(text, SimpleTextAttributes.GRAYED_ATTRIBUTES);
      }
      else if (node.getUserObject() instanceof NoTasksFound) {
        append("No tasks found", SimpleTextAttributes.GRAYED_ATTRIBUTES);
      }
      else {
        final StructureFetchErrorInfo errorInfo = StructureFetchErrorInfo.getUserObject(node);
        if (errorInfo != null) {
          setIcon(AllIcons.General.ExclMark);
          setIconOnTheRight(false);
          append("Failed to list tasks", SimpleTextAttributes.ERROR_ATTRIBUTES);
          append("  ");
          int style = 0;
          // Underlines "details" while the tracker reports the mouse over the link.
          if (myMouseTracker.isMouseInsideHyperlink()) {
            style |= SimpleTextAttributes.STYLE_UNDERLINE;
          }
          // The link's x offset and width come from the preferred width before and after appending
          // "details". For example, widths of 140 and 185 give Rectangle(140, 0, 45, height).
          Dimension dimensionBefore = errorInfo.getHyperlinkBounds() == null ? computePreferredSize(false) : null;
          append("details", new SimpleTextAttributes(null, PlatformColors.BLUE, null, style));
          if (dimensionBefore != null) {
            Dimension dimensionAfter = computePreferredSize(false);
            Rectangle b = new Rectangle(dimensionBefore.width, 0, dimensionAfter.width - dimensionBefore.width, dimensionAfter.height);
            errorInfo.setHyperlinkBounds(b);
          }
          // Returns early so an error row never reaches the task rendering below.
          return;
        }
        final GulpTask task = GulpTask.getUserObject(node);
        if (task != null) {
          setIcon(JavaScriptLanguageIcons.BuildTools.BuildToolTask);
          final List<String> dependencies = task.getDependencies();
          SimpleTextAttributes nameAttr = SimpleTextAttributes.REGULAR_ATTRIBUTES;
          // The task named "default" is drawn in bold.
          if ("default".equals(task.getName())) {
            nameAttr = SimpleTextAttributes.REGULAR_BOLD_ATTRIBUTES;
          }
          append(task.getName(), nameAttr);
          // Dependencies follow the name in smaller, inactive-colored text, joined with commas, as
          // in "build  clean, lint".
          if (!dependencies.isEmpty()) {
            append("  ", SimpleTextAttributes.REGULAR_ATTRIBUTES);
            append(StringUtil.join(dependencies, ", "), DEPENDENCIES_TEXT_ATTR);
          }
        }
      }
    }
  }

  /**
   * Bound to Enter and marked DumbAware so it stays usable during indexing. It is shown only when
   * the selection yields a task set, labelled with that set's name.
   */
  private class RunAction extends AnAction implements DumbAware {
    private RunAction() {
      super("Run", null, AllIcons.Actions.Execute);
      setShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)));
    }

    @Override
    public void update(AnActionEvent e) {
      final GulpTaskSet taskSet = buildTaskSetFromSelectedNodes();
      Presentation presentation = e.getPresentation();
      presentation.setEnabledAndVisible(taskSet != null);
      if (taskSet != null) {
        presentation.setText("Run '" + taskSet.getName() + "'");
      }
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      final GulpTaskSet taskSet = buildTaskSetFromSelectedNodes();
      if (taskSet != null) {
        taskSet.run(myProject);
        fireAction();
      }
    }
  }

  private class DebugAction extends AnAction implements DumbAware {
    private DebugAction() {
      super("Debug", null, AllIcons.Actions.StartDebugger);
      // Bound to Ctrl+Shift+F9. It is visible whenever a task set exists, but the later setEnabled
      // overrides the enabled state with whether the executor can debug.
      setShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK)));
    }

    @Override
    public void update(AnActionEvent e) {
      final GulpTaskSet taskSet = buildTaskSetFromSelectedNodes();
      Presentation presentation = e.getPresentation();
      presentation.setEnabledAndVisible(taskSet != null);
      if (taskSet != null) {
        presentation.setText("Debug '" + taskSet.getName() + "'");
        presentation.setEnabled(GulpTaskExecutor.getInstance(myProject).canDebug());
      }
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      final GulpTaskSet taskSet = buildTaskSetFromSelectedNodes();
      if (taskSet != null) {
        taskSet.debug(myProject);
        fireAction();
      }
    }
  }

  /**
   * Bound to F4 and limited to a single selected row. For an error row it is relabelled "Show
   * error details". It is not DumbAware, so the platform disables it during indexing.
   */
  private class JumpToSourceAction extends AnAction {
    public static final String JUMP_TO_SOURCE = "Jump to Source";

    private JumpToSourceAction() {
      super(JUMP_TO_SOURCE, null, null);
      setShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0)));
    }

    @Override
    public void update(AnActionEvent e) {
      final List<DefaultMutableTreeNode> nodes = getSelectedNodes();
      boolean enabled = false;
      if (nodes.size() == 1) {
        final DefaultMutableTreeNode node = nodes.get(0);
        final GulpfileStructure structure = GulpfileStructure.getUserObject(node);
        final GulpTask task = GulpTask.getUserObject(node);
        StructureFetchErrorInfo errorInfo = StructureFetchErrorInfo.getUserObject(node);
        if (structure != null || task != null) {
          e.getPresentation().setText(JUMP_TO_SOURCE);
          enabled = true;
        }
        if (errorInfo != null) {
          e.getPresentation().setText("Show error details");
          enabled = true;
        }
      }
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    /**
     * A gulpfile row opens the file. A task row resolves the task's call expression by name
     * through GulpfilePsiStructure, and it returns null if the file is not a JSFile or the name is
     * not found. An error row shows the error dialog and returns null, so actionPerformed neither
     * navigates nor fires callbacks.
     */
    private OpenFileDescriptor getDescriptor(@Nullable DefaultMutableTreeNode node) {
      GulpfileStructure structure = GulpfileStructure.getUserObject(node);
      if (structure != null) {
        return new OpenFileDescriptor(myProject, structure.getGulpfile());
      }
      GulpTask task = GulpTask.getUserObject(node);
      if (task != null) {
        final VirtualFile virtualGulpfile = task.getStructure().getGulpfile();
        PsiFile psiFile = PsiManager.getInstance(myProject).findFile(virtualGulpfile);
        if (psiFile instanceof JSFile) {
          GulpfilePsiStructure psiStructure = GulpfilePsiStructure.get((JSFile)psiFile);
          final JSCallExpression callExpression = psiStructure.getPsiByName(task.getName());
          if (callExpression != null) {
            Location location = PsiLocation.fromPsiElement(callExpression);
            if (location != null) {
              return location.getOpenFileDescriptor();
            }
          }
        }
      }
      StructureFetchErrorInfo errorInfo = StructureFetchErrorInfo.getUserObject(node);
      if (errorInfo != null) {
        GulpTaskListFetchUtil.showError(myProject, errorInfo.getException());
      }
      return null;
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      final List<DefaultMutableTreeNode> nodes = getSelectedNodes();
      if (nodes.size() == 1) {
        final DefaultMutableTreeNode node = nodes.get(0);
        OpenFileDescriptor descriptor = getDescriptor(node);
        if (descriptor != null) {
          descriptor.navigate(true);
          fireAction();
        }
      }
    }
  }

  /**
   * Enabled only for a single selected gulpfile row. It reloads non-silently, so a loading row
   * always replaces the current children until the fetch returns.
   */
  private class ReloadTasks extends AnAction implements DumbAware {
    private ReloadTasks() {
      super("Reload tasks", null, AllIcons.Actions.Refresh);
    }

    @Override
    public void update(AnActionEvent e) {
      final List<DefaultMutableTreeNode> nodes = getSelectedNodes();
      boolean enabled = false;
      if (nodes.size() == 1) {
        GulpfileStructure structure = GulpfileStructure.getUserObject(nodes.get(0));
        enabled = structure != null;
      }
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      final List<DefaultMutableTreeNode> nodes = getSelectedNodes();
      if (nodes.size() == 1) {
        final DefaultMutableTreeNode node = nodes.get(0);
        GulpfileStructure structure = GulpfileStructure.getUserObject(node);
        if (structure != null) {
          reloadTasksFor(node, false);
        }
      }
    }
  }

  private class GulpTree extends Tree implements DataProvider {
    public GulpTree(TreeModel model) {
      super(model);
    }

    /**
     * Returning true lets setPaintBusy show the busy icon on this tree.
     */
    @Override
    protected boolean shouldShowBusyIconIfNeeded() {
      return true;
    }

    @Nullable
    public Object getData(@NonNls final String dataId) {
      // Exposes the file of a single selected gulpfile row as VIRTUAL_FILE_ARRAY, which lets
      // context actions such as CopyPaths act on it; any other selection provides no data.
      if (CommonDataKeys.VIRTUAL_FILE_ARRAY.is(dataId)) {
        final List<DefaultMutableTreeNode> nodes = getSelectedNodes();
        if (nodes.size() == 1) {
          GulpfileStructure structure = GulpfileStructure.getUserObject(nodes.get(0));
          if (structure != null) {
            return new VirtualFile[]{structure.getGulpfile()};
          }
        }
      }
      return null;
    }
  }

  private class MyGulpfileListener implements GulpfileListener {
    @Override
    public void onGulpfileAdded(@NotNull VirtualFile gulpfile) {
      addGulpfile(gulpfile);
      selectGulpfile(gulpfile);
    }

    @Override
    public void onGulpfileSelected(@NotNull VirtualFile gulpfile) {
      selectGulpfile(gulpfile);
    }

    /**
     * If the removed row was selected, the next sibling is chosen, or the previous one if it was
     * last. This is read before removal because a detached node has no siblings. With a, b, c and
     * b removed, c is selected; with c removed, b is selected.
     */
    @Override
    public void onGulpfileRemoved(@NotNull VirtualFile gulpfile) {
      final DefaultMutableTreeNode gulpfileNode = findGulpfileNode(gulpfile);
      if (gulpfileNode != null) {
        final List<DefaultMutableTreeNode> selectedNodes = getSelectedNodes();
        DefaultMutableTreeNode nodeToSelect = null;
        if (selectedNodes.contains(gulpfileNode)) {
          nodeToSelect = gulpfileNode.getNextSibling();
          if (nodeToSelect == null) {
            nodeToSelect = gulpfileNode.getPreviousSibling();
          }
        }
        myTreeModel.removeNodeFromParent(gulpfileNode);

        if (nodeToSelect != null) {
          myTree.setSelectionPath(toPath(nodeToSelect));
        }
      }
    }
  }
}
