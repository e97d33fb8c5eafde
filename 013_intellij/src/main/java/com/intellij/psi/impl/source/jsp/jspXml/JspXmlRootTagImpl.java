/*
 * Represents the root tag of a JSP page as an XML tag with a fixed name, local name and JSP page
 * namespace, and it never has a parent tag. Namespace data is computed lazily per tag: a
 * prefix-to-namespace map and a namespace-to-descriptor map are filled together by the JSP
 * integration service. They are stored in the tag's user data and dropped by clearCaches, so the
 * next lookup rebuilds them. Prefix, namespace and descriptor queries all read through that one
 * cached entry. createChildTag builds JSP scriptlets, declarations, expressions and directives by
 * parsing their text inside a dummy holder.
 */
package com.intellij.psi.impl.source.jsp.jspXml;

import com.intellij.lang.jsp.JspWithOtherWorldIntegrationService;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.project.DumbService;
import com.intellij.openapi.project.IndexNotReadyException;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.RecursionManager;
import com.intellij.openapi.util.UserDataCache;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.DummyHolderFactory;
import com.intellij.psi.impl.source.tree.FileElement;
import com.intellij.psi.impl.source.tree.SharedImplUtil;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.psi.impl.source.xml.XmlTagImpl;
import com.intellij.psi.impl.source.xml.XmlTagValueImpl;
import com.intellij.psi.jsp.BaseJspElementType;
import com.intellij.psi.tree.CustomParsingType;
import com.intellij.psi.util.CachedValue;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTagChild;
import com.intellij.psi.xml.XmlTagValue;
import com.intellij.util.ArrayUtil;
import com.intellij.util.CharTable;
import com.intellij.util.containers.BidirectionalMap;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;
import com.intellij.xml.impl.schema.XmlNSDescriptorImpl;
import com.intellij.xml.util.XmlUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class JspXmlRootTagImpl extends XmlTagImpl implements JspXmlRootTag {
  private static final Logger LOG = Logger.getInstance("#com.intellij.psi.impl.source.jsp.jspXml.JspXmlRootTag");

  /**
   * Bundles both maps so that one cache entry serves both prefix lookups and descriptor lookups;
   * the maps are filled after this object wraps them, so later puts show through.
   */
  private static final class NamespaceData {
    private final BidirectionalMap<String, String> myNamespacePrefixMap;
    private final Map<String, CachedValue<XmlNSDescriptor>> myNamespaceMap;

    public NamespaceData(@NotNull final Map<String, CachedValue<XmlNSDescriptor>> namespaceMap, final BidirectionalMap<String, String> namespacePrefixMap) {
      myNamespaceMap = namespaceMap;
      myNamespacePrefixMap = namespacePrefixMap;
    }
  }

  private static final Key<NamespaceData> NAMESPACE_DATA_KEY = new Key<NamespaceData>("NAMESPACE_DATA_KEY");

  /**
   * Computes the namespace data for a tag and keeps it under NAMESPACE_DATA_KEY;
   * doPreventingRecursion yields null when the same tag is already being computed further up the
   * stack, which is why the init helpers below can return null.
   */
  private static final UserDataCache<NamespaceData, JspXmlRootTagImpl, Object> ourNamespaceCache = new UserDataCache<NamespaceData, JspXmlRootTagImpl, Object>() {
    protected NamespaceData compute(@NotNull final JspXmlRootTagImpl tag, Object p) {
      return RecursionManager.doPreventingRecursion(tag, true, new Computable<NamespaceData>() {
        @Override
        public NamespaceData compute() {
          final Map<String, CachedValue<XmlNSDescriptor>> namespaceMap = new HashMap<String, CachedValue<XmlNSDescriptor>>();
          final BidirectionalMap<String, String> namespacePrefixMap = new BidirectionalMap<String, String>();
          NamespaceData result = new NamespaceData(namespaceMap, namespacePrefixMap);

          try {
            // The jsp prefix is put in first so that it is present even when filling the rest
            // stops early with IndexNotReadyException.
            namespacePrefixMap.put(JSP_TAG_PREFIX, "http://java.sun.com/JSP/Page");

            JspWithOtherWorldIntegrationService.getInstance().fillInNamespaces(tag, namespacePrefixMap, namespaceMap);
          }
          catch (IndexNotReadyException ignored) {
          }
          catch (ProcessCanceledException e) {
            // Clears any entry for this tag so that a later call computes again, then rethrows so
            // the cancellation reaches the caller.
            ourNamespaceCache.clear(NAMESPACE_DATA_KEY, tag);
            throw e;
          }

          return result;
        }
      });
    }
  };

  /**
   * Marker value in the descriptor map that getNSDescriptor turns into null.
   */
  public static final XmlNSDescriptorImpl EMPTY_DESCRIPTOR = new XmlNSDescriptorImpl();

  @NonNls private static final String JSP_TAG_PREFIX = "jsp";
  @NonNls private static final String JSP_ROOT_TAG = JSP_TAG_PREFIX + ":root";
  @NonNls private static final String JSP_ROOT_TAG_LOCAL = "root";

  public JspXmlRootTagImpl() {
    super(BaseJspElementType.JSP_ROOT_TAG);
  }

  /**
   * Every direct XmlTag child counts as a subtag, and so does every tag that stands in the page's template text.
   */
  protected void fillSubTags(List<XmlTag> vector) {
    final PsiElement[] children = getChildren();
    for (PsiElement child : children) {
      if (child instanceof XmlTag) {
        vector.add((XmlTag)child);
      }
      else if (child instanceof JspXmlText) {
        // Only tags that are direct children of a JspXmlText are collected; deeper nesting inside
        // the text is not searched.
        for (PsiElement inText : child.getChildren()) {
          if (inText instanceof XmlTag) vector.add((XmlTag)inText);
        }
      }
    }
  }

  @NotNull
  public XmlTagValue getValue() {
    // Keeps only XmlTagChild children, in child order; with none, the shared empty array is used
    // instead of a new one.
    List<XmlTagChild> tagChildren = new ArrayList<XmlTagChild>();
    final PsiElement[] children = getChildren();
    for (PsiElement child : children) {
      if (child instanceof XmlTagChild) {
        tagChildren.add((XmlTagChild)child);
      }
    }

    final XmlTagChild[] bodyElements = tagChildren.isEmpty() ?
                                       XmlTagChild.EMPTY_ARRAY :
                                       tagChildren.toArray(new XmlTagChild[tagChildren.size()]);
    return new XmlTagValueImpl(bodyElements, this);
  }

  /**
   * Root tag, so no enclosing tag is reported.
   */
  public XmlTag getParentTag() {
    return null;
  }

  public XmlTagChild getNextSiblingInTag() {
    return null;
  }

  public String toString() {
    return "JspXmlRootTag";
  }

  /**
   * Always true, so namespace resolution consults this tag's maps.
   */
  public boolean hasNamespaceDeclarations() {
    return true;
  }

  public XmlTag createChildTag(@NonNls String localName, String namespace, String value, boolean enforceNamespacesDeep) {
    // Inside the JSP namespace, four local names become JSP constructs. For example,
    // "directive.page" yields the text <%@ page %>, which is parsed as JSP_DIRECTIVE. A null value
    // for a scriptlet gives <%  %>. Any other local name goes through XmlUtil.
    if (namespace.equals("http://java.sun.com/JSP/Page")) {
      final CharTable charTable = SharedImplUtil.findCharTableByTree(this);
      // The holder uses this tree's char table, the same table the parsed text is built with.
      FileElement holder =
        DummyHolderFactory.createHolder(getManager(), null, charTable).getTreeElement();
      String text;
      CustomParsingType type;
      if (localName.startsWith("directive.")) {
        // Directives take no body, so value must be null or empty.
        LOG.assertTrue(value == null || value.isEmpty());

        String directiveName = localName.substring("directive.".length());
        text = "<%@ " + directiveName + " %>";
        type = BaseJspElementType.JSP_DIRECTIVE;
      } else if (localName.equals("scriptlet")) {
        text = "<% " + (value != null ? value : "") + " %>";
        type = BaseJspElementType.JSP_SCRIPTLET;
      } else if (localName.equals("declaration")) {
        text = "<%! " + (value != null ? value : "") + " %>";
        type = BaseJspElementType.JSP_DECLARATION;
      } else if (localName.equals("expression")) {
        text = "<%= " + (value != null ? value : "") + " %>";
        type = BaseJspElementType.JSP_EXPRESSION;
      } else {
        return XmlUtil.createChildTag(this, localName, namespace, value, enforceNamespacesDeep);
      }
      final TreeElement parsed = (TreeElement)type.parse(text, charTable);
      holder.rawAddChildren(parsed);
      // The single parsed node is the holder's first child and is returned as the new tag.
      return (XmlTag)holder.getFirstChildNode();
    }
    return XmlUtil.createChildTag(this, localName, namespace, value, enforceNamespacesDeep);
  }

  public void clearCaches() {
    super.clearCaches();
    // Drops the namespace data so the next lookup recomputes it.
    ourNamespaceCache.clear(NAMESPACE_DATA_KEY, this);
  }

  private Map<String, CachedValue<XmlNSDescriptor>> initNameSpaceMap() {
    final NamespaceData data = initTaglibs();
    // Null when the computation was skipped because of recursion.
    return data == null ? null : data.myNamespaceMap;
  }

  private BidirectionalMap<String, String> initNameSpacePrefixMap() {
    final NamespaceData data = initTaglibs();
    return data == null ? null : data.myNamespacePrefixMap;
  }

  private NamespaceData initTaglibs() {
    return ourNamespaceCache.get(NAMESPACE_DATA_KEY, this, null);
  }

  @NotNull
  public String getNamespaceByPrefix(String prefix) {
    final BidirectionalMap<String, String> map = initNameSpacePrefixMap();
    if (map == null) {
      return "";
    }

    final String ns = map.get(prefix);
    return ns != null? ns:"";
  }

  public String[] knownNamespaces() {
    final BidirectionalMap<String, String> map = initNameSpacePrefixMap();
    // Without maps, only the JSP page namespace is reported.
    return map != null ? ArrayUtil.toStringArray(map.values()):new String[]{"http://java.sun.com/JSP/Page"};
  }

  public String getPrefixByNamespace(String prefix) {
    final BidirectionalMap<String, String> map = initNameSpacePrefixMap();
    if (map == null) return null;

    // The argument is looked up as a map value, and the first key bound to it is returned, or null
    // if none is.
    final List<String> keysByValue = map.getKeysByValue(prefix);
    return keysByValue != null && !keysByValue.isEmpty() ? keysByValue.get(0) : null;
  }

  public XmlNSDescriptor getNSDescriptor(String namespace,boolean strict) {
    Map<String, CachedValue<XmlNSDescriptor>> map = initNameSpaceMap();

    if (map != null && map.containsKey(namespace)) {
      // While the project is in dumb mode, known namespaces give null instead of evaluating the
      // cached descriptor.
      if (DumbService.getInstance(getProject()).isDumb()) return null;
      XmlNSDescriptor value = map.get(namespace).getValue();
      // The marker descriptor counts as no descriptor.
      if (value == EMPTY_DESCRIPTOR) return null;
      return value;
    }
    // Namespaces not in the map fall back to the enclosing document's default descriptor, and
    // other parents give null.
    final PsiElement parentElement = getParent();
    if (parentElement instanceof XmlDocument) {
      return ((XmlDocument)parentElement).getDefaultNSDescriptor(namespace,strict);
    }
    return null;
  }

  public XmlElementDescriptor getDescriptor() {
    XmlNSDescriptor myDescriptor;

    // The element descriptor comes from the JSP manager's actions library for the containing file;
    // with no library the result is null.
    myDescriptor = JspWithOtherWorldIntegrationService.getInstance().getJspManagerInstance(getProject()).getActionsLibrary(getContainingFile());

    return myDescriptor == null ? null:myDescriptor.getElementDescriptor(this);
  }

  @NotNull
  public Map<String, String> getLocalNamespaceDeclarations() {
    // Returns the cached prefix map object itself, keyed by prefix, which includes the seeded jsp
    // entry.
    return initNameSpacePrefixMap();
  }

  @NotNull
  public String getName() {
    // Fixed to jsp:root, whatever the source text says.
    return JSP_ROOT_TAG;
  }

  @NotNull
  public String getLocalName() {
    return JSP_ROOT_TAG_LOCAL;
  }

  @NotNull
  public String getNamespace() {
    return "http://java.sun.com/JSP/Page";
  }

  protected InsertTransaction getBodyInsertTransaction(TreeElement first) {
    // Body insertions go through a GenericInsertTransaction that starts at the given first
    // element.
    return new GenericInsertTransaction(this, first, null, false);
  }
}
