/*
 * Checks the framework types registered by part 003_com: each one is cast to a Thymeleaf extra,
 * and its id, Maven coordinates and presentable name are joined into a single line.
 */
package com.intellij.thymeleaf.library.extesions;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered extras framework types, each with its name and the Maven library it adds. */
class ThymeleafFrameworkTypesTest {
  @Test
  void extrasNameTheirMavenLibraries() {
    List<String> types = new ArrayList<>();
    // Only registrations of the framework type kind are kept; a registration of that kind that is
    // not a Thymeleaf extra would fail the cast.
    for (Registration r : PluginDescriptors.part("003_com")) {
      if (!r.kind.equals("com.intellij.framework.type")) continue;
      ThymeleafFrameworkTypeExtension type = (ThymeleafFrameworkTypeExtension)r.instance();
      types.add(type.getId() + " " + type.getLibraryDescription().getGroupId() + ":" + type.getLibraryDescription().getArtifactId() + " " +
                type.getPresentableName());
    }
    // Six extras are expected. One has a name of its own, and one uses its library's display name,
    // which for thymeleaf-testing is the artifact id.
    assertEquals(6, types.size());
    assertTrue(types.contains("thymeleaf-extras-conditionalcomments org.thymeleaf.extras:thymeleaf-extras-conditionalcomments IE Conditional Comments support"), types.toString());
    assertTrue(types.contains("thymeleaf-testing org.thymeleaf:thymeleaf-testing thymeleaf-testing"), "the library's own name by default");
  }
}
