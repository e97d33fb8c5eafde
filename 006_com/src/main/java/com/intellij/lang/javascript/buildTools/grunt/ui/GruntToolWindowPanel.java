/*
 * Builds the Grunt tool window body: a task tree on the left and a console area on the right,
 * placed side by side in a splitter. The tree and console managers share one disposable, which
 * first lives under the project and is moved under the window content when the panel is closed.
 * Other Grunt UI code reaches the project and both managers through this panel's getters.
 * closeAndHideContent removes the content once and disposes the managers with it; hideContent only
 * clears the consoles and hides the window.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.lang.javascript.buildTools.grunt.GruntToolWindowManager;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.SimpleToolWindowPanel;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;

import javax.swing.JComponent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GruntToolWindowPanel extends SimpleToolWindowPanel {

  private static final Logger LOG = Logger.getInstance(GruntToolWindowPanel.class);
  public static final String HELP_ID = "reference.tool.window.grunt";
  
  @NotNull private final Project myProject;
  private final ContentManager myContentManager;
  private final GruntConsoleManager myConsoleManager;
  private final GruntTaskTreeManager myTaskTreeManager;
  private final Disposable myDisposable;
  private boolean myClosed = false;

  public GruntToolWindowPanel(@NotNull Project project, @NotNull ContentManager contentManager) {
    // The flags are vertical=false and borderless=true for the toolbar-and-content layout.
    super(false, true);
    myProject = project;
    myContentManager = contentManager;

    // This does nothing by itself; it serves as the shared parent lifetime for the tree and
    // console managers, which register their own cleanup under it.
    myDisposable = new Disposable() {
      @Override
      public void dispose() {}
    };
    // Registering under the project means the managers are disposed with the project at the
    // latest, even if the panel is never closed.
    Disposer.register(project, myDisposable);
    
    myTaskTreeManager = new GruntTaskTreeManager(project, this, myDisposable);
    myConsoleManager = new GruntConsoleManager(project, myDisposable);
    // With false the splitter lays its components side by side rather than stacked.
    JBSplitter splitter = new JBSplitter(false);
    splitter.setFirstComponent(myTaskTreeManager.getComponent());
    splitter.setSecondComponent(myConsoleManager.getComponent());
    splitter.setHonorComponentsMinimumSize(false);
    // The tree starts at 20% of the width, but the next call loads a saved proportion under this
    // key if one was stored, and later drags are saved under it.
    splitter.setProportion(0.2f);
    splitter.setAndLoadSplitterProportionKey("javascript.grunt_toolwindow_splitter");
    setContent(splitter);
  }

  @Nullable
  @Override
  public Object getData(@NonNls String dataId) {
    // Only the help key gets the Grunt help id, so the help action opens the Grunt page; every
    // other key goes to the default lookup.
    if (PlatformDataKeys.HELP_ID.is(dataId)) {
      return HELP_ID;
    }
    return super.getData(dataId);
  }

  @NotNull
  public Project getProject() {
    return myProject;
  }

  @NotNull
  public GruntConsoleManager getConsoleManager() {
    return myConsoleManager;
  }
  
  @NotNull
  public GruntTaskTreeManager getTaskTreeManager() {
    return myTaskTreeManager;
  }

  @Nullable
  @Override
  public JComponent getPreferredFocusedComponent() {
    // The task tree gets focus when the tool window is activated.
    return myTaskTreeManager.getComponent();
  }

  public void closeAndHideContent() {
    // Repeated calls do nothing once the panel has been marked closed.
    if(myClosed) return;
    
    final Content content = myContentManager.getContent(this);
    if (content != null) {
      // Moving the shared disposable under the content means removing that content with dispose
      // set to true also disposes the tree and console managers.
      Disposer.register(content, myDisposable);
      myContentManager.removeContent(content, true);
    } else {
      LOG.error("Cannot find grunt content by its component");
    }
    myClosed = true;
  }

  public void hideContent() {
    // The consoles are cleared before the window is hidden, so reopening it shows none of the
    // earlier output.
    myConsoleManager.removeAllConsoles();
    GruntToolWindowManager.getInstance(myProject).hide();
  }
}
