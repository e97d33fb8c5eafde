/*
 * Tests the JSF facet type, its framework detector and its first editor tab. The first test
 * fetches the detector registered for "041_jsf" and checks three things: its file pattern, its
 * link to the facet type, and the rule that files must lie under a web root. The second test
 * builds a project and module, captures the library validator that tab creation registers, and
 * checks that it passes once a detection class is added.
 */
package com.intellij.jsf.facet;

import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.facet.ui.libraries.FrameworkLibraryValidator;
import com.intellij.framework.detection.FacetBasedFrameworkDetector;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.javaee.web.facet.WebFacetConfiguration;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.util.indexing.FileContent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;

import static org.junit.jupiter.api.Assertions.*;

/** The JSF facet type under web facets, its detector of faces-config.xml in web roots, its editor tab and library check. */
class JsfFacetTypeTest {
  /**
   * A minimal FileContent that serves only a name and UTF-8 bytes, which is all the detector's
   * file pattern reads in these checks.
   */
  static FileContent content(String name, String text) {
    return new FileContent() {
      @Override
      public String getFileName() {
        return name;
      }

      @Override
      public byte[] getContent() {
        return text.getBytes(StandardCharsets.UTF_8);
      }
    };
  }

  @Test
  void facetsUnderWebFacetsAreDetectedByFacesConfigInWebRoots(@TempDir Path dir) throws Exception {
    JsfFacetType type = JsfFacetType.getInstance();
    assertEquals("jsf", type.getStringId());
    assertSame(WebFacet.ID, type.getUnderlyingFacetType());

    // Picks the detector registered under the framework detector extension for "041_jsf";
    // orElseThrow fails the test if none is registered.
    FacetBasedFrameworkDetector<?, ?> detector = (FacetBasedFrameworkDetector<?, ?>)PluginDescriptors.of("com.intellij.framework.detector").stream()
      .filter(r -> r.part.equals("041_jsf")).findFirst().orElseThrow().instance();
    assertSame(type, detector.getFacetType());
    // The pattern needs both the file name and a faces-config root: the same name with a beans
    // root is rejected, and a faces-config root in other.xml is rejected.
    assertTrue(detector.createSuitableFilePattern().accepts(content("faces-config.xml", "<faces-config version=\"2.0\"/>")));
    assertFalse(detector.createSuitableFilePattern().accepts(content("faces-config.xml", "<beans/>")));
    assertFalse(detector.createSuitableFilePattern().accepts(content("other.xml", "<faces-config/>")));

    VirtualFile web = LocalFileSystem.getInstance().findFileByIoFile(Files.createDirectories(dir.resolve("web")).toFile());
    VirtualFile inWeb = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("web/faces-config.xml"), "").toFile());
    VirtualFile outside = LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(dir.resolve("faces-config.xml"), "").toFile());
    // The web facet is built without a module or parent and given only its web root, so
    // suitability depends on that root alone.
    WebFacet webFacet = new WebFacet(null, null, "Web", new WebFacetConfiguration(), null);
    webFacet.addWebRoot(web);
    WebFacetConfiguration webConfiguration = (WebFacetConfiguration)webFacet.getConfiguration();
    @SuppressWarnings("unchecked") FacetBasedFrameworkDetector<JsfFacet, JsfFacetConfiguration> jsf = (FacetBasedFrameworkDetector<JsfFacet, JsfFacetConfiguration>)detector;
    // A faces-config.xml inside the web root is suitable, but adding one that lies outside every
    // web root makes the same configuration unsuitable.
    assertTrue(jsf.isSuitableUnderlyingFacetConfiguration(webConfiguration, null, Set.of(inWeb)));
    assertFalse(jsf.isSuitableUnderlyingFacetConfiguration(webConfiguration, null, Set.of(inWeb, outside)));
  }

  @Test
  void editorTabValidatesTheJsfLibraryOfTheModule(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("jsf", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("web.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    List<FrameworkLibraryValidator> validators = new ArrayList<>();
    FacetValidatorsManager manager = new FacetValidatorsManager() {
      @Override
      public void registerValidator(FrameworkLibraryValidator validator, JComponent... componentsToWatch) {
        validators.add(validator);
      }
    };
    // Creating the tabs registers the library validator with the capturing manager, and the first
    // tab must be the version and implementation editor.
    assertInstanceOf(FacesVersionAndImplementationEditor.class, new JsfFacetConfiguration().createEditorTabs(() -> module, manager)[0]);
    // Before the class is added the check fails; adding JSF_RI.APACHE's detection class to the
    // project makes the same validator pass.
    assertFalse(validators.get(0).check());
    new LightJavaFile(project, null).addClass(JSF_RI.APACHE.getFacetDetectionClass(), false);
    assertTrue(validators.get(0).check());
  }
}
