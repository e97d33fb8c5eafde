package com.intellij.jsp.impl;

import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiType;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlElementDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag library read from its TLD file's root tag (taglib): the tags by their name, the EL functions by their name with
 * their signature.
 */
public class TldDescriptorImpl implements TldDescriptor {
  private final XmlTag myTaglib;

  public TldDescriptorImpl(XmlTag taglib) {
    myTaglib = taglib;
  }

  /** The library's uri, as its uri tag gives it; null if it has none. */
  public String getUri() {
    return subTagText(myTaglib, "uri");
  }

  @Override
  public XmlElementDescriptor getElementDescriptor(String tagName) {
    XmlTag tag = findByName("tag", tagName);
    return tag == null ? null : new TagDescriptor(tag);
  }

  @Override
  public XmlElementDescriptor[] getRootElementsDescriptors(XmlDocument document) {
    List<XmlElementDescriptor> result = new ArrayList<>();
    for (XmlTag tag : myTaglib.findSubTags("tag")) result.add(new TagDescriptor(tag));
    return result.toArray(new XmlElementDescriptor[0]);
  }

  @Override
  public FunctionDescriptor getFunctionDescriptor(String name) {
    XmlTag function = findByName("function", name);
    return function == null ? null : new Function(function);
  }

  @Override
  public String[] getFunctionNames() {
    List<String> result = new ArrayList<>();
    for (XmlTag function : myTaglib.findSubTags("function")) result.add(subTagText(function, "name"));
    return result.toArray(new String[0]);
  }

  private XmlTag findByName(String kind, String name) {
    for (XmlTag tag : myTaglib.findSubTags(kind)) {
      if (name.equals(subTagText(tag, "name"))) return tag;
    }
    return null;
  }

  static String subTagText(XmlTag tag, String name) {
    XmlTag subTag = tag.findFirstSubTag(name);
    return subTag == null ? null : subTag.getValue().getText().trim();
  }

  /** A tag of the library; its declaration is its tag element in the TLD. */
  private static class TagDescriptor implements XmlElementDescriptor {
    private final XmlTag myTag;

    TagDescriptor(XmlTag tag) {
      myTag = tag;
    }

    @Override
    public String getName() {
      return subTagText(myTag, "name");
    }

    @Override
    public PsiElement getDeclaration() {
      return myTag;
    }
  }

  /** An EL function of the library: its signature ("java.lang.String f(int, java.lang.String)") read into types. */
  private static class Function implements FunctionDescriptor {
    private final XmlTag myTag;
    private final String mySignature;

    Function(XmlTag tag) {
      myTag = tag;
      String signature = subTagText(tag, "function-signature");
      mySignature = signature == null ? "" : signature;
    }

    @Override
    public XmlTag getTag() {
      return myTag;
    }

    @Override
    public PsiType getResultType() {
      return JavaPsiFacade.getElementFactory(myTag.getProject()).createTypeFromText(getFunctionReturnType(), myTag);
    }

    /** The text before the name that precedes the parameters. */
    @Override
    public String getFunctionReturnType() {
      int open = mySignature.indexOf('(');
      String head = (open < 0 ? mySignature : mySignature.substring(0, open)).trim();
      int space = head.lastIndexOf(' ');
      return space < 0 ? head : head.substring(0, space).trim();
    }

    @Override
    public List<String> getFunctionParameters() {
      List<String> result = new ArrayList<>();
      int open = mySignature.indexOf('(');
      int close = mySignature.lastIndexOf(')');
      if (open < 0 || close < open) return result;
      for (String parameter : mySignature.substring(open + 1, close).split(",")) {
        if (!parameter.isBlank()) result.add(parameter.trim());
      }
      return result;
    }
  }
}
