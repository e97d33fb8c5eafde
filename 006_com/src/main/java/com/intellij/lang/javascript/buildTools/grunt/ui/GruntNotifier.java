/*
 * Reports the result of the Grunt "watch" task as an IDE notification and a system notification,
 * with repeated calls coalesced by an alarm on the Swing thread. Each scheduleNotification cancels
 * any pending request and schedules doNotify 300 ms later, so a burst of results reports only the
 * last. myPrevSuccess keeps the last reported result, and a repeated result is logged without a
 * balloon. Every report is followed by an asynchronous refresh of the local file system.
 */
package com.intellij.lang.javascript.buildTools.grunt.ui;

import com.intellij.lang.javascript.buildTools.grunt.GruntToolWindowManager;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationDisplayType;
import com.intellij.notification.NotificationGroup;
import com.intellij.notification.NotificationsConfiguration;
import com.intellij.notification.impl.NotificationSettings;
import com.intellij.notification.impl.NotificationsConfigurationImpl;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.ui.SystemNotifications;
import com.intellij.util.Alarm;

import org.jetbrains.annotations.NotNull;

public class GruntNotifier {

    private final Project myProject;
    private final Alarm myAlarm;
    /**
     * Starts as true, so a first success counts as a repeat and gets no balloon, while a first
     * failure does.
     */
    private boolean myPrevSuccess = true;

    public GruntNotifier(@NotNull Project project) {
        myProject = project;
        myAlarm = new Alarm(Alarm.ThreadToUse.SWING_THREAD);
    }

    public void scheduleNotification(final boolean success) {
        myAlarm.cancelAllRequests();
        myAlarm.addRequest(new Runnable() {
            @Override
            public void run() {
                doNotify(success);
            }
        }, 300, ModalityState.any());
    }

    private void doNotify(boolean success) {
        NotificationGroup group = GruntToolWindowManager.NOTIFICATION_GROUP;
        NotificationSettings oldSettings = null;
        // A repeated result is not shown as a balloon again
        if (myPrevSuccess == success) {
            // Display type is set to NONE only for this one notification; the log and read-aloud
            // flags are kept.
            NotificationsConfiguration notificationsConfiguration = NotificationsConfiguration.getNotificationsConfiguration();
            oldSettings = NotificationsConfigurationImpl.getSettings(group.getDisplayId());
            notificationsConfiguration
                .changeSettings(oldSettings.getGroupId(), NotificationDisplayType.NONE, oldSettings.isShouldLog(), oldSettings.isShouldReadAloud());
        }

        final String message = formatMessage(success);
        final Notification notification = group.createNotification(message, success ? MessageType.INFO : MessageType.ERROR);
        notification.notify(myProject);
        // The system notification is sent whether or not the result repeats.
        SystemNotifications.getInstance().notify("Grunt Console", message, "");

        // Restores the display type saved before the change, only when it was changed.
        if (oldSettings != null) {
            NotificationsConfiguration notificationsConfiguration = NotificationsConfiguration.getNotificationsConfiguration();
            notificationsConfiguration
                .changeSettings(oldSettings.getGroupId(), oldSettings.getDisplayType(), oldSettings.isShouldLog(), oldSettings.isShouldReadAloud());
        }
        myPrevSuccess = success;
        // The refresh runs asynchronously on a pooled thread, so the Swing thread is not blocked.
        synchronizeFS();
    }

    private static void synchronizeFS() {
        ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
            @Override
            public void run() {
                LocalFileSystem.getInstance().refresh(true);
            }
        });
    }

    private static String formatMessage(boolean success) {
        if (success) {
            return "Task \"watch\" passed";
        }
        else {
            return "Task \"watch\" failed";
        }
    }

    /**
     * The alarm is disposed, so no notifications should be scheduled after this call.
     */
    public void stop() {
        myAlarm.cancelAllRequests();
        myAlarm.dispose();
    }
}
