// Stand-in for the host's tabbed layout of a tool window: tabs kept by id in a plain panel and in its tab list; disposed with its parent.
package com.intellij.execution.ui;

import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.Project;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentManager;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class RunnerLayoutUi {
  private final JPanel myComponent = new JPanel();
  private final Map<String, Content> myContents = new LinkedHashMap<>();
  private final ContentManager myContentManager = new ContentManager();
  private boolean myDisposed;

  public Content createContent(String contentId, JComponent component, String displayName, Icon icon, JComponent toFocus) {
    Content content = new Content(component, displayName);
    myContents.put(contentId, content);
    return content;
  }

  public Content createContent(String contentId, com.intellij.openapi.ui.ComponentWithActions component, String displayName, Icon icon, JComponent toFocus) {
    return createContent(contentId, component.getComponent(), displayName, icon, toFocus);
  }

  /**
   * The tab id, place and minimized flag are ignored here, while the host's layout uses them to
   * place the tab.
   */
  public void addContent(Content content, int defaultTabId, PlaceInGrid defaultPlace, boolean defaultIsMinimized) {
    myComponent.add(content.getComponent());
    myContentManager.addContent(content);
  }

  /** The added tabs. */
  public ContentManager getContentManager() {
    return myContentManager;
  }

  public Content[] getContents() {
    return myContentManager.getContents();
  }

  public void selectAndFocus(Content content, boolean requestFocus, boolean forced) {
    myContentManager.setSelectedContent(content);
  }

  /** Draws attention to the tab: plain. */
  public void setBouncing(Content content, boolean activate) {
  }

  public boolean isDisposed() {
    return myDisposed;
  }

  public Content findContent(String contentId) {
    return myContents.get(contentId);
  }

  public JComponent getComponent() {
    return myComponent;
  }

  /**
   * A fresh object on each call whose setters ignore their arguments, so defaults set through it
   * change nothing here, unlike the host's layout.
   */
  public LayoutStateDefaults getDefaults() {
    return new LayoutStateDefaults();
  }

  /**
   * A fresh object on each call whose setters ignore their arguments, so options set through it
   * change nothing here.
   */
  public LayoutViewOptions getOptions() {
    return new LayoutViewOptions();
  }

  public static class LayoutStateDefaults {
    public LayoutStateDefaults initTabDefaults(int tabId, String defaultTabText, Icon defaultTabIcon) {
      return this;
    }
  }

  public static class LayoutViewOptions {
    public LayoutViewOptions setLeftToolbar(ActionGroup leftToolbar, String place) {
      return this;
    }

    public LayoutViewOptions setMoveToGridActionEnabled(boolean enabled) {
      return this;
    }

    public LayoutViewOptions setMinimizeActionEnabled(boolean enabled) {
      return this;
    }

    public AnAction getLayoutActions() {
      return new DefaultActionGroup();
    }
  }

  public static class Factory {
    private static final Factory ourInstance = new Factory();

    public static Factory getInstance(Project project) {
      return ourInstance;
    }

    public RunnerLayoutUi create(String runnerId, String runnerTitle, String sessionName, Disposable parent) {
      RunnerLayoutUi ui = new RunnerLayoutUi();
      // Disposing the parent only sets the disposed flag here and leaves the tabs in place, while
      // the host's layout is disposed along with its parent.
      if (parent != null) com.intellij.openapi.util.Disposer.register(parent, () -> ui.myDisposed = true);
      return ui;
    }
  }
}
