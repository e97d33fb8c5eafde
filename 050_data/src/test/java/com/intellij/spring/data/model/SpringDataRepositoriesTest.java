/*
 * Builds a module of light repository classes, then checks which of them become beans. One test
 * uses an annotated configuration class and the registered SEM providers; the other uses a
 * jpa:repositories XML element. The second test also reads that element's attributes, and those of
 * jpa:auditing, through the DOM.
 */
package com.intellij.spring.data.model;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.semantic.SemContributor;
import com.intellij.semantic.SemRegistrar;
import com.intellij.spring.SpringManager;
import com.intellij.spring.data.model.jpa.Auditing;
import com.intellij.spring.data.model.jpa.JpaRepositories;
import com.intellij.spring.data.model.repository.QueryStrategy;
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

/** Repository interfaces as the beans of @EnableJpaRepositories and jpa:repositories, and the data namespace DOM. */
class SpringDataRepositoriesTest {
  static final String REPOSITORY = "org.springframework.data.repository.Repository";

  /**
   * Content root is the temp directory, so files written there belong to the module.
   */
  static Module module(HostProject project, Path dir) {
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("data.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    LightJavaFile java = new LightJavaFile(project, null);
    java.addClass(REPOSITORY, true);
    // PetRepository and OwnerRepository extend Repository in different packages, so base packages
    // can pick one and leave out the other.
    java.addClass("a.repo.PetRepository", true).addSuperType(new LightClassType(REPOSITORY, project));
    java.addClass("b.other.OwnerRepository", true).addSuperType(new LightClassType(REPOSITORY, project));
    // Visits has no Repository supertype, only the RepositoryDefinition annotation.
    java.addClass("a.repo.Visits", true).getModifierList().addAnnotation("org.springframework.data.repository.RepositoryDefinition");
    return module;
  }

  /**
   * Keeps the pointers' order, so tests can compare whole lists.
   */
  static List<String> beanNames(List<? extends SpringBeanPointer> pointers) {
    List<String> result = new ArrayList<>();
    for (SpringBeanPointer pointer : pointers) result.add(pointer.getName());
    return result;
  }

  @Test
  void enableJpaRepositoriesMakesTheRepositoriesOfItsPackagesBeans(@TempDir Path dir) {
    HostProject project = new HostProject("data", dir.toString());
    Module module = module(project, dir);
    // With no configuration, no interface is a bean, not even the annotated Visits.
    assertEquals(List.of(), beanNames(new ArrayList<>(SpringManager.getInstance(project).getCombinedModel(module).getAllCommonBeans())));
    // The attribute value keeps its quotes because it is annotation source text.
    new LightJavaFile(project, null).addClass("a.Config", false).getModifierList()
      .addAnnotation("org.springframework.data.jpa.repository.config.EnableJpaRepositories").addAttribute("basePackages", "\"a.repo\"");
    // Only a.repo types appear, named by the simple name with a lowercase first letter; Visits
    // appears once though it is both annotated and in the package.
    assertEquals(List.of("petRepository", "visits"), beanNames(new ArrayList<>(SpringManager.getInstance(project).getCombinedModel(module).getAllCommonBeans())));

    SemRegistrar registrar = new SemRegistrar();
    ((SemContributor)PluginDescriptors.part("050_data").stream().filter(r -> r.kind.equals("com.intellij.semContributor")).findFirst()
      .orElseThrow().instance()).registerSemProviders(registrar);
    // The part's single SEM contributor registers exactly two providers.
    assertEquals(2, registrar.getProviders().size(), "@RepositoryDefinition and @EnableJpaRepositories models");
  }

  @Test
  void jpaRepositoriesElementsScanTheirBasePackages(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("data", dir.toString());
    Module module = module(project, dir);
    // The tx and aware beans exist so that the two ref attributes can resolve.
    Path path = Files.writeString(dir.resolve("data.xml"), "<beans xmlns=\"http://www.springframework.org/schema/beans\" " +
      "xmlns:jpa=\"http://www.springframework.org/schema/data/jpa\"><jpa:repositories base-package=\"b.other\" " +
      "query-lookup-strategy=\"create-if-not-found\" transaction-manager-ref=\"tx\"/><jpa:auditing auditor-aware-ref=\"aware\" set-dates=\"true\"/>" +
      "<bean id=\"tx\" class=\"x.Tx\"/><bean id=\"aware\" class=\"x.Aware\"/></beans>");
    XmlFile file = (XmlFile)PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
    List<String> names = beanNames(new ArrayList<>(SpringManager.getInstance(project).getLocalSpringModel(file, module).getAllCommonBeans()));
    // Uses the file's local model, so only this XML's scan counts.
    assertTrue(names.contains("ownerRepository") && !names.contains("petRepository"), names.toString());

    // Defined tag children only, no attributes, in file order: repositories first, auditing
    // second.
    List<DomElement> children = DomUtil.getDefinedChildren(DomManager.getDomManager(project).getFileElement(file, Beans.class).getRootElement(), true, false);
    JpaRepositories repositories = (JpaRepositories)children.get(0);
    assertEquals(QueryStrategy.CREATE_IF_NOT_FOUND, repositories.getQueryLookupStrategy().getValue());
    // The ref resolves to the bean, which is why its name can be read.
    assertEquals("tx", repositories.getTransactionManagerRef().getValue().getName());
    Auditing auditing = (Auditing)children.get(1);
    assertEquals("aware", auditing.getAuditorAwareRef().getValue().getName());
    // set-dates text becomes a Boolean.
    assertEquals(Boolean.TRUE, auditing.getSetDates().getValue());
  }
}
