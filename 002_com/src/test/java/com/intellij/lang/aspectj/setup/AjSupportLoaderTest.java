/*
 * Checks the AspectJ support loader, taken from the applicationComponent registrations. When
 * another file type holds the aj extension, initComponent posts an error notification titled
 * AspectJ. Its link gives the extension back to AspectJ and expires the notification. Once the
 * extension is AspectJ's, a second initComponent posts nothing.
 */
package com.intellij.lang.aspectj.setup;

import com.intellij.idea.PluginDescriptors;
import com.intellij.lang.aspectj.AspectJBundle;
import com.intellij.lang.aspectj.AspectJFileType;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.components.ApplicationComponent;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeManager;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.List;
import javax.swing.SwingUtilities;

import static org.junit.jupiter.api.Assertions.*;

class AjSupportLoaderTest {
  /**
   * Matches notifications by their exact message text for the aj extension; a null project returns
   * the notifications not bound to a project.
   */
  private static List<Notification> warnings() {
    String text = AspectJBundle.message("file.type.registration.warning", "aj");
    return Arrays.stream(NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, null))
      .filter(n -> n.getContent().equals(text)).toList();
  }

  @Test
  void offersToGiveTheAjExtensionBackToAspectJ() throws Exception {
    FileTypeManager manager = FileTypeManager.getInstance();
    // An empty anonymous file type takes the aj extension, so the loader finds it held by a type
    // other than AspectJ's.
    FileType text = new FileType() {
    };
    manager.registerFileType(text, "aj");
    ApplicationComponent loader = (ApplicationComponent)PluginDescriptors.of("applicationComponent").stream()
      .filter(r -> r.className.equals(AjSupportLoader.class.getName())).findFirst().orElseThrow().instance();

    loader.initComponent();
    // Waiting for an empty task on the event thread lets the warning posted there arrive before it
    // is looked up.
    SwingUtilities.invokeAndWait(() -> {}); // the warning is posted on the event thread
    Notification warning = warnings().get(0);
    assertEquals(NotificationType.ERROR, warning.getType());
    assertEquals("AspectJ", warning.getTitle());

    // Following the link with a null event reassigns the extension and expires the notification,
    // which then no longer counts as a warning.
    warning.getListener().hyperlinkUpdate(warning, null);
    assertSame(AspectJFileType.INSTANCE, manager.getFileTypeByExtension("aj"));
    assertTrue(warning.isExpired());
    assertTrue(warnings().isEmpty());

    loader.initComponent();
    SwingUtilities.invokeAndWait(() -> {});
    assertTrue(warnings().isEmpty(), "nothing to say once the extension is AspectJ's");
  }
}
