package com.intellij.javaee.weblogic.beaInstallation;

import com.intellij.javaee.oss.server.JavaeePersistentData;
import com.intellij.javaee.weblogic.model.persistence.WeblogicRdbmsBean;
import com.intellij.javaee.weblogic.model.persistence.WeblogicRdbmsJar;
import com.intellij.openapi.util.Comparing;

import org.jetbrains.annotations.Nullable;

public final class WeblogicUtil {
  private WeblogicUtil() {
  }

  /** The release of the server's BEA home that its settings chose; null where the home lists none of that name. */
  @Nullable
  public static BeaVersion getChosenVersion(JavaeePersistentData data) {
    return new WeblogicInstallationWrapper(data.HOME).getVersionByName(data.VERSION);
  }

  /** The CMP mapping of the entity bean of the name in a weblogic-cmp-rdbms-jar.xml; null where it maps none. */
  @Nullable
  public static WeblogicRdbmsBean findRdbmsBean(@Nullable WeblogicRdbmsJar root, String ejbName) {
    if (root == null) return null;
    for (WeblogicRdbmsBean bean : root.getWeblogicRdbmsBeans()) {
      if (Comparing.strEqual(bean.getEjbName().getValue(), ejbName)) return bean;
    }
    return null;
  }
}
