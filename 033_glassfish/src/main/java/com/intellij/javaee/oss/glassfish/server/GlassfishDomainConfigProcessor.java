/*
 * Loads a domain's domain.xml, finds the config element named server-config under configs, and
 * passes the file, document and element to a subclass. A missing file or a missing server-config
 * element ends processing quietly. JDOM and IO failures, including those raised by the subclass,
 * are logged rather than thrown, so callers cannot tell whether processing ran.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.javaee.oss.util.ConfigBase;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.JDOMUtil;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;

public abstract class GlassfishDomainConfigProcessor extends ConfigBase {
  private static final Logger LOG = Logger.getInstance("#" + GlassfishDomainConfigProcessor.class.getName());
  private final File myFile;

  public GlassfishDomainConfigProcessor(final GlassfishDomainConfig domainConfig) {
    myFile = domainConfig.getFile();
  }

  public void processConfig() {
    if (!myFile.exists()) {
      return;
    }

    try {
      Document doc = JDOMUtil.loadDocument(myFile);
      Element root = doc.getRootElement();
      // Looks for the config child whose name attribute is server-config; other configs in the
      // domain are ignored.
      Element serverConfig = getChild(root.getChild("configs"), "config", "name", "server-config");
      if (serverConfig == null) return;
      doProcessConfig(myFile, doc, serverConfig);
    }
    catch (JDOMException e) {
      LOG.error(e);
    }
    catch (IOException e) {
      LOG.error(e);
    }
  }

  protected abstract void doProcessConfig(final File file, final Document doc, final Element serverConfig) throws IOException, JDOMException;
}
