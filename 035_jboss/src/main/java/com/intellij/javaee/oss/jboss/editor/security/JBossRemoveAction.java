/*
 * Provides the Remove action for the security-role tree table. The action is enabled only while a
 * principal node is selected. When it runs, it deletes that principal's DOM value inside a write
 * command. If that leaves the parent role with no principal names, it deletes the role as well.
 */
package com.intellij.javaee.oss.jboss.editor.security;

import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.javaee.module.view.common.attributes.JavaeeTreeTableView;
import com.intellij.javaee.oss.JavaeeBundle;
import com.intellij.javaee.oss.jboss.model.JBossSecurityRole;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonShortcuts;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ui.DomCollectionControl;

import org.jetbrains.annotations.NotNull;

class JBossRemoveAction extends AnAction {
  private final JavaeeTreeTableView view;

  JBossRemoveAction(JavaeeTreeTableView view) {
    super(JavaeeBundle.getText("GenericAction.remove"), null, DomCollectionControl.REMOVE_ICON);
    this.view = view;

    // Binds the standard Delete shortcut to the tree-table component, so pressing Delete there
    // runs the same removal as the toolbar button.
    registerCustomShortcutSet(CommonShortcuts.getDelete(), view.getTreeTableView());
  }

  public void actionPerformed(AnActionEvent e) {
    final NodeDescriptor nodeDescriptor = view.getSelectedDescriptor();
    if (nodeDescriptor instanceof JBossPrincipalNode) {
      final GenericDomValue<String> principal = (GenericDomValue<String>)((JBossPrincipalNode)nodeDescriptor).getElement();

      // DOM edits must happen inside a write command. The parent role is fetched before undefine
      // so it is still at hand for the emptiness check that follows.
      new WriteCommandAction<Object>(view.getProject()) {
        protected void run(@NotNull Result<Object> result) throws Throwable {
          final JBossSecurityRole securityRole = (JBossSecurityRole)principal.getParent();
          principal.undefine();

          // drop the role once its last principal is gone
          if (securityRole != null && securityRole.getPrincipalNames().isEmpty()) {
            securityRole.undefine();
          }
        }
      }.execute();
    }
  }

  public void update(AnActionEvent e) {
    // Uses the same instanceof test as actionPerformed, so the action is greyed out exactly when a
    // run would do nothing.
    e.getPresentation().setEnabled(view.getSelectedDescriptor() instanceof JBossPrincipalNode);
  }
}
