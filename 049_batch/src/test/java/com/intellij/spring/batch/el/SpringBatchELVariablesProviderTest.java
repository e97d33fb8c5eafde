/*
 * Creates a Java module whose content root is a temporary directory holding a beans file with a
 * SpEL expression in a property value. The resolve helper runs the registered multi-host injectors
 * on that attribute and resolves a named variable in the injected file. Before the Spring Batch
 * Job class exists, jobParameters resolves to nothing. After a light Job class and a Properties
 * class with getProperty are added, jobParameters and stepExecutionContext resolve to
 * SpringBatchMapVariable, and getProperty resolves to the method of Properties.
 */
package com.intellij.spring.batch.el;

import com.intellij.idea.HostProject;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiMethod;
import com.intellij.psi.impl.light.LightClassType;
import com.intellij.psi.impl.light.LightJavaFile;
import com.intellij.psi.jsp.el.ELVariable;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.spring.batch.SpringBatchClassesConstants;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.*;

/** SpEL in a module with Spring Batch knows jobParameters and the execution contexts, with the methods of Properties. */
class SpringBatchELVariablesProviderTest {
  static PsiElement resolve(HostProject project, Path file, String name) {
    // Uses the first attribute value containing "#{", which here is the property's value.
    XmlAttributeValue host = PsiTreeUtil.findChildrenOfType(PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance()
      .findFileByIoFile(file.toFile())), XmlAttributeValue.class).stream().filter(v -> v.getText().contains("#{")).findFirst().orElseThrow();
    MultiHostRegistrar registrar = new MultiHostRegistrar();
    for (MultiHostInjector injector : MultiHostInjector.MULTIHOST_INJECTOR_EP_NAME.getExtensionList()) {
      // Only injectors that declare an accepted host class matching the attribute value run. The
      // test then reads the first injected file.
      if (injector.elementsToInjectIn().stream().anyMatch(c -> c.isInstance(host))) injector.getLanguagesToInject(registrar, host);
    }
    PsiFile spel = registrar.getInjectedFiles().get(0);
    // Locates the first occurrence of the name in the injected text and takes the nearest
    // ELVariable, counting the element itself. It returns what that variable's reference resolves
    // to.
    return PsiTreeUtil.getParentOfType(spel.findElementAt(spel.getText().indexOf(name)), ELVariable.class, false).getReference().resolve();
  }

  @Test
  void batchVariablesWhereTheModuleHasSpringBatch(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("batch", dir.toString());
    Module module = ModuleManager.getInstance(project).newModule(dir.resolve("batch.iml").toString(), JavaModuleType.MODULE_TYPE_ID);
    // The content entry covers the directory, so the beans file belongs to the module. That is
    // what the module-level Spring Batch check looks at.
    ModuleRootManager.getInstance(module).addContentEntry(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()));
    Path beans = Files.writeString(dir.resolve("job.xml"), "<beans><bean id=\"reader\" class=\"x.Reader\">" +
      "<property name=\"file\" value=\"#{jobParameters.getProperty('input') + stepExecutionContext}\"/></bean></beans>");
    assertNull(resolve(project, beans, "jobParameters"), "no Spring Batch in the module");

    LightJavaFile java = new LightJavaFile(project, null);
    // The Job class is what makes the module count as having Spring Batch.
    java.addClass(SpringBatchClassesConstants.JOB, true);
    // Gives getProperty a String return type, so the call on jobParameters resolves through
    // Properties.
    java.addClass("java.util.Properties", false).addMethod("getProperty", new LightClassType("java.lang.String", project));
    assertInstanceOf(SpringBatchMapVariable.class, resolve(project, beans, "jobParameters"));
    assertInstanceOf(SpringBatchMapVariable.class, resolve(project, beans, "stepExecutionContext"));
    assertEquals("getProperty", ((PsiMethod)resolve(project, beans, "getProperty")).getName());
  }
}
