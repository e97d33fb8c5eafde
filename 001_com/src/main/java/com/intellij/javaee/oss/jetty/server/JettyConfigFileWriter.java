/*
 * Builds a Jetty XML configuration file and saves it in a destination folder. Inside one write
 * action, writeConfigFile takes the top-level tags of an optional template and wraps them in a
 * Configure element whose doctype comes from the version handler. It parses that text into an
 * in-memory XML file and lets the subclass add its content through the DOM model in createContent.
 * It then writes the document text to a new file. The static helpers build New and Set elements
 * for subclasses, for example a scanInterval set with value 1.
 */
package com.intellij.javaee.oss.jetty.server;

import com.intellij.javaee.oss.jetty.model.JettyConfigArgElement;
import com.intellij.javaee.oss.jetty.model.JettyConfigNewElement;
import com.intellij.javaee.oss.jetty.model.JettyConfigSetElement;
import com.intellij.javaee.oss.jetty.model.JettyWebRootElement;
import com.intellij.javaee.oss.jetty.version.JettyVersionHandler;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.application.RunResult;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.DomFileElement;
import com.intellij.util.xml.DomManager;

import java.io.File;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;

public abstract class JettyConfigFileWriter {

  /**
   * Adds a New child to the Arg element with its class attribute set to value, and returns it so
   * nested sets can be added.
   */
  protected static JettyConfigNewElement setupNewElement(JettyConfigArgElement element, final String value) {
    final JettyConfigNewElement newElement = element.addNew();
    newElement.getClazz().setValue(value);
    return newElement;
  }

  /**
   * Adds a Set child with the given name attribute; the caller sets its value.
   */
  protected static JettyConfigSetElement setupSetElement(JettyConfigNewElement element, final String name) {
    final JettyConfigSetElement setElement = element.addSet();
    setElement.getName().setValue(name);
    return setElement;
  }

  protected static JettyConfigSetElement setupScanIntervalSetElement(JettyConfigNewElement element) {
    final JettyConfigSetElement setScanIntervalElement = setupSetElement(element, "scanInterval");
    setScanIntervalElement.setValue("1");
    return setScanIntervalElement;
  }


  /**
   * An IOException raised inside the write action is rethrown as is, and any other failure is
   * wrapped in RuntimeException. On success it returns the saved file as a platform-specific path.
   */
  public File writeConfigFile(final Project project,
                              final JettyVersionHandler versionHandler,
                              final String filename,
                              final String configuredClassName,
                              final File destinationFolder,
                              @Nullable final XmlFile templateFile) throws IOException {
    final RunResult<File> result = new WriteAction<File>() {
      protected void run(final Result<File> result) throws IOException {
        result.setResult(null);
        final DomManager domManager = DomManager.getDomManager(project);

        final StringBuilder templateContent = new StringBuilder();
        // Only the children of the template root are copied, as raw text. The template's own
        // Configure tag is dropped because the new text supplies one naming configuredClassName. A
        // template that does not map to JettyWebRootElement adds nothing.
        if (templateFile != null) {
          final DomFileElement<JettyWebRootElement> templateFileElement = domManager.getFileElement(templateFile, JettyWebRootElement.class);
          if (templateFileElement != null) {
            final JettyWebRootElement templateRootElement = templateFileElement.getRootElement();
            for (final XmlTag rootSubTag : templateRootElement.getXmlTag().getSubTags()) {
              templateContent.append(rootSubTag.getText());
            }
          }
        }

        // For example, with configuredClassName a.B and one template tag <Set name="x"/>, the body
        // after the prolog and doctype is <Configure class="a.B"><Set name="x"/></Configure>. The
        // values are concatenated into the text as they are.
        final String template = "<?xml version=\"1.0\"  encoding=\"UTF-8\"?>\n" +
                                "<!DOCTYPE Configure PUBLIC \"" + versionHandler.getConfigDocTypePublicId() + "\"" + " \"" +
                                versionHandler.getConfigDocTypeSystemId() +
                                "\">" +
                                "<Configure class=\"" + configuredClassName + "\">"+
                                templateContent.toString() +
                                "</Configure>";
        // The text is parsed in memory only; nothing reaches the disk until createChildData.
        final XmlFile configXmlFile = (XmlFile)PsiFileFactory.getInstance(project).createFileFromText(filename, template);

        final DomFileElement<JettyWebRootElement> fileElement = domManager.getFileElement(configXmlFile, JettyWebRootElement.class);
        if (fileElement == null) throw new IOException("Can't create DOM file element");
        final JettyWebRootElement rootElement = fileElement.getRootElement();
        // createContent edits the in-memory DOM, and its changes appear in the document text saved
        // below.
        createContent(rootElement);
        // The folder is looked up with a refresh so that one created on disk just before is found;
        // a missing folder ends with IOException.
        final VirtualFile destinationVFolder = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(destinationFolder);
        if (destinationVFolder == null) throw new IOException("Can't find configuration destination folder");
        XmlDocument xmlDocument = configXmlFile.getDocument();
        if (xmlDocument == null) throw new IOException("Can't create configuration document");
        final VirtualFile contextVFile = destinationVFolder.createChildData(this, filename);
        VfsUtil.saveText(contextVFile, xmlDocument.getText());
        // The VFS path is converted to the platform separator form before being returned.
        result.setResult(new File(FileUtil.toSystemDependentName(contextVFile.getPath())));
      }
    }.execute();
    // execute records exceptions in RunResult instead of throwing them, so they are rethrown here.
    if (result.hasException()) {
      final Throwable resultThrowable = result.getThrowable();
      if (resultThrowable instanceof IOException) {
        throw (IOException)resultThrowable;
      }
      throw new RuntimeException(resultThrowable);
    }
    return result.getResultObject();
  }

  protected abstract void createContent(JettyWebRootElement rootElement);
}
