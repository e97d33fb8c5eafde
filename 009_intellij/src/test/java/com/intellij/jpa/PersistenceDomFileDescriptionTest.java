package com.intellij.jpa;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.javaee.model.xml.persistence.Persistence;
import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.jpa.model.xml.impl.PersistenceUnitImpl;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomFileDescription;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

/** J13: the registered persistence.xml description takes files whose root "persistence" tag has no or a persistence namespace. */
class PersistenceDomFileDescriptionTest {
  static class Tag extends UserDataHolderBase implements XmlTag {
    final String name, namespace;

    Tag(String name, String namespace) {
      this.name = name;
      this.namespace = namespace;
    }

    public String getName() {
      return name;
    }

    public String getNamespace() {
      return namespace;
    }
  }

  static class File extends UserDataHolderBase implements XmlFile {
    final XmlTag root;

    File(XmlTag root) {
      this.root = root;
    }

    public XmlTag getRootTag() {
      return root;
    }
  }

  @Test
  void persistenceFilesByRootNamespace() {
    DomFileDescription<?> description = null;
    for (Registration r : PluginDescriptors.part("009_intellij")) {
      if (r.kind.equals("com.intellij.dom.fileDescription")) description = (DomFileDescription<?>)r.instance();
    }
    assertSame(Persistence.class, description.getRootElementClass());
    assertSame(PersistenceUnitImpl.class, description.getImplementation(PersistenceUnit.class));
    assertFalse(description.isAutomaticHighlightingEnabled());
    assertTrue(description.isMyFile(new File(new Tag("persistence", "")), null));
    assertTrue(description.isMyFile(new File(new Tag("persistence", "http://java.sun.com/xml/ns/persistence")), null));
    assertTrue(description.isMyFile(new File(new Tag("persistence", "http://xmlns.jcp.org/xml/ns/persistence")), null));
    assertFalse(description.isMyFile(new File(new Tag("persistence", "http://example.org/other")), null));
    assertFalse(description.isMyFile(new File(new Tag("beans", "")), null));
    assertFalse(description.isMyFile(new File(null), null));
  }
}
