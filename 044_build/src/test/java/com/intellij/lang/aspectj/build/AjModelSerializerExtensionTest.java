/*
 * Tests that AspectJ settings are read from the project's XML files. Compiler settings come from
 * the AjcSettings component in compiler.xml, and module settings come from an AspectJ facet. Each
 * test builds a project with two Java modules and one project library. Aspect path entries in the
 * XML name them, so the tests can check that each entry resolves to the very same object.
 */
package com.intellij.lang.aspectj.build;

import com.intellij.lang.aspectj.build.config.AjCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjJpsCompilerSettings;
import com.intellij.lang.aspectj.build.config.AjJpsModuleSettings;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.lang.aspectj.build.config.AjPathEntries;
import org.jdom.input.SAXBuilder;
import org.jetbrains.jps.model.JpsElementFactory;
import org.jetbrains.jps.model.JpsProject;
import org.jetbrains.jps.model.java.JpsJavaLibraryType;
import org.jetbrains.jps.model.java.JpsJavaModuleType;
import org.jetbrains.jps.model.library.JpsLibrary;
import org.jetbrains.jps.model.module.JpsModule;
import org.jetbrains.jps.model.serialization.JpsProjectLoader;
import org.jetbrains.jps.model.serialization.facet.JpsFacetSerializer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class AjModelSerializerExtensionTest {
  /**
   * JUnit supplies a new empty directory for each test; it serves as the configuration directory
   * that loadProjectExtensions reads.
   */
  @TempDir Path ideaDir;
  private final JpsProject project = JpsElementFactory.getInstance().createProject();
  private final JpsModule app = project.addModule(JpsElementFactory.getInstance().createModule("app", JpsJavaModuleType.INSTANCE));
  private final JpsModule lib = project.addModule(JpsElementFactory.getInstance().createModule("lib", JpsJavaModuleType.INSTANCE));
  /**
   * This is the project library that a projectLibrary entry named "aspects" must resolve to.
   */
  private final JpsLibrary aspects = project.addLibrary("aspects", JpsJavaLibraryType.INSTANCE);

  @Test
  void loadsCompilerSettingsFromCompilerXmlWithResolvableAspectPath() throws Exception {
    Files.writeString(ideaDir.resolve("compiler.xml"), """
      <project version="4">
        <component name="AjcSettings">
          <option name="ajcPath" value="/opt/aspectjtools.jar"/>
          <option name="debugInfo" value="false"/>
          <option name="explicitAspectPath" value="true"/>
          <option name="aspectPath">
            <projectLibrary><option name="name" value="aspects"/></projectLibrary>
            <module><option name="name" value="lib"/></module>
          </option>
        </component>
      </project>""");
    // Reads the files in the directory and applies the loaded components to the project, including
    // the AjcSettings component written above.
    JpsProjectLoader.loadProjectExtensions(project, ideaDir.toFile());

    AjCompilerSettings settings = AjJpsCompilerSettings.getSettings(project);
    assertEquals("/opt/aspectjtools.jar", settings.ajcPath);
    assertFalse(settings.debugInfo);
    assertTrue(settings.explicitAspectPath);
    // Entries keep the XML's order, so the library comes first and the module second.
    assertEquals(2, settings.aspectPath.size());
    assertSame(aspects, settings.aspectPath.get(0).resolve());
    assertSame(lib, settings.aspectPath.get(1).resolve());
  }

  @Test
  void aProjectWithoutTheComponentGetsDefaultSettings() throws Exception {
    // The directory has no compiler.xml, so the settings are defaults: an empty ajc path, debug
    // info on and no aspect path.
    JpsProjectLoader.loadProjectExtensions(project, ideaDir.toFile());
    AjCompilerSettings settings = AjJpsCompilerSettings.getSettings(project);
    assertEquals("", settings.ajcPath);
    assertTrue(settings.debugInfo);
    assertTrue(settings.aspectPath.isEmpty());
  }

  @Test
  void loadsTheAspectJFacetOfAModule() throws Exception {
    // The facet XML is parsed with JDOM, and its FacetManager root element is loaded as the app
    // module's facets.
    JpsFacetSerializer.loadFacets(app, new SAXBuilder().build(new StringReader("""
      <component name="FacetManager">
        <facet type="AspectJ" name="AspectJ">
          <configuration>
            <option name="overrideAspectPath" value="true"/>
            <option name="aspectPath"><module><option name="name" value="lib"/></module></option>
          </configuration>
        </facet>
      </component>""")).getRootElement());

    AjModuleSettings settings = AjJpsModuleSettings.getSettings(app);
    assertTrue(settings.overrideAspectPath);
    AjPathEntries.Entry entry = settings.aspectPath.get(0);
    assertInstanceOf(AjPathEntries.ModuleEntry.class, entry);
    assertSame(lib, entry.resolve());
    // A module without the facet gets null, not default settings as the project level does.
    assertNull(AjJpsModuleSettings.getSettings(lib));
  }
}
