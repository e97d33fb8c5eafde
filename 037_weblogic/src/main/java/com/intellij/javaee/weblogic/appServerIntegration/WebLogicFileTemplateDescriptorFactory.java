/*
 * Supplies the IDE with one template group for WebLogic deployment descriptors, titled from the
 * resource bundle and shown with the Oracle icon. Inside it sits one subgroup per server version,
 * from 6x up to 12x_1_4, each built by createTemplateGroupDescriptor and filled with XML templates
 * before being attached. Each template name pairs a descriptor kind with a version suffix written
 * out by hand. The suffix in each name and the constant passed for that subgroup must therefore be
 * kept in step.
 */
package com.intellij.javaee.weblogic.appServerIntegration;

import com.intellij.icons.AllIcons;
import com.intellij.ide.fileTemplates.FileTemplateDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptor;
import com.intellij.ide.fileTemplates.FileTemplateGroupDescriptorFactory;
import com.intellij.javaee.weblogic.WeblogicBundle;
import com.intellij.javaee.weblogic.module.WLDeploymentDecriptorsConstants;
import com.intellij.openapi.fileTypes.StdFileTypes;

public class WebLogicFileTemplateDescriptorFactory implements FileTemplateGroupDescriptorFactory {
  /**
   * Builds a fresh descriptor tree on every call, with nothing cached or shared between calls.
   */
  public FileTemplateGroupDescriptor getFileTemplatesDescriptor() {
    FileTemplateGroupDescriptor templateGroupDescriptor =
      new FileTemplateGroupDescriptor(WeblogicBundle.message("template.files.group.title.weblogic"), AllIcons.Providers.Oracle);

    // The variable is reused for every version subgroup, and each subgroup is attached to the
    // parent before the variable points at the next one.
    FileTemplateGroupDescriptor servletDescriptor = createTemplateGroupDescriptor(WLDeploymentDecriptorsConstants.WEBLOGIC_VERSION_6x);
    // Names follow the form kind.suffix.xml, so kind weblogic-application with suffix 6x gives
    // weblogic-application.6x.xml, and every template takes the XML file type's icon.
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-application.6x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic.6x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-cmp-rdbms.6x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-ejb-jar.6x.xml", StdFileTypes.XML.getIcon()));
    // Attaching the subgroup as a template of the outer group nests it one level down.
    templateGroupDescriptor.addTemplate(servletDescriptor);

    // Same pattern as 6x, with only the suffix and the version constant changed.
    servletDescriptor = createTemplateGroupDescriptor(WLDeploymentDecriptorsConstants.WEBLOGIC_VERSION_7x);
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-application.7x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic.7x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-cmp-rdbms.7x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-ejb-jar.7x.xml", StdFileTypes.XML.getIcon()));
    templateGroupDescriptor.addTemplate(servletDescriptor);

    servletDescriptor = createTemplateGroupDescriptor(WLDeploymentDecriptorsConstants.WEBLOGIC_VERSION_8x);
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-application.8x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic.8x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-cmp-rdbms.8x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-ejb-jar.8x.xml", StdFileTypes.XML.getIcon()));
    templateGroupDescriptor.addTemplate(servletDescriptor);

    servletDescriptor = createTemplateGroupDescriptor(WLDeploymentDecriptorsConstants.WEBLOGIC_VERSION_9x);
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-application.9x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic.9x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-cmp-rdbms.9x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-ejb-jar.9x.xml", StdFileTypes.XML.getIcon()));
    templateGroupDescriptor.addTemplate(servletDescriptor);

    // From here the suffix gains more parts: 10x, then 12x_1.1 to 12x_1.4, where the constant name
    // uses an underscore and the file name a dot before the last number.
    servletDescriptor = createTemplateGroupDescriptor(WLDeploymentDecriptorsConstants.WEBLOGIC_VERSION_10x);
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-application.10x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic.10x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-cmp-rdbms.10x.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-ejb-jar.10x.xml", StdFileTypes.XML.getIcon()));
    templateGroupDescriptor.addTemplate(servletDescriptor);

  // Every version from 6x through 12x_1_2 gets the same four descriptor kinds: application,
  // weblogic, cmp-rdbms and ejb-jar.
  servletDescriptor = createTemplateGroupDescriptor(WLDeploymentDecriptorsConstants.WEBLOGIC_VERSION_12x_1_1);
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-application.12x_1.1.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic.12x_1.1.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-cmp-rdbms.12x_1.1.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-ejb-jar.12x_1.1.xml", StdFileTypes.XML.getIcon()));
    templateGroupDescriptor.addTemplate(servletDescriptor);

    servletDescriptor = createTemplateGroupDescriptor(WLDeploymentDecriptorsConstants.WEBLOGIC_VERSION_12x_1_2);
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-application.12x_1.2.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic.12x_1.2.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-cmp-rdbms.12x_1.2.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-ejb-jar.12x_1.2.xml", StdFileTypes.XML.getIcon()));
    templateGroupDescriptor.addTemplate(servletDescriptor);

    // This subgroup has three templates and no cmp-rdbms entry.
    servletDescriptor = createTemplateGroupDescriptor(WLDeploymentDecriptorsConstants.WEBLOGIC_VERSION_12x_1_3);
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-application.12x_1.3.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic.12x_1.3.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-ejb-jar.12x_1.3.xml", StdFileTypes.XML.getIcon()));
    templateGroupDescriptor.addTemplate(servletDescriptor);

    // The newest subgroup holds only the application and weblogic templates.
    servletDescriptor = createTemplateGroupDescriptor(WLDeploymentDecriptorsConstants.WEBLOGIC_VERSION_12x_1_4);
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic-application.12x_1.4.xml", StdFileTypes.XML.getIcon()));
    servletDescriptor.addTemplate(new FileTemplateDescriptor("weblogic.12x_1.4.xml", StdFileTypes.XML.getIcon()));
    templateGroupDescriptor.addTemplate(servletDescriptor);

    // Returns the outer group holding the nine version subgroups.
    return templateGroupDescriptor;
  }

  /**
   * Titles a subgroup from the bundle key with the version as its argument, and passes no icon,
   * unlike the outer group.
   */
  private static FileTemplateGroupDescriptor createTemplateGroupDescriptor(String version) {
    return new FileTemplateGroupDescriptor(WeblogicBundle.message("template.group.title.version", version), null);
  }
}
