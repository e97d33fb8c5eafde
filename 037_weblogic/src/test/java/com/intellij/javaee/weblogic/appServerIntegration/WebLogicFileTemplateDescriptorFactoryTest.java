/*
 * Checks that the registered WebLogic template group factory yields a group titled "WebLogic"
 * whose children are one subgroup per server version. It also checks that each template in those
 * subgroups loads from the j2ee template resources as XML whose root element fits the template's
 * kind. The test first scans the extension registrations for the factory. It then walks both
 * levels of the group, collecting version titles and counting templates, and compares both against
 * fixed expectations.
 */
package com.intellij.javaee.weblogic.appServerIntegration;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.ide.fileTemplates.FileTemplateDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptorFactory;
import com.intellij.openapi.util.JDOMUtil;
import org.junit.jupiter.api.Test;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The registered template group has a subgroup per WebLogic version, each template shipped as a descriptor of its kind. */
class WebLogicFileTemplateDescriptorFactoryTest {
  @Test
  void oneGroupPerVersionOfShippedDescriptorTemplates() throws Exception {
    FileTemplateGroupDescriptor group = null;
    for (Registration r : PluginDescriptors.of("com.intellij.fileTemplateGroup")) {
      // The loop never breaks, so if several registrations matched, the last one would win.
      if (r.instance() instanceof WebLogicFileTemplateDescriptorFactory) group = ((FileTemplateGroupDescriptorFactory)r.instance()).getFileTemplatesDescriptor();
    }
    assertEquals("WebLogic", group.getTitle());
    List<String> titles = new ArrayList<>();
    int templates = 0;
    for (FileTemplateDescriptor version : group.getTemplates()) {
      titles.add(((FileTemplateGroupDescriptor)version).getTitle());
      for (FileTemplateDescriptor template : ((FileTemplateGroupDescriptor)version).getTemplates()) {
        templates++;
        try (InputStream in = getClass().getResourceAsStream("/fileTemplates/j2ee/" + template.getFileName() + ".ft")) {
          String root = JDOMUtil.loadDocument(in).getRootElement().getName();
          // The kind is the file name up to its first dot, e.g. "weblogic-ejb-jar.xml" gives
          // "weblogic-ejb-jar". A name without a dot makes indexOf return -1, and substring then
          // throws.
          String kind = template.getFileName().substring(0, template.getFileName().indexOf('.'));
          // Only two kinds have a root element that differs from their prefix. Every other kind
          // must equal the root name, and the file name serves as the failure message.
          assertEquals(switch (kind) {
            case "weblogic" -> "weblogic-web-app";
            case "weblogic-cmp-rdbms" -> "weblogic-rdbms-jar";
            default -> kind;
          }, root, template.getFileName());
        }
      }
    }
    assertEquals(List.of("WebLogic 6.x", "WebLogic 7.x", "WebLogic 8.x", "WebLogic 9.x", "WebLogic 10.x", "WebLogic 12.1.1", "WebLogic 12.1.2",
                         "WebLogic 12.1.3", "WebLogic 12.1.4"), titles);
    // The total across all nine version subgroups, not per subgroup.
    assertEquals(33, templates);
  }
}
