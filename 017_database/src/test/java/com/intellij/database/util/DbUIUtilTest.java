/*
 * Tests DbUIUtil helpers against the default host project. They check the data-source combo's
 * entry order, its renderer and that it is not editable. They check the content of file-link
 * notifications and the warning their listener posts for a missing file. They also check that a
 * failure in a pooled-thread task reaches the caller.
 */
package com.intellij.database.util;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.idea.HostProject;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComboBox;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.swing.JLabel;
import javax.swing.JList;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class DbUIUtilTest {
  /**
   * Builds a data source with only its name set, which is all the combo test reads back.
   */
  private static LocalDataSource dataSource(String name) {
    LocalDataSource dataSource = new LocalDataSource();
    dataSource.setName(name);
    return dataSource;
  }

  // The data-source combo lists the sources by name, case aside, after a "none" entry when asked.
  @Test
  void dataSourceComboIsSortedWithNoneFirst() {
    Project project = HostProject.getDefault();
    ComboBox<LocalDataSource> comboBox = new ComboBox<>();
    // Given beta, Alpha, gamma, the combo must list null, Alpha, beta, gamma, so it reorders the
    // given list.
    DbUIUtil.configureDataSourceComboBox(project, comboBox, List.of(dataSource("beta"), dataSource("Alpha"), dataSource("gamma")), null, true);

    List<String> names = new ArrayList<>();
    for (int i = 0; i < comboBox.getItemCount(); i++) {
      LocalDataSource item = comboBox.getItemAt(i);
      // The first entry is a null item, so its name is recorded as null.
      names.add(item == null ? null : item.getName());
    }
    assertEquals(Arrays.asList(null, "Alpha", "beta", "gamma"), names);
    JLabel none = (JLabel)comboBox.getRenderer().getListCellRendererComponent(new JList<>(), null, 0, false, false);
    assertEquals("<none>", none.getText());
    assertFalse(comboBox.isEditable());
  }

  @Test
  void fileLinkNotificationLinksTheFileAndWarnsOfAMissingOne(@TempDir Path dir) throws Exception {
    Project project = HostProject.getDefault();
    Path file = Files.writeString(dir.resolve("out.csv"), "a,b\n");
    Notification notification = DbUIUtil.createFileLinkNotification(project, "Export", "Exported to", NotificationType.INFORMATION, file.toString());
    // The link text is only the file's name, not its full path, and it follows the prefix and one
    // space.
    assertEquals("Exported to <a href=\"Open file\">out.csv</a>", notification.getContent());

    String missing = dir.resolve("gone.csv").toString();
    Notification link = DbUIUtil.createFileLinkNotification(project, "Export", "", NotificationType.INFORMATION, missing);
    // With an empty prefix the content is the link alone, with no leading space.
    assertEquals("<a href=\"Open file\">gone.csv</a>", link.getContent());
    // A null event fires the listener as a click would. Because the file is missing, it posts a
    // warning that quotes the full path.
    link.getListener().hyperlinkUpdate(link, null);
    assertTrue(Arrays.stream(NotificationsManager.getNotificationsManager().getNotificationsOfType(Notification.class, project))
                 .anyMatch(n -> n.getType() == NotificationType.WARNING && n.getContent().equals("Can't access file " + missing)));
  }

  @Test
  void pooledTaskFailureIsRethrownToTheCaller() {
    IllegalStateException failure = new IllegalStateException("task failed");
    // assertSame requires the caller to get the thrown instance itself, not a wrapper.
    assertSame(failure, assertThrows(IllegalStateException.class, () -> DbUIUtil.invokeOnPooledThreadSync(() -> {
      throw failure;
    })));
  }
}
