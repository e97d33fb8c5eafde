/*
 * Builds one web module for all tests in a temporary directory. The module has JSP pages and a
 * tiles file under a web root, a web facet on that root, and a Spring facet whose file set holds a
 * context. That context contains a controller bean, an InternalResourceViewResolver with prefix
 * and suffix, a tiles2 configurer and a tiles view resolver. The needed classes are declared as
 * light classes, including PetController. The tests check EL variables in a JSP page, goto-related
 * navigation, tiles view resolution, servlet beans and the profiles of a servlet file set.
 */
package com.intellij.spring.web.mvc;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.facet.FacetManager;
import com.intellij.idea.HostProject;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.navigation.GotoRelatedItem;
import com.intellij.navigation.GotoRelatedProvider;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiModifier;
import com.intellij.psi.PsiVariable;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightLiteralExpression;
import com.intellij.psi.impl.light.LightMethod;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.psi.impl.light.LightReturnStatement;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.spring.SpringManager;
import com.intellij.spring.facet.SpringFacet;
import com.intellij.spring.facet.SpringFacetType;
import com.intellij.spring.facet.SpringFileSet;
import com.intellij.spring.model.xml.beans.SpringBeanPointer;
import com.intellij.spring.web.ServletFileSet;
import com.intellij.spring.web.mvc.jsp.SpringModelELVariable;
import com.intellij.spring.web.mvc.views.ViewResolver;
import com.intellij.psi.xml.XmlTag;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.*;

/**
 * A web module whose Spring facet holds a controller, a JSP view resolver and tiles; views in its web root.
 */
class SpringMVCWebTest {
  @TempDir
  static Path ourDir;
  static HostProject ourProject;
  static Module ourModule;
  static LightMethod ourShow;

  static VirtualFile write(String path, String text) throws Exception {
    Path file = ourDir.resolve(path);
    // Creates the parent directories so that nested paths such as web/WEB-INF/jsp can be written.
    Files.createDirectories(file.getParent());
    return LocalFileSystem.getInstance().findFileByIoFile(Files.writeString(file, text).toFile());
  }

  static PsiFile psi(VirtualFile file) {
    return PsiManager.getInstance(ourProject).findFile(file);
  }

  @BeforeAll
  static void webModule() throws Exception {
    ourProject = new HostProject("web", ourDir.toString());
    ourModule = ModuleManager.getInstance(ourProject).newModule(ourDir.resolve("web.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    // A content entry on the temporary directory puts the written files inside the module, so
    // module lookup from their PSI finds it.
    ModuleRootManager.getInstance(ourModule).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(ourDir.toFile()));
    // The page uses ${pet} and ${owner}, which the first test resolves to the controller's model
    // attributes.
    write("web/WEB-INF/jsp/pets.jsp", "${pet} ${owner}");
    write("web/WEB-INF/jsp/home.jsp", "home");
    // The tiles definition "welcome" puts home.jsp as its body attribute, which the tiles test
    // expects as the final view.
    write("web/WEB-INF/tiles.xml", "<tiles-definitions><definition name=\"welcome\" template=\"/WEB-INF/layout.jsp\">" +
                                   "<put-attribute name=\"body\" value=\"/WEB-INF/jsp/home.jsp\"/></definition></tiles-definitions>");
    WebFacet web = new WebFacet(null, ourModule, "Web", null, null);
    // Making "web" the web root means a web path like /WEB-INF/jsp/pets.jsp maps to
    // web/WEB-INF/jsp/pets.jsp.
    web.addWebRoot(LocalFileSystem.getInstance().findFileByIoFile(ourDir.resolve("web").toFile()));
    FacetManager.getInstance(ourModule).addFacet(web);
    SpringFacet spring = FacetManager.getInstance(ourModule).addFacet(SpringFacetType.getInstance(), "Spring", null);
    spring.addFileSet("context", "context").addFile(write("src/context.xml", "<beans>" +
      "<bean class=\"a.PetController\"/>" +
      "<bean class=\"org.springframework.web.servlet.view.InternalResourceViewResolver\">" +
      "<property name=\"prefix\" value=\"/WEB-INF/jsp/\"/><property name=\"suffix\" value=\".jsp\"/></bean>" +
      "<bean class=\"org.springframework.web.servlet.view.tiles2.TilesConfigurer\"><property name=\"definitions\" value=\"/WEB-INF/tiles.xml\"/></bean>" +
      "<bean class=\"org.springframework.web.servlet.view.tiles2.TilesViewResolver\"/></beans>"));

    LightJavaFile java = new LightJavaFile(ourProject, write("src/a/PetController.java", ""));
    // The base resolver class is declared first so that both resolvers below can extend it. That
    // inheritance is what the URL-based factory checks.
    java.addClass("org.springframework.web.servlet.view.UrlBasedViewResolver", false);
    for (String name : new String[]{"view.InternalResourceViewResolver", "view.tiles2.TilesViewResolver"}) {
      java.addClass("org.springframework.web.servlet." + name, false)
        .addSuperType(new LightClassType("org.springframework.web.servlet.view.UrlBasedViewResolver", ourProject));
    }
    // These are the classes the beans and model attribute types refer to.
    for (String name : new String[]{"org.springframework.web.servlet.view.tiles2.TilesConfigurer", "javax.servlet.ServletContext",
      "javax.servlet.ServletConfig", "a.Pet", "a.Owner"}) {
      java.addClass(name, false);
    }
    LightPsiClass controller = java.addClass("a.PetController", false);
    // The @Controller annotation marks the class as a controller.
    controller.getModifierList().addAnnotation("org.springframework.stereotype.Controller");
    ourShow = controller.addMethod("show", new LightClassType("java.lang.String", ourProject));
    ourShow.getModifierList().setModifierProperty(PsiModifier.PUBLIC, true);
    ourShow.getModifierList().addAnnotation("org.springframework.web.bind.annotation.RequestMapping");
    // The attribute value is quoted literal text, so the model attribute is named "pet" with type
    // a.Pet.
    ourShow.addParameter("pet", new LightClassType("a.Pet", ourProject)).getModifierList()
      .addAnnotation("org.springframework.web.bind.annotation.ModelAttribute").addAttribute(null, "\"pet\"");
    // The returned literal "pets" is the view name. Through the prefix and suffix it resolves to
    // /WEB-INF/jsp/pets.jsp.
    ourShow.getBody().add(new LightReturnStatement(new LightLiteralExpression("\"pets\"")));
    LightMethod owner = controller.addMethod("owner", new LightClassType("a.Owner", ourProject));
    owner.getModifierList().setModifierProperty(PsiModifier.PUBLIC, true);
    // A class-level model attribute method: its Owner return value becomes "owner" for the
    // controller's views.
    owner.getModifierList().addAnnotation("org.springframework.web.bind.annotation.ModelAttribute").addAttribute(null, "\"owner\"");
  }

  static PsiElement resolveEl(PsiFile page, String name) {
    // Uses the first occurrence of the name in "${pet} ${owner}", where "pet}" is at index 2 and
    // "owner}" is at index 9. With strict set to false, the element itself can be the variable.
    ELVariable variable = PsiTreeUtil.getParentOfType(page.findElementAt(page.getText().indexOf(name)), ELVariable.class, false);
    return variable.getReference().resolve();
  }

  @Test
  void controllerModelAttributesAreVariablesOfTheirViews() throws Exception {
    PsiFile pets = psi(ourDir.resolve("web/WEB-INF/jsp/pets.jsp"));
    PsiVariable pet = (PsiVariable)resolveEl(pets, "pet}");
    assertEquals("a.Pet", pet.getType().getCanonicalText(), "a model attribute of a request mapping");
    PsiVariable owner = (PsiVariable)resolveEl(pets, "owner}");
    assertEquals("a.Owner", owner.getType().getCanonicalText(), "a model attribute method's, for the controller's views");
    // The location string names the controller that declares the attribute method.
    assertEquals("PetController", ((SpringModelELVariable)owner).getLocationString());
  }

  @Test
  void controllerMethodsAndTheirViewsAreRelated() throws Exception {
    // Uses the first goto-related provider registered by the plugin.
    GotoRelatedProvider provider = GotoRelatedProvider.class.cast(com.intellij.idea.PluginDescriptors.part("048_spring").stream()
      .filter(r -> r.kind.equals("com.intellij.gotoRelatedProvider")).findFirst().orElseThrow().instance());
    PsiFile pets = psi(ourDir.resolve("web/WEB-INF/jsp/pets.jsp"));
    // Navigation works both ways: from the handler to the page it returns, and from the page back
    // to the handler.
    assertEquals(List.of(pets), elements(provider.getItems(ourShow)));
    assertEquals(List.of(ourShow), elements(provider.getItems(pets)));
  }

  @Test
  void tilesViewsResolveToDefinitionsAndTheirPages() throws Exception {
    // The model comes from home.jsp's module, which has the web facet.
    SpringMVCModel model = SpringMVCModel.getModel(psi(ourDir.resolve("web/WEB-INF/jsp/home.jsp")));
    List<PsiElement> finals = new ArrayList<>();
    List<String> views = new ArrayList<>();
    for (ViewResolver resolver : model.getViewResolvers()) {
      PsiElement view = resolver.resolveView("welcome", model);
      // Where a resolver knows "welcome", what it resolves to is the definition tag in tiles.xml.
      if (view != null) assertEquals("definition", ((XmlTag)view).getLocalName());
      // Only home.jsp is expected here. The JSP resolver's path /WEB-INF/jsp/welcome.jsp does not
      // exist and gives null, while the tiles resolver's final view is the definition's body page.
      if (resolver.resolveFinalView("welcome", model) != null) finals.add(resolver.resolveFinalView("welcome", model));
      for (LookupElement element : resolver.getAllViews(model)) views.add(element.getLookupString());
    }
    assertEquals(List.of(psi(ourDir.resolve("web/WEB-INF/jsp/home.jsp"))), finals);
    // Only "welcome" is expected, since the URL-based resolver offers no completion variants.
    assertEquals(List.of("welcome"), views);
  }

  @Test
  void webModulesHaveServletBeansAndServletFileSetsKeepProfilesInTheFacet() {
    List<String> names = new ArrayList<>();
    for (SpringBeanPointer pointer : SpringManager.getInstance(ourProject).getCombinedModel(ourModule).getAllCommonBeans()) names.add(pointer.getName());
    assertTrue(names.containsAll(List.of("servletContext", "servletConfig")), names.toString());
    // A second module without a web facet must get no servlet beans in its combined model.
    Module plain = ModuleManager.getInstance(ourProject).newModule(ourDir.resolve("plain.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    assertTrue(SpringManager.getInstance(ourProject).getCombinedModel(plain).getAllCommonBeans().isEmpty(), "no web facet, no servlet beans");

    SpringFacet facet = SpringFacet.getInstance(ourModule);
    // An anonymous subclass is used to create a servlet file set bound to the module's Spring
    // facet.
    SpringFileSet set = new ServletFileSet("dispatcher", "dispatcher", null, facet) {};
    set.setActiveProfiles(Set.of("dev"));
    // Profiles set on the file set are kept in the facet configuration under the set's id
    // "dispatcher".
    assertEquals(Set.of("dev"), facet.getConfiguration().getActiveProfilesForAutodetected("dispatcher"));
    assertTrue(set.isAutodetected());
  }

  static List<PsiElement> elements(List<? extends GotoRelatedItem> items) {
    List<PsiElement> result = new ArrayList<>();
    for (GotoRelatedItem item : items) result.add(item.getElement());
    return result;
  }

  /**
   * Overload that looks up the PSI file for a path under the temporary directory.
   */
  static PsiFile psi(Path path) {
    return psi(LocalFileSystem.getInstance().findFileByIoFile(path.toFile()));
  }
}
