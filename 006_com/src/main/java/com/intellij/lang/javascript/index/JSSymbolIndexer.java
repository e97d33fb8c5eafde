/*
 * Receives callbacks from a JavaScript symbol walker, one for each construct found in a file, and
 * records them into a CompositeIndexContent: named index items, the set of symbol names,
 * inheritance and subclass maps, class and typedef names, and flags for the whole file. Each
 * process callback first calls addSymbol, which builds an item at the element's text offset and
 * attaches flags and type text, then calls process or processImplicit to add names to symbolNames.
 * addSymbol reads per-item state (deprecation, constructor, access, browser, current type) from
 * the processing host and resets that state after a final reference. setProcessingHost must
 * therefore run before any callback that reaches addSymbol, and the host must be primed before
 * each item.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.documentation.JSDocumentationUtils;
import com.intellij.lang.javascript.psi.JSArrayLiteralExpression;
import com.intellij.lang.javascript.psi.JSAssignmentExpression;
import com.intellij.lang.javascript.psi.JSDefinitionExpression;
import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSFunctionExpression;
import com.intellij.lang.javascript.psi.JSLiteralExpression;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSParameter;
import com.intellij.lang.javascript.psi.JSParameterTypeDecorator;
import com.intellij.lang.javascript.psi.JSProperty;
import com.intellij.lang.javascript.psi.JSReferenceExpression;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeUtils;
import com.intellij.lang.javascript.psi.JSVarStatement;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeList;
import com.intellij.lang.javascript.psi.ecmal4.JSAttributeListOwner;
import com.intellij.lang.javascript.psi.ecmal4.JSClass;
import com.intellij.lang.javascript.psi.resolve.BaseJSSymbolProcessor;
import com.intellij.lang.javascript.psi.types.JSTypeSource;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.QualifiedName;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlAttributeValue;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;

import gnu.trove.THashSet;

import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds no symbol state of its own; everything it learns is written into myIndexContent or read
 * from the processing host.
 */
class JSSymbolIndexer implements JSSymbolUtil.JavaScriptSymbolProcessorEx {
  /**
   * Null until setProcessingHost is called; addSymbol and processFunction dereference it without a
   * check.
   */
  private JSSymbolUtil.JavaScriptSymbolProcessingHost myProcessingHost;
  /**
   * The same entry as myIndexContent.indexEntry, taken at construction; every item is created by
   * it and added to it.
   */
  private final JSIndexEntry ourIndexEntry;
  private final CompositeIndexContent myIndexContent;
  /**
   * Read only by processTag, to decide whether XML attribute values can be indexed.
   */
  private final PsiFile myPsiFile;

  public JSSymbolIndexer(final CompositeIndexContent indexContent, final PsiFile psiFile) {
    myIndexContent = indexContent;
    myPsiFile = psiFile;
    ourIndexEntry = myIndexContent.indexEntry;
  }

  /**
   * Only ever sets the Override and Static flags to true and never clears them; a null attribute
   * list leaves the item unchanged.
   */
  static void saveModifiersFromAttrList(final MyJSNamedElementIndexItem proxy, final JSAttributeListOwner function) {
    final JSAttributeList attributeList = function.getAttributeList();

    if (attributeList != null) {
      if (attributeList.hasModifier(JSAttributeList.ModifierType.OVERRIDE)) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Override, true);
      }

      if (attributeList.hasModifier(JSAttributeList.ModifierType.STATIC)) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Static, true);
      }
    }
  }

  /**
   * Records one inheritance edge in both directions: class to its base types, and base type to its
   * subclasses. If either argument is null, nothing is recorded; the sets absorb repeated calls
   * with the same pair.
   */
  @Override
  public void setBaseType(String classQualifiedName,
                          @Nullable final String superType
  ) {
    if (classQualifiedName == null || superType == null) {
      return;
    }

    Set<String> baseTypes = myIndexContent.inheritanceMap.get(classQualifiedName);

    if (baseTypes == null) {
      myIndexContent.inheritanceMap.put(classQualifiedName, baseTypes = new THashSet<String>());
    }
    baseTypes.add(superType);

    // The subclass map is keyed by the supertype after getTypeMatchingNamespace, while
    // inheritanceMap keeps the raw supertype, so lookups in subclassesMap must apply the same
    // conversion.
    String t = JSTypeUtils.getTypeMatchingNamespace(superType);
    Set<String> stringSet = myIndexContent.subclassesMap.get(t);
    if (stringSet == null) {
      myIndexContent.subclassesMap.put(t, stringSet = new THashSet<String>());
    }
    stringSet.add(classQualifiedName);


  }

  /**
   * These file-level flags go straight to the shared index entry and carry no per-item state.
   */
  @Override
  public void setIsCommonJSModule() {
    myIndexContent.indexEntry.setIsCommonJSModule();
  }

  @Override
  public void setIsTestFile() {
    myIndexContent.indexEntry.setIsTestFile();
  }

  @Override
  public void setMinified() {
    myIndexContent.indexEntry.setMinified();
  }

  @Override
  public void addTypedefName(String typedefName, String typedefType, int typedefElementOffset) {
    // The value is the offset's digits joined directly to the type text with no separator, e.g.
    // offset 42 and type "Object" give "42Object".
    myIndexContent.typedefNames.put(typedefName, String.valueOf(typedefElementOffset) + typedefType);
  }

  @Override
  public void addJSClass(String jsClassName) {
    // jsClasses is used as a set, so the value is always null.
    myIndexContent.jsClasses.put(jsClassName, null);
  }

  @Override
  public void addJSInterface(String interfaceName) {
    // Interfaces share the jsClasses map with classes and are told apart by a '^' prefix, e.g.
    // "Foo" is stored as "^Foo".
    myIndexContent.jsClasses.put('^' + interfaceName, null);
  }

  @Override
  public void addReferencedFile(String filePath) {
    myIndexContent.indexEntry.addReferencedPath(filePath);
  }

  @Override
  public void addImportReference(@NotNull final String importQName, final String reference) {
    myIndexContent.indexEntry.addImportReference(importQName, reference);
  }

  @Override
  public void addExportedNamespace(JSNamespace outerNamespace, JSType innerType) {
    myIndexContent.indexEntry.addExportedNamespace(outerNamespace, innerType);
  }

  @Override
  public void addGenericParameter(String typeString, JSNamespace ns) {
    myIndexContent.indexEntry.addGenericParameter(typeString, ns);
  }

  @Override
  public void storeCustomSingleEntry(String key, String value) {
    myIndexContent.myCustomSingleEntries.put(key, value);
  }

  @Override
  public void storeAdditionalData(PsiElement element,
                                  String key,
                                  String data,
                                  int offset,
                                  String dataValue) {
    myIndexContent.indexEntry.storeAdditionalData(element, key, data, offset, dataValue);
  }

  /**
   * Passes the caller's finalReference through: when it is false, addSymbol skips the host-derived
   * flags and does not reset host state. The name alone then goes into symbolNames.
   */
  @Override
  public boolean processImplicitNamespace(final JSNamespace namespace,
                                          final String name,
                                          final PsiElement refExpr,
                                          boolean finalReference
  ) {
    addSymbol(name, refExpr, JSNamedElementIndexItemBase.NamedItemType.ImplicitNamespace, namespace, finalReference);
    return processImplicit(name, namespace);
  }

  /**
   * Convenience form that records the element's own name rather than a caller-supplied one.
   */
  protected boolean process(final PsiElement namedElement, final JSNamespace namespace) {
    return process(namedElement, namespace, null);
  }

  /**
   * Adds the name and each dotted component of the namespace's qualified name to symbolNames; e.g.
   * name "f" in namespace "a.b" adds "f", "a" and "b". Namespace parts are skipped when the
   * namespace or its simple name is null. An element that is not a PsiNamedElement trips the
   * assertion; with assertions off it is ignored. The result is always true.
   */
  private boolean process(final PsiElement namedElement, final JSNamespace namespace, String name) {
    if (namedElement instanceof PsiNamedElement) {
      if (name == null) {
        name = ((PsiNamedElement)namedElement).getName();
      }

      if (name != null) {
        myIndexContent.symbolNames.put(name, null);
      }
      String nsName = namespace != null ? namespace.getName():null;

      if (nsName != null) {
        nsName = namespace.getQualifiedName();

        if (nsName.length() > 0) {
          final QualifiedName qName = QualifiedName.fromDottedString(nsName);

          for (final String s : qName.getComponents()) { // traverse namespace tree
            myIndexContent.symbolNames.put(s, null);
          }
        }
      }
    }
    else {
      assert false;
    }
    return true;
  }

  /**
   * Picks the item kind from the parent: class gives MemberFunction, variable gives Function, a
   * function expression in a property gives FunctionProperty, any other function expression gives
   * FunctionExpression, and everything else gives Function. Parameters are then indexed in a child
   * namespace named after the function.
   */
  @Override
  public boolean processFunction(final JSNamespace namespace, final String name, final JSNamedElement function) {
    final PsiElement parent = function.getParent();
    // When the function is a variable's initializer, the variable is indexed instead, so the
    // item's offset is the variable's.
    final PsiElement symbol = parent instanceof JSVariable ? parent : function;
    final JSNamedElementIndexItemBase.NamedItemType type;

    if (parent instanceof JSClass) {
      type = JSNamedElementIndexItemBase.NamedItemType.MemberFunction;
    }
    else if (parent instanceof JSVariable) {
      type = JSNamedElementIndexItemBase.NamedItemType.Function;
    }
    else if (function instanceof JSFunctionExpression) {
      if (parent instanceof JSProperty) {
        type = JSNamedElementIndexItemBase.NamedItemType.FunctionProperty;
      }
      else {
        type = JSNamedElementIndexItemBase.NamedItemType.FunctionExpression;
      }
    }
    else {
      type = JSNamedElementIndexItemBase.NamedItemType.Function;
    }
 
    final MyJSNamedElementIndexItem functionItem = addSymbol(name, symbol, type, namespace);

    // Casts to JSFunction, so every element passed here must implement it.
    final JSParameter[] parameters = ((JSFunction)function).getParameters();

    // With a null name there is no child namespace to hold the parameters, so none are indexed.
    if (parameters.length > 0 && name != null) {
      final JSNamespace functionNs = namespace.getChildNamespace(name);
      for(int i = 0; i < parameters.length; ++i) {
        final JSParameter parameter = parameters[i];
        final String paramName = parameter.getName();
        MyJSNamedElementIndexItem item = addSymbol(paramName, parameter, JSNamedElementIndexItemBase.NamedItemType.Parameter, functionNs);

        // addSymbol returns null only for a parameter without a name; such a parameter gets no
        // position, parent or type.
        if (item != null) {
          item.setParameterIndex(i);
          item.setParentFunction(functionItem);
          JSType t = parameter.getType();
          item.setType(t != null ? t.getTypeText(JSType.TypeTextFormat.SERIALIZED):null,
                       parameter.getTypeDecorator().isExplicitlyDeclared());
          item.setOptionalParameter(parameter.isOptional());
          item.setRestParameter(parameter.isRest());
        }
        // A parameter with an explicit public or private modifier is indexed a second time, as an
        // instance MemberVariable in the function's own namespace. The access type and instance
        // flag are placed on the host just before addSymbol, which applies them and then resets
        // the host.
        final JSAttributeList list = parameter.getAttributeList();
        if (list != null) {
          final JSAttributeList.AccessType accessType = list.getExplicitAccessType();
          if (accessType == JSAttributeList.AccessType.PUBLIC || accessType == JSAttributeList.AccessType.PRIVATE) {
            myProcessingHost.setAccessType(accessType);
            myProcessingHost.setCurrentItemInstance(true);
            addSymbol(paramName, parameter, JSNamedElementIndexItemBase.NamedItemType.MemberVariable, namespace);
            process(parameter, namespace);
          }
        }
      }
    }
    // Records the caller's name, which may differ from the element's getName.
    return process(function, namespace, name);
  }

  @Override
  public boolean processClass(final JSNamespace namespace, final String name, final JSNamedElement clazz) {
    addSymbol(name, clazz, JSNamedElementIndexItemBase.NamedItemType.Clazz, namespace);
    return process(clazz, namespace);
  }

  @Override
  public boolean processNamespace(final JSNamespace namespace, final String name, final JSNamedElement ns) {
    addSymbol(name, ns, JSNamedElementIndexItemBase.NamedItemType.Namespace, namespace);
    return process(ns, namespace);
  }

  @Override
  public boolean processImplicitProperty(JSNamespace namespace, String name, PsiElement refExpr) {
    addSymbol(name, refExpr, JSNamedElementIndexItemBase.NamedItemType.Property, namespace);
    return processImplicit(name, namespace);
  }

  @Override
  public boolean processImplicitFunction(JSNamespace namespace, String name, PsiElement refExpr, @NotNull final List<Pair<String,JSParameterTypeDecorator>> parameters) {
    final MyJSNamedElementIndexItem item = addSymbol(name, refExpr, JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction, namespace);

    if (myProcessingHost.isCurrentItemGetter()) {
      item.setProperty(JSNamedElementIndexItem.Property.GetFunction, true);
    }
    if (myProcessingHost.isCurrentItemSetter()) {
      item.setProperty(JSNamedElementIndexItem.Property.SetFunction, true);
    }

    // Implicit parameters share refExpr, so all their items carry the function's offset. A null
    // pair or a null name is skipped, but i still counts it, e.g. if the second pair is null the
    // third gets index 2.
    if (parameters.size() > 0) {
      final JSNamespace parametersNs = namespace.getChildNamespace(name);

      for(int i = 0; i < parameters.size(); ++i) {
        final Pair<String,JSParameterTypeDecorator> pair = parameters.get(i);
        if (pair != null && pair.first != null) {
          final MyJSNamedElementIndexItem parameterItem = addSymbol(pair.first, refExpr, JSNamedElementIndexItemBase.NamedItemType.Parameter, parametersNs);
          if (parameterItem != null) {
            parameterItem.setParameterIndex(i);

            if (pair.second != null) {
              final JSType type = pair.second.getType();
              if (type != null) {
                parameterItem.setType(type.getTypeText(JSType.TypeTextFormat.SERIALIZED), pair.second.isExplicitlyDeclared());
              }
              parameterItem.setOptionalParameter(pair.second.isOptional());
              parameterItem.setRestParameter(pair.second.isRest());
            }
            parameterItem.setParentFunction(item);
            // Each parameter name also goes into symbolNames, without its namespace components.
            processImplicit(pair.first, parametersNs);
          }
        }
      }
    }

    return processImplicit(name, namespace);
  }

  @Override
  public boolean processImplicitVariable(final JSNamespace namespace, final String name, final PsiElement refExpr) {
    addSymbol(name, refExpr, JSNamedElementIndexItemBase.NamedItemType.ImplicitVariable, namespace);
    return processImplicit(name, namespace);
  }

  /**
   * Unlike the other callbacks, this adds the item but writes nothing to symbolNames.
   */
  @Override
  public boolean processParameter(JSNamespace namespace, String name, JSNamedElement parameter) {
    addSymbol(name, parameter, JSNamedElementIndexItemBase.NamedItemType.Parameter, namespace);
    return true;
  }

  /**
   * A variable inside a var statement is classified by the statement's parent: directly inside a
   * class or TypeScript module it is a MemberVariable, otherwise a Variable.
   */
  @Override
  public boolean processVariable(final JSNamespace namespace, final String name, final JSNamedElement variable) {
    final JSNamedElementIndexItemBase.NamedItemType itemType;
    PsiElement parent = variable.getParent();

    if (parent instanceof JSVarStatement) parent = parent.getParent();

    if (parent instanceof JSClass || parent instanceof TypeScriptModule) {
      itemType = JSNamedElementIndexItemBase.NamedItemType.MemberVariable;
    }
    else {
      itemType = JSNamedElementIndexItemBase.NamedItemType.Variable;
    }

    addSymbol(name, variable, itemType, namespace);
    return process(variable, namespace);
  }

  @Override
  public boolean processProperty(final JSNamespace namespace, final String name, final JSNamedElement property) {
    addSymbol(name, property, JSNamedElementIndexItemBase.NamedItemType.Property, namespace);
    return process(property, namespace, name);
  }

  /**
   * The cast requires that definitions always arrive as JSDefinitionExpression.
   */
  @Override
  public boolean processDefinition(final JSNamespace namespace, final String name, final JSNamedElement expression) {
    final JSDefinitionExpression element = (JSDefinitionExpression)expression;

    addSymbol(name, element, JSNamedElementIndexItemBase.NamedItemType.Definition, namespace);
    return process(expression, namespace);
  }

  /**
   * Only in XML files, and only when the attribute value element has exactly three children, is
   * the middle child indexed as an AttributeValue. The name is recorded in every case.
   */
  @Override
  public boolean processTag(final JSNamespace namespace, final String name, final PsiNamedElement namedElement, @NonNls final String attrName) {
    if (myPsiFile instanceof XmlFile) {
      final XmlAttribute attribute = ((XmlTag)namedElement).getAttribute(attrName, null);
      final XmlAttributeValue xmlAttributeValue = attribute != null ? attribute.getValueElement() : null;
      final PsiElement[] chidren = xmlAttributeValue != null ? xmlAttributeValue.getChildren() : PsiElement.EMPTY_ARRAY;

      if (chidren.length == 3) {
        addSymbol(name, chidren[1], JSNamedElementIndexItemBase.NamedItemType.AttributeValue, namespace);
      }
    }
    return processImplicit(name, namespace);
  }

  /**
   * Accepts every file and supplies neither a base file nor a required name; this implementation
   * returns null for both.
   */
  @Override
  public boolean acceptsFile(final VirtualFile file) {
    return true;
  }

  @Override
  public PsiFile getBaseFile() {
    return null;
  }

  @Override
  public String getRequiredName() {
    return null;
  }

  @Override
  public void setProcessingHost(final JSSymbolUtil.JavaScriptSymbolProcessingHost processingHost) {
    myProcessingHost = processingHost;
  }

  /**
   * Default form: the item is a final reference, so host flags are applied and the host is reset
   * afterwards.
   */
  private MyJSNamedElementIndexItem addSymbol(final String name, final PsiElement element, final JSNamedElementIndexItemBase.NamedItemType type, final JSNamespace namespace) {
    return addSymbol(name, element, type, namespace, true);
  }

  /**
   * Returns null and records nothing for a null name. Otherwise it creates an item at the
   * element's text offset with an interned name, applies host state when finalReference is true,
   * adds type details chosen by item kind, and then adds the item to the entry.
   */
  private MyJSNamedElementIndexItem addSymbol(String name, final PsiElement element,
                                              final JSNamedElementIndexItemBase.NamedItemType type,
                                              final JSNamespace namespace,
                                              boolean finalReference) {
    if (name == null) return null;

    name = JavaScriptIndex.intern(name);
    JSNamedElementIndexItem myElement = ourIndexEntry.createItem(element.getTextOffset(), name, type, namespace);
    // Relies on createItem returning a MyJSNamedElementIndexItem.
    MyJSNamedElementIndexItem proxy = (MyJSNamedElementIndexItem)myElement;

    if (finalReference) {
      proxy.setDeprecated(myProcessingHost.isCurrentItemDeprecated());
      if (myProcessingHost.isCurrentItemConstructor()) {
        // A constructor's class name is qualified by the namespace unless that namespace is the
        // root, e.g. "Foo" in namespace "a.b" gives "a.b.Foo", while in the root it stays "Foo".
        final String s = namespace.getParent() == null ? name:namespace.getQualifiedName() + "." + name;
        addJSClass(s);
      }
      proxy.setProperty(JSNamedElementIndexItem.Property.Constant, myProcessingHost.isCurrentItemConstant());

      // For Foo.prototype.bar = function(){}, the function expression is swapped for the
      // assignment's left side Foo.prototype.bar. That side's qualifier Foo.prototype has the
      // referenced name "prototype", so the item is marked Instance.
      PsiElement target = element;
      if (target instanceof JSFunctionExpression && target.getParent() instanceof JSAssignmentExpression) {
        target = ((JSAssignmentExpression)target.getParent()).getLOperand();
      }
      if (target instanceof JSDefinitionExpression) {
        final JSExpression expression = ((JSDefinitionExpression)target).getExpression();

        if (expression instanceof JSReferenceExpression) {
          final JSExpression qualifier = ((JSReferenceExpression)expression).getQualifier();

          if (qualifier instanceof JSReferenceExpression &&
              "prototype".equals(((JSReferenceExpression)qualifier).getReferencedName())
            ) {
            proxy.setProperty(JSNamedElementIndexItem.Property.Instance, true);
          }
        }
      }

      proxy.setAccessType(myProcessingHost.getAccessType());
      if (myProcessingHost.isCurrentItemStatic()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Static, true);
      }
      if (myProcessingHost.isCurrentItemInstance()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Instance, true);
      }
      proxy.setProperty(JSNamedElementIndexItem.Property.MinorImportance, myProcessingHost.isCurrentItemHasMinorImportance());

      // The browser value is compared in lower case; any value other than ie, gecko or opera
      // leaves the item unmarked.
      String browserType = myProcessingHost.getBrowser();
      if (browserType != null) {
        browserType = browserType.toLowerCase();
        if (browserType.equals("ie")) {
          proxy.markIESpecificSymbol();
        } else if (browserType.equals("gecko")) {
          proxy.markGeckoSpecificSymbol();
        } else if (browserType.equals("opera")) {
          proxy.markOperaSpecificSymbol();
        }
      }
    }

    // Real function symbols backed by a JSFunction get accessor, constructor, override and
    // arguments flags, their return type and modifiers; these flags come from the PSI rather than
    // from host state.
    if (BaseJSSymbolProcessor.isRealFunctionSymbol(type) && element instanceof JSFunction) {
      final JSFunction function = (JSFunction)element;
      if (function.isGetProperty()) proxy.setProperty(JSNamedElementIndexItem.Property.GetFunction, true);
      if (function.isSetProperty()) proxy.setProperty(JSNamedElementIndexItem.Property.SetFunction, true);
      if (function.isConstructor()) proxy.setProperty(JSNamedElementIndexItem.Property.Constructor, true);
      if (function.isOverride()) proxy.setProperty(JSNamedElementIndexItem.Property.Override, true);
      if (function.isReferencesArguments()) proxy.setProperty(JSNamedElementIndexItem.Property.ReferencesArguments, true);

      final JSType returnType = function.getReturnType();
      if (returnType != null) {
        proxy.setType(returnType.getTypeText(JSType.TypeTextFormat.SERIALIZED), returnType.getSource().isExplicitlyDeclared());
      }

      saveModifiersFromAttrList(proxy, function);
    } else if ((type == JSNamedElementIndexItemBase.NamedItemType.Variable || (type == JSNamedElementIndexItemBase.NamedItemType.Parameter && element instanceof JSParameter)
                || type == JSNamedElementIndexItemBase.NamedItemType.MemberVariable)
               && element instanceof JSVariable) {
      // Variables, member variables and true JSParameter parameters take their declared type from
      // the PSI. Parameters also keep non-empty initializer text and their optional and rest
      // flags.
      final JSVariable variable = (JSVariable)element;
      final JSType variableType = variable.getType();

      if (variableType != null) {
        final JSTypeSource source = variableType.getSource();
        proxy.setType(variableType.getTypeText(JSType.TypeTextFormat.SERIALIZED), source.isExplicitlyDeclared());
      }

      if (type == JSNamedElementIndexItemBase.NamedItemType.Parameter) {
        String initializerText = variable.getInitializerText();
        if (initializerText != null && initializerText.length() > 0) {
          ourIndexEntry.setInitializerText(proxy, initializerText);
        }
        proxy.setOptionalParameter(((JSParameter)element).isOptional());
        proxy.setRestParameter(((JSParameter)element).isRest());
      }

      saveModifiersFromAttrList(proxy, variable);
    }
    else if ((type == JSNamedElementIndexItemBase.NamedItemType.Definition && element instanceof JSDefinitionExpression)
             || type == JSNamedElementIndexItemBase.NamedItemType.ImplicitVariable
             || type == JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction
             || type == JSNamedElementIndexItemBase.NamedItemType.Parameter
             || type == JSNamedElementIndexItemBase.NamedItemType.Property) {
      // For definitions, implicit items, remaining parameters and properties, the host's current
      // type wins. Next comes the documented return type (implicit functions only), then the
      // documented type; both doc fallbacks count as explicitly declared.
      String typeText = myProcessingHost.getCurrentItemType();
      boolean typeExplicitlyDeclared = myProcessingHost.isCurrentItemTypeExplicitlyDeclared();

      if (typeText == null && type == JSNamedElementIndexItemBase.NamedItemType.ImplicitFunction) {
        typeText = JSDocumentationUtils.findReturnType(element);
        typeExplicitlyDeclared = true;
      }
      if (typeText == null) {
        typeText = JSDocumentationUtils.findType(element);
        typeExplicitlyDeclared = true;
      }

      // A definition with no type otherwise is inferred from its assigned value: x = [1] gives
      // "Array", x = "a" gives "string", x = 5 gives "number" and x = /a/ gives "RegExp". Inferred
      // types count as not explicit.
      if (typeText == null && type == JSNamedElementIndexItemBase.NamedItemType.Definition) {
        PsiElement parent = element.getParent();

        if (parent instanceof JSAssignmentExpression) {
          final JSExpression e = ((JSAssignmentExpression)parent).getROperand();

          if (e instanceof JSArrayLiteralExpression) {
            typeText = "Array";
          } else if (e instanceof JSLiteralExpression) {
            final JSLiteralExpression literalExpression = (JSLiteralExpression)e;
            if (literalExpression.isQuotedLiteral()) {
              typeText = "string";
            } else if (literalExpression.isNumericLiteral()) {
              typeText = "number";
            } else if (literalExpression.isRegExpLiteral()) {
              typeText = "RegExp";
            }
          }
        }
        typeExplicitlyDeclared = false;
      }
      // An empty or missing type text leaves the item untyped.
      if (typeText != null && typeText.length() > 0) {
        proxy.setType(typeText, typeExplicitlyDeclared);
      }
    } else if (type == JSNamedElementIndexItemBase.NamedItemType.Clazz) {
      // Clazz items are assumed to be backed by a JSClass; the Dynamic and Interface flags are set
      // from it.
      final JSClass clazz = (JSClass)element;
      final JSAttributeList attributeList = clazz.getAttributeList();
      if (attributeList != null && attributeList.hasModifier(JSAttributeList.ModifierType.DYNAMIC)) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Dynamic, true);
      }
      if (clazz.isInterface()) {
        proxy.setProperty(JSNamedElementIndexItem.Property.Interface, true);
      }
    } else if (type == JSNamedElementIndexItemBase.NamedItemType.AttributeValue) {
      // Attribute values take both the attribute name and the type from the host's current state.
      proxy.setAttributeName(myProcessingHost.getAttributeName());
      String typeString = myProcessingHost.getCurrentItemType();

      if (typeString != null && typeString.length() > 0) {
        proxy.setType(typeString, myProcessingHost.isCurrentItemTypeExplicitlyDeclared());
      }
    }

    // Only definitions, properties and implicit namespaces ask doAddNamedItemProxy for the
    // uniqueness check; other kinds are added without it.
    final boolean toCheckUniqueness = element instanceof JSDefinitionExpression ||
                                      element instanceof JSProperty ||
                                      type == JSNamedElementIndexItemBase.NamedItemType.ImplicitNamespace;

    JSIndexEntry.doAddNamedItemProxy(myElement, toCheckUniqueness, ourIndexEntry);
    // The reset happens after the item is stored, so the next callback starts from fresh host
    // state; non-final references leave the state in place for the items that follow.
    if (finalReference) myProcessingHost.resetState();
    return proxy;
  }

  /**
   * Records only the bare name, with no namespace components, skips null or empty names, and
   * always returns true.
   */
  private boolean processImplicit(final String name, final JSNamespace namespace) {
    if (name != null && name.length() > 0) myIndexContent.symbolNames.put(name, null);
    return true;
  }
}
