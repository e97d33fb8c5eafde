/*
 * Builds a controller in memory from light PSI classes: a request mapping with two template
 * variables and two @PathVariable parameters, only one of them matching. The test checks
 * references in both directions between template variables and parameter names, and the two
 * problems the inspection reports for the unmatched names. It also checks the parameter the quick
 * fix adds and the local use scope the enlarger gives a parameter. A second test checks that
 * @InitBinder methods not returning void are reported.
 */
package com.intellij.spring.web.mvc.pathVariables;

import com.intellij.codeInspection.InspectionManager;
import com.intellij.codeInspection.LocalInspectionTool;
import com.intellij.codeInspection.LocalQuickFixProvider;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.jam.JamPomTarget;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiRecursiveElementVisitor;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.impl.light.LightLiteralExpression;
import com.intellij.psi.impl.light.LightMethod;
import com.intellij.psi.impl.light.LightPsiClass;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.UseScopeEnlarger;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** URI template variables of request mappings and @PathVariable parameters refer to each other; unresolved ones are reported. */
class MVCPathVariableInspectionTest {
  static final String PATH_VARIABLE = "org.springframework.web.bind.annotation.PathVariable";

  /**
   * Picks the first record in the plugin part whose shortName attribute matches, and instantiates
   * it; orElseThrow fails the test when no inspection has that name.
   */
  static LocalInspectionTool inspection(String shortName) {
    return (LocalInspectionTool)PluginDescriptors.part("048_spring").stream().filter(r -> shortName.equals(r.attribute("shortName")))
      .findFirst().orElseThrow().instance();
  }

  /**
   * The holder is created for the root's containing file with isOnTheFly false. The recursive
   * visitor passes each element to the inspection's visitor before it descends, so problems come
   * out in document order, parents first. The order of the expected descriptions depends on this.
   */
  static List<ProblemDescriptor> inspect(LocalInspectionTool inspection, PsiElement root) {
    ProblemsHolder holder = new ProblemsHolder(new InspectionManager() {}, root.getContainingFile(), false);
    PsiElementVisitor visitor = inspection.buildVisitor(holder, false);
    root.accept(new PsiRecursiveElementVisitor() {
      @Override
      public void visitElement(PsiElement element) {
        element.accept(visitor);
        super.visitElement(element);
      }
    });
    return holder.getResults();
  }

  /**
   * Keeps only the description templates, so the tests compare message text and not ranges or
   * elements.
   */
  static List<String> descriptions(List<ProblemDescriptor> problems) {
    List<String> result = new ArrayList<>();
    for (ProblemDescriptor problem : problems) result.add(problem.getDescriptionTemplate());
    return result;
  }

  @Test
  void pathVariablesAndTemplateVariablesResolve() {
    HostProject project = new HostProject("mvc", "/mvc");
    LightJavaFile file = new LightJavaFile(project, null);
    LightPsiClass controller = file.addClass("a.OwnerController", false);
    controller.getModifierList().addAnnotation("org.springframework.web.bind.annotation.RequestMapping");
    LightMethod show = controller.addMethod("show", new LightClassType("java.lang.String", project));
    // The second variable carries a regex after the colon. Its reference's canonical text is just
    // "petId", without the pattern.
    LightLiteralExpression mapping = show.getModifierList().addAnnotation("org.springframework.web.bind.annotation.RequestMapping")
      .addAttribute(null, "\"/owners/{ownerId}/pets/{petId:[0-9]+}\"");
    var ownerId = show.addParameter("ownerId", new LightClassType("java.lang.String", project));
    LightLiteralExpression name = ownerId.getModifierList().addAnnotation(PATH_VARIABLE).addAttribute(null, "\"ownerId\"");
    // This parameter names "nope", which no template variable defines.
    show.addParameter("other", new LightClassType("java.lang.String", project)).getModifierList().addAnnotation(PATH_VARIABLE)
      .addAttribute(null, "\"nope\"");

    // References follow the order of the template: index 0 is ownerId and index 1 is petId.
    PsiReference[] references = mapping.getReferences();
    assertEquals(List.of("ownerId", "petId"), List.of(references[0].getCanonicalText(), references[1].getCanonicalText()));
    // The ownerId variable resolves to a JAM POM target whose parent is the literal "ownerId" in
    // that parameter's @PathVariable.
    assertSame(name, ((JamPomTarget)references[0].resolve()).getParent());
    assertSame(mapping, name.getReferences()[0].resolve(), "the @PathVariable name refers to the mapping");
    // petId has no parameter and "nope" has no template variable. The mapping's problem comes
    // first because the method annotation is visited before the parameters.
    assertEquals(List.of("Cannot resolve @PathVariable 'petId'", "Cannot resolve URI template variable 'nope'"),
                 descriptions(inspect(inspection("MVCPathVariableInspection"), file)));

    ((LocalQuickFixProvider)references[1]).getQuickFixes()[0].applyFix(project, inspect(inspection("MVCPathVariableInspection"), file).get(0));
    // Index 2, because ownerId and other already fill slots 0 and 1. The new parameter is a String
    // named after the variable and annotated with it.
    assertEquals("@PathVariable(\"petId\") String petId", show.getParameterList().getParameters()[2].getText());

    UseScopeEnlarger enlarger = (UseScopeEnlarger)PluginDescriptors.part("048_spring").stream()
      .filter(r -> r.kind.equals("com.intellij.useScopeEnlarger")).findFirst().orElseThrow().instance();
    // The enlarger is the first useScopeEnlarger record of the part. For the ownerId parameter it
    // adds a LocalSearchScope.
    assertInstanceOf(LocalSearchScope.class, enlarger.getAdditionalUseScope(ownerId), "usages in the controller's mappings");
  }

  @Test
  void initBinderMethodsMustReturnVoid() {
    HostProject project = new HostProject("mvc", "/mvc");
    LightJavaFile file = new LightJavaFile(project, null);
    LightPsiClass controller = file.addClass("a.Controller", false);
    controller.getModifierList().addAnnotation("org.springframework.stereotype.Controller");
    for (String method : new String[]{"init", "initVoid"}) {
      // Only "init" returns String; "initVoid" returns void, so it is the clean case.
      LightMethod m = controller.addMethod(method, method.equals("init") ? new LightClassType("java.lang.String", project) : com.intellij.psi.PsiType.VOID);
      m.getModifierList().setModifierProperty("public", true);
      m.getModifierList().addAnnotation("org.springframework.web.bind.annotation.InitBinder");
    }
    List<ProblemDescriptor> problems = inspect(inspection("SpringMVCInitBinderInspection"), file);
    assertEquals(List.of("Method annotated with @InitBinder must return void"), descriptions(problems));
    // The reported element lies two parents below its method. Walking up from it reaches "init",
    // which proves the void method was not reported.
    assertEquals("init", ((LightMethod)problems.get(0).getPsiElement().getParent().getParent()).getName());
  }
}
