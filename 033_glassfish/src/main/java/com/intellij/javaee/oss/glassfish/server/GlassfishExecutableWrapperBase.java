/*
 * Wraps another executable and passes its display string and process creation through unchanged.
 * It also gives subclasses two helpers. DefaultOptionsReader loads a domain.jvm-options-IDEA.xml
 * file that sits beside a domain config. The inner java-config processor is bound to this
 * wrapper's server model, so subclasses can edit that domain's java config.
 */
package com.intellij.javaee.oss.glassfish.server;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.javaee.run.localRun.ExecutableObject;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.JDOMUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NonNls;

public class GlassfishExecutableWrapperBase implements ExecutableObject {
  private static final Logger LOG = Logger.getInstance("#" + GlassfishExecutableWrapperBase.class.getName());
  @NonNls private final static String DEFAULT_OPTIONS_FILENAME = "domain.jvm-options-IDEA.xml";

  private final ExecutableObject myWrapped;
  private final GlassfishLocalModel myServerModel;

  public GlassfishExecutableWrapperBase(final ExecutableObject wrapped, final GlassfishLocalModel serverModel) {
    myWrapped = wrapped;
    myServerModel = serverModel;
  }

  public String getDisplayString() {
    return myWrapped.getDisplayString();
  }

  public OSProcessHandler createProcessHandler(final String workingDirectory, final Map<String, String> envVariables)
    throws ExecutionException {
    return myWrapped.createProcessHandler(workingDirectory, envVariables);
  }

  protected static class DefaultOptionsReader {
    private final boolean myExists;
    private final Element myElement;
    private File myFile;

    /**
     * The options file is looked up in the same directory as configFile. When it is absent,
     * isExists is false and the element is null, and nothing is read.
     */
    public DefaultOptionsReader(final File configFile) throws JDOMException, IOException {
      myFile = new File(configFile.getParent(), DEFAULT_OPTIONS_FILENAME);
      if (myFile.exists()) {
        myExists = true;
        final Document doc = JDOMUtil.loadDocument(myFile);
        myElement = doc.getRootElement();
      }
      else {
        myExists = false;
        myElement = null;
      }
    }

    public boolean isExists() {
      return myExists;
    }

    public File getFile() {
      return myFile;
    }

    public Element getElement() {
      return myElement;
    }

    /**
     * Replaces the given element's children with a copy of the saved file's root content, then
     * deletes the file; it requires isExists to be true, since myElement is otherwise null. A
     * failed delete is reported through the logger assertion.
     */
    public void resetContent(final Element optionsElement) {
      optionsElement.setContent(myElement.cloneContent());
      LOG.assertTrue(myFile.delete());
    }
  }

  /**
   * Non-static so it can reach myServerModel. Each instance builds a new GlassfishDomainConfig
   * from that model, so it resolves the domain file path again each time.
   */
  protected abstract class GlassfishJavaConfigProcessorBase extends GlassfishJavaConfigProcessor {
    public GlassfishJavaConfigProcessorBase() {
      super(new GlassfishDomainConfig(myServerModel));
    }
  }
}
