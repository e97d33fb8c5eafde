/*
 * Checks the Spring Data JPA library type's name and downloadable version, then checks that
 * detection follows the presence of the Query annotation class.
 */
package com.intellij.spring.data.library;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.psi.impl.light.LightJavaFile;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.*;

/** The Spring Data JPA library type offers its versions and counts as there where the module has its Query annotation. */
class SpringDataJpaLibraryTypeTest {
  @Test
  void versionsAndDetection() throws Exception {
    // Takes the first library-type registration of part 050_data; the cast fails if that
    // registration is another type.
    SpringDataJpaLibraryType type = (SpringDataJpaLibraryType)PluginDescriptors.part("050_data").stream()
      .filter(r -> r.kind.equals("com.intellij.library.type")).findFirst().orElseThrow().instance();
    assertEquals("Spring Data JPA", type.getLibraryCategoryName());
    Map<String, List<String>> versions = type.getVersions();
    // Exactly one version is offered.
    assertEquals(List.of("1.3.0"), List.copyOf(versions.keySet()));
    assertTrue(versions.get("1.3.0").get(0).endsWith("spring-data-jpa-1.3.0.RELEASE.jar"));

    HostProject project = new HostProject("lib", "/lib");
    Module module = ModuleManager.getInstance(project).newModule("/lib/lib.iml", JavaModuleType.MODULE_TYPE_ID);
    // A fresh module with no classes is not detected.
    assertFalse(type.isDetected(module));
    // Adding only the Query annotation class to the project is enough to switch detection on.
    new LightJavaFile(project, null).addClass("org.springframework.data.jpa.repository.Query", true);
    assertTrue(type.isDetected(module));
  }
}
