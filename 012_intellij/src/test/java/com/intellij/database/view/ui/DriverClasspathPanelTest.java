/*
 * Tests the driver classpath panel in two modes. When bound to a data source, the list shows that
 * source's own jars, and each model edit flows back to the source's classpath through the onUpdate
 * callback. When bound to a driver only, the panel reloads whenever the driver manager announces
 * an update for its driver. Two helpers walk the Swing tree for the first JBList and turn a list
 * model into row strings.
 */
package com.intellij.database.view.ui;

import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.DatabaseDriverManager;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.idea.HostProject;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBList;
import com.intellij.util.ui.classpath.SimpleClasspathElement;
import org.junit.jupiter.api.Test;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;

import static org.junit.jupiter.api.Assertions.*;

/** The driver files panel lists the data source's jars, and edits to the list become its classpath. */
class DriverClasspathPanelTest {
  /**
   * Depth-first search: returns the component itself if it is a JBList, otherwise the first match
   * among its children in order, or null when there is none.
   */
  private static JBList<?> findList(Component component) {
    if (component instanceof JBList) return (JBList<?>)component;
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) {
        JBList<?> list = findList(child);
        if (list != null) return list;
      }
    }
    return null;
  }

  /**
   * The assertions rely on each element's toString being its jar path.
   */
  private static List<String> rows(ListModel<?> model) {
    List<String> result = new ArrayList<>();
    for (int i = 0; i < model.getSize(); i++) result.add(model.getElementAt(i).toString());
    return result;
  }

  @Test
  void dataSourceJarsAreListedAndEditsBecomeItsClasspath() {
    DatabaseDriver driver = new DatabaseDriver("h2", "org.h2.Driver", "jdbc:h2:mem:{database}");
    LocalDataSource dataSource = new LocalDataSource(driver, Collections.singletonMap("database", "j9"));
    dataSource.setClasspathElements(List.of(new SimpleClasspathElement(List.of("/drivers/h2.jar")),
                                            new SimpleClasspathElement(List.of("/drivers/extra.jar"))));
    DriverClasspathPanel panel = new DriverClasspathPanel(HostProject.getDefault(), driver, dataSource, d -> { });
    try {
      JBList<?> list = findList(panel.createComponent(true));
      // The later getOwnClasspath checks observe list edits only through this callback, which
      // copies the panel's current classpath into the data source.
      panel.setOnUpdate(() -> dataSource.setClasspathElements(panel.getClasspath()));
      panel.updateClasspath();
      assertEquals(List.of("/drivers/h2.jar", "/drivers/extra.jar"), rows(list.getModel()));

      // removing a row drops its jar from the data source; putting it back adds it again
      DefaultListModel<Object> model = (DefaultListModel<Object>)list.getModel();
      // Removing index 1 takes out extra.jar, so through the callback the data source is left with
      // h2.jar alone.
      Object extra = model.remove(1);
      assertEquals(List.of(new SimpleClasspathElement(List.of("/drivers/h2.jar"))), dataSource.getOwnClasspath());
      model.addElement(extra);
      assertEquals(2, dataSource.getOwnClasspath().size());

      // an edited list is kept when the panel is refreshed, not reloaded from the data source
      model.remove(0);
      panel.updateClasspath();
      assertEquals(List.of("/drivers/extra.jar"), rows(list.getModel()));

      // with no jars left, and none with the driver, the empty list offers the driver's download
      ((DefaultListModel<?>)list.getModel()).clear();
      assertTrue(dataSource.getOwnClasspath().isEmpty());
      // Neither the data source nor the driver has jars at this point, so the empty text offers a
      // download named after the driver.
      assertEquals("Click to download h2 files", list.getEmptyText().getText());
      // once the driver has files, it points at them
      driver.getClasspathElements().add(new SimpleClasspathElement(List.of("/drivers/h2.jar")));
      panel.updateClasspath();
      assertEquals("Using h2 driver files", list.getEmptyText().getText());
    }
    finally {
      Disposer.dispose(panel);
    }
  }

  @Test
  void driverPanelFollowsItsDriverUntilDisposed() {
    DatabaseDriver driver = new DatabaseDriver("pg", "org.postgresql.Driver", "jdbc:postgresql://{host}/{database}");
    DatabaseDriver other = new DatabaseDriver("my", "com.mysql.Driver", "jdbc:mysql://{host}/{database}");
    // With a null data source, the list shows the driver's own files.
    DriverClasspathPanel panel = new DriverClasspathPanel(HostProject.getDefault(), driver, null, d -> { });
    JBList<?> list = findList(panel.createComponent(false));
    panel.updateClasspath();
    assertEquals(List.of(), rows(list.getModel()));
    // Without a data source and with no driver jars, the empty text is blank rather than a
    // download prompt.
    assertEquals("", list.getEmptyText().getText());

    driver.getClasspathElements().add(new SimpleClasspathElement(List.of("/drivers/pg.jar")));
    // An update for a different driver leaves the list empty; only an update for the panel's own
    // driver reloads it, as the next assertion shows.
    DatabaseDriverManager.getInstance().updateDriver(other);
    assertEquals(List.of(), rows(list.getModel()));
    DatabaseDriverManager.getInstance().updateDriver(driver);
    assertEquals(List.of("/drivers/pg.jar"), rows(list.getModel()));

    // After disposal the panel stops following the driver, so clearing its jars and announcing the
    // update leaves the old row in place.
    Disposer.dispose(panel);
    driver.getClasspathElements().clear();
    DatabaseDriverManager.getInstance().updateDriver(driver);
    assertEquals(List.of("/drivers/pg.jar"), rows(list.getModel()));
  }
}
