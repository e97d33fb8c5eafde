/*
 * Checks that the plugin part registers a DOM file description for the root tag persistence. It
 * also checks that the DOM maps a written persistence.xml only when its root has no namespace or
 * one of the two standard persistence namespaces. A two-unit file is then read through the
 * persistence model. Two static helpers are shared with other test classes. xmlFile writes text to
 * disk and asks the default host project's PSI manager for the file. persistenceXml puts the text
 * at META-INF/persistence.xml under a given directory and asks the DOM manager for its Persistence
 * file element.
 */
package com.intellij.jpa;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.model.xml.persistence.Persistence;
import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.javaee.model.xml.persistence.PersistenceUnitTransactionType;
import com.intellij.jpa.model.xml.impl.PersistenceUnitImpl;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.persistence.model.helpers.PersistenceUnitModelHelper;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomFileDescription;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/**
 * The registered persistence.xml description maps files whose root "persistence" tag has no or a persistence
 * namespace; the persistence model reads the units, their classes and properties from the file.
 */
public class PersistenceDomFileDescriptionTest {
  /**
   * Static, so JUnit creates one temporary directory for the whole class; each case writes into
   * its own subdirectory so that files of different cases do not overwrite each other.
   */
  @TempDir
  static Path ourDir;

  /** The file written with the text, as the host reads it. */
  public static XmlFile xmlFile(Path file, String text) throws IOException {
    Files.createDirectories(file.getParent());
    Files.writeString(file, text);
    // The local file system finds the file by its java.io path and the PSI manager turns it into a
    // PSI file; the cast relies on callers passing an .xml path.
    return (XmlFile)PsiManager.getInstance(HostProject.getDefault()).findFile(LocalFileSystem.getInstance().findFileByIoFile(file.toFile()));
  }

  /** The DOM of the persistence.xml written with the text; null when the DOM does not map it. */
  public static DomFileElement<Persistence> persistenceXml(Path dir, String text) throws IOException {
    // The file name is fixed, so each call needs its own directory; getFileElement returns null
    // when no description maps the file to Persistence, which the namespace cases below rely on.
    return DomManager.getDomManager(HostProject.getDefault()).getFileElement(xmlFile(dir.resolve("META-INF/persistence.xml"), text), Persistence.class);
  }

  @Test
  void persistenceFilesByRootNamespace() throws IOException {
    // Every registration of the part is scanned and the last match is kept; if none matches,
    // description stays null and the first assertion below throws.
    DomFileDescription<?> description = null;
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.dom.fileDescription") && ((DomFileDescription<?>)r.instance()).getRootTagName().equals("persistence")) {
        description = (DomFileDescription<?>)r.instance();
      }
    }
    // The description must map to Persistence and have automatic highlighting turned off.
    assertSame(Persistence.class, description.getRootElementClass());
    assertFalse(description.isAutomaticHighlightingEnabled());
    // Accepted: no namespace and the two persistence namespaces; rejected: a foreign namespace
    // with the right tag name, and a different root tag.
    assertNotNull(persistenceXml(ourDir.resolve("plain"), "<persistence/>"));
    assertNotNull(persistenceXml(ourDir.resolve("sun"), "<persistence xmlns=\"http://java.sun.com/xml/ns/persistence\"/>"));
    assertNotNull(persistenceXml(ourDir.resolve("jcp"), "<persistence xmlns=\"http://xmlns.jcp.org/xml/ns/persistence\"/>"));
    assertNull(persistenceXml(ourDir.resolve("other"), "<persistence xmlns=\"http://example.org/other\"/>"));
    assertNull(persistenceXml(ourDir.resolve("beans"), "<beans/>"));
  }

  @Test
  void modelReadsUnitsClassesAndProperties() throws IOException {
    // Unit shop has JTA, a provider, two classes (the second padded with spaces),
    // exclude-unlisted-classes and one property; unit audit is empty.
    Persistence persistence = persistenceXml(ourDir.resolve("model"), """
      <persistence xmlns="http://xmlns.jcp.org/xml/ns/persistence" version="2.1">
        <persistence-unit name="shop" transaction-type="JTA">
          <provider>org.hibernate.jpa.HibernatePersistenceProvider</provider>
          <class>shop.Item</class>
          <class> shop.Order </class>
          <exclude-unlisted-classes>true</exclude-unlisted-classes>
          <properties>
            <property name="javax.persistence.jdbc.url" value="jdbc:h2:mem:shop"/>
          </properties>
        </persistence-unit>
        <persistence-unit name="audit"/>
      </persistence>""").getRootElement();
    assertEquals("2.1", persistence.getVersion().getValue());
    List<PersistenceUnit> units = persistence.getPersistenceUnits();
    // Units come back in document order.
    assertEquals(List.of("shop", "audit"), units.stream().map(u -> u.getName().getValue()).toList());
    PersistenceUnit shop = units.get(0);
    // The DOM builds units as PersistenceUnitImpl, the class whose model helper is read below.
    assertInstanceOf(PersistenceUnitImpl.class, shop, "the description's implementation class");
    assertSame(persistence, shop.getParent());
    // Looking the unit up again from its XML tag yields the very same object.
    assertSame(shop, DomManager.getDomManager(HostProject.getDefault()).getDomElement(shop.getXmlTag()));
    assertEquals(PersistenceUnitTransactionType.JTA, shop.getTransactionType().getValue());

    PersistenceUnitModelHelper model = shop.getModelHelper();
    // The padded class text reads as shop.Order, so class values come back trimmed.
    assertEquals(List.of("shop.Item", "shop.Order"), model.getClasses().stream().map(c -> c.getStringValue()).toList());
    assertEquals(Boolean.TRUE, model.getExcludeUnlistedClasses().getValue());
    // The Properties result compares equal to a one-entry map, since map equality compares entries
    // regardless of the map class.
    assertEquals(Map.of("javax.persistence.jdbc.url", "jdbc:h2:mem:shop"), model.getPersistenceUnitProperties());
    // The empty unit gives an empty class list and a null exclude value, not false.
    assertEquals(List.of(), units.get(1).getModelHelper().getClasses());
    assertNull(units.get(1).getModelHelper().getExcludeUnlistedClasses().getValue());
  }
}
