/*
 * Tests the Hibernate and EclipseLink providers registered at the JPA implementation provider
 * extension point. Each test parses persistence units from persistence.xml files written into a
 * shared temporary directory. unit builds a unit from a fragment of property tags. A provider then
 * writes default or connection properties from the fixed DB connection info into it. The test
 * reads the result back either as a name-to-value map through map or as the text of the file.
 */
package com.intellij.jpa.providers;

import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.javaee.model.xml.persistence.Property;
import com.intellij.jpa.JpaImplementationProvider;
import com.intellij.jpa.PersistenceDomFileDescriptionTest;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.IOException;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The registered JPA providers read and write the connection properties of a persistence unit of persistence.xml. */
class JpaImplementationProviderTest {
  /**
   * Because the field is static, JUnit creates one directory for the whole class, which the static
   * unit helper can then use.
   */
  @TempDir
  static Path ourDir;
  /**
   * Each call to unit bumps this counter, so the files get the names unit0, unit1 and so on, and
   * no two calls write to the same path.
   */
  private static int ourFiles;

  /** The unit of a persistence.xml that the test writes, with the property tags given. */
  static PersistenceUnit unit(String properties) throws IOException {
    // Takes the first unit of the root element; the template always declares exactly one unit,
    // named shop.
    return PersistenceDomFileDescriptionTest.persistenceXml(ourDir.resolve("unit" + ourFiles++), "<persistence><persistence-unit name=\"shop\">" +
                                                                                                  properties + "</persistence-unit></persistence>")
      .getRootElement().getPersistenceUnits().get(0);
  }

  static Map<String, String> map(PersistenceUnit unit) {
    Map<String, String> result = new LinkedHashMap<>();
    // A LinkedHashMap keeps the properties in document order, and a repeated name keeps its last
    // value; comparing against Map.of still checks only the contents.
    for (Property p : unit.getProperties().getProperties()) result.put(p.getName().getStringValue(), p.getValue().getStringValue());
    return result;
  }

  static JpaImplementationProvider provider(String name) {
    // Searches every extension registered under the point by display name; the first provider
    // whose name matches is returned.
    for (JpaImplementationProvider p : ExtensionPointName.<JpaImplementationProvider>create("com.intellij.javaee.jpaImplementationProvider").getExtensionList()) {
      if (p.getProviderName().equals(name)) return p;
    }
    // Fails the test outright instead of returning null when no provider has the name.
    throw new AssertionError(name + " not registered");
  }

  /**
   * Fixed connection info handed to setConnectionProperties; its four values are the ones the
   * expected maps contain.
   */
  static final DatabaseConnectionInfo DB = new DatabaseConnectionInfo() {
    public String getUrl() {
      return "jdbc:h2:mem:shop";
    }

    public String getDriverClass() {
      return "org.h2.Driver";
    }

    public String getUsername() {
      return "sa";
    }

    public String getPassword() {
      return "pw";
    }
  };

  @Test
  void hibernateDefaultsAndConnectionUnderPrefixedOrPlainKeys() throws IOException {
    JpaImplementationProvider hibernate = provider("Hibernate");
    PersistenceUnit unit = unit("");
    hibernate.setDefaultProperties(unit);
    assertEquals("org.hibernate.ejb.HibernatePersistence", unit.getProvider().getStringValue());
    assertEquals("update", map(unit).get("hibernate.hbm2ddl.auto"));
    // Hibernate writes the default only under the prefixed key, never the bare one.
    assertFalse(map(unit).containsKey("hbm2ddl.auto"));
    assertTrue(unit.getXmlTag().getContainingFile().getText().contains("<property name=\"hibernate.hbm2ddl.auto\" value=\"update\"/>"));
    // A fresh unit with no connection property does not count as configured for Hibernate.
    assertFalse(hibernate.isConfiguredFor(unit("")));

    PersistenceUnit plain = unit("<properties><property name=\"connection.url\"/></properties>");
    // The unprefixed connection.url alone is enough for Hibernate to count as configured.
    assertTrue(hibernate.isConfiguredFor(plain));
    hibernate.setConnectionProperties(plain, DB);
    // The existing plain connection.url key receives the URL, and no prefixed copy is added; the
    // other three values go under hibernate.-prefixed keys.
    assertEquals(Map.of("connection.url", "jdbc:h2:mem:shop", "hibernate.connection.driver_class", "org.h2.Driver",
                        "hibernate.connection.username", "sa", "hibernate.connection.password", "pw"), map(plain));
  }

  @Test
  void eclipseLinkKnowsOnlyItsOwnKeys() throws IOException {
    JpaImplementationProvider eclipseLink = provider("EclipseLink");
    PersistenceUnit unit = unit("<properties><property name=\"jdbc.url\"/></properties>");
    // jdbc.url without the eclipselink prefix is not recognized by EclipseLink.
    assertFalse(eclipseLink.isConfiguredFor(unit));
    eclipseLink.setConnectionProperties(unit, DB);
    assertTrue(eclipseLink.isConfiguredFor(unit));
    // After the connection is set, the URL sits under the prefixed key, which is also what makes
    // the unit count as configured.
    assertEquals("jdbc:h2:mem:shop", map(unit).get("eclipselink.jdbc.url"));
  }
}
