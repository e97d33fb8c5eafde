// Stand-in for the JavaScript plug-in's per-file symbol index entry (symbol index not rebuilt): keeps what the indexer hands it in maps and a list of items.
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.util.indexing.FileContent;

import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class JSIndexEntry {
  private final JSNamespace myTopLevelNs = new JSNamespace(null, "", this);
  private final Map<JSNamedElementIndexItem, String> myInitializers = new HashMap<>();
  private final Set<String> myReferencedPaths = new HashSet<>();
  private final Map<String, String> myImportReferences = new HashMap<>();
  private boolean myCommonJSModule;
  private boolean myTestFile;
  private boolean myMinified;
  private final List<JSNamedElementIndexItem> myItems = new ArrayList<>();
  private final com.intellij.psi.PsiFile myFile;

  public JSIndexEntry(FileContent fileContent) {
    myFile = fileContent == null ? null : fileContent.getPsiFile();
  }

  /** An entry read back from what {@link #write} stored; the stand-in stores nothing, so it is empty. */
  public JSIndexEntry(java.io.DataInput in) {
    myFile = null;
  }

  /** A new index item of the entry (the part's own item kind). */
  public JSNamedElementIndexItem createItem(int offset, String name, JSNamedElementIndexItemBase.NamedItemType type, JSNamespace namespace) {
    return new MyJSNamedElementIndexItem(this, offset, name, type, namespace);
  }

  public JSNamespace getTopLevelNs() {
    return myTopLevelNs;
  }

  public void setInitializerText(JSNamedElementIndexItem item, String text) {
    myInitializers.put(item, text);
  }

  public String getInitializerText(JSNamedElementIndexItem item) {
    return myInitializers.get(item);
  }

  public boolean isGenericParameter(String type, JSNamespace namespace) {
    return false;
  }

  public List<String> getGenericParameters(JSNamespace namespace) {
    return Collections.emptyList();
  }

  public int getNamedItemNumber(String name, JSNamedElementIndexItem item) {
    return 0;
  }

  public static List<JSNamedElementProxy> getParametersProxies(JSNamedElementProxy function) {
    return new ArrayList<>();
  }

  public static JSType getElementType(PsiNamedElement element) {
    return null;
  }

  public JSType getExportedNamespaceInnerAlias(JSNamespace namespace) {
    return null;
  }

  public void addReferencedPath(String path) {
    myReferencedPaths.add(path);
  }

  public Set<String> getReferencedPaths() {
    return myReferencedPaths;
  }

  public void addImportReference(String qName, String reference) {
    myImportReferences.put(qName, reference);
  }

  public Map<String, String> getImportReferences() {
    return myImportReferences;
  }

  public void setIsCommonJSModule() {
    myCommonJSModule = true;
  }

  public boolean isCommonJSModule() {
    return myCommonJSModule;
  }

  public void setIsTestFile() {
    myTestFile = true;
  }

  public boolean isTestFile() {
    return myTestFile;
  }

  public void setMinified() {
    myMinified = true;
  }

  public boolean isMinified() {
    return myMinified;
  }

  public void addExportedNamespace(JSNamespace namespace, JSType innerType) {
  }

  public void addGenericParameter(String type, JSNamespace namespace) {
  }

  public void storeAdditionalData(PsiElement element, String key, String data, int offset, String value) {
  }

  public static void doAddNamedItemProxy(JSNamedElementIndexItem item, boolean checkUniqueness, JSIndexEntry entry) {
    if (!checkUniqueness || !entry.myItems.contains(item)) entry.myItems.add(item);
  }

  public void write(DataOutput out) throws IOException {
  }
  /**
   * Hands a default processor the declaration of each item of the namespace that has the required name (each item when none is
   * required); an item no element of its name declares (one a framework implies) is handed the element it was made from.
   */
  public void processSymbolsInNs(JavaScriptSymbolProcessor processor, JSNamespace namespace) {
    for (JSNamedElementIndexItem item : myItems) {
      if (item.getNamespace() != namespace || processor.getRequiredName() != null && !processor.getRequiredName().equals(item.getName())) continue;
      PsiElement at = myFile == null ? null : myFile.findElementAt(((MyJSNamedElementIndexItem)item).myOffset);
      PsiElement element = at;
      while (element != null && !(element instanceof PsiNamedElement && item.getName().equals(((PsiNamedElement)element).getName()))) {
        element = element instanceof com.intellij.psi.PsiFile ? null : element.getParent();
      }
      if (element == null && at != null) element = at.getParent();
      if (element != null && processor instanceof JavaScriptSymbolProcessor.DefaultSymbolProcessor &&
          !((JavaScriptSymbolProcessor.DefaultSymbolProcessor)processor).process(element, namespace)) {
        return;
      }
    }
  }

}
