/*
 * Tests how the JavaScript debug run configuration is created and converted. The first test writes
 * an HTML page into a temporary folder and takes the producer registered for 008_com. It then
 * checks that the producer's configuration holds the page's file URL and name, and that it matches
 * that page but not another. The second test builds an old remote configuration element in memory
 * and converts it in place. It then reads the element into a new configuration to check that the
 * URL, browser and mapping survive.
 */
package com.intellij.javascript.debugger.execution;

import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.actions.ConfigurationFromContext;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.javascript.debugger.settings.JavaScriptDebugConfigurationConverterProvider;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import org.jdom.Element;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

class JavaScriptDebugConfigurationTest {
  /**
   * JUnit makes a fresh folder for each test and deletes it afterwards.
   */
  @TempDir
  Path dir;

  /** The registered producer makes a configuration of an HTML file's URL, named after the file, and knows it again. */
  @Test
  void producerMakesAConfigurationOfTheFileUrl() throws Exception {
    Path page = Files.writeString(dir.resolve("index.html"), "<html><body></body></html>");
    // The project's root is the temporary folder, so the page lies inside the project.
    HostProject project = new HostProject("web", dir.toString());
    PsiFile file = PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByPath(page.toString()));
    // The producer is the registered instance, looked up by class name rather than newly made;
    // orElseThrow fails the test when no such registration exists.
    JavaScriptDebugConfigurationProducer producer = (JavaScriptDebugConfigurationProducer)PluginDescriptors.part("008_com").stream()
      .filter(r -> r.className.equals(JavaScriptDebugConfigurationProducer.class.getName())).findFirst().orElseThrow().instance();

    ConfigurationFromContext fromContext = producer.createConfigurationFromContext(new ConfigurationContext(file));
    JavaScriptDebugConfiguration configuration = (JavaScriptDebugConfiguration)fromContext.getConfiguration();
    assertEquals("file://" + page, configuration.getUri());
    assertEquals("index.html", configuration.getName());
    assertTrue(producer.isConfigurationFromContext(configuration, new ConfigurationContext(file)));

    Path other = Files.writeString(dir.resolve("other.html"), "<html></html>");
    PsiFile otherFile = PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByPath(other.toString()));
    // A context on a different page must not match the configuration made for index.html.
    assertFalse(producer.isConfigurationFromContext(configuration, new ConfigurationContext(otherFile)));
  }

  /** An old remote JavaScript debug configuration becomes the unified one, keeping its URL, browser and mappings. */
  @Test
  void converterRewritesOldRemoteConfigurations() {
    Element old = new Element("configuration").setAttribute("type", "JavascriptDebugSession").setAttribute("factoryName", "Remote");
    Element settings = new Element("JSRemoteDebuggerConfigurationSettings");
    settings.addContent(new Element("option").setAttribute("name", "fileUrl").setAttribute("value", "http://localhost/app/"));
    settings.addContent(new Element("option").setAttribute("name", "engineId").setAttribute("value", "firefox"));
    settings.addContent(new Element("mapping").setAttribute("local-file", "/work/app").setAttribute("url", "http://localhost/app"));
    old.addContent(settings);
    // A default template with the old type but no Remote factory name must not count as a remote
    // configuration.
    Element template = new Element("configuration").setAttribute("type", "JavascriptDebugSession").setAttribute("default", "true");
    assertTrue(JavaScriptDebugConfigurationConverterProvider.isJsRemoteRunConfiguration(old));
    assertFalse(JavaScriptDebugConfigurationConverterProvider.isJsRemoteRunConfiguration(template));

    // The element is rewritten in place; every assertion below reads the same element.
    JavaScriptDebugConfigurationConverterProvider.convert(old);

    assertEquals("JavascriptDebugType", old.getAttributeValue("type"));
    assertNull(old.getAttributeValue("factoryName"));
    assertNull(old.getChild("JSRemoteDebuggerConfigurationSettings"));
    JavaScriptDebugConfiguration configuration =
      new JavaScriptDebugConfiguration(null, JavascriptDebugConfigurationType.getTypeInstance().getFactory(), "");
    configuration.readExternal(old);
    assertEquals("http://localhost/app/", configuration.getUri());
    // The old engine id "firefox" is expected to become the string form of the predefined Firefox
    // browser id.
    assertEquals(com.intellij.ide.browsers.WebBrowserManager.PREDEFINED_FIREFOX_ID.toString(), configuration.getEngineId());
    // The old mapping's url attribute becomes the first mapping's remote URL.
    assertEquals("http://localhost/app", configuration.getMappings().get(0).getRemoteUrl());
  }
}
