// Stand-in for the host's tabbed layout of a tool window: tabs kept by id in a plain panel.
package com.intellij.execution.ui;

import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.Project;
import com.intellij.ui.content.Content;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class RunnerLayoutUi {
  private final JPanel myComponent = new JPanel();
  private final Map<String, Content> myContents = new LinkedHashMap<>();

  public Content createContent(String contentId, JComponent component, String displayName, Icon icon, JComponent toFocus) {
    Content content = new Content(component, displayName);
    myContents.put(contentId, content);
    return content;
  }

  public void addContent(Content content, int defaultTabId, PlaceInGrid defaultPlace, boolean defaultIsMinimized) {
    myComponent.add(content.getComponent());
  }

  public Content findContent(String contentId) {
    return myContents.get(contentId);
  }

  public JComponent getComponent() {
    return myComponent;
  }

  public LayoutStateDefaults getDefaults() {
    return new LayoutStateDefaults();
  }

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
      return new RunnerLayoutUi();
    }
  }
}
