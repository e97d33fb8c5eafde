package com.intellij.javaee.weblogic.module;

import com.intellij.javaee.ejb.facet.EjbFacet;
import com.intellij.javaee.oss.descriptor.JavaeeDescriptorsManager;
import com.intellij.javaee.weblogic.model.persistence.WeblogicRdbmsJar;

import org.jetbrains.annotations.Nullable;

public final class WeblogicEjbFacetUtil {
  private WeblogicEjbFacetUtil() {
  }

  /** The root of the EJB facet's weblogic-cmp-rdbms-jar.xml (in its module's content); null where it has none. */
  @Nullable
  public static WeblogicRdbmsJar getRdbmsRoot(EjbFacet facet) {
    JavaeeDescriptorsManager descriptors = new JavaeeDescriptorsManager();
    descriptors.addItem(WeblogicRdbmsJar.class, WLDeploymentDecriptorsConstants.WEBLOGIC_CMP_RDBMS_JAR_XML);
    return descriptors.getRootElement(WeblogicRdbmsJar.class, facet);
  }
}
