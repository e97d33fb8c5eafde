/*
 * Resolves SSH credentials for a project. The builder methods collect the project, the module and
 * optionally the triggering action event. A saved connection type and id are then mapped to a
 * RemoteConnector: a deployment server is matched by id against the SFTP server list, and
 * otherwise each SshConnectionProvider extension is asked in turn. When no connector is found, the
 * user picks one from a popup list, or sees a warning dialog if there are none. Credentials reach
 * the caller only through the supplied consumer, later and possibly never.
 */
package com.jetbrains.plugins.remotesdk.console;

import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.ui.popup.ListPopupStep;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.remote.RemoteConnectionType;
import com.intellij.remote.RemoteConnector;
import com.intellij.remote.RemoteCredentials;
import com.intellij.util.Consumer;
import com.jetbrains.plugins.remotesdk.RemoteSdkUtil;
import com.jetbrains.plugins.remotesdk.SshConnectionProvider;
import com.jetbrains.plugins.webDeployment.config.WebServerConfig;

import java.awt.MouseInfo;
import java.awt.event.KeyEvent;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteDataProducer {
  /**
   * Used as the warning dialog title when there are no connectors to offer.
   */
  public static final String NO_HOST_TO_CONNECT = "No Host To Connect";
  private Project myProject;
  private Module myModule;
  private AnActionEvent myActionEvent;

  public RemoteDataProducer withProject(@NotNull Project project) {
    myProject = project;
    return this;
  }

  public RemoteDataProducer withModule(@Nullable Module module) {
    myModule = module;
    return this;
  }

  /**
   * Overwrites any project and module set earlier with the ones from the event's data context, so
   * call withProject or withModule after this if those should win. The event is kept to decide
   * where the popup appears.
   */
  public RemoteDataProducer withActionEvent(@NotNull AnActionEvent event) {
    myActionEvent = event;
    myProject = event.getData(CommonDataKeys.PROJECT);
    myModule = event.getData(LangDataKeys.MODULE);
    return this;
  }

  @Nullable
  public RemoteConnector getRemoteConnector(@Nullable RemoteConnectionType connectionType,
                                            @Nullable String configId) {

    // A deployment server id that matches no SFTP server falls through to the extension providers
    // below rather than returning null at once.
    if (connectionType == RemoteConnectionType.DEPLOYMENT_SERVER) {
      WebServerConfig config = findDeploymentServerById(configId);
      if (config != null) return new WebServerConnector(config);
    }

    if (connectionType != null) {
      // The first provider returning a non-null connector wins, so extension order decides which
      // one is used. A null connection type skips the providers and yields null.
      for (SshConnectionProvider connectionProvider : SshConnectionProvider.EP_NAME.getExtensions()) {
        RemoteConnector connector = connectionProvider.getRemoteConnector(connectionType, configId, myProject, myModule);
        if (connector != null) return connector;
      }
    }

    return null;
  }

  @Nullable
  private static WebServerConfig findDeploymentServerById(@Nullable String id) {
    // A null id matches nothing. Otherwise the first config whose id is exactly equal is returned.
    if (id != null) {
      for (WebServerConfig config : RemoteSdkUtil.getSftpServerList()) {
        if (id.equals(config.getId())) return config;
      }
    }
    return null;
  }

  public void produceRemoteData(@Nullable RemoteConnectionType connectionType,
                                @Nullable String configId,
                                @NotNull final Consumer<RemoteCredentials> consumer) {
    // Null credentials from the connector are dropped here, so the consumer only ever gets a
    // non-null value on this path, and there is no fallback to the popup.
    RemoteConnector remoteConnector = getRemoteConnector(connectionType, configId);
    if (remoteConnector != null) {
      remoteConnector.produceRemoteCredentials(new Consumer<RemoteCredentials>() {
        @Override
        public void consume(RemoteCredentials credentials) {
          if (credentials != null) consumer.consume(credentials);
        }
      });
    }
    else {
      selectConnectionInPopup(consumer);
    }
  }

  public void selectConnectionInPopup(final Consumer<RemoteCredentials> consumer) {
    final List<RemoteConnector> connectors = RemoteConnectionUtil.getUniqueRemoteConnectors();
    // With no connectors the consumer is never called. The message reads, for example, "Please
    // specify SFTP server in Deployment settings or A or B", appending each provider's non-null
    // description.
    if (connectors.isEmpty()) {
      StringBuilder message = new StringBuilder();
      message.append("Please specify SFTP server in Deployment settings");
      for (SshConnectionProvider connectionProvider : SshConnectionProvider.EP_NAME.getExtensions()) {
        String description = connectionProvider.getSettingCreationDescription();
        if (description != null) message.append(" or ").append(description);
      }
      Messages.showWarningDialog(myProject, message.toString(), NO_HOST_TO_CONNECT);
    }
    else {
      ListPopupStep<RemoteConnector> sdkHomesStep = new BaseListPopupStep<RemoteConnector>("Select host to connect",
                                                                                               connectors) {
        @Override
        @NotNull
        public String getTextFor(RemoteConnector mapping) {
          // Connectors with a null or NONE type are listed as the "Edit credentials..." entry
          // instead of by name.
          return (mapping.getType() != null && mapping.getType() != RemoteConnectionType.NONE) ?
                 mapping.getName() :
                 "Edit credentials...";
        }

        @Override
        public PopupStep onChosen(final RemoteConnector selected, final boolean finalChoice) {

          // The credential work is deferred with invokeLater so it runs after the popup has
          // handled the selection. Returning FINAL_CHOICE closes the popup.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            @Override
            public void run() {
              // This is an identity check, so only the shared NONE_CONNECTOR instance opens the
              // manual credentials dialog. Unlike produceRemoteData, this branch passes null
              // credentials through to the consumer.
              if (selected == RemoteConnectionSettingsForm.NONE_CONNECTOR) {
                new RemoteCredentialsDialogRunner().run(myProject, consumer);
              }
              else {
                selected.produceRemoteCredentials(new Consumer<RemoteCredentials>() {
                  @Override
                  public void consume(RemoteCredentials credentials) {
                    consumer.consume(credentials);
                  }
                });
              }
            }
          });
          return FINAL_CHOICE;
        }
      };
      ListPopup popup = JBPopupFactory.getInstance().createListPopup(sdkHomesStep);
      // A keyboard-triggered action centres the popup on the focused component, and otherwise it
      // appears at the mouse pointer in the project frame. Without a project there is no frame, so
      // it is centred.
      if (myProject != null) {
        if (myActionEvent != null && myActionEvent.getInputEvent() instanceof KeyEvent) {
          popup.showInFocusCenter();
        }
        else {
          popup.showInScreenCoordinates(WindowManager.getInstance().getIdeFrame(myProject).getComponent(),
                                        MouseInfo.getPointerInfo().getLocation());
        }
      }
      else {
        popup.showInFocusCenter();
      }
    }
  }
}
