// Stand-in for the JavaScript plug-in's symbol-collecting walk over a file (symbol index not rebuilt): hands the processor the functions, classes and variables outside function bodies (members in the class's namespace), with the state of the item being visited, and the registered framework indexing handlers the calls and the properties they ask for; subclasses add their own.
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.psi.JSCallExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSElementVisitor;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSObjectLiteralExpression;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlTag;

public class JSSymbolVisitor extends JSElementVisitor implements JSSymbolUtil.JavaScriptSymbolProcessingHost {
  /** What the walk knows of the item being visited. */
  public static class ProcessingState {
    public JSAttributeList.AccessType myAccessType = JSAttributeList.AccessType.PUBLIC;
    public boolean myCurrentItemStatic;
    public boolean myCurrentItemInstance;
    String myCurrentItemType;
    boolean myCurrentItemTypeExplicitlyDeclared;
  }

  protected JSNamespace myNamespace;
  protected final JSNamespace myFileNamespace;
  protected final JSSymbolUtil.JavaScriptSymbolProcessorEx mySymbolVisitor;
  protected final PsiFile myFile;
  protected ProcessingState myProcessingState = new ProcessingState();

  public JSSymbolVisitor(JSNamespace namespace, JSSymbolUtil.JavaScriptSymbolProcessorEx symbolVisitor, PsiFile file) {
    myNamespace = namespace;
    myFileNamespace = namespace;
    mySymbolVisitor = symbolVisitor;
    myFile = file;
    symbolVisitor.setProcessingHost(this);
  }

  @Override
  public void visitElement(PsiElement element) {
    element.acceptChildren(this);
  }

  /** What a function declares is its own, not the file's: its body is not walked. */
  @Override
  public void visitJSFunctionDeclaration(JSFunction node) {
    updateNsFromAttributeList(node);
    mySymbolVisitor.processFunction(myNamespace, node.getName(), node);
  }

  @Override
  public void visitJSFunctionExpression(JSFunctionExpression node) {
  }

  @Override
  public void visitJSClass(JSClass node) {
    updateNsFromAttributeList(node);
    mySymbolVisitor.processClass(myNamespace, node.getName(), node);
    JSNamespace saved = myNamespace;
    myNamespace = node.getName() == null ? myNamespace : myNamespace.getChildNamespace(node.getName());
    try {
      node.acceptChildren(this);
    }
    finally {
      myNamespace = saved;
    }
  }

  @Override
  public void visitJSVariable(JSVariable node) {
    updateNsFromAttributeList(node);
    mySymbolVisitor.processVariable(myNamespace, node.getName(), node);
  }

  /** Each framework handler sees the call before the walk goes into it; a class a handler names holds within the call. */
  @Override
  public void visitJSCallExpression(JSCallExpression node) {
    JSNamespace saved = myNamespace;
    try {
      for (FrameworkIndexingHandler handler : FrameworkIndexingHandler.EP_NAME.getExtensions()) handler.processCallExpression(node, this);
      node.acceptChildren(this);
    }
    finally {
      myNamespace = saved;
    }
  }

  /** A property goes to the handlers that ask for its name; its value is walked unless one of them took it (answered false). */
  @Override
  public void visitJSProperty(JSProperty node) {
    for (FrameworkIndexingHandler handler : FrameworkIndexingHandler.EP_NAME.getExtensions()) {
      if (java.util.Arrays.asList(handler.interestedProperties()).contains(node.getName()) &&
          !handler.processProperty(node.getName(), node.getValue(), this)) {
        return;
      }
    }
    node.acceptChildren(this);
  }

  @Override
  public void setAccessType(JSAttributeList.AccessType accessType) {
    myProcessingState.myAccessType = accessType;
  }

  @Override
  public JSAttributeList.AccessType getAccessType() {
    return myProcessingState.myAccessType;
  }

  @Override
  public void setCurrentItemInstance(boolean instance) {
    myProcessingState.myCurrentItemInstance = instance;
  }

  @Override
  public boolean isCurrentItemGetter() {
    return false;
  }

  @Override
  public boolean isCurrentItemSetter() {
    return false;
  }

  @Override
  public boolean isCurrentItemDeprecated() {
    return false;
  }

  @Override
  public boolean isCurrentItemConstructor() {
    return false;
  }

  @Override
  public boolean isCurrentItemConstant() {
    return false;
  }

  @Override
  public boolean isCurrentItemStatic() {
    return myProcessingState.myCurrentItemStatic;
  }

  @Override
  public boolean isCurrentItemInstance() {
    return myProcessingState.myCurrentItemInstance;
  }

  @Override
  public boolean isCurrentItemHasMinorImportance() {
    return false;
  }

  @Override
  public String getBrowser() {
    return null;
  }

  @Override
  public String getCurrentItemType() {
    return myProcessingState.myCurrentItemType;
  }

  @Override
  public boolean isCurrentItemTypeExplicitlyDeclared() {
    return myProcessingState.myCurrentItemTypeExplicitlyDeclared;
  }

  @Override
  public AttributeName getAttributeName() {
    return null;
  }

  @Override
  public void resetState() {
    myProcessingState = new ProcessingState();
  }

  public JSNamespace getNamespace() {
    return myNamespace;
  }

  JSAttributeList.AccessType getAccessType(JSAttributeList attributeList) {
    return attributeList.getAccessType();
  }

  protected boolean updateNsFromAttributeList(JSAttributeListOwner node) {
    return false;
  }

  protected JSNamespace getNestedNsWithName(String qName, JSNamespace namespace) {
    JSNamespace ns = namespace;
    for (String part : qName.split("\\.")) ns = ns.getChildNamespace(part);
    return ns;
  }

  protected void visitWithNamespace(JSNamespace namespace, PsiElement element, boolean saveState) {
    JSNamespace saved = myNamespace;
    myNamespace = namespace;
    try {
      element.accept(this);
    }
    finally {
      myNamespace = saved;
    }
  }

  protected void setCurrentItemType(String type, boolean explicitlyDeclared) {
    myProcessingState.myCurrentItemType = type;
    myProcessingState.myCurrentItemTypeExplicitlyDeclared = explicitlyDeclared;
  }

  protected JSNamespace processXmlTag(XmlTag element) {
    return myNamespace;
  }

  public void storeCustomSingleEntry(String key, String value) {
    mySymbolVisitor.storeCustomSingleEntry(key, value);
  }

  public void addTypedefName(String name, String type, int offset) {
    mySymbolVisitor.addTypedefName(name, type, offset);
  }

  /** The class whose members the rest of the call declares: recorded as a class, its namespace theirs. */
  public void setClassName(String className) {
    mySymbolVisitor.addJSClass(className);
    myNamespace = getNestedNsWithName(className, myFileNamespace);
  }

  /** A getter and a setter for each identifier property of the literal. */
  public void addAccessorsFromObjectLiteral(JSObjectLiteralExpression objectLiteral) {
    forEachIdentifierProperty(objectLiteral, (name, property) -> {
      processImplicitFunction("get" + name, property);
      processImplicitFunction("set" + name, property);
    });
  }

  public void processImplicitGetter(String name, JSExpression expression) {
    processImplicitGetter(name, (com.intellij.lang.javascript.psi.JSElement)expression);
  }

  /** A function without parameters that the framework makes, in the current namespace. */
  public void processImplicitGetter(String name, com.intellij.lang.javascript.psi.JSElement element) {
    mySymbolVisitor.processImplicitFunction(myNamespace, name, element, java.util.Collections.emptyList());
  }

  /** An inner namespace type the file exports; recorded by no index here. */
  public void addExportedNamespace(JSNamespace namespace, com.intellij.lang.javascript.psi.JSType innerType) {
  }

  /** Takes each property of an object literal whose name is an identifier, with the name title-cased. */
  public interface PropertyProcessor {
    void process(String titleCasedPropName, JSProperty property);
  }

  public static void forEachIdentifierProperty(JSObjectLiteralExpression objectLiteral, PropertyProcessor processor) {
    for (JSProperty property : objectLiteral.getProperties()) {
      String name = property.getName();
      if (name != null && com.intellij.openapi.util.text.StringUtil.isJavaIdentifier(name)) {
        processor.process(com.intellij.openapi.util.text.StringUtil.toTitleCase(name), property);
      }
    }
  }

  public void processImplicitFunction(String name, JSProperty property) {
    processImplicitGetter(name, property);
  }

  public void processImplicitVariable(JSNamespace namespace, String name, PsiElement element) {
    mySymbolVisitor.processImplicitVariable(namespace, name, element);
  }
}
