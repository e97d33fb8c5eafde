/*
 * Manages one project-level "CSS Styles" tool window that holds a closable tab for each browsed
 * XML tag. The tool window is registered lazily the first time a tab is added. When its last tab
 * is removed it is unregistered, so the next call to addStylesTab registers a fresh one. Every
 * panel created here shares a single CSS resolver, which has agent stylesheets turned off.
 */
package com.intellij.psi.css.browse;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.openapi.wm.ToolWindowAnchor;
import com.intellij.openapi.wm.ToolWindowManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.resolve.CssResolveManager;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.presentation.java.SymbolPresentationUtil;
import com.intellij.psi.xml.XmlTag;
import com.intellij.ui.content.Content;
import com.intellij.ui.content.ContentFactory;
import com.intellij.ui.content.ContentManager;
import com.intellij.ui.content.ContentManagerAdapter;
import com.intellij.ui.content.ContentManagerEvent;

import javax.swing.JComponent;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class BrowseCssStylesManager extends ContentManagerAdapter {
  @NonNls private static final String CSS_BROWSE_STYLES_TOOLWINDOW = "CSS Styles";

  private final ToolWindowManager myToolWindowManager;
  private ToolWindow myToolWindow;
  private final CssResolver myResolver;

  public BrowseCssStylesManager(@NotNull ToolWindowManager toolWindowManager) {
    myToolWindowManager = toolWindowManager;
    // One resolver is created per manager and passed to every panel, so all tabs resolve styles
    // with the same settings.
    myResolver = CssResolveManager.getInstance().getNewResolver();
    myResolver.setUseAgentStylesheet(false);
  }

  public static BrowseCssStylesManager getInstance(@NotNull Project project) {
    return ServiceManager.getService(project, BrowseCssStylesManager.class);
  }

  /**
   * Adds a new tab even when the same tag is already open, then selects it and brings the tool
   * window to the front.
   */
  public void addStylesTab(@NotNull XmlTag tag) {
    final ToolWindow toolWindow = getToolWindow();
    final ContentManager contentManager = toolWindow.getContentManager();
    final ContentFactory contentFactory = ContentFactory.SERVICE.getInstance();
    final Content c = contentFactory.createContent(new BrowseCssStylesPanel(tag, myResolver),
                                                                   getContentName(tag), true);
    contentManager.addContent(c);
    contentManager.setSelectedContent(c);
    toolWindow.activate(null);
  }
  
  /**
   * Does nothing if the tool window was never created or if the component is not one of its tabs.
   * Removing the last tab fires contentRemoved, which tears the window down.
   */
  public void removeStylesTab(@NotNull JComponent c) {
    if (myToolWindow != null) {
      ContentManager contentManager = myToolWindow.getContentManager();
      Content content = contentManager.getContent(c);
      if (content != null) {
        contentManager.removeContent(content, true);
      }
    }
  }
  
  /**
   * Builds the tab title as file path, a colon, then the formatted tag. If the tag has no
   * containing file, the title is just the formatted tag.
   */
  private static String getContentName(@NotNull XmlTag tag) {
    final String formattedTag = BrowseCssStylesUtil.getFormattedName(tag);
    final PsiFile file = tag.getContainingFile();
    if (file != null) {
      return SymbolPresentationUtil.getFilePathPresentation(file) + ":" + formattedTag;
    }
    return formattedTag;
  }

  @NotNull
  private ToolWindow getToolWindow() {
    if (myToolWindow == null) {
      myToolWindow = myToolWindowManager.registerToolWindow(CSS_BROWSE_STYLES_TOOLWINDOW, true, ToolWindowAnchor.BOTTOM);
      // The manager listens to its own content manager so that contentRemoved can notice when the
      // last tab closes.
      myToolWindow.getContentManager().addContentManagerListener(this);
      myToolWindow.setIcon(AllIcons.Css.Toolwindow);
    }
    return myToolWindow;
  }

  @Override
  public void contentRemoved(ContentManagerEvent event) {
    if (myToolWindow != null) {
      final ContentManager contentManager = myToolWindow.getContentManager();
      // Unregistering, detaching the listener and clearing myToolWindow happen together. This lets
      // getToolWindow register a new window with a new listener the next time a tab is added.
      if (contentManager.getContentCount() == 0) {
        myToolWindowManager.unregisterToolWindow(CSS_BROWSE_STYLES_TOOLWINDOW);
        contentManager.removeContentManagerListener(this);
        myToolWindow = null;
      }
    }
  }
}
