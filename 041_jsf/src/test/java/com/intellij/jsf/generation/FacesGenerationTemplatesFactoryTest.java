/*
 * Checks the JSF template group factory registered for "041_jsf". The group's six entries must
 * come in the listed order, and getTemplate must find every template inside each nested group. The
 * managed bean class template, filled with PACKAGE_NAME and NAME, must produce the expected class
 * header.
 */
package com.intellij.jsf.generation;

import com.intellij.ide.fileTemplates.FileTemplateDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptor;
import com.intellij.idea.PluginDescriptors;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.*;

/** The JSF template groups, each template found among the Java EE templates. */
class FacesGenerationTemplatesFactoryTest {
  @Test
  void groupsListBundledTemplates() throws Exception {
    FacesGenerationTemplatesFactory factory = (FacesGenerationTemplatesFactory)PluginDescriptors.of("com.intellij.fileTemplateGroup").stream()
      .filter(r -> r.part.equals("041_jsf")).findFirst().orElseThrow().instance();
    FileTemplateGroupDescriptor group = factory.getFileTemplatesDescriptor();
    List<String> names = new ArrayList<>();
    for (FileTemplateDescriptor descriptor : group.getTemplates()) names.add(descriptor.getFileName());
    assertEquals(List.of("Classes", "Edit Pages", "View Pages", "Create Pages", "List Pages", "index_page_template.jsp"), names);
    for (FileTemplateDescriptor descriptor : group.getTemplates()) {
      // Only nested groups are walked; a plain entry such as the index page template is skipped.
      if (!(descriptor instanceof FileTemplateGroupDescriptor)) continue;
      for (FileTemplateDescriptor template : ((FileTemplateGroupDescriptor)descriptor).getTemplates()) {
        assertNotNull(FacesGenerationTemplatesFactory.getTemplate(template.getFileName()), template.getFileName());
      }
    }
    Properties properties = new Properties();
    properties.setProperty("PACKAGE_NAME", "a");
    properties.setProperty("NAME", "Bean");
    // With PACKAGE_NAME "a" and NAME "Bean", the text must begin with "package a;", a blank line,
    // then the public class Bean declaration.
    assertTrue(FacesGenerationTemplatesFactory.getTemplate(FacesGenerationTemplatesFactory.MANAGED_BEAN_CLASS_1).getText(properties)
                 .startsWith("package a;\n\npublic class Bean {"));
  }
}
