/*
 * Lets the user rename a results tab that holds a data grid. getContent is shared by update and
 * actionPerformed. It yields a tab only when exactly one content is selected and that content's
 * component exposes a DataGrid through its own data context; otherwise the action is hidden and
 * does nothing.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.execution.ui.layout.ViewContext;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.content.Content;

import org.jetbrains.annotations.Nullable;

public class RenameTabAction extends AnAction {

  @Nullable private static Content getContent(DataContext dataContext) {
    Content[] contents = ViewContext.CONTENT_KEY.getData(dataContext);
    if (contents == null || contents.length != 1) return null;
    // The grid is looked up in the data context of the tab's component rather than the event's, so
    // the test is about what the tab itself holds.
    DataGrid dataGrid = DatabaseDataKeys.DATA_GRID_KEY.getData(DataManager.getInstance().getDataContext(contents[0].getComponent()));
    if (dataGrid == null) return null;
    return contents[0];
  }

  @Override
  public void update(AnActionEvent e) {
    e.getPresentation().setEnabledAndVisible(getContent(e.getDataContext()) != null);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final Content content = getContent(e.getDataContext());
    if (content == null) return;
    final String newName = Messages.showInputDialog(getEventProject(e), "Enter new name:", "Rename '" + content.getDisplayName() + "' Tab",
                                                    Messages.getQuestionIcon());
    // showInputDialog yields null on cancel; null or empty input leaves the tab unchanged. A
    // renamed tab is also pinned.
    if (StringUtil.isNotEmpty(newName)) {
      content.setDisplayName(newName);
      content.setPinned(true);
    }
  }
}
