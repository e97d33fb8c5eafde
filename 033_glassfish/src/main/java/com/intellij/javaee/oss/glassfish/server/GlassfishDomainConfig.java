/*
 * Locates a Glassfish domain's config/domain.xml and reports its stamp. An absolute DOMAIN is used
 * as the domain directory itself; otherwise DOMAIN "domain1" resolves to
 * baseDir/domains/domain1/config/domain.xml. The path is fixed when the object is built, so later
 * changes to the model are not seen.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.util.CachedConfig;
import com.intellij.javaee.oss.util.ConfigBase;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;

public class GlassfishDomainConfig extends ConfigBase {
  private static String CONFIG_PATH = FileUtil.toSystemDependentName("config/domain.xml");
  private final File myFile;

  public GlassfishDomainConfig(final GlassfishLocalModel model) {
    final String domain = model.DOMAIN;
    if (FileUtil.isAbsolute(domain)) {
      myFile = new File(domain, CONFIG_PATH);
    }
    else {
      final File baseDir = model.getBaseDir();
      final File domainsDir = new File(baseDir, "domains");
      final File domainDir = new File(domainsDir, domain);
      myFile = new File(domainDir, CONFIG_PATH);

    }
  }

  public long getStamp() {
    return CachedConfig.getStamp(myFile);
  }

  public File getFile() {
    return myFile;
  }
}
