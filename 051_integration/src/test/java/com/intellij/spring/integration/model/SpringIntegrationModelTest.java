/*
 * Checks how integration elements in a beans file become typed DOM beans, that schema URLs resolve
 * to bundled files per version, and which message channels a module and a file's local model hold.
 * Its static helpers write a file into the temp folder, wrap it in a module with a Spring facet,
 * read the DOM root and sort bean names; the injection and inspection tests reuse BEANS and file.
 */
package com.intellij.spring.integration.model;

import com.intellij.facet.FacetManager;
import com.intellij.idea.HostProject;
import com.intellij.javaee.ExternalResourceManager;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.SpringManager;
import com.intellij.spring.facet.SpringFacet;
import com.intellij.spring.facet.SpringFacetType;
import com.intellij.spring.integration.model.xml.core.Chain;
import com.intellij.spring.integration.model.xml.core.Channel;
import com.intellij.spring.integration.model.xml.core.Enricher;
import com.intellij.spring.integration.model.xml.core.Gateway;
import com.intellij.spring.integration.model.xml.core.Poller;
import com.intellij.spring.integration.model.xml.core.TimeUnit;
import com.intellij.spring.integration.util.SpringIntegrationUtil;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomUtil;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The Spring Integration namespaces of a beans file as typed DOM beans, the bundled schemas, the implicit channels. */
public class SpringIntegrationModelTest {
  /**
   * Left open after the int declaration so callers add more xmlns attributes and then close the
   * tag themselves.
   */
  public static final String BEANS = "<beans xmlns=\"http://www.springframework.org/schema/beans\" xmlns:int=\"http://www.springframework.org/schema/integration\"";
  static final String CHANNEL = "org.springframework.integration.MessageChannel";

  public static XmlFile file(HostProject project, Path dir, String text) throws Exception {
    // The nanosecond stamp gives each call its own file name, so one test can write several files
    // into the same folder.
    Path path = Files.writeString(dir.resolve("si" + System.nanoTime() + ".xml"), text);
    // Looks the file up through the local virtual file system; the .xml name is what lets the cast
    // to XmlFile hold.
    return (XmlFile)PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
  }

  /** A module over the folder, with a Spring facet whose file set holds the file. */
  public static Module springModule(HostProject project, Path dir, XmlFile file) {
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("si.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    SpringFacet facet = FacetManager.getInstance(module).addFacet(SpringFacetType.getInstance(), "Spring", null);
    // File set id and name are both main, and it holds only the given file.
    facet.addFileSet("main", "main").addFile(file.getVirtualFile());
    return module;
  }

  public static Beans beans(XmlFile file) {
    // Reads the root as Beans; every test file here starts with a beans root.
    return DomManager.getDomManager(file.getProject()).getFileElement(file, Beans.class).getRootElement();
  }

  public static List<String> names(List<? extends SpringBeanPointer> pointers) {
    List<String> result = new ArrayList<>();
    for (SpringBeanPointer pointer : pointers) result.add(pointer.getName());
    // Sorts by natural order so results do not depend on lookup order, e.g. b, errorChannel, in,
    // nullChannel.
    result.sort(null);
    return result;
  }

  @Test
  void coreNamespaceElementsAreTypedBeans(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    LightJavaFile java = new LightJavaFile(project, null);
    java.addClass("org.springframework.integration.channel.QueueChannel", false);
    java.addClass("x.Service", true);
    Beans beans = beans(file(project, dir, BEANS + " xmlns:other=\"urn:other\">" +
      "<int:channel id=\"in\"><int:queue capacity=\"5\"/></int:channel><other:channel id=\"foreign\"/>" +
      "<int:gateway id=\"gw\" service-interface=\"x.Service\" default-request-channel=\"in\"><int:method name=\"send\"><int:header name=\"h\" value=\"v\"/></int:method></int:gateway>" +
      "<int:poller default=\"true\" fixed-delay=\"10\" time-unit=\"SECONDS\"/>" +
      "<int:chain input-channel=\"in\"><int:filter ref=\"f\"/><int:enricher request-channel=\"in\"/><other:enricher/></int:chain></beans>"));
    // Lists defined tag children, not attributes; other:channel gets no DOM child, leaving
    // channel, gateway, poller and chain in that order.
    List<DomElement> children = DomUtil.getDefinedChildren(beans, true, false);
    assertEquals(4, children.size(), "the foreign namespace's channel is no integration channel");
    Channel channel = (Channel)children.get(0);
    // The capacity is read as a number, 5, not as text.
    assertEquals(5, channel.getQueue().getCapacity().getValue());
    // A channel with a queue is a bean of QueueChannel, the class added above.
    assertEquals("org.springframework.integration.channel.QueueChannel", channel.getBeanClass().getQualifiedName());
    Gateway gateway = (Gateway)children.get(1);
    assertEquals("x.Service", gateway.getBeanClass().getQualifiedName(), "a gateway is a bean of its service interface");
    assertEquals("in", gateway.getDefaultRequestChannel().getValue().getName());
    assertEquals("h", gateway.getMethods().get(0).getHeaders().get(0).getName().getStringValue());
    Poller poller = (Poller)children.get(2);
    assertEquals(Boolean.TRUE, poller.getDefault().getValue());
    assertEquals(TimeUnit.SECONDS, poller.getTimeUnit().getValue());
    Chain chain = (Chain)children.get(3);
    assertEquals(1, chain.getFilters().size());
    List<DomElement> inChain = DomUtil.getDefinedChildren(chain, true, false);
    // Inside the chain int:filter and int:enricher count while other:enricher does not, and the
    // enricher at index 1 has the top-level Enricher type.
    assertEquals(2, inChain.size(), "the enricher in a chain takes the top-level type, the foreign one none");
    assertEquals("in", ((Enricher)inChain.get(1)).getRequestChannel().getValue().getName());
  }

  @Test
  void schemasAreBundledPerVersion() {
    ExternalResourceManager manager = ExternalResourceManager.getInstance();
    String file = "http://www.springframework.org/schema/integration/file/spring-integration-file-2.1.xsd";
    // The location is a path ending in the bundled schemas folder; on failure the message shows
    // the actual location.
    assertTrue(manager.getResourceLocation(file).endsWith("/resources/schemas/file/spring-integration-file-2.1.xsd"), manager.getResourceLocation(file));
    assertTrue(manager.getResourceLocation("http://www.springframework.org/schema/integration/spring-integration-2.2.xsd")
                 .endsWith("/resources/schemas/spring-integration-2.2.xsd"));
    // The rabbit URL without a version resolves to the 1.1 schema.
    assertTrue(manager.getResourceLocation("http://www.springframework.org/schema/rabbit").endsWith("/spring-rabbit-1.1.xsd"));
    String noSuchVersion = "http://www.springframework.org/schema/integration/jpa/spring-integration-jpa-2.1.xsd";
    // An unbound URL comes back unchanged, as no jpa schema is bundled for 2.1.
    assertEquals(noSuchVersion, manager.getResourceLocation(noSuchVersion), "jpa ships from 2.2 on");
  }

  @Test
  void channelsOfTheModuleWithImplicitOnes(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("si", dir.toString());
    XmlFile file = file(project, dir, BEANS + "><int:channel id=\"in\"/><int:splitter input-channel=\"split\"/><bean id=\"b\" class=\"x.B\"/></beans>");
    Module module = springModule(project, dir, file);
    // Without a MessageChannel class the module has no channels at all, not even errorChannel or
    // nullChannel.
    assertEquals(List.of(), SpringIntegrationUtil.getMessageChannels(module), "no MessageChannel class, no channels");

    // The second lookup sees the classes added after the first, so the same module now reports
    // channels.
    new LightJavaFile(project, null).addClass(CHANNEL, true);
    new LightJavaFile(project, null).addClass("x.B", false).addSuperType(new LightClassType(CHANNEL, project));
    // The module holds bean b by its class, declared channel in and the implicit errorChannel and
    // nullChannel; split, named only by the splitter, is absent.
    assertEquals(List.of("b", "errorChannel", "in", "nullChannel"), names(SpringIntegrationUtil.getMessageChannels(module)));
    // The file's local model also holds split, the channel implied by the splitter's
    // input-channel.
    assertEquals(List.of("b", "errorChannel", "in", "nullChannel", "split"),
                 names(new ArrayList<>(SpringManager.getInstance(project).getLocalSpringModel(file, module).findBeansByPsiClassWithInheritance(CHANNEL))),
                 "the local model of the file also has its endpoints' input channels");
  }
}
