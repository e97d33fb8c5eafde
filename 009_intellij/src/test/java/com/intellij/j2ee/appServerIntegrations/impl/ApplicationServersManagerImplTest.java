/*
 * Checks the registered servers manager end to end. Servers are made through an integration's
 * helper, and the test checks duplicate naming, listener events, library roots and the library
 * table. It then stores the servers, deletes one through a modifiable model, and reads the stored
 * element into a separate manager. The second test reads one hand-built element twice into the
 * same manager and counts the ServerDK children written back. The suggester helper finds the
 * dependency scope suggester among the part's registrations.
 */
package com.intellij.j2ee.appServerIntegrations.impl;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.appServerIntegrations.ApplicationServerHelper;
import com.intellij.javaee.appServerIntegrations.ApplicationServerInfo;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.javaee.serverInstances.ApplicationServersManagerListener;
import com.intellij.openapi.roots.DependencyScope;
import com.intellij.openapi.roots.LibraryDependencyScopeSuggester;
import com.intellij.openapi.roots.OrderRootType;
import com.intellij.openapi.roots.libraries.LibraryTablesRegistrar;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered servers manager keeps servers as read-only libraries of its own table and stores them with their ServerDK elements. */
class ApplicationServersManagerImplTest {
  @Test
  void serversAreLibrariesStoredWithServerElements(@TempDir Path dir) throws Exception {
    // The shared instance is cast to the implementation to reach createServer, writeExternal and
    // the concrete library table; initComponent is called on it before any server is made.
    ApplicationServersManagerImpl manager = (ApplicationServersManagerImpl)ApplicationServersManager.getInstance();
    manager.initComponent();
    List<String> events = new ArrayList<>();
    // Adds and removes are recorded as strings so the order of events can be compared as a list;
    // renames are not recorded.
    manager.addServersListener(new ApplicationServersManagerListener() {
      public void serverAdded(ApplicationServer server) {
        events.add("added " + server.getName());
      }

      public void serverRenamed(ApplicationServer server) {
      }

      public void serverRemoved(ApplicationServer server) {
        events.add("removed " + server.getName());
      }

    });
    File lib = Files.createDirectory(dir.resolve("lib")).toFile();
    File jar = Files.createFile(dir.resolve("api.jar")).toFile();
    File text = Files.createFile(dir.resolve("readme.txt")).toFile();
    AppServerIntegration tomcat = new AppServerIntegration() {
      public String getPresentableName() {
        return "Tomcat";
      }

      public ApplicationServerHelper getApplicationServerHelper() {
        // The helper ignores its data argument and always reports the same roots and the same
        // name, so two servers made from it collide on that name.
        return data -> new ApplicationServerInfo(new File[]{lib, jar, text}, "Tomcat 9");
      }
    };

    // Null persistent data is passed; the second server with the same base name gets the suffix "
    // (1)", the first keeps the plain name.
    ApplicationServer first = manager.createServer(tomcat, null);
    ApplicationServer second = manager.createServer(tomcat, null);
    assertEquals("Tomcat 9", first.getName());
    assertEquals("Tomcat 9 (1)", second.getName());
    assertEquals(List.of("added Tomcat 9", "added Tomcat 9 (1)"), events);
    assertArrayEquals(new String[]{"file://" + lib.getPath(), "jar://" + jar.getPath() + "!/"}, first.getLibrary().getUrls(OrderRootType.CLASSES));
    assertSame(first, manager.findByName("Tomcat 9"));
    assertFalse(((AppServersLibraryTable)manager.getLibraryTable()).isEditable());
    assertEquals("application_server_libraries", manager.getLibraryTable().getTableLevel());
    assertEquals(DependencyScope.PROVIDED, suggester().getDefaultDependencyScope(first.getLibrary()));

    // Stored while both servers still exist, so the element holds both even though one is deleted
    // right after.
    Element stored = new Element("component");
    manager.writeExternal(stored);
    // Deletion goes through a modifiable model and takes effect, firing its removed event, only on
    // commit.
    ApplicationServersManagerImpl.ApplicationServersManagerModifiableModel model = manager.createModifiableModel();
    model.deleteApplicationServer(second);
    model.commit();
    assertEquals(List.of("added Tomcat 9", "added Tomcat 9 (1)", "removed Tomcat 9 (1)"), events);
    assertNull(manager.findByName("Tomcat 9 (1)"));

    // No installed integration is named "Tomcat": the servers cannot be read, their elements are kept and written back.
    ApplicationServersManagerImpl reread = new ApplicationServersManagerImpl(new LibraryTablesRegistrar());
    reread.readExternal(stored);
    assertTrue(reread.getApplicationServers().isEmpty());
    // The unread server's library is still restored into the table under the server's name, with
    // the same class URLs as the original.
    assertArrayEquals(first.getLibrary().getUrls(OrderRootType.CLASSES),
                      reread.getLibraryTable().getLibraryByName("Tomcat 9").getUrls(OrderRootType.CLASSES));
    Element again = new Element("component");
    reread.writeExternal(again);
    XMLOutputter out = new XMLOutputter();
    // Equal XML strings show that entries for unreadable servers are written back unchanged.
    assertEquals(out.outputString(stored), out.outputString(again));
  }

  @Test
  void readingTheStoredServersAgainKeepsAnUnreadServerOnce() throws Exception {
    // One library and one ServerDK whose INTEGRATION attribute names the same base as the library,
    // so the server stays unread and only its element is kept.
    Element stored = new Element("component")
      .addContent(new Element("LibraryTable").addContent(new Element("library").setAttribute("name", "Resin")))
      .addContent(new Element("ServerDK").setAttribute("NAME", "Resin").setAttribute("INTEGRATION", "Resin"));
    ApplicationServersManagerImpl manager = new ApplicationServersManagerImpl(new LibraryTablesRegistrar());
    // Reading the same element twice must not duplicate the kept element: writing back gives
    // exactly one ServerDK.
    manager.readExternal(stored);
    manager.readExternal(stored);
    Element again = new Element("component");
    manager.writeExternal(again);
    assertEquals(1, again.getChildren("ServerDK").size());
  }

  /**
   * Returns the instance of the first registration of kind
   * com.intellij.library.dependencyScopeSuggester in the part, and fails the test with an
   * AssertionError if there is none.
   */
  static LibraryDependencyScopeSuggester suggester() {
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.library.dependencyScopeSuggester")) return (LibraryDependencyScopeSuggester)r.instance();
    }
    throw new AssertionError("not registered");
  }
}
