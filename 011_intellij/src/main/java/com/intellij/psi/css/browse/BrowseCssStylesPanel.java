/*
 * Shows the CSS styles that apply to an XML tag. The styles list and a source preview sit side by
 * side in a runner layout, with a breadcrumb bar of the tag's ancestors beneath them. Picking a
 * breadcrumb switches the inspected tag and reloads the list. Selecting a declaration in the list
 * updates the preview and its tab title. The toolbar offers refresh, layout options, and a close
 * action that asks the manager to remove this panel's tab.
 */
package com.intellij.psi.css.browse;

import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssBundle;
import com.intellij.psi.css.CssDeclaration;
import com.intellij.psi.css.CssFileType;
import com.intellij.psi.css.impl.util.table.CssDescriptorsUtil;
import com.intellij.psi.css.resolve.CssResolver;
import com.intellij.psi.xml.XmlTag;
import com.intellij.ui.content.Content;
import com.intellij.xml.breadcrumbs.BreadcrumbsComponent;
import com.intellij.xml.breadcrumbs.BreadcrumbsItemListener;

import java.awt.BorderLayout;
import java.util.LinkedList;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class BrowseCssStylesPanel extends JPanel implements Disposable, BreadcrumbsItemListener<BreadcrumbsHtmlItem>, ListSelectionListener {
  /**
   * myTag stays the tag the panel was opened for and drives the breadcrumbs. myCurrentTag follows
   * breadcrumb selections and is what the styles list shows.
   */
  private XmlTag myTag;
  private XmlTag myCurrentTag;
  private CssStyles myStylesComponent;
  private CssSourcePreview myPreview;
  private final CssResolver myResolver;

  @NonNls private static final String PREVIEW_CONTENT = "css.preview";
  @NonNls private static final String STYLES_CONTENT = "css.styles";

  private final RunnerLayoutUi myLayoutUi;
  private Project myProject;

  public BrowseCssStylesPanel(@NotNull XmlTag tag, @NotNull CssResolver resolver) {
    super();

    setLayout(new BorderLayout());
    myResolver = resolver;
    myTag = tag;
    myCurrentTag = tag;
    myProject = myTag.getProject();

    // The layout UI is created with this panel as its parent disposable. It must be assigned
    // before createToolbarComponent runs, because that method reads its layout actions.
    myLayoutUi = RunnerLayoutUi.Factory.getInstance(tag.getProject()).create("CSS.Styles2", CssBundle.message("css.browser.title"), tag.getName(), this);
    myLayoutUi.getDefaults().initTabDefaults(0, CssBundle.message("css.browser.title"), CssFileType.INSTANCE.getIcon());
    myLayoutUi.getOptions().setLeftToolbar(createToolbarComponent(), "unknown");

    myStylesComponent = initStylesComponent(myLayoutUi);
    myPreview = initPreviewComponent(myLayoutUi);

    add(createBreadcrumbsComponent(), BorderLayout.SOUTH);
    add(myLayoutUi.getComponent(), BorderLayout.CENTER);

    // Runs last because refresh relies on myStylesComponent and myCurrentTag already being set.
    refresh();
  }

  private static CssSourcePreview initPreviewComponent(RunnerLayoutUi layoutUi) {
    CssSourcePreview result = new CssSourcePreview();
    Content preview = layoutUi.createContent(PREVIEW_CONTENT,
                                    result,
                                    CssBundle.message("css.browser.preview.title.default"),
                                    CssSourcePreview.getIcon(), null);
    preview.setCloseable(false);
    // Registering the component under its content ties the component's disposal to the content's
    // disposal. The same pattern is used for the styles list.
    Disposer.register(preview, result);
    layoutUi.addContent(preview, 0, PlaceInGrid.right, false);
    return result;
  }

  private CssStyles initStylesComponent(RunnerLayoutUi layoutUi) {
    final CssStyles result = new CssStyles(myResolver) {};
    Content styles = layoutUi.createContent(STYLES_CONTENT, result,
                             CssBundle.message("css.browser.styles.title", BrowseCssStylesUtil.getFormattedName(myTag)),
                             CssStyles.getIcon(), null);
    styles.setCloseable(false);
    Disposer.register(styles, result);
    layoutUi.addContent(styles, 0, PlaceInGrid.left, false);
    return result;
  }

  /**
   * The selection listener is detached while the list is reloaded for the new tag, so selection
   * changes made by setTag do not reach valueChanged and the preview.
   */
  public void refresh() {
    myStylesComponent.removeListSelectionListener(this);
    myStylesComponent.setTag(myCurrentTag);
    myStylesComponent.addListSelectionListener(this);    
  }

  public XmlTag getTag() {
    return myTag;
  }

  private JComponent createBreadcrumbsComponent() {
    BreadcrumbsComponent<BreadcrumbsHtmlItem> breadcrumbs = new BreadcrumbsComponent<BreadcrumbsHtmlItem>();
    breadcrumbs.addBreadcrumbsItemListener(this);
    Disposer.register(this, breadcrumbs);

    // Walks from the panel's tag up through its parents and keeps only XmlTag ancestors. addFirst
    // puts the outermost tag first, so html > body > div becomes [html, body, div]. The do-while
    // relies on getTag() being non-null at the start.
    PsiElement parent = getTag();
    LinkedList<BreadcrumbsHtmlItem> items = new LinkedList<BreadcrumbsHtmlItem>();
    do {
      if (parent instanceof XmlTag) {
        items.addFirst(new BreadcrumbsHtmlItem((XmlTag)parent));
      }
      parent = parent.getParent();
    } while (parent != null);

    breadcrumbs.setItems(items);

    return breadcrumbs;
  }

  private ActionGroup createToolbarComponent() {
    final DefaultActionGroup group = new DefaultActionGroup();
    group.add(new AnAction(CssBundle.message("css.browser.actions.refresh"), CssBundle.message("css.browser.actions.refresh.description"), AllIcons.Actions.Refresh) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        // After an edit the tag may be invalid, or cleared by dispose. In that case the action
        // does nothing, and update greys it out.
        if (myCurrentTag != null && myCurrentTag.isValid()) {
          refresh();
        }
      }

      @Override
      public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(myCurrentTag != null && myCurrentTag.isValid());  
      }
    });

    group.addSeparator();

    group.add(myLayoutUi.getOptions().getLayoutActions());

    group.addSeparator();

    group.add(new AnAction(CssBundle.message("css.browser.actions.closetab"), CssBundle.message("css.browser.actions.closetab.description"), AllIcons.Actions.Cancel) {
      @Override
      public void actionPerformed(AnActionEvent e) {
        // Closing goes through the manager. If this was the last tab, the whole tool window is
        // unregistered.
        BrowseCssStylesManager.getInstance(myProject).removeStylesTab(BrowseCssStylesPanel.this);
      }
    });

    return group;
  }

  /**
   * The preview is disposed explicitly. Clearing the fields drops references to PSI elements and
   * the project, so the panel cannot keep them alive after disposal.
   */
  public void dispose() {
    if (myPreview != null) {
      Disposer.dispose(myPreview);
    }
    myPreview = null;
    myStylesComponent = null;
    myCurrentTag = null;
    myTag = null;
    myProject = null;
  }

  @Override
  public void itemSelected(@NotNull BreadcrumbsHtmlItem item, int modifiers) {
    // Only myCurrentTag changes. myTag and the breadcrumb items stay as they were when the panel
    // was built.
    myCurrentTag = item.getTag();
    updateContentTitle(STYLES_CONTENT, CssBundle.message("css.browser.styles.title", BrowseCssStylesUtil.getFormattedName(myCurrentTag)));

    refresh();
  }

  private void updateContentTitle(@NotNull String contentId, @NotNull String title) {
      Content content = myLayoutUi.findContent(contentId);
      if (content != null) {
          content.setDisplayName(title);
      }
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    CssDeclaration selected = myStylesComponent.getSelectedItem();
    // A missing or invalid selection leaves the preview and its title showing the previous
    // declaration.
    if (selected != null && selected.isValid()) {
      updateContentTitle(PREVIEW_CONTENT, CssBundle.message("css.browser.preview.title", CssDescriptorsUtil.getCanonicalPropertyName(selected)));
      myPreview.setDeclaration(selected);
    }
  }
}
