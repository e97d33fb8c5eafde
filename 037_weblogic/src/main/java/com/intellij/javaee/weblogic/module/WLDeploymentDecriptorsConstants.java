package com.intellij.javaee.weblogic.module;

import org.jetbrains.annotations.NonNls;

/**
 * The WebLogic deployment descriptors: the versions their templates are grouped by, and the files the integration
 * reads.
 */
public interface WLDeploymentDecriptorsConstants {
  @NonNls String WEBLOGIC_VERSION_6x = "6.x";
  @NonNls String WEBLOGIC_VERSION_7x = "7.x";
  @NonNls String WEBLOGIC_VERSION_8x = "8.x";
  @NonNls String WEBLOGIC_VERSION_9x = "9.x";
  @NonNls String WEBLOGIC_VERSION_10x = "10.x";
  @NonNls String WEBLOGIC_VERSION_12x_1_1 = "12.1.1";
  @NonNls String WEBLOGIC_VERSION_12x_1_2 = "12.1.2";
  @NonNls String WEBLOGIC_VERSION_12x_1_3 = "12.1.3";
  @NonNls String WEBLOGIC_VERSION_12x_1_4 = "12.1.4";

  @NonNls String WEBLOGIC_CMP_RDBMS_JAR_XML = "weblogic-cmp-rdbms-jar.xml";
}
