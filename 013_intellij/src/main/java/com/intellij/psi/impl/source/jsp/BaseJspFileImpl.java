/*
 * Provides the PSI file for JSP and JSPX pages, whose tree holds an XmlDocument among its
 * top-level children. Most queries, such as the root tag, content elements and element processing,
 * go through getDocument(). Page directives are collected per directive kind in a soft-referenced
 * cache that clearCaches() discards. Page properties such as the error page or session flag are
 * read from those directives, merged with those of included files. The view provider's base
 * language picks the reported file type and whether script declarations and script caches take
 * part.
 */
package com.intellij.psi.impl.source.jsp;

import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.StdLanguages;
import com.intellij.lang.jsp.JspxFileViewProvider;
import com.intellij.lang.jsp.NewJspLanguage;
import com.intellij.lang.jspx.JSPXLanguage;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ResolveState;
import com.intellij.psi.impl.source.PsiFileImpl;
import com.intellij.psi.impl.source.html.ScriptSupportUtil;
import com.intellij.psi.jsp.BaseJspFile;
import com.intellij.psi.jsp.BaseJspUtil;
import com.intellij.psi.jsp.JspDirectiveKind;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.search.PsiElementProcessor;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;
import com.intellij.reference.SoftReference;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.xml.util.XmlUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class BaseJspFileImpl extends PsiFileImpl implements BaseJspFile{
  protected static final Logger LOG = Logger.getInstance("#com.intellij.psi.impl.source.jsp.JspxFileImpl");

  /**
   * Directive tags of this file alone, not of included files, keyed by kind. Null means not built
   * yet or cleared by clearCaches(). The garbage collector may also drop the map, and
   * getDirectiveTags(kind, false) then rebuilds it.
   */
  private SoftReference<Map<JspDirectiveKind, XmlTag[]>> myDirectives = null;

  /**
   * Both element types come from the parser definition of the view provider's base language.
   * requireViewProvider is evaluated first, so a null provider fails with IllegalArgumentException
   * before the parser definition lookup runs.
   */
  public BaseJspFileImpl(@NotNull final JspxFileViewProvider viewProvider) {
    super(LanguageParserDefinitions.INSTANCE.forLanguage(requireViewProvider(viewProvider).getBaseLanguage()).getFileNodeType(),
          LanguageParserDefinitions.INSTANCE.forLanguage(viewProvider.getBaseLanguage()).getFileNodeType(),viewProvider);
  }

  @NotNull
  private static JspxFileViewProvider requireViewProvider(JspxFileViewProvider viewProvider) {
    if (viewProvider == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "viewProvider", "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "<init>"));
    }
    return viewProvider;
  }

  /**
   * Returns the tree the view provider built for its template data language, not for this file's
   * own base language.
   */
  public PsiFile getBaseLanguageRoot() {
    return getViewProvider().getPsi(getViewProvider().getTemplateDataLanguage());
  }

  /**
   * When the root is jsp:root in the JSP namespace, the page content is its children, so those are
   * returned. Any other root tag is returned alone as a one-element array, and a missing root tag
   * gives an empty array.
   */
  public PsiElement[] getContentsElements() {
    final XmlTag rootTag = getDocument().getRootTag();
    if (rootTag == null) return PsiElement.EMPTY_ARRAY;

    if("root".equals(rootTag.getLocalName()) && "http://java.sun.com/JSP/Page".equals(rootTag.getNamespace())){
      return rootTag.getValue().getChildren();
    }
    else{
      return new PsiElement[]{ rootTag };
    }
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "visitor", "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "accept"));
    }
    visitor.visitFile(this);
  }

  @NotNull
  public FileType getFileType() {
    // Only NewJspLanguage maps to the JSP file type. Every other base language, JSPX included,
    // reports JSPX.
    if(getLanguage() == Language.findInstance(NewJspLanguage.class)){
      LanguageFileType jsp = StdFileTypes.JSP;
      if (jsp == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                      "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "getFileType"));
      }
      return jsp;
    }
    else{
      LanguageFileType jspx = StdFileTypes.JSPX;
      if (jspx == null) {
        throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                      "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "getFileType"));
      }
      return jspx;
    }
  }

  public String toString(){
    return "JspxFile:" + getName();
  }

  /**
   * Scans the top-level children in order and returns the first XmlDocument, or null if there is
   * none.
   */
  public XmlDocument getDocument(){
    PsiElement child = getFirstChild();
    while(child != null){
      if(child instanceof XmlDocument){
        return (XmlDocument)child;
      }

      child = child.getNextSibling();
    }

    return null;
  }

  @NotNull
  public XmlTag getRootTag(){
    final XmlDocument document = getDocument();
    assert document != null;
    final XmlTag rootTag = document.getRootTag();
    assert rootTag != null;
    if (rootTag == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "getRootTag"));
    }
    return rootTag;
  }

  public boolean processElements(PsiElementProcessor processor, PsiElement place){
    final XmlDocument document = getDocument();
    // With no document there is nothing to visit, and true is returned so the caller's processing
    // is not reported as stopped.
    return document == null || document.processElements(processor, place);
  }

  @Override
  public void clearCaches() {
    super.clearCaches();
    // Dropping the directive cache makes the next getDirectiveTags call rebuild it from the
    // current tree.
    myDirectives = null;
    if (getLanguage() == JSPXLanguage.INSTANCE) {
      ScriptSupportUtil.clearCaches(this);
    }
  }

  public boolean isErrorPage(){
    // Searches this file and its included files. The first directive that has the attribute
    // decides: "TRUE" gives true because parseBoolean ignores case, while "yes" gives false.
    // Without any such attribute the page is not an error page.
    final XmlTag[] directives = getDirectiveTags(JspDirectiveKind.PAGE, true);
    for (final XmlTag tag : directives) {
      final String value = tag.getAttributeValue("isErrorPage");
      if(value != null) return Boolean.parseBoolean(value);
    }

    return false;
  }

  /**
   * Looks through every page directive, includes too, and returns the first errorPage reference
   * that resolves to a file. It returns null when none resolves.
   */
  public PsiFile getErrorPage() {
    final XmlTag[] directives = getDirectiveTags(JspDirectiveKind.PAGE, true);
    for (XmlTag tag: directives) {
      XmlAttribute errorPageAttr = tag.getAttribute("errorPage", null);
      if (errorPageAttr != null) {
        XmlAttributeValue errorPageAttrValue = errorPageAttr.getValueElement();
        if (errorPageAttrValue != null) {

          PsiReference[] refs = errorPageAttrValue.getReferences();
          for (PsiReference ref: refs) {
            final PsiElement resolved = ref.resolve();
            if (resolved instanceof PsiFile) {
              return (PsiFile)resolved;
            }
          }
        }
      }
    }
    return null;
  }

  /**
   * Works the same way as isErrorPage, but the default is true when no page directive sets the
   * session attribute.
   */
  public boolean isSessionPage(){
    final XmlTag[] directives = getDirectiveTags(JspDirectiveKind.PAGE, true);
    for (final XmlTag tag : directives) {
      final String value = tag.getAttributeValue("session");
      if(value != null) return Boolean.parseBoolean(value);
    }

    return true;
  }

  @NotNull
  public Language getLanguage() {
    Language result = getViewProvider().getBaseLanguage();
    if (result == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "getLanguage"));
    }
    return result;
  }

  /**
   * With searchInIncludes false, the result comes from the per-file cache. With true, the result
   * is this file's tags followed by those of each included file, in visit order.
   */
  public XmlTag[] getDirectiveTags(final JspDirectiveKind directiveKind, boolean searchInIncludes){
    if (searchInIncludes) {
      // The list is copied into a new ArrayList because Arrays.asList is fixed-size and the cached
      // array must not be changed.
      final List<XmlTag> directives = new ArrayList<XmlTag>(Arrays.asList(getDirectiveTags(directiveKind, false)));

      // The processor always returns true, so every file reached by the include walk is visited.
      visitAllIncludedFilesRecursively(this, new Processor<BaseJspFile>() {
        public boolean process(final BaseJspFile jspFile) {
          // The visit starts at this file, whose tags are in already.
          if (jspFile != BaseJspFileImpl.this) ContainerUtil.addAll(directives, jspFile.getDirectiveTags(directiveKind, false));
          return true;
        }
      });

      return ContainerUtil.toArray(directives, new XmlTag[directives.size()]);
    } else {
      // On a cache hit, a kind with no tags is absent from the map, so XmlTag.EMPTY is returned
      // instead of null.
      final Map<JspDirectiveKind, XmlTag[]> directiveKindMap = SoftReference.dereference(myDirectives);
      if (directiveKindMap != null) {
        final XmlTag[] directives = directiveKindMap.get(directiveKind);
        return directives == null ? XmlTag.EMPTY  : directives;
      }

      // Cache miss: the whole document is walked once and tags are grouped under every directive
      // kind, not just the one requested. Within a kind the tags keep the order in which they are
      // met.
      final Map<JspDirectiveKind, List<XmlTag>> directivesMap = new EnumMap<JspDirectiveKind, List<XmlTag>>(JspDirectiveKind.class);
      XmlUtil.processXmlElements(getDocument(), new PsiElementProcessor() {
        public boolean execute(@NotNull PsiElement element) {
          if (element == null) {
            throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                             "element", "com/intellij/psi/impl/source/jsp/BaseJspFileImpl$2", "execute"));
          }
          if (element instanceof XmlTag) {
            final XmlTag xmlTag = (XmlTag)element;
            final JspDirectiveKind kind = BaseJspUtil.getDirectiveKindByTag(xmlTag);
            if (kind != null) {
              List<XmlTag> list = directivesMap.get(kind);
              // The list for a kind is created when its first tag is found. That is why kinds with
              // no tags never get a map entry.
              if (list == null) directivesMap.put(kind, list = new ArrayList<XmlTag>(10));
              list.add(xmlTag);
            }
          }
          return true;
        }
      }, true);

      // Converts each list to an array. Only kinds that had tags are stored, which the lookup
      // above relies on.
      Map<JspDirectiveKind, XmlTag[]> directives = new EnumMap<JspDirectiveKind, XmlTag[]>(JspDirectiveKind.class);
      for(Map.Entry<JspDirectiveKind, List<XmlTag>> e:directivesMap.entrySet()) {
        final List<XmlTag> tags = e.getValue();
        directives.put(e.getKey(), ContainerUtil.toArray(tags, new XmlTag[tags.size()]));
      }
      // The map is stored before the recursive call, so that call normally answers from this map
      // instead of walking the document again.
      myDirectives = new SoftReference<Map<JspDirectiveKind, XmlTag[]>>(directives);

      return getDirectiveTags(directiveKind, false);
    }
  }

  /**
   * Protected hook through which getDirectiveTags walks included files. A subclass can override it
   * to change how includes are found.
   */
  protected <T extends BaseJspFile> void visitAllIncludedFilesRecursively(T baseJspFile, Processor<T> processor) {
    BaseJspUtil.visitAllIncludedFilesRecursively(baseJspFile,processor);
  }

  /**
   * The tag name comes from BaseJspUtil for the kind and this file. For plain JSP, or when no
   * context is given, the new tag's parent is the root tag. For other languages the given context
   * tag is used. The tag is created in the JSP namespace.
   */
  public XmlTag createDirective(XmlTag context, JspDirectiveKind directiveKind) {
    String buf = BaseJspUtil.getDirectiveAttributeName(directiveKind, this);
    XmlTag parent;

    if (context == null || getLanguage() == StdLanguages.JSP) {
      parent = getRootTag();
    } else {
      parent = context;
    }
    LOG.assertTrue(parent != null);
    return parent.createChildTag(buf, "http://java.sun.com/JSP/Page", null, true);
  }

  public XmlTag createDirective(JspDirectiveKind directiveKind) {
    return createDirective(null, directiveKind);
  }

  public boolean isTagPage(){
    final String name = getName();
    // Example: "a.tag" and "a.tagx" have extensions starting with "tag" and count as tag pages.
    // "a.jsp" does not, and neither does a name without a dot, whose extension is "".
    return getExtension(name).startsWith("tag");
  }

  /**
   * Takes the text after the last dot: "x.tar.gz" gives "gz", "name." gives "", and a name without
   * a dot also gives "".
   */
  private static String getExtension(String name) {
    final int i = name.lastIndexOf('.');
    String ext = "";
    if(i >= 0) ext = name.substring(i + 1);
    return ext;
  }

  @NotNull
  public JspxFileViewProvider getViewProvider() {
    // The cast holds because the constructor accepts only a JspxFileViewProvider.
    JspxFileViewProvider result = (JspxFileViewProvider)super.getViewProvider();
    if (result == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "getViewProvider"));
    }
    return result;
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    if (processor == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "processor", "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "processDeclarations"));
    }
    if (state == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "state", "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "processDeclarations"));
    }
    if (place == null) {
      throw new IllegalArgumentException(String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null",
                                                       "place", "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "processDeclarations"));
    }
    // Script declarations are only consulted when the standard pass did not stop (returned true),
    // and only for JSPX files.
    boolean b = super.processDeclarations(processor, state, lastParent, place);
    if (b && getLanguage() == JSPXLanguage.INSTANCE) {
      b = ScriptSupportUtil.processDeclarations(this, processor, state, lastParent, place);
    }
    return b;
  }

  public boolean isTemplateDataFile() {
    return true;
  }

  @NotNull
  public GlobalSearchScope getFileResolveScope() {
    // A file inside a module resolves against that module's scope with its dependencies and
    // libraries. A file outside any module falls back to the whole project scope.
    final Module module = ModuleUtilCore.findModuleForPsiElement(this);
    GlobalSearchScope scope = null;

    if (module != null) {
      scope = module.getModuleWithDependenciesAndLibrariesScope(true);
    }
    else {
      scope = GlobalSearchScope.allScope(getProject());
    }

    if (scope == null) {
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null",
                                                    "com/intellij/psi/impl/source/jsp/BaseJspFileImpl", "getFileResolveScope"));
    }
    return scope;
  }

  public boolean ignoreReferencedElementAccessibility() {
    return false;
  }
}
