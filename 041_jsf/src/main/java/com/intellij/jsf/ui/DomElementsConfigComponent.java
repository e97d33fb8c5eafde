/*
 * A split panel that shows a DOM file element as a tree on the left and an editor for the selected
 * element on the right. Selecting a tree node commits and disposes the current editor, then opens
 * a new one. Problem changes, DOM changes and project root changes either close an editor whose
 * element has become invalid or queue a commit followed by a refresh. The myOpening flag causes
 * selection events raised while an editor is being opened to be ignored. The tree view, the
 * editors and every listener are registered against this component, so disposing it releases them
 * all.
 */
package com.intellij.jsf.ui;

import com.intellij.ProjectTopics;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ModuleRootAdapter;
import com.intellij.openapi.roots.ModuleRootEvent;
import com.intellij.openapi.ui.Splitter;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.problems.WolfTheProblemSolver;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.actions.CollapseAllAction;
import com.intellij.ui.treeStructure.actions.ExpandAllAction;
import com.intellij.util.messages.MessageBusConnection;
import com.intellij.util.xml.DomChangeAdapter;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.reflect.DomCollectionChildDescription;
import com.intellij.util.xml.tree.AbstractDomElementNode;
import com.intellij.util.xml.tree.DomElementsGroupNode;
import com.intellij.util.xml.tree.DomModelTreeView;
import com.intellij.util.xml.tree.actions.AddElementInCollectionAction;
import com.intellij.util.xml.tree.actions.DeleteDomElement;
import com.intellij.util.xml.ui.AbstractDomElementComponent;
import com.intellij.util.xml.ui.Committable;
import com.intellij.util.xml.ui.DomEditorManager;
import com.intellij.util.xml.ui.DomElementEditorsFactory;
import com.intellij.util.xml.ui.DomUINavigationProvider;
import com.intellij.util.xml.ui.editors.BasicDomElementEditor;
import com.intellij.util.xml.ui.editors.DomElementEditor;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.jetbrains.annotations.NotNull;

public class DomElementsConfigComponent extends JPanel implements DomEditorManager, Committable {


  /**
   * Holds only the current editor's component, and is emptied whenever that editor is replaced or
   * closed as invalid.
   */
  private final JPanel myEditorsPanel;
  private final DomModelTreeView myTreeView;
  /**
   * The single open editor, or null; it is disposed before being replaced, and each new editor is
   * registered with this component for disposal.
   */
  private DomElementEditor myCurrentEditor;
  /**
   * Set while an editor is being opened, so that tree selection events fired during that time do
   * not start a nested open.
   */
  private boolean myOpening;
  private final DomFileElement myFileElement;

  public DomElementsConfigComponent(@NotNull final DomFileElement fileElement) {
    myFileElement = fileElement;
    setLayout(new BorderLayout());

    myTreeView = createTreeView(fileElement);

    // A group node opens a generic editor; any other DOM node opens an editor for its element, and
    // selections that are not DOM nodes are ignored.
    myTreeView.getTree().addTreeSelectionListener(new TreeSelectionListener() {
      public void valueChanged(final TreeSelectionEvent e) {
        if (myOpening) return;
        SimpleNode selectedNode = myTreeView.getTree().getSelectedNode();
        if (selectedNode != null && selectedNode instanceof AbstractDomElementNode) {
          if (selectedNode instanceof DomElementsGroupNode) {
            final DomElementsGroupNode groupNode = (DomElementsGroupNode)selectedNode;
            openGroupNodeEditor(groupNode.getDomElement(), groupNode.getChildDescription());
          } else {
            DomElement domElement = ((AbstractDomElementNode)selectedNode).getDomElement();
            // Stale nodes are skipped here because openDomElementEditor asserts that the element
            // is valid.
            if (!domElement.isValid()) return;
            // simple values are edited within their parent element's editor
            if (domElement instanceof GenericDomValue) {
              domElement = domElement.getParent();
            }
            openDomElementEditor(domElement);
          }
        }
      }
    });

    myEditorsPanel = new JPanel(new BorderLayout());

    final JScrollPane editorScroolPane = ScrollPaneFactory.createScrollPane(myEditorsPanel);
    editorScroolPane.setBorder(BorderFactory.createEmptyBorder());

    // With vertical set to false, the tree and the editor sit side by side, and the tree starts at
    // a third of the width.
    final Splitter splitter = new Splitter(false, 0.33f);
    splitter.setDividerWidth(5);
    splitter.setShowDividerControls(true);
    splitter.setFirstComponent(getFirstComponent());
    splitter.setSecondComponent(editorScroolPane);
    add(splitter, BorderLayout.CENTER);

    final Project project = fileElement.getFile().getProject();
    // The file argument is never checked, so a problem change in any file of the project queues a
    // refresh; the listener is removed when this component is disposed.
    WolfTheProblemSolver.getInstance(project).addProblemListener(new WolfTheProblemSolver.ProblemListener(){
      public void problemsAppeared(@NotNull VirtualFile file) {
        queueEditorRefresh();
      }

      public void problemsDisappeared(@NotNull VirtualFile file) {
        queueEditorRefresh();
      }

      public void problemsChanged(@NotNull VirtualFile file) {
        queueEditorRefresh();
      }
    }, this);

    Disposer.register(this, myTreeView);

    // Any DOM change may have deleted the edited element, so the editor is checked for validity.
    fileElement.getManager().addDomEventListener(new DomChangeAdapter() {
      protected void elementChanged(DomElement element) {
        closeEditorIfInvalid();
      }
    }, this);

    // Tying the connection to this component unsubscribes it on disposal.
    final MessageBusConnection connection = project.getMessageBus().connect(this);
    connection.subscribe(ProjectTopics.PROJECT_ROOTS, new ModuleRootAdapter() {
      public void rootsChanged(ModuleRootEvent event) {
        closeEditorIfInvalid();
        queueEditorRefresh();
      }
    });
  }

  /**
   * Only an editor bound to a non-null element that is now invalid is closed; an editor whose
   * element is null, such as the group editor, stays open.
   */
  private void closeEditorIfInvalid() {
    if(myCurrentEditor != null && myCurrentEditor.getDomElement() != null && !myCurrentEditor.getDomElement().isValid()) {
      Disposer.dispose(myCurrentEditor);
      myCurrentEditor = null;
      myEditorsPanel.removeAll();
      myEditorsPanel.revalidate();
    }
  }

  /**
   * The conditions are checked once before scheduling and again inside the Runnable, because by
   * then the editor may have been closed or the panel hidden. Pending edits are committed before
   * the refresh so that reloading from the model does not drop them.
   */
  private void queueEditorRefresh() {
    if(myCurrentEditor != null && isShowing()) {
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          if(myCurrentEditor != null && isShowing()) {
            commitCurrentEditor();
            myCurrentEditor.refreshEditor();
          }
        }
      });
    }
  }

  private JComponent getFirstComponent() {
    final JPanel panel = new JPanel(new BorderLayout());
    final JComponent toolbarPanel = createToolbarPane();
    toolbarPanel.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, Color.BLACK));
    panel.add(toolbarPanel, BorderLayout.NORTH);
    panel.add(ScrollPaneFactory.createScrollPane(myTreeView), BorderLayout.CENTER);
    return panel;
  }

  /**
   * The toolbar is built from getActions(), so a subclass can change its contents by overriding
   * either method.
   */
  protected JComponent createToolbarPane() {
    ActionToolbar actionToolbar = ActionManager.getInstance().createActionToolbar("unknown", getActions(), true);
    return actionToolbar.getComponent();
  }

  /**
   * Called from the constructor before any other field except myFileElement is assigned, so an
   * override must not rely on instance state.
   */
  protected DomModelTreeView createTreeView(final DomFileElement fileElement) {
    return new DomModelTreeView(fileElement);
  }

  protected DefaultActionGroup getActions() {
    final DefaultActionGroup actions = new DefaultActionGroup();
    actions.add(new AddElementInCollectionAction(myTreeView) {
      @Override
      protected boolean showAsPopup() {
        return false;
      }
    });
    actions.add(new DeleteDomElement(myTreeView));
    actions.addSeparator();
    actions.add(new ExpandAllAction(myTreeView.getTree()));
    actions.add(new CollapseAllAction(myTreeView.getTree()));
    return actions;
  }

  /**
   * Reselecting the element that is already being edited (compared with equals) returns early,
   * which avoids a needless commit and rebuild. The editor is looked up by the element's runtime
   * class.
   */
  public final void openDomElementEditor(DomElement domElement) {
    assert domElement.isValid();

    if(domElement.equals(getCurrentEditedElement())) {
      return;
    }

    myOpening = true;
    try {
      DomElementEditor elementEditor = DomElementEditorsFactory.getDomElementEditorsFactory().getEditor(domElement.getClass());
      openDomElementEditor(domElement, elementEditor);
    }
    finally {
      myOpening = false;
    }
  }

  /**
   * A new BasicDomElementEditor is opened with a null element, so commitCurrentEditor never
   * commits it and closeEditorIfInvalid never closes it.
   */
  protected void openGroupNodeEditor(DomElement parentElement, DomCollectionChildDescription childDescription) {
    assert parentElement.isValid();

    myOpening = true;
    try {
      final DomElementEditor elementEditor = new BasicDomElementEditor() {
        @Override
        public AbstractDomElementComponent getDomElementComponent(final DomElement domElement) {
          return super.getDomElementComponent(domElement);
        }
      };
      openDomElementEditor(null, elementEditor);
    }
    finally {
      myOpening = false;
    }
  }

  /**
   * The old editor is committed before it is disposed, because disposing it first would lose its
   * pending edits. An editor that is already initialized is refreshed rather than initialized
   * again with the new element.
   */
  private void openDomElementEditor(DomElement domElement, DomElementEditor editor) {
    myOpening = true;

    commitCurrentEditor();

    myEditorsPanel.removeAll();

    if (myCurrentEditor!=null) {
      Disposer.dispose(myCurrentEditor);
    }

    myCurrentEditor = editor;
    Disposer.register(this, myCurrentEditor);

    if (myCurrentEditor.isInitialized()) {
      myCurrentEditor.refreshEditor();
    } else {
      myCurrentEditor.initEditor(domElement);
    }

    JComponent editorComponent = myCurrentEditor.getComponent().getComponent();

    myEditorsPanel.add(editorComponent, BorderLayout.CENTER);
    myEditorsPanel.revalidate();
  }

  /**
   * Commits only when the editor is bound to a valid element; a null element or a deleted one is
   * skipped.
   */
  public final void commitCurrentEditor() {
    if (myCurrentEditor!=null && getCurrentEditedElement() != null && getCurrentEditedElement().isValid()) {
      myCurrentEditor.commitEditor();
    }
  }

  public DomElement getCurrentEditedElement() {
    return myCurrentEditor == null ? null : myCurrentEditor.getDomElement();
  }

  public JComponent getPrefferedFocusedComponent() {
    return myTreeView;
  }

  public DomModelTreeView getTreeView() {
    return myTreeView;
  }

  /**
   * The Committable commit simply writes back the current editor.
   */
  public void commit() {
    commitCurrentEditor();
  }

  /**
   * Rebuilds the tree from the model and reloads the open editor so that it discards unsaved UI
   * state.
   */
  public void reset() {
    myTreeView.updateTree();
    if(myCurrentEditor != null) {
      myCurrentEditor.refreshEditor();
    }
  }

  public void dispose() {
  }

  /**
   * Unlike the selection listener, this does not map a GenericDomValue to its parent; it returns
   * null when nothing is selected or the selection is not a DOM node.
   */
  public DomElement getSelectedDomElement() {
    final SimpleNode selectedNode = myTreeView.getTree().getSelectedNode();
    if (selectedNode instanceof AbstractDomElementNode) {
      return ((AbstractDomElementNode)selectedNode).getDomElement();
    }
    return null;
  }

  /**
   * Selects the element in the tree, then asks the current editor's component to navigate to that
   * element as well.
   */
  public void setSelectedDomElement(DomElement domElement) {
    myTreeView.setSelectedDomElement(domElement);
    if (myCurrentEditor!=null) {
      new DomUINavigationProvider(myCurrentEditor.getComponent()).navigate(domElement, true);
    }
  }

  public DomFileElement getFileElement() {
    return myFileElement;
  }
}
