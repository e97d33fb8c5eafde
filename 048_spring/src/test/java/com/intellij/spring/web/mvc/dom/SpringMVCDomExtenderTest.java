/*
 * Writes a beans file to a temporary directory and loads it through the host project's PSI and DOM
 * managers. The file holds MVC namespace elements, an element from another namespace and a plain
 * bean. The test checks that the local Spring model lists one common bean per MVC element, typed
 * with its Spring class and in file order. It also checks that the view-controller and interceptor
 * elements expose their typed attributes. Finally, the plugin's registered DOM file description
 * must map the MVC namespace key to the MVC namespace and nothing else.
 */
package com.intellij.spring.web.mvc.dom;

import com.intellij.idea.HostProject;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.xml.XmlFile;
import com.intellij.spring.SpringDomFileDescription;
import com.intellij.spring.SpringManager;
import com.intellij.spring.model.xml.DomSpringBean;
import com.intellij.spring.model.xml.beans.Beans;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.model.xml.mvc.Interceptor;
import com.intellij.spring.model.xml.mvc.ViewController;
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

/** The MVC namespace elements of a beans file are typed DOM beans, each of its Spring class. */
class SpringMVCDomExtenderTest {
  @Test
  void mvcElementsAreBeansOfTheirClasses(@TempDir Path dir) throws Exception {
    // The o:resources element has the same local name as mvc:resources but a different namespace,
    // so it must add no bean. The expected list also holds a single MappedInterceptor for the
    // whole interceptors block, and neither x.Plain nor x.I appears, so nested beans are not
    // common beans.
    Path path = Files.writeString(dir.resolve("mvc.xml"),
      "<beans xmlns=\"http://www.springframework.org/schema/beans\" xmlns:mvc=\"http://www.springframework.org/schema/mvc\"" +
      " xmlns:o=\"urn:other\">\n" +
      "<mvc:annotation-driven/><mvc:view-controller path=\"/\" view-name=\"home\"/>\n" +
      "<mvc:interceptors><bean class=\"x.Plain\"/><mvc:interceptor><mvc:mapping path=\"/a/**\"/><bean class=\"x.I\"/></mvc:interceptor></mvc:interceptors>\n" +
      "<mvc:resources mapping=\"/r/**\" location=\"/res/\"/><mvc:default-servlet-handler/><o:resources/><bean id=\"plain\" class=\"x.P\"/></beans>");
    HostProject project = new HostProject("mvc", dir.toString());
    XmlFile file = (XmlFile)PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
    Beans beans = DomManager.getDomManager(project).getFileElement(file, Beans.class).getRootElement();

    List<String> classes = new ArrayList<>();
    // The second argument is null here. Every pointer is cast to DomSpringBean because every bean
    // in this model comes from the XML file.
    for (SpringBeanPointer pointer : SpringManager.getInstance(project).getLocalSpringModel(file, null).getAllCommonBeans()) {
      classes.add(((DomSpringBean)pointer.getSpringBean()).getClassName());
    }
    assertEquals(List.of("org.springframework.web.servlet.mvc.annotation.AnnotationMethodHandlerAdapter",
                         "org.springframework.web.servlet.mvc.ParameterizableViewController",
                         "org.springframework.web.servlet.handler.MappedInterceptor",
                         "org.springframework.web.servlet.resource.ResourceHttpRequestHandler",
                         "org.springframework.web.servlet.resource.DefaultServletHttpRequestHandler", "x.P"), classes);
    // The arguments ask for tag children only, not attributes. That gives annotation-driven at
    // index 0, view-controller at 1 and interceptors at 2.
    List<DomElement> children = DomUtil.getDefinedChildren(beans, true, false);
    assertEquals("home", ((ViewController)children.get(1)).getViewName().getStringValue());
    // Inside interceptors, index 0 is the plain bean and index 1 is the mvc:interceptor element.
    Interceptor interceptor = (Interceptor)DomUtil.getDefinedChildren(children.get(2), true, false).get(1);
    assertEquals("/a/**", interceptor.getMappings().get(0).getPath().getStringValue());
    assertEquals("x.I", interceptor.getBean().getClassName());

    // Looks up the registered record whose class name is SpringDomFileDescription, then
    // instantiates it; orElseThrow fails the test if it is not registered.
    SpringDomFileDescription description = (SpringDomFileDescription)com.intellij.idea.PluginDescriptors.part("048_spring").stream()
      .filter(r -> r.className.equals(SpringDomFileDescription.class.getName())).findFirst().orElseThrow().instance();
    assertEquals(List.of("http://www.springframework.org/schema/mvc"), description.getNamespaces("Spring MVC namespace key"));
  }
}
