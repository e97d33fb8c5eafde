/*
 * Maintains a file-based index over FXML files that maps stylesheet names to the set of FXML paths
 * referring to them, and answers queries about which FXML files use a given stylesheet. The nested
 * indexer parses each FXML with a NanoXML handler that records stylesheet references and
 * fx:include sources, then at document end adds the resolved include paths to each stylesheet
 * entry. getFxmls merges indexed values across the project and can add FXMLs found through
 * attachment and through custom components. getInjectedFxmls returns a result only when the
 * project contains a subclass of the JavaFX Application class.
 */
package org.jetbrains.plugins.javaFX.css.refs;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiReference;
import com.intellij.psi.XmlRecursiveElementVisitor;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.searches.ClassInheritorsSearch;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.Function;
import com.intellij.util.indexing.DataIndexer;
import com.intellij.util.indexing.FileBasedIndex;
import com.intellij.util.indexing.FileBasedIndexExtension;
import com.intellij.util.indexing.FileContent;
import com.intellij.util.indexing.ID;
import com.intellij.util.io.DataExternalizer;
import com.intellij.util.io.EnumeratorStringDescriptor;
import com.intellij.util.io.KeyDescriptor;
import com.intellij.util.xml.NanoXmlUtil;
import com.intellij.xml.XmlElementDescriptor;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.n3.nanoxml.IXMLBuilder;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.javaFX.FxmlDataExternalizer;
import org.jetbrains.plugins.javaFX.FxmlDataIndexer;
import org.jetbrains.plugins.javaFX.JavaFxCustomComponentsIndex;
import org.jetbrains.plugins.javaFX.fxml.JavaFxFileTypeFactory;
import org.xml.sax.SAXException;

public class JavaFxStylesheetsIndex extends FileBasedIndexExtension<String, Set<String>> {
  /**
   * Index identifier; keys are stylesheet names as stored by the parse handler, and values are
   * sets of system-independent FXML paths.
   */
  @NonNls public static final ID<String, Set<String>> KEY = ID.create("javafx.stylesheets.name");

  private final KeyDescriptor<String> myKeyDescriptor = new EnumeratorStringDescriptor();
  private final FileBasedIndex.InputFilter myInputFilter = new FileBasedIndex.InputFilter() {
    @Override
    public boolean acceptInput(VirtualFile file) {
      // Only FXML files are fed to the indexer, so every stored path belongs to an FXML file.
      return JavaFxFileTypeFactory.isFxml(file);
    }
  };
  private final MyDataIndexer myDataIndexer = new MyDataIndexer();
  private final FxmlDataExternalizer myDataExternalizer = new FxmlDataExternalizer();

  @Override
  @NotNull
  public DataIndexer<String, Set<String>, FileContent> getIndexer() {
    return myDataIndexer;
  }

  @Override
  public DataExternalizer<Set<String>> getValueExternalizer() {
    return myDataExternalizer;
  }

  @Override
  public FileBasedIndex.InputFilter getInputFilter() {
    return myInputFilter;
  }

  @NotNull
  @Override
  public ID<String, Set<String>> getName() {
    return KEY;
  }

  @Override
  public KeyDescriptor<String> getKeyDescriptor() {
    return myKeyDescriptor;
  }

  @Override
  public boolean dependsOnFileContent() {
    // Keys and values come from parsing the file's text, so the entry must be rebuilt whenever the
    // content changes.
    return true;
  }

  @Override
  public int getVersion() {
    // The platform rebuilds the index when this number changes, so it must be raised whenever the
    // stored key or value format changes.
    return 4;
  }

  /**
   * Checks indexed FXMLs first and falls back to the attachment-based lookup; the custom-component
   * pass is not run here.
   */
  public static boolean isUsedInFxml(final Project project, final PsiFile stylesheetFile) {
    final Set<String> paths = getFxmls(project, stylesheetFile, false);
    if (paths != null && !paths.isEmpty()) {
      return true;
    }
    return getInjectedFxmls(stylesheetFile) != null;
  }

  @Nullable
  public static Set<String> getFxmls(final Project project, final PsiFile stylesheetFile, boolean includeInjected) {
    // The lookup key is only the stylesheet's file name, so stylesheets sharing a name in
    // different folders share index entries.
    final List<Set<String>> values = FileBasedIndex.getInstance().getValues(KEY, stylesheetFile.getName(), GlobalSearchScope.projectScope(project));
    // Stays null when the index has no values, so callers without injection get null rather than
    // an empty set.
    Set<String> inRegistered = null;
    for (Set<String> value : values) {
      if (inRegistered == null) inRegistered = new HashSet<String>();
      inRegistered.addAll(value);
    }
    if (!includeInjected) {
      return inRegistered;
    }

    final Set<String> injectedFxmls = getInjectedFxmls(stylesheetFile);

    final Set<String> result = new HashSet<String>();
    if (inRegistered != null) {
      result.addAll(inRegistered);
    }
    if (injectedFxmls != null) {
      result.addAll(injectedFxmls);
    }
    // The custom-component pass scans every path gathered so far, both indexed and attached.
    collectCustomFxmls(project, stylesheetFile, result);
    return result;
  }

  /**
   * For each FXML path in result, walks its tags; when a tag's descriptor declares a class with a
   * qualified name, finds the FXML files of that custom component within the stylesheet's resolve
   * scope. Found files go into a separate ordered set and are appended only after the loop,
   * because adding to result while iterating over it would throw ConcurrentModificationException.
   * The appended files are not scanned in turn, so only one level of custom components is
   * followed.
   */
  private static void collectCustomFxmls(Project project, final PsiFile stylesheetFile, Set<String> result) {
    final VirtualFile vStylesheet = PsiUtilCore.getVirtualFile(stylesheetFile);
    // A stylesheet without a backing virtual file has no file system to resolve paths against, so
    // nothing is added.
    if (vStylesheet == null) {
      return;
    }
    final Set<VirtualFile> customs = new LinkedHashSet<VirtualFile>();
    final PsiManager psiManager = PsiManager.getInstance(project);
    for (String path : result) {
      // Paths are resolved on the stylesheet's own file system; a path not found there is skipped.
      final VirtualFile virtualFile = vStylesheet.getFileSystem().findFileByPath(path);
      if (virtualFile != null) {
        final PsiFile xmlFile = psiManager.findFile(virtualFile);
        if (xmlFile != null) {
          xmlFile.accept(new XmlRecursiveElementVisitor() {
            @Override
            public void visitXmlTag(XmlTag tag) {
              // Calling super first makes sure nested tags are visited as well.
              super.visitXmlTag(tag);
              final XmlElementDescriptor descriptor = tag.getDescriptor();
              if (descriptor != null) {
                final PsiElement declaration = descriptor.getDeclaration();
                if (declaration instanceof PsiClass) {
                  final String qualifiedName = ((PsiClass)declaration).getQualifiedName();
                  if (qualifiedName != null) {
                    final List<VirtualFile> customFxml = JavaFxCustomComponentsIndex.findCustomFxml(declaration.getProject(),
                                                                                                    qualifiedName,
                                                                                                    Function.ID,
                                                                                                    stylesheetFile.getResolveScope());
                    if (customFxml != null) {
                      customs.addAll(customFxml);
                    }
                  }

                }
              }
            }
          });
        }
      }
    }
    for (VirtualFile virtualFile : customs) {
      result.add(virtualFile.getPath());
    }
  }

  /**
   * Returns null instead of an empty set when nothing is found; isUsedInFxml depends on that.
   */
  public static Set<String> getInjectedFxmls(final PsiFile stylesheetFile) {
    final Project project = stylesheetFile.getProject();
    final PsiClass appClass = JavaPsiFacade.getInstance(project).findClass("javafx.application.Application",
                                                                           GlobalSearchScope.allScope(project));
    if (appClass == null) {
      return null;
    }
    // A deep search over project scope; without at least one Application subclass, no FXML is
    // treated as attached.
    if (ClassInheritorsSearch.search(appClass, GlobalSearchScope.projectScope(project), true).findFirst() == null) {
      return null;
    }
    final PsiFile[] attached = JavaFxFxmlCachedValueProvider.getAttached(stylesheetFile);
    if (attached == null || attached.length <= 0) {
      return null;
    }

    final Set<String> result = new HashSet<String>();
    for (PsiFile file : attached) {
      final VirtualFile virtualFile = PsiUtilCore.getVirtualFile(file);
      if (virtualFile != null) {
        result.add(virtualFile.getPath());
      }
      // Besides each attached file itself, the files its fx:include tags point to are also
      // collected.
      file.accept(new XmlRecursiveElementVisitor() {
        @Override
        public void visitXmlTag(XmlTag tag) {
          super.visitXmlTag(tag);
          if ("fx:include".equals(tag.getName())) {
            final XmlAttribute srcAttr = tag.getAttribute("source");
            if (srcAttr != null) {
              final XmlAttributeValue srcValueElement = srcAttr.getValueElement();
              if (srcValueElement != null) {
                final PsiReference[] references = srcValueElement.getReferences();
                if (references.length > 0) {
                  // Only the last reference of the source value is resolved, and its path is added
                  // only if it resolves to a file.
                  final PsiElement resolve = references[references.length - 1].resolve();
                  if (resolve instanceof PsiFile) {
                    final VirtualFile virtualFile = PsiUtilCore.getVirtualFile(resolve);
                    if (virtualFile != null) {
                      result.add(virtualFile.getPath());
                    }
                  }
                }
              }
            }
          }
        }
      });
    }
    return result.isEmpty() ? null : result;
  }

  private static class MyDataIndexer extends FxmlDataIndexer {
    @Override
    protected void endDocument(String path, VirtualFile sourceRoot, final Map<String, Set<String>> map, IXMLBuilder handler) {
      // Directory of the indexed FXML, used to resolve relative include paths.
      final String parent = new File(path).getParent();
      for (String stylesheet : map.keySet()) {
        final Set<String> paths = map.get(stylesheet);
        // Every include is added to every stylesheet set of this file, so a stylesheet is also
        // linked to the files included by FXMLs that use it; with no stylesheets found, includes
        // are not recorded.
        for (String include : ((MyParseHandler)handler).myIncludes) {
          // An absolute include is taken from the source root, e.g. "/views/a.fxml" with root
          // "/p/src" gives "/p/src/views/a.fxml"; a relative one is taken from the FXML's folder,
          // e.g. "b.fxml" in "/p/src/ui" gives "/p/src/ui/b.fxml".
          final String includedPath = include.startsWith("/") ? sourceRoot.getPath() + include : new File(parent, include).getPath();
          paths.add(FileUtil.toSystemIndependentName(includedPath));
        }
      }
    }

    @Override
    protected IXMLBuilder createParseHandler(String path, Map<String, Set<String>> map) {
      return new MyParseHandler(map, path);
    }

    /**
     * myParentStylesheets is true from the start of a stylesheets element to its end;
     * myAttributeName names the one attribute of the current element whose value must be captured.
     */
    private static class MyParseHandler extends NanoXmlUtil.IXMLBuilderAdapter {
      private final Map<String, Set<String>> myMap;
      private final Set<String> myIncludes = new HashSet<String>();
      private final String myPath;
      private boolean myParentStylesheets = false;
      private String myAttributeName = null;

      public MyParseHandler(Map<String, Set<String>> map, String path) {
        myMap = map;
        myPath = path;
      }

      @Override
      public void addAttribute(final String key, String nsPrefix, String nsURI, final String value, final String type) throws Exception {
        if (value != null) {
          // A stylesheets attribute is registered verbatim, whatever element it appears on.
          if ("stylesheets".equals(key)) {
            registerStylesheet(value);
          }
          else if (myAttributeName != null) {
            if (myAttributeName.equals(key)) {
              if (myAttributeName.equals("source")) {
                myIncludes.add(value);
              }
              else if (myAttributeName.equals("value")) {
                // URL values drop a leading "@", e.g. "@main.css" is registered as "main.css".
                registerStylesheet(StringUtil.trimStart(value, "@"));
              }
            }
            else if (myAttributeName.equals(compoundQName(key, nsPrefix)) && myAttributeName.equals("fx:value")) {
              registerStylesheet(value);
            }
          }
        }
      }

      @Override
      public void startElement(final String name, String nsPrefix, String nsURI, String systemID, int lineNr) throws Exception {
        // Reset for every element, so a capture applies only to attributes of the element just
        // opened.
        myAttributeName = null;
        if (myParentStylesheets) {
          // Inside a stylesheets element, a String child carries the path in fx:value and a URL
          // child carries it in value.
          if ("java.lang.String".equals(name) || "String".equals(name)) {
            myAttributeName = "fx:value";
          }
          else if ("URL".equals(name) || "java.net.URL".equals(name)) {
            myAttributeName = "value";
          }
        }
        // An fx:include overrides any earlier choice and captures its source attribute as an
        // include.
        if ("fx:include".equals(compoundQName(name, nsPrefix))) {
          myAttributeName = "source";
        }
        // OR-assignment keeps the flag set for child elements until the stylesheets element ends.
        myParentStylesheets |= "stylesheets".equals(name);
      }

      private static String compoundQName(final String name, String nsPrefix) {
        return nsPrefix + ":" + name;
      }

      /**
       * Looks up the set under the value as given; when none exists, a new set is stored under the
       * part after the last '/', e.g. "css/app.css" under "app.css". The current FXML path is then
       * added.
       */
      private void registerStylesheet(String attributesValue) {
        if (attributesValue != null) {
          Set<String> paths = myMap.get(attributesValue);
          if (paths == null) {
            paths = new HashSet<String>();
            myMap.put(StringUtil.getShortName(attributesValue, '/'), paths);
          }
          paths.add(myPath);
        }
      }

      @Override
      public void endElement(final String name, final String nsPrefix, final String nsURI) throws SAXException {
        // After the stylesheets element closes, String and URL children are no longer read as
        // stylesheet entries.
        if ("stylesheets".equals(name)) {
          myParentStylesheets = false;
        }
      }
    }
  }
}
