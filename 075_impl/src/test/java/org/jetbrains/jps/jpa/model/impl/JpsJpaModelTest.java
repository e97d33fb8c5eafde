/*
 * Tests the JPA build-model support end to end. The serializer extension is found through
 * ServiceLoader. Its facet serializer loads deploymentDescriptor entries into a
 * JpsJpaModuleExtension and saves them back. The config-file metadata provider registered by this
 * part is checked, and the jpa-descriptors packaging element is expanded against a module inside a
 * project. Helpers build facet configuration XML from name and URL pairs and attach a loaded
 * packaging element to a new project so that its module reference can resolve.
 */
package org.jetbrains.jps.jpa.model.impl;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import org.jdom.Element;
import org.jetbrains.jps.javaee.model.JpsConfigFile;
import org.jetbrains.jps.javaee.model.JpsConfigFileMetaData;
import org.jetbrains.jps.javaee.model.JpsConfigFileMetaDataProvider;
import org.jetbrains.jps.jpa.model.JpsJpaModuleExtension;
import org.jetbrains.jps.model.JpsElementFactory;
import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.artifact.elements.JpsDirectoryPackagingElement;
import org.jetbrains.jps.model.artifact.elements.JpsFileCopyPackagingElement;
import org.jetbrains.jps.model.artifact.elements.JpsPackagingElement;
import org.jetbrains.jps.model.ex.JpsElementChildRoleBase;
import org.jetbrains.jps.model.module.JpsModule;
import org.jetbrains.jps.model.serialization.JpsModelSerializerExtension;
import org.jetbrains.jps.model.serialization.artifact.JpsPackagingElementSerializer;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class JpsJpaModelTest {
  /**
   * Returns the first JPA extension among every serializer extension ServiceLoader finds. Failing
   * with a named error here keeps the later casts from hiding a missing registration.
   */
  private static JpsModelSerializerExtension extension() {
    for (JpsModelSerializerExtension e : ServiceLoader.load(JpsModelSerializerExtension.class)) {
      if (e instanceof JpsJpaModelSerializerExtension) return e;
    }
    throw new AssertionError("JPA serializer extension not found by ServiceLoader");
  }

  private static Element facetConfiguration(String... nameAndUrl) {
    Element configuration = new Element("configuration");
    for (int i = 0; i < nameAndUrl.length; i += 2) {
      configuration.addContent(new Element("deploymentDescriptor").setAttribute("name", nameAndUrl[i]).setAttribute("url", nameAndUrl[i + 1]));
    }
    return configuration;
  }

  @SuppressWarnings("unchecked")
  private static JpsJpaModuleExtensionSerializer facetSerializer() {
    // Relies on the JPA facet serializer being the first facet configuration serializer; the facet
    // type id check confirms it picked the right one.
    JpsJpaModuleExtensionSerializer serializer = (JpsJpaModuleExtensionSerializer)extension().getFacetConfigurationSerializers().get(0);
    assertEquals("jpa", serializer.getFacetTypeId());
    return serializer;
  }

  @Test
  void facetConfigFilesLoadAndSaveBack() {
    // Loads two entries and checks that their kinds come back in document order. It then saves
    // into an empty element and reloads, checking that the URLs survive unchanged and in the same
    // order.
    JpsJpaModuleExtensionSerializer serializer = facetSerializer();
    JpsJpaModuleExtension loaded = serializer.loadExtension(
      facetConfiguration("persistence.xml", "file:///p/src/META-INF/persistence.xml", "orm.xml", "file:///p/src/META-INF/orm.xml"),
      "JPA", null, null);
    assertEquals(List.of("persistence.xml", "orm.xml"),
                 loaded.getConfigFiles().stream().map(f -> f.getMetaData().getFileName()).collect(Collectors.toList()));

    Element saved = new Element("configuration");
    serializer.saveExtension(loaded, saved, null);
    JpsJpaModuleExtension reloaded = serializer.loadExtension(saved, "JPA", null, null);
    assertEquals(List.of("file:///p/src/META-INF/persistence.xml", "file:///p/src/META-INF/orm.xml"),
                 reloaded.getConfigFiles().stream().map(JpsConfigFile::getUrl).collect(Collectors.toList()));
  }

  @Test
  void unknownConfigFileKindIsSkipped() {
    // The test expects web.xml to be skipped as a kind no provider names, so only the
    // persistence.xml entry remains.
    JpsJpaModuleExtension loaded = facetSerializer().loadExtension(
      facetConfiguration("web.xml", "file:///p/web.xml", "persistence.xml", "file:///p/persistence.xml"), "JPA", null, null);
    assertEquals(1, loaded.getConfigFiles().size());
    assertEquals("persistence.xml", loaded.getConfigFiles().get(0).getMetaData().getFileName());
  }

  @Test
  void registeredProviderNamesBothDescriptorsUnderMetaInf() {
    // Takes this part's configFileMetaDataProvider registration and checks that it names orm.xml
    // and then persistence.xml, each in META-INF under its own name. It also checks that the
    // static lookup returns the very same metadata object as the provider's second pair.
    Registration entry = PluginDescriptors.part("075_impl").stream()
      .filter(r -> r.kind.equals("org.jetbrains.jps.configFileMetaDataProvider")).findFirst().orElseThrow();
    JpsConfigFileMetaDataProvider provider = (JpsConfigFileMetaDataProvider)entry.instance();
    assertEquals(List.of("orm.xml", "persistence.xml"), provider.getMetaDataList().stream().map(p -> p.first).collect(Collectors.toList()));
    for (var pair : provider.getMetaDataList()) {
      assertEquals("META-INF", pair.second.getDirectoryPath());
      assertEquals(pair.first, pair.second.getFileName());
    }
    assertSame(provider.getMetaDataList().get(1).second, JpsConfigFileMetaDataProvider.findMetaData("persistence.xml"));
  }

  @SuppressWarnings("unchecked")
  private static JpsPackagingElementSerializer<JpsJpaDescriptorsPackagingElementImpl> descriptorsSerializer() {
    // Selects the serializer by its type id; the unchecked cast depends on that id belonging to
    // JpsJpaDescriptorsPackagingElementImpl.
    for (JpsPackagingElementSerializer<?> s : extension().getPackagingElementSerializers()) {
      if (s.getTypeId().equals("jpa-descriptors")) return (JpsPackagingElementSerializer<JpsJpaDescriptorsPackagingElementImpl>)s;
    }
    throw new AssertionError("no jpa-descriptors serializer");
  }

  /** A project with module "web"; the element sits in the project so that its module reference resolves. */
  private static JpsJpaDescriptorsPackagingElementImpl inProject(JpsModule module, String facetId) {
    JpsProject project = JpsElementFactory.getInstance().createProject();
    project.addModule(module);
    // The facet id is kept as given; the tests below use its first segment as the module name, as
    // in web/jpa/JPA.
    JpsJpaDescriptorsPackagingElementImpl element = descriptorsSerializer().load(new Element("element").setAttribute("facet", facetId));
    // The role name is arbitrary. Only the element's placement under the project container matters
    // for resolving.
    project.getContainer().setChild(JpsElementChildRoleBase.<JpsJpaDescriptorsPackagingElementImpl>create("artifact root"), element);
    return element;
  }

  @Test
  void descriptorsElementExpandsToModuleConfigFiles() {
    // A persistence.xml stored under another name in src/conf must expand to one META-INF
    // directory. That directory holds a copy of the original path renamed to persistence.xml.
    // Saving a copy of the element must keep the facet id.
    JpsModule web = JpsElementFactory.getInstance().createModule("web");
    JpsJpaModuleExtension jpa = new JpsJpaModuleExtensionImpl();
    JpsConfigFileMetaData persistence = JpsConfigFileMetaDataProvider.findMetaData("persistence.xml");
    jpa.addConfigFile(persistence, "file:///p/src/conf/my-persistence.xml");
    // Putting the extension under the JPA role is what lets the packaging element find this
    // module's config files.
    web.getContainer().setChild(JpsJpaModuleExtensionImpl.ROLE, jpa);

    JpsJpaDescriptorsPackagingElementImpl element = inProject(web, "web/jpa/JPA");
    List<JpsPackagingElement> substitution = element.getSubstitution();
    assertEquals(1, substitution.size());
    JpsDirectoryPackagingElement dir = (JpsDirectoryPackagingElement)substitution.get(0);
    assertEquals("META-INF", dir.getDirectoryName());
    JpsFileCopyPackagingElement copy = (JpsFileCopyPackagingElement)dir.getChildren().get(0);
    assertEquals("/p/src/conf/my-persistence.xml", copy.getFilePath());
    assertEquals("persistence.xml", copy.getRenamedOutputFileName());

    Element tag = new Element("element");
    descriptorsSerializer().save(element.createCopy(), tag);
    assertEquals("web/jpa/JPA", tag.getAttributeValue("facet"));
  }

  @Test
  void descriptorsElementIsEmptyForMissingModuleOrFacet() {
    // Both an unknown module (other) and a module without a JPA extension (plain) expand to an
    // empty list rather than failing.
    JpsModule plain = JpsElementFactory.getInstance().createModule("plain");
    assertTrue(inProject(plain, "other/jpa/JPA").getSubstitution().isEmpty());
    assertTrue(inProject(plain, "plain/jpa/JPA").getSubstitution().isEmpty());
  }
}
