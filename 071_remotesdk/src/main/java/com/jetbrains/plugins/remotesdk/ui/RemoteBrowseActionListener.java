/*
 * Lets a text field's browse action pick a path on a remote server. When clicked, it asks the
 * producer for remote credentials, tests the connection with them, and only if that passes opens a
 * remote browser dialog built from those credentials. The chosen path is then written back into
 * the text field. The folders-only flag is read on each click, so it only needs to be set before
 * the user clicks.
 */
package com.jetbrains.plugins.remotesdk.ui;

import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.remote.RemoteCredentials;
import com.intellij.util.AsyncProducer;
import com.intellij.util.Consumer;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;
import com.jetbrains.plugins.webDeployment.ui.ServerBrowserDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JTextField;

public class RemoteBrowseActionListener implements ActionListener
{

  private JTextField myPathField;
  private String myTitle;
  private AsyncProducer<RemoteCredentials> mySdkDataProducer;

  private boolean myFoldersOnly = false;

  public RemoteBrowseActionListener(JTextField pathField, String title, AsyncProducer<RemoteCredentials> sdkDataProducer)
  {
    myPathField = pathField;
    myTitle = title;
    mySdkDataProducer = sdkDataProducer;
  }

  public void actionPerformed(ActionEvent e)
  {
    // The dialog is opened inside this callback, so it appears only when, and if, the producer
    // delivers credentials; nothing is shown synchronously here.
    mySdkDataProducer.produce(new Consumer<RemoteCredentials>()
                              {
                                @Override
                                public void consume(RemoteCredentials data)
                                {
                                  // If the connection test fails, the flow stops here and the text
                                  // field keeps its current value.
                                  if (RemoteSdkUtil.testConnection(myPathField, data, false))
                                  {
                                    ServerBrowserDialog dialog = RemoteSdkUtil.showBrowseRemoteDialog(myTitle, myPathField, myFoldersOnly,
                                                                                                      RemoteSdkUtil.createWebServer(data));
                                    // Cancelling the dialog, or confirming it with no path
                                    // selected, leaves the field unchanged.
                                    if (dialog.isOK())
                                    {
                                      WebServerConfig.RemotePath path = dialog.getPath();
                                      if (path != null)
                                      {
                                        myPathField.setText(path.path);
                                      }
                                    }
                                  }
                                }
                              }
    );
  }

  /**
   * Returns this so it can be chained onto the constructor, for example new
   * RemoteBrowseActionListener(field, title, producer).withFoldersOnly(true).
   */
  public RemoteBrowseActionListener withFoldersOnly(boolean foldersOnly)
  {
    myFoldersOnly = foldersOnly;
    return this;
  }

  /**
   * Registers on the combined component's browse action, while the listener reads and writes only
   * the inner text field.
   */
  public static void addShowBrowseRemoteDialogAction(TextFieldWithBrowseButton pathField,
                                                     String title,
                                                     final AsyncProducer<RemoteCredentials> producer)
  {
    pathField.addActionListener(new RemoteBrowseActionListener(pathField.getTextField(), title, producer));
  }

  /**
   * Variant for a separate field and button: clicks on the button write the result into the given
   * field.
   */
  public static void addShowBrowseRemoteDialogAction(JTextField pathField, JButton button,
                                                     String title,
                                                     final AsyncProducer<RemoteCredentials> producer)
  {
    button.addActionListener(new RemoteBrowseActionListener(pathField, title, producer));
  }
}
