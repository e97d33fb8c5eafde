/*
 * Toolbar text button that shows a short label for the current copy action. A click opens a
 * speed-search popup that lists every copy action as a toggle. The button label and the popup
 * group title both come from CopyAction.getCurrentCopyActionName through updateText. Choosing an
 * entry stores that action's state name in the project properties under a fixed key, then
 * refreshes all toolbars so the label follows. The popup ends with a separator and the copy
 * settings action.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.actionSystem.impl.ActionButton;
import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ui.configuration.actions.IconWithTextAction;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.codeStyle.NameUtil;
import com.intellij.util.ui.EmptyIcon;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.border.EmptyBorder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ChooseExtractorAction extends IconWithTextAction implements DumbAware {
  @Override
  public JComponent createCustomComponent(Presentation presentation) {
    JComponent component = super.createCustomComponent(presentation);
    // Pads the button with the insets a default JCheckBox reports. Capping the maximum size at the
    // preferred size keeps layouts from stretching the button.
    Insets i = new JCheckBox().getInsets();
    component.setBorder(new EmptyBorder(i));
    component.setMaximumSize(component.getPreferredSize());
    return component;
  }

  @Override
  public void update(AnActionEvent e) {
    Project project = getEventProject(e);
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    boolean enabled = project != null && dataGrid != null;
    Presentation presentation = e.getPresentation();
    presentation.setEnabledAndVisible(enabled);
    if (enabled) {
      // The toolbar's button is read from the presentation's "customComponent" client property; it
      // is null when no such component has been stored.
      ActionButton button = (ActionButton)e.getPresentation().getClientProperty("customComponent");
      // The parent is revalidated only when the label text actually changed, so the toolbar can
      // re-lay out for the new width.
      if (updateText(CopyAction.getCurrentCopyActionName(project), presentation, "") && button != null) {
        JComponent parent = (JComponent)button.getParent();
        if (parent != null) {
          parent.revalidate();
        }
      }
      if (button != null) {
        button.setToolTipText(getTemplatePresentation().getText());
      }
      // Both the normal and disabled icons are a zero-size empty icon, so only the text shows.
      presentation.setDisabledIcon(EmptyIcon.ICON_0);
      presentation.setIcon(EmptyIcon.ICON_0);
    }
  }

  /**
   * Builds the short label. Whitespace and hyphens become underscores, the name is split into
   * words, and the label is the first word, then "-" and the upper-cased first letter of the
   * second word. The result is cut to its first 10 characters, with an ellipsis marker when
   * longer, and prefixed. Example: words "Comma" and "Separated" give "Comma-S". Returns true when
   * the text differs from the previous text.
   */
  private static boolean updateText(String name, Presentation presentation, String prefix) {
    String[] words = NameUtil.splitNameIntoWords(name.replaceAll("(?:\\s|\\-)+", "_"));
    String text = words.length > 1 ? words[0] + "-" + StringUtil.toUpperCase(words[1].charAt(0)) : words[0];
    String oldText = presentation.getText();
    String newText = prefix + StringUtil.first(text, 10, true);
    presentation.setText(newText);
    return !Comparing.equal(oldText, newText);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    Project project = getEventProject(e);
    if (project == null) return;
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(e.getDataContext());
    JComponent button = (JComponent)e.getPresentation().getClientProperty("customComponent");
    if (dataGrid == null) {
      return;
    }
    // A new group is built on each click, so the toggles reflect the selection stored at that
    // moment.
    ChooserGroup actionGroup = new ChooserGroup();
    JBPopup popup = JBPopupFactory.getInstance().createActionGroupPopup(null, actionGroup, e.getDataContext(),
                                                                        JBPopupFactory.ActionSelectionAid.SPEEDSEARCH, true);
    if (button != null) {
      popup.showUnderneathOf(button);
    }
    else {
      popup.showInBestPositionFor(e.getDataContext());
    }
  }

  /**
   * Popup content. Its title is the template text, ": " and the short label of the current name;
   * children are rebuilt on every getChildren call.
   */
  public static class ChooserGroup extends ActionGroup {
    @Override
    public void update(AnActionEvent e) {
      final Project project = getEventProject(e);
      if (project == null) {
        return;
      }
      updateText(CopyAction.getCurrentCopyActionName(project), e.getPresentation(), getTemplatePresentation().getText() + ": ");
    }

    @Override
    @NotNull
    public AnAction[] getChildren(@Nullable AnActionEvent e) {
      final Project project = getEventProject(e);
      if (project == null) {
        return EMPTY_ARRAY;
      }
      String currentSelection = CopyAction.getCurrentCopyActionName(project);
      final List<CopyAction> actions = CopyAction.getCopyActions();
      ArrayList<AnAction> children = new ArrayList<AnAction>(actions.size() + 2);
      boolean hasSelection = false;
      for (final CopyAction action : actions) {
        String text = action.getTemplatePresentation().getText();
        // Only the first action whose text equals the stored name is checked; hasSelection keeps
        // later actions with the same text unchecked.
        final boolean selected = !hasSelection && Comparing.equal(currentSelection, text);
        hasSelection |= selected;
        AnAction child = new ToggleAction(text) {
          @Override
          public boolean isDumbAware() {
            return true;
          }

          @Override
          public boolean isSelected(AnActionEvent e) {
            return selected;
          }

          @Override
          public void setSelected(AnActionEvent e, boolean state) {
            PropertiesComponent storage = PropertiesComponent.getInstance(project);
            // Stores the action's state name, not its display text, as the default copy action. It
            // then updates every toolbar immediately so the button label changes at once.
            String name = action.createState().name;
            storage.setValue("Console.TableResult.DefaultCopyAction", name);
            ActionToolbarImpl.updateAllToolbarsImmediately();
          }
        };
        children.add(child);
      }
      // The settings action is appended after the copy toggles, behind a separator.
      children.add(Separator.getInstance());
      children.add(ActionManager.getInstance().getAction("Console.TableResult.Copy.Settings"));
      return children.toArray(new AnAction[children.size()]);
    }
  }
}
