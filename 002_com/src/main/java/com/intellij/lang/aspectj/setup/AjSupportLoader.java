/*
 * At application start, checks whether the "aj" extension maps to the AspectJ file type. If it
 * does not, posts an error notification whose hyperlink moves the extension to AspectJ.
 * initComponent runs the check, and invokeLater defers the notification to the event thread.
 * Clicking the link calls fixAssociation, which checks again and, under a write lock, takes "aj"
 * from its current type and registers it for AspectJ, then expires the notification.
 */
package com.intellij.lang.aspectj.setup;

import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.lang.aspectj.AspectJFileType;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationListener;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;

import javax.swing.event.HyperlinkEvent;

import org.jetbrains.annotations.NotNull;

/**
 * AspectJ plugin initialization component. Shows a message when the file type association has changed.
 */
public class AjSupportLoader implements ApplicationComponent {
    private final FileTypeManager myFileTypeManager;

    public AjSupportLoader(FileTypeManager fileTypeManager) {
        myFileTypeManager = fileTypeManager;
    }

    @NotNull
    public String getComponentName() {
        String name = getClass().getName();
        if (name == null) throw new IllegalStateException("@NotNull method com/intellij/lang/aspectj/setup/AjSupportLoader.getComponentName must not return null");
        return name;
    }

    public void initComponent() {
        checkFileTypeAssociation();
    }

    public void disposeComponent() {
    }

    private void checkFileTypeAssociation() {
        FileType registered = myFileTypeManager.getFileTypeByExtension("aj");
        // The comparison is by identity with the AspectJ singleton, so any other type mapped to
        // "aj", or none, triggers the warning.
        if (registered != AspectJFileType.INSTANCE) {
            ApplicationManager.getApplication().invokeLater(new Runnable() {
                public void run() {
                    Notifications.Bus.notify(new Notification(
                            "AspectJ", AspectJBundle.message("plugin.title"),
                            AspectJBundle.message("file.type.registration.warning", "aj"),
                            NotificationType.ERROR,
                            new NotificationListener() {
                                public void hyperlinkUpdate(@NotNull Notification notification, @NotNull HyperlinkEvent event) {
                                    fixAssociation();
                                    // Expiring right after the fix removes the notification, so
                                    // the link cannot be used a second time.
                                    notification.expire();
                                }
                            }
                    ));
                }
            });
        }
    }

    private void fixAssociation() {
        FileType registered = myFileTypeManager.getFileTypeByExtension("aj");
        // The association may have changed between posting the notification and the click; if "aj"
        // already maps to AspectJ, nothing is done.
        if (registered != AspectJFileType.INSTANCE) {
            // Changing file type associations requires a write action. The token is finished in
            // finally, so the lock is released even if registration throws.
            AccessToken token = ApplicationManager.getApplication().acquireWriteActionLock(getClass());
            try {
                doFixAssociation(registered);
            } finally {
                token.finish();
            }
        }
    }

    private void doFixAssociation(FileType registered) {
        // The extension is detached from the old type before it is registered for AspectJ, so it
        // does not stay mapped to both.
        myFileTypeManager.removeAssociatedExtension(registered, "aj");
        myFileTypeManager.registerFileType(AspectJFileType.INSTANCE, new String[]{"aj"});
    }
}
