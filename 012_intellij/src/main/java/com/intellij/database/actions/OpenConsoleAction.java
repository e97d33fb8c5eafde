/*
 * Action that opens a database console for the data source behind the current selection. That data
 * source comes from the PSI element in the data context, or else from the element behind an open
 * database virtual file. update derives visibility and enablement from it, and actionPerformed
 * passes it on to the console opener.
 */
package com.intellij.database.actions;

import com.intellij.database.DatabaseMessages;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.editor.DatabaseEditorHelper;
import com.intellij.database.psi.DbDataSourceElement;
import com.intellij.database.psi.DbElement;
import com.intellij.database.util.DbImplUtil;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OpenConsoleAction extends AnAction implements DumbAware {
  public OpenConsoleAction() {
    super(DatabaseMessages.message("action.text.open.jdbc.console"), null, AllIcons.RunConfigurations.Ql_console);
  }

  @Override
  public void update(@NotNull AnActionEvent e) {
    DbDataSourceElement dataSource = getDataSource(e);
    // Toolbars always show the action; elsewhere it shows only when the data source wraps a
    // LocalDataSource, so a context menu with no resolvable data source hides it.
    boolean visible = ActionPlaces.isToolbarPlace(e.getPlace()) || dataSource != null && dataSource.getDelegate() instanceof LocalDataSource;
    e.getPresentation().setVisible(visible);
    // Enablement is decided apart from visibility, so a toolbar button can appear yet stay
    // disabled.
    e.getPresentation().setEnabled(DbImplUtil.canConnectTo(dataSource));
  }

  public void actionPerformed(@NotNull AnActionEvent e) {
    DatabaseEditorHelper.openConsoleFile(getDataSource(e), null);
  }

  @Nullable
  private static DbDataSourceElement getDataSource(AnActionEvent e) {
    PsiElement element = CommonDataKeys.PSI_ELEMENT.getData(e.getDataContext());
    VirtualFile virtualFile = CommonDataKeys.VIRTUAL_FILE.getData(e.getDataContext());
    // The PSI element in the context wins; the virtual file is consulted only when no element is
    // present.
    if (element == null && virtualFile instanceof DatabaseElementVirtualFileImpl) {
      element = ((DatabaseElementVirtualFileImpl)virtualFile).findElement();
    }
    // Non-database elements, and no element at all, yield null.
    return element instanceof DbElement ? ((DbElement)element).getDataSource() : null;
  }
}
