// Stand-in for the host's path references: the references of the registered path reference providers, and the element's value (its manipulator's range, quotes of an XML attribute value left out) as a path of file references, one a part, resolved from the containing file's folder; URLs (a scheme before "//") get none.
package com.intellij.openapi.paths;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.ElementManipulators;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.FileReferenceSet;
import com.intellij.psi.xml.XmlAttributeValue;

public class PathReferenceManager {
  private static final PathReferenceManager ourInstance = new PathReferenceManager();

  public static PathReferenceManager getInstance() {
    return ourInstance;
  }

  /** The references of the given and the registered path reference providers, then (unless one of them said so) the file references. */
  public PsiReference[] createReferences(PsiElement element, boolean soft, PathReferenceProvider... additionalProviders) {
    java.util.List<PathReferenceProvider> providers = new java.util.ArrayList<>(java.util.Arrays.asList(additionalProviders));
    for (com.intellij.idea.Registration r : com.intellij.idea.PluginDescriptors.of("com.intellij.pathReferenceProvider")) {
      if (r.instance() instanceof PathReferenceProvider) providers.add((PathReferenceProvider)r.instance());
    }
    java.util.List<PsiReference> result = new java.util.ArrayList<>();
    boolean done = false;
    for (PathReferenceProvider provider : providers) done |= provider.createReferences(element, result, soft);
    if (!done) result.addAll(java.util.Arrays.asList(createReferences(element, soft, false, true)));
    return result.toArray(PsiReference.EMPTY_ARRAY);
  }

  public PsiReference[] createReferences(PsiElement element, boolean soft, boolean endingSlashNotAllowed, boolean relativePathsAllowed,
                                         FileType... suitableFileTypes) {
    String text = element.getText();
    TextRange range = ElementManipulators.getValueTextRange(element);
    if (element instanceof XmlAttributeValue && text.length() >= 2 && (text.charAt(0) == '"' || text.charAt(0) == '\'')) {
      range = new TextRange(1, text.length() - (text.charAt(text.length() - 1) == text.charAt(0) ? 1 : 0));
    }
    String path = range.substring(text);
    int query = indexOfAny(path, "?#");
    if (query >= 0) path = path.substring(0, query);
    if (path.trim().isEmpty() || path.contains("://") || path.startsWith("//")) return PsiReference.EMPTY_ARRAY;
    return new FileReferenceSet(path, element, range.getStartOffset(), null, true, endingSlashNotAllowed).getAllReferences();
  }

  private static int indexOfAny(String s, String chars) {
    for (int i = 0; i < s.length(); i++) {
      if (chars.indexOf(s.charAt(i)) >= 0) return i;
    }
    return -1;
  }
}
