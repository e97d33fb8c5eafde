/*
 * Shows an error notification in the "Behat" group on the project. A null title falls back to the
 * bundle's display-name message.
 */
package com.jetbrains.php.behat;

import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.openapi.project.Project;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BehatUtil {
  private static final String NOTIFICATION_GROUP = "Behat";

  private BehatUtil() {
  }

  public static void showErrorNotification(@NotNull Project project, @Nullable String title, @NotNull String message) {
    new Notification(NOTIFICATION_GROUP, title != null ? title : BehatBundle.message("behat.configurable.component.display.name"), message,
                     NotificationType.ERROR).notify(project);
  }
}
