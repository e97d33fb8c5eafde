/*
 * Modal dialog around a credentials editor whose input is checked as the user edits. Each check
 * copies the editor's state into a new credentials holder and asks that holder to verify itself.
 */
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.jetbrains.plugins.webDeployment.WDBundle;
import com.jetbrains.plugins.webDeployment.config.ErrorMessageAndField;
import com.jetbrains.plugins.webDeployment.config.RemoteCredentialsVerifiableHolder;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;

public class RemoteCredentialsDialog extends DialogWrapper
{
  private final RemoteCredentialsEditor myEditor = new RemoteCredentialsEditor();

  public RemoteCredentialsDialog(@Nullable Project project)
  {
    super(project);
    // The editor gets its dialog reference before init(), which calls createCenterPanel to build
    // the content.
    myEditor.setDialog(this);
    setTitle(WDBundle.message("credentials.dialog.title"));
    init();
  }

  @Override
  protected JComponent createCenterPanel()
  {
    return myEditor.getComponent();
  }

  @Nullable
  @Override
  protected ValidationInfo doValidate()
  {
    // A null result from verify means the credentials pass, and returning null marks the dialog
    // input as valid.
    ErrorMessageAndField error = createCredentials().verify(true, WDBundle.message("credentials.dialog.access.type"));
    return error == null ? null : myEditor.createValidationInfo(error);
  }

  public RemoteCredentialsVerifiableHolder createCredentials()
  {
    RemoteCredentialsVerifiableHolder result = new RemoteCredentialsVerifiableHolder();
    try {
      // If applyTo throws, the exception is dropped and the holder keeps whatever was set before
      // the failure. Validation then runs on that holder.
      myEditor.applyTo(result);
    }
    catch (ConfigurationException e) {
      // ignore
    }
    return result;
  }
}
