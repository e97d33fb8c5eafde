/*
 * Attaches a reference to the value of a jsfc attribute and reads that value as a qualified tag
 * name such as h:inputText. Resolution splits the name into prefix and local name, maps the prefix
 * to a namespace through the enclosing tag, and returns the declaration of the matching element
 * from that namespace's descriptor. The element filter limits this to attributes of unprefixed
 * tags for which the JSF html namespace descriptor can be found. The reference is soft, so a name
 * with no declaration is not reported.
 */
package com.intellij.jsf.references;

import com.intellij.jsp.impl.TldDescriptor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.impl.source.resolve.reference.impl.providers.BasicAttributeValueReference;
import com.intellij.psi.impl.source.xml.TagNameReference;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ProcessingContext;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;
import com.intellij.xml.XmlNSDescriptorEx;
import com.intellij.xml.impl.dtd.XmlNSDescriptorImpl;
import com.intellij.xml.util.XmlUtil;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JsfcIdXmlAttributeReferencesProvider extends JsfXmlAttributeReferencesProvider {

  @NonNls
  private static final String JSFC_ATTR_NAME = "jsfc";

  public String[] getAttributeNames() {
    return new String[] { JSFC_ATTR_NAME };
  }

  protected PsiReference[] createReferences(@NotNull final XmlAttributeValue element, final ProcessingContext context) {
    return new PsiReference[]{
      new BasicAttributeValueReference(element) {
        @Nullable
        public PsiElement resolve(){
          XmlTag xmlTag = PsiTreeUtil.getParentOfType(myElement, XmlTag.class);

          if (xmlTag == null) return null;
          // For h:inputText, the prefix h is looked up on the enclosing tag to give its namespace,
          // and inputText becomes the local name.
          final String tagName = getCanonicalText();

          final String tagNS = xmlTag.getNamespaceByPrefix(XmlUtil.findPrefixByQualifiedName(tagName));
          final String tagLN = XmlUtil.findLocalNameByQualifiedName(tagName);

          final XmlElementDescriptor elementDescriptor = getDescriptorByLocalNameAndNS(xmlTag, tagNS, tagLN);

          if (elementDescriptor != null)
            return elementDescriptor.getDeclaration();
          else
            return null;
        }

        @NotNull
        public Object[] getVariants(){
          final XmlTag xmlTag = PsiTreeUtil.getParentOfType(myElement, XmlTag.class);

          if (xmlTag == null)
            return ArrayUtil.EMPTY_OBJECT_ARRAY;
          else{
            // The enclosing tag's own prefix is passed, and the element filter requires that
            // prefix to be empty.
            return TagNameReference.getTagNameVariants(xmlTag, xmlTag.getNamespacePrefix());
          }
        }

        public boolean isSoft() {
          return true;
        }
      }
    };
  }

  private static XmlElementDescriptor getDescriptorByLocalNameAndNS(final XmlTag xmlTag, final String tagNS, final String tagLN) {
    final XmlNSDescriptor elementsNSDescriptor = xmlTag.getNSDescriptor(tagNS, true);
    final XmlElementDescriptor elementDescriptor;

    // Namespace-aware descriptors are checked first and are also given the namespace. DTD and TLD
    // descriptors are asked by local name alone. Any other kind, or no descriptor at all, yields
    // null, so resolve returns null.
    if (!(elementsNSDescriptor instanceof XmlNSDescriptorEx)) {
      if (elementsNSDescriptor instanceof XmlNSDescriptorImpl)
        elementDescriptor = ((XmlNSDescriptorImpl) elementsNSDescriptor).getElementDescriptor(tagLN);
      else if (elementsNSDescriptor instanceof TldDescriptor)
        elementDescriptor = ((TldDescriptor) elementsNSDescriptor).getElementDescriptor(tagLN);
      else
          elementDescriptor = null;
    }
    else
        elementDescriptor = ((XmlNSDescriptorEx)elementsNSDescriptor).getElementDescriptor(tagLN, tagNS);
    return elementDescriptor;
  }

  public ElementFilter getElementFilter(){
    return new ElementFilter() {
      public boolean isAcceptable(final Object element,final PsiElement context){
        // The filtered element is the attribute value, so two steps up reach the tag that carries
        // the jsfc attribute.
        final PsiElement parent = ((PsiElement)element).getParent().getParent();

        return parent instanceof XmlTag &&
               ((XmlTag)parent).getNamespacePrefix().length() == 0 &&
               ((XmlTag)parent).getNSDescriptor("http://java.sun.com/jsf/html", true) != null;
      }
      public boolean isClassAcceptable(final Class hintClass){
        return true;
      }
    };
  }
}
