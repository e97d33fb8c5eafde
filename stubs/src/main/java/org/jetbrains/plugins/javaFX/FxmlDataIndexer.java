// Stand-in for the JavaFX plug-in's FXML indexer base: reads an FXML file's text with the light XML reader into the subclass's handler, then lets the subclass finish the file's map.
package org.jetbrains.plugins.javaFX;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectFileIndex;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.xml.NanoXmlUtil;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.n3.nanoxml.IXMLBuilder;

public abstract class FxmlDataIndexer implements DataIndexer<String, Set<String>, FileContent> {
  @Override
  public Map<String, Set<String>> map(FileContent inputData) {
    Map<String, Set<String>> map = new HashMap<>();
    VirtualFile file = inputData.getFile();
    String path = file.getPath();
    IXMLBuilder handler = createParseHandler(path, map);
    NanoXmlUtil.parse(new StringReader(inputData.getContentAsText().toString()), handler);
    endDocument(path, sourceRoot(inputData.getProject(), file), map, handler);
    return map;
  }

  /** The file's source root; where none is known, the project's base folder. */
  private static VirtualFile sourceRoot(Project project, VirtualFile file) {
    if (project == null) return null;
    VirtualFile root = ProjectFileIndex.SERVICE.getInstance(project).getSourceRootForFile(file);
    return root != null ? root : project.getBaseDir();
  }

  protected abstract IXMLBuilder createParseHandler(String path, Map<String, Set<String>> map);

  protected void endDocument(String path, VirtualFile sourceRoot, Map<String, Set<String>> map, IXMLBuilder handler) {
  }
}
