/*
 * Adapts stored deployment settings to JSch's UserInfo and UIKeyboardInteractive callbacks for an
 * SFTP session. The password and passphrase come straight from the FileTransferConfig, and the
 * password and passphrase prompts are answered yes without showing a dialog. Yes/no questions and
 * server messages go to the IDE's event thread through the static promptYesNo and invokeLater
 * helpers. Those helpers take the modality from a live progress indicator, otherwise from the
 * owning component.
 */
package com.jetbrains.plugins.webDeployment.config;

import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.WaitForProgressToShow;
import com.jcraft.jsch.UIKeyboardInteractive;
import com.jcraft.jsch.UserInfo;
import com.jetbrains.plugins.webDeployment.ui.FileTransferToolWindow;

import java.awt.Component;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SftpUserInfo implements UserInfo, UIKeyboardInteractive {
  private static final Logger LOG = Logger.getInstance(SftpUserInfo.class.getName());
  private final WebServerConfig   myServerConfig;
  private final FileTransferConfig myConfig;
  /**
   * Holds either a Project or an AWT Component; anything that is not a Project is cast to
   * Component.
   */
  private final Object             myProjectOrComponent;
  private final String             myTitle;
  /**
   * May be null; when it is null or cancelled, UI calls use the component's modality, or the
   * default one.
   */
  private final ProgressIndicator  myProgressIndicator;

  public SftpUserInfo(FileTransferConfig config,
                      @NotNull final Object projectOrComponent,
                      final String title,
                      WebServerConfig serverConfig,
                      @Nullable final ProgressIndicator progressIndicator) {
    myConfig = config;
    myProjectOrComponent = projectOrComponent;
    myTitle = title;
    myServerConfig = serverConfig;
    myProgressIndicator = progressIndicator;
  }

  public String getPassphrase() {
    return myConfig.getPassphrase();
  }

  public String getPassword() {
    // A null stored password becomes an empty string.
    return StringUtil.notNullize(myConfig.getPassword());
  }

  /**
   * Returning true makes JSch go on to read getPassword(); promptPassphrase below does the same
   * for getPassphrase().
   */
  public boolean promptPassword(final String s) {
    return true;
  }

  public boolean promptPassphrase(final String s) {
    return true;
  }

  public boolean promptYesNo(final String s) {
    return promptYesNo(s, myTitle, myProjectOrComponent, myProgressIndicator);
  }

  /**
   * Blocks the caller until the user answers on the event thread, and returns true only when the
   * dialog result equals Messages.OK. With a live indicator, it first waits for the progress
   * window to show and then uses the indicator's modality.
   */
  public static boolean promptYesNo(@NotNull final String message,
                                    @NotNull final String title,
                                    @Nullable final Object projectOrComponent,
                                    @Nullable ProgressIndicator progressIndicator) {
    // The Ref carries the answer out of the Runnable; invokeAndWait has run it by the time
    // result.get() reads it.
    final Ref<Boolean> result = new Ref<>();
    final Runnable r = new Runnable() {
      @Override
      public void run() {
        if (projectOrComponent instanceof Project) {
          result.set(Messages.showYesNoDialog((Project)projectOrComponent, message, title, Messages.getWarningIcon()) == Messages.OK);
        }
        else {
          result.set(Messages.showYesNoDialog((Component)projectOrComponent, message, title, Messages.getWarningIcon()) == Messages.OK);
        }
      }
    };
    if (progressIndicator == null || progressIndicator.isCanceled()) {
      ModalityState modalityState = projectOrComponent instanceof Component
                                    ? ModalityState.stateForComponent((Component)projectOrComponent)
                                    : ModalityState.defaultModalityState();
      ApplicationManager.getApplication().invokeAndWait(r, modalityState);
    }
    else {
      WaitForProgressToShow.execute(progressIndicator);
      ApplicationManager.getApplication().invokeAndWait(r, progressIndicator.getModalityState());
    }
    return result.get();
  }

  /**
   * Returns at once. A Project owner gets the text printed as system output in this server's file
   * transfer console; otherwise an info dialog opens over the component.
   */
  public void showMessage(final String message) {
    final Runnable r = new Runnable() {
      public void run() {
        if (myProjectOrComponent instanceof Project) {
          FileTransferToolWindow.print((Project)myProjectOrComponent, myServerConfig, message, ConsoleViewContentType.SYSTEM_OUTPUT);
        }
        else {
          Messages.showInfoMessage((Component)myProjectOrComponent, message, myTitle);
        }
      }
    };
    invokeLater(r, myProjectOrComponent, myProgressIndicator);
  }

  /**
   * Chooses the modality the same way promptYesNo does, but queues r instead of waiting for it.
   */
  public static void invokeLater(@NotNull final Runnable r,
                                 @Nullable final Object projectOrComponent,
                                 @Nullable final ProgressIndicator progressIndicator) {
    final ModalityState modalityState;
    if (progressIndicator == null || progressIndicator.isCanceled()) {
      modalityState = projectOrComponent instanceof Component
                      ? ModalityState.stateForComponent((Component)projectOrComponent)
                      : ModalityState.defaultModalityState();
    }
    else {
      WaitForProgressToShow.execute(progressIndicator);
      modalityState = progressIndicator.getModalityState();
    }
    ApplicationManager.getApplication().invokeLater(r, modalityState);
  }

  /**
   * Answers only a single hidden prompt whose text contains "password" in any case, e.g.
   * {"Password: "} with echo {false}. The reply is the passphrase when key-pair auth is set in
   * myServerConfig, else the password. Anything else, such as two prompts or an echoed one, is
   * logged and gets null, which JSch treats as cancelling.
   */
  public String[] promptKeyboardInteractive(String destination,
                                            String name,
                                            String instruction,
                                            String[] prompt,
                                            boolean[] echo) {
    if (prompt.length == 1 && StringUtil.containsIgnoreCase(prompt[0], "password") && !echo[0]) {
      return new String[]{myServerConfig.getFileTransferConfig().isUseKeyPair() ? myServerConfig.getFileTransferConfig().getPassphrase() : myServerConfig.getFileTransferConfig().getPassword()};
    }
    StringBuilder msg = new StringBuilder("Unsupported keyboard interactive request: ");
    msg.append("destination=\"").append(destination).append("\", ");
    msg.append("name=\"").append(name).append("\", ");
    msg.append("instruction=\"").append(instruction).append("\", ");
    // An empty prompt array is logged as prompt=[].
    if (prompt.length > 0) {
      msg.append("prompt=[\"").append(StringUtil.join(prompt, "\",\"")).append("\"]");
    }
    else {
      msg.append("prompt=[]");
    }
    LOG.warn(msg.toString());
    return null;
  }

  /**
   * Equality ignores title, owner and indicator, and hashCode uses the same two fields, so the two
   * stay consistent.
   */
  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final SftpUserInfo that = (SftpUserInfo)o;

    if (!myConfig.equals(that.myConfig)) return false;
    if (!myServerConfig.equals(that.myServerConfig)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    int result = myServerConfig.hashCode();
    result = 31 * result + myConfig.hashCode();
    return result;
  }
}
