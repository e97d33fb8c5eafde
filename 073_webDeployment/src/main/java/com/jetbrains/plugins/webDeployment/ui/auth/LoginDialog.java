/*
 * A dialog that collects a username, password and save-password choice for one server and reports
 * how it was closed through a promise. The fields come from a LoginForm built for the server, OK
 * resolves the promise with true and cancel with false. Callers read the entered values through
 * the getters after the promise resolves.
 */
package com.jetbrains.plugins.webDeployment.ui.auth;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.plugins.webDeployment.ConnectionOwner;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.LoginForm;

import java.awt.Component;

import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.Promise;

class LoginDialog extends DialogWrapper {

  private LoginForm myForm;
  /**
   * Resolved once by OK or cancel; AuthHelper waits on it to fill results and release waiting
   * callers.
   */
  private AsyncPromise<Boolean> myResult = new AsyncPromise<>();

  /**
   * Uses the owner's component as parent when it has one, otherwise the owner's project.
   */
  public static LoginDialog createInstance(WebServerConfig target, @NotNull ConnectionOwner connectionOwner, boolean modal) {
    Component parentComponent = connectionOwner.getComponentForDialogCreation();
    if (parentComponent != null) {
      return new LoginDialog(target, parentComponent, modal);
    }
    return new LoginDialog(target, connectionOwner.getProjectForDialogCreation(), modal);
  }

  public LoginDialog(WebServerConfig target, @Nullable Project project, boolean modal) {
    super(project, false);
    initialize(target, modal);
  }

  public LoginDialog(WebServerConfig target, Component parent, boolean modal) {
    super(parent, false);
    initialize(target, modal);
  }

  private void initialize(WebServerConfig target, boolean modal) {
    setModal(modal);
    String name = target.getName();
    // Falls back to the host when the server has no name.
    if (StringUtil.isEmpty(name)) {
      name = target.getFileTransferConfig().getHost();
    }
    setTitle(WDBundle.message("login.dialog.title", name, target.getFileTransferConfig().getAccessType().getTitle()));
    myForm = new LoginForm(target);
    // init() builds the content through createCenterPanel, so it must come after myForm is set.
    init();
  }

  @Override
  protected @Nullable JComponent createCenterPanel() {
    return myForm.getContentPane();
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myForm.getPreferredFocusedComponent();
  }

  public String getUsername() {
    return myForm.getUsername();
  }

  public String getPassword() {
    return myForm.getPassword();
  }

  public boolean isSavePassword() {
    return myForm.isSavePassword();
  }

  @Override
  protected void doOKAction() {
    // The dialog is closed first; the result then resolves, and the callback reads the values
    // still held by the form.
    super.doOKAction();
    myResult.setResult(true);
  }

  @Override
  public void doCancelAction() {
    super.doCancelAction();
    myResult.setResult(false);
  }

  @Override
  protected String getDimensionServiceKey() {
    // Key under which the dialog's size and position are remembered.
    return "publish.login";
  }

  public Promise<Boolean> showAndGetResult() {
    // For a modal dialog the promise is already resolved on return; for a non-modal one it
    // resolves later when the user closes it.
    show();
    return myResult;
  }
}
