/*
 * Keeps, per module, a cache of synthetic header objects keyed by name, all placed in one empty
 * in-memory Java file. A lookup returns the cached header with the requested name, or creates and
 * stores a new one while recording the modification stamp of the file that asked for it. When a
 * file that asked before is seen with a different stamp, the whole cache is discarded, not just
 * that file's entries.
 */
package com.intellij.spring.integration.model.xml.fake;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleServiceManager;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class SpringIntegrationHeadersFactory implements Disposable {
  public static SpringIntegrationHeadersFactory getInstance(Module module) {
    return ModuleServiceManager.getService(module, SpringIntegrationHeadersFactory.class);
  }

  private final Set<SpringIntegrationHeader> myHeaders = new HashSet<SpringIntegrationHeader>();
  /**
   * Maps each requesting file to its modification stamp at the time it last added a header.
   */
  private final Map<PsiFile, Long> myContributors = new HashMap<PsiFile, Long>();
  private final PsiFile myDummyFile;

  public SpringIntegrationHeadersFactory(Module module) {
    myDummyFile = PsiFileFactory.getInstance(module.getProject()).createFileFromText("dummy_headers.java", StdFileTypes.JAVA, "");
  }

  @NotNull
  public SpringIntegrationHeader getOrCreateHeader(String headerName, @NotNull PsiFile containingFile) {
    // drop cached headers once a contributing file has been modified
    if (myContributors.containsKey(containingFile) && myContributors.get(containingFile).longValue() != containingFile.getModificationStamp()) {
      myHeaders.clear();
      myContributors.clear();
    }

    // Linear search by name; a cache hit does not record the requesting file or its stamp.
    for (SpringIntegrationHeader header : myHeaders) {
      if (headerName.equals(header.getName())) {
        return header;
      }
    }

    final SpringIntegrationHeader springIntegrationHeader = new SpringIntegrationHeader(headerName, myDummyFile);
    myHeaders.add(springIntegrationHeader);
    myContributors.put(containingFile, containingFile.getModificationStamp());
    
    return springIntegrationHeader;
  }

  @NotNull
  public Set<SpringIntegrationHeader> getHeaders() {
    return myHeaders;
  }

  public void dispose() {
    myHeaders.clear();
    myContributors.clear();
  }
}
