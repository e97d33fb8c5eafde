/*
 * Finds or creates the java-config element under the server element and hands it to a subclass for
 * editing. The config file is rewritten only when the subclass sets the shared save flag. The new
 * document is written to a temporary file beside the original, which then replaces the original.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;

public abstract class GlassfishJavaConfigProcessor extends GlassfishDomainConfigProcessor {
  private static final Logger LOG = Logger.getInstance("#" + GlassfishJavaConfigProcessor.class.getName());

  @NonNls private static final String JAVA_CONFIG_ELEMENT = "java-config";

  public GlassfishJavaConfigProcessor(GlassfishDomainConfig domainConfig) {
    super(domainConfig);
  }

  @Override
  protected void doProcessConfig(File configFile,
                                 Document configDocument,
                                 Element serverElement) throws IOException, JDOMException {
    Element javaConfig = getOrCreateChild(serverElement, JAVA_CONFIG_ELEMENT);

    // The flag starts false, so a subclass that changes nothing leaves the file on disk untouched.
    Ref<Boolean> save = new Ref<Boolean>(Boolean.FALSE);
    doProcessJavaConfig(configFile, configDocument, serverElement, javaConfig, save);

    if (save.get().booleanValue()) {
      File tmp = FileUtil.createTempFile(configFile.getParentFile(), configFile.getName(), null, true);
      JDOMUtil.writeDocument(configDocument, tmp, "\n");
      // The old file is removed first because File.renameTo may fail on some platforms when the
      // target already exists.
      LOG.assertTrue(configFile.delete());
      LOG.assertTrue(tmp.renameTo(configFile));
    }
  }

  /**
   * Implementations edit javaConfig in place and must set save to true for those edits to be
   * written.
   */
  protected abstract void doProcessJavaConfig(File configFile,
                                              Document configDocument,
                                              Element serverElement,
                                              Element javaConfig,
                                              Ref<Boolean> save) throws IOException, JDOMException;
}
