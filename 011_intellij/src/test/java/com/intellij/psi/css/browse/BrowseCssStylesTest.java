/*
 * Checks the applied-styles action and panel on one page whose style tag holds rules for p, .x,
 * body and div. Events come from a data context that answers the project, PSI file and editor
 * keys, and the editor's caret sits at a given offset. The action's update decides availability
 * from that caret, while actionPerformed is expected to fail in the licence check. The panel is
 * built directly for the p tag, and its Swing children are found by a recursive search to read the
 * listed declarations and the preview.
 */
package com.intellij.psi.css.browse;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.editor.CaretModel;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.css.CssTests;
import com.intellij.psi.css.actions.ShowAppliedStylesAction;
import com.intellij.psi.css.resolve.impl.CssResolverImpl;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered action shows the styles applied to the tag at the caret; its tool window manager stays behind the licence check. */
public class BrowseCssStylesTest {
  /**
   * The p tag matches "p" and ".x". The body rule matters only for the breadcrumb step, and the
   * div rule matches no tag, so it must never be listed.
   */
  static final String PAGE = "<html><head><style>p { color: red } .x { width: 1px } body { margin: 0 } div { top: 0 }</style></head>" +
                             "<body><p class=\"x\">text</p></body></html>";

  static XmlTag tag(XmlFile file, String name) {
    return PsiTreeUtil.findChildrenOfType(file, XmlTag.class).stream().filter(t -> t.getName().equals(name)).findFirst().orElseThrow();
  }

  /**
   * Builds an editor that overrides only its caret model, with the caret moved to the offset.
   */
  static AnActionEvent event(XmlFile file, int offset) {
    CaretModel caret = new CaretModel();
    caret.moveToOffset(offset);
    Editor editor = new Editor() {
      @Override
      public CaretModel getCaretModel() {
        return caret;
      }
    };
    // Answers by key name; any other key gets null.
    DataContext context = id -> id.equals(CommonDataKeys.PROJECT.getName()) ? file.getProject()
                                : id.equals(CommonDataKeys.PSI_FILE.getName()) ? file
                                : id.equals(CommonDataKeys.EDITOR.getName()) ? editor : null;
    return new AnActionEvent("", new Presentation(), context);
  }

  @Test
  void actionAtATagMeetsTheLicenceCheck() {
    XmlFile page = CssTests.html(PAGE);
    AnAction action = (AnAction)CssTests.entry("action", ShowAppliedStylesAction.class);
    // on the tag's name: offered; inside its text: not
    AnActionEvent onTag = event(page, PAGE.indexOf("<p ") + 1);
    action.update(onTag);
    assertTrue(onTag.getPresentation().isEnabled());
    assertEquals("Show Applied Styles for Tag", onTag.getPresentation().getText());
    AnActionEvent inText = event(page, PAGE.indexOf("text"));
    action.update(inText);
    assertFalse(inText.getPresentation().isEnabled());
    // the styles tab needs the project's manager, which the licence check refuses
    IllegalStateException refused = assertThrows(IllegalStateException.class, () -> action.actionPerformed(onTag));
    assertTrue(refused.getMessage().startsWith("Plugin verification refused"), refused.getMessage());
  }

  @Test
  void panelListsTheAppliedDeclarationsAndFollowsTheBreadcrumbs() {
    XmlFile page = CssTests.html(PAGE);
    BrowseCssStylesPanel panel = new BrowseCssStylesPanel(tag(page, "p"), new CssResolverImpl());
    CssStyles styles = find(panel, CssStyles.class);
    // Declarations come in rule order: p's "color: red" then .x's "width: 1px".
    assertEquals(List.of("color: red", "width: 1px"), texts(styles));

    // choosing a declaration previews its ruleset
    styles.setSelectedIndex(1);
    // Index 1 is "width: 1px", so the preview shows the whole .x ruleset.
    assertEquals(".x { width: 1px }", find(panel, CssSourcePreview.class).getText());

    // a breadcrumb of an outer tag shows that tag's styles
    panel.itemSelected(new BreadcrumbsHtmlItem(tag(page, "body")), 0);
    assertEquals(List.of("margin: 0"), texts(styles));
    assertSame(tag(page, "p"), panel.getTag());
  }

  static List<String> texts(CssStyles styles) {
    List<String> result = new ArrayList<>();
    // Reads each list item's text in index order.
    for (int i = 0; i < styles.getItemCount(); i++) result.add(styles.getItem(i).getText());
    return result;
  }

  /**
   * Depth-first search that checks the component itself first and returns the first match, or null
   * if there is none.
   */
  static <T> T find(Component component, Class<T> type) {
    if (type.isInstance(component)) return type.cast(component);
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) {
        T found = find(child, type);
        if (found != null) return found;
      }
    }
    return null;
  }
}
