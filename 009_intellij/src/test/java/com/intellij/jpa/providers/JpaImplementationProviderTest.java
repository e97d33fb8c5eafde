package com.intellij.jpa.providers;

import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.javaee.model.xml.persistence.Properties;
import com.intellij.javaee.model.xml.persistence.Property;
import com.intellij.jpa.JpaImplementationProvider;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.persistence.database.DatabaseConnectionInfo;
import com.intellij.util.xml.GenericDomValue;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** J13: the registered JPA providers read and write a persistence unit's connection properties. */
class JpaImplementationProviderTest {
  /** A persistence unit as the host's DOM hands it in, kept in memory. */
  static class Unit implements PersistenceUnit {
    final List<Property> properties = new ArrayList<>();
    final Value provider = new Value();

    public GenericDomValue<String> getName() {
      return new Value();
    }

    public GenericDomValue<String> getProvider() {
      return provider;
    }

    public Properties getProperties() {
      return new Properties() {
        public List<Property> getProperties() {
          return properties;
        }

        public Property addProperty() {
          Value name = new Value(), value = new Value();
          Property p = new Property() {
            public GenericDomValue<String> getName() {
              return name;
            }

            public GenericDomValue<String> getValue() {
              return value;
            }
          };
          properties.add(p);
          return p;
        }
      };
    }

    Map<String, String> map() {
      Map<String, String> result = new LinkedHashMap<>();
      for (Property p : properties) result.put(p.getName().getStringValue(), p.getValue().getStringValue());
      return result;
    }
  }

  static class Value implements GenericDomValue<String> {
    String text;

    public String getValue() {
      return text;
    }

    public String getStringValue() {
      return text;
    }

    public void setStringValue(String value) {
      text = value;
    }

    public void setValue(String value) {
      text = value;
    }
  }

  static JpaImplementationProvider provider(String name) {
    for (JpaImplementationProvider p : ExtensionPointName.<JpaImplementationProvider>create("com.intellij.javaee.jpaImplementationProvider").getExtensionList()) {
      if (p.getProviderName().equals(name)) return p;
    }
    throw new AssertionError(name + " not registered");
  }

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
  void hibernateDefaultsAndConnectionUnderPrefixedOrPlainKeys() {
    JpaImplementationProvider hibernate = provider("Hibernate");
    Unit unit = new Unit();
    hibernate.setDefaultProperties(unit);
    assertEquals("org.hibernate.ejb.HibernatePersistence", unit.provider.text);
    assertEquals("update", unit.map().get("hibernate.hbm2ddl.auto"));
    assertFalse(unit.map().containsKey("hbm2ddl.auto"));
    assertFalse(hibernate.isConfiguredFor(new Unit()));

    Unit plain = new Unit();
    plain.getProperties().addProperty().getName().setStringValue("connection.url");
    assertTrue(hibernate.isConfiguredFor(plain));
    hibernate.setConnectionProperties(plain, DB);
    assertEquals(Map.of("connection.url", "jdbc:h2:mem:shop", "hibernate.connection.driver_class", "org.h2.Driver",
                        "hibernate.connection.username", "sa", "hibernate.connection.password", "pw"), plain.map());
  }

  @Test
  void eclipseLinkKnowsOnlyItsOwnKeys() {
    JpaImplementationProvider eclipseLink = provider("EclipseLink");
    Unit unit = new Unit();
    unit.getProperties().addProperty().getName().setStringValue("jdbc.url");
    assertFalse(eclipseLink.isConfiguredFor(unit));
    eclipseLink.setConnectionProperties(unit, DB);
    assertTrue(eclipseLink.isConfiguredFor(unit));
    assertEquals("jdbc:h2:mem:shop", unit.map().get("eclipselink.jdbc.url"));
  }
}
