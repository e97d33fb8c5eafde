// Stand-in for the host's DOM element implementation: a DOM element over an XML tag (or, for an attribute value, its parent's tag) of a mapped file, made as a class generated over the DOM interface (a subclass of the implementation class its file description registers). Getters map to sub-tags, attributes and tag values by the DOM conventions (getFooBar: the sub-tag or attribute "foo-bar"; a list getter: the sub-tags of the singular name; @SubTag, @SubTagList, @Attribute); add methods (of the list of their name or @SubTagList, else of their element type) and value setters write into the XML PSI, new tags in the order the interface declares them.
package com.intellij.util.xml;

import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.module.ModuleUtilCore;
import com.intellij.openapi.util.Key;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.psi.xml.XmlTokenType;
import com.intellij.util.xml.reflect.DomCollectionChildDescription;
import com.intellij.util.xml.reflect.DomExtender;
import com.intellij.util.xml.reflect.DomExtensionsRegistrar;
import com.intellij.util.xml.reflect.DomGenericInfo;
import net.bytebuddy.ByteBuddy;
import net.bytebuddy.description.modifier.Visibility;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.dynamic.scaffold.subclass.ConstructorStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backs each DOM element with a generated class whose abstract and framework methods forward to
 * one handler, which maps getters onto the XML PSI. A handler holds its element's tag, the child
 * description it was made for and its parent's handler. Attribute elements keep no tag of their
 * own and read and write the parent's tag. Handlers of tags are stored on the tag, so one tag
 * yields one element. Child descriptions for each interface, and generated classes for each
 * implementation and interface pair, are cached in static maps. Setting a value or adding a child
 * first creates any missing ancestor tags, and places each new tag after the siblings that the
 * interface declares no later than it.
 */
final class DomElementHandler implements InvocationHandler {
  private static final Key<DomElementHandler> HANDLER = Key.create("DOM element");
  private static final Map<List<Class<?>>, Class<?>> ourClasses = new ConcurrentHashMap<>();
  private static final Map<Class<?>, Map<String, Child>> ourChildren = new ConcurrentHashMap<>();

  private enum Kind {ATTRIBUTE, TAG, LIST}

  /**
   * A child of a DOM interface: the XML name, how it is kept, its element interface, for values the value's type and
   * converter (@Convert), and for an extension child the namespace its tags are in.
   */
  private record Child(String xmlName, Kind kind, Class<?> type, Type valueType, Class<?> converter, String namespace) {
    Child(String xmlName, Kind kind, Class<?> type, Type valueType, Class<?> converter) {
      this(xmlName, kind, type, valueType, converter, null);
    }

    /** An extension child's namespace is a namespace key, standing for the namespaces the file description allows for it. */
    boolean maps(XmlTag tag, DomFileDescription<?> description) {
      return kind != Kind.ATTRIBUTE && xmlName.equals(tag.getLocalName()) &&
             (namespace == null || description.getAllowedNamespaces(namespace, (XmlFile)tag.getContainingFile()).contains(tag.getNamespace()));
    }
  }

  private final DomFileDescription<?> myDescription;
  private final DomElement myParent;
  private final DomElementHandler myParentHandler;
  private final Child myChild;
  private final Class<?> myType;
  private final Type myValueType;
  private final Map<Child, DomElementHandler> myFixedChildren = new HashMap<>();
  private List<Child> myExtensionChildren;
  private XmlTag myTag;
  final DomElement myProxy;

  /** The root element of a file element. */
  DomElementHandler(DomFileDescription<?> description, DomElement fileElement, XmlTag rootTag) {
    this(description, fileElement, null, null, description.getRootElementClass(), null, rootTag);
  }

  private DomElementHandler(DomFileDescription<?> description, DomElement parent, DomElementHandler parentHandler, Child child, Class<?> type,
                            Type valueType, XmlTag tag) {
    myDescription = description;
    myParent = parent;
    myParentHandler = parentHandler;
    myChild = child;
    myType = type = description.chooseType(type, tag);
    myValueType = valueType;
    myProxy = (DomElement)create(description, type, this);
    setTag(tag);
  }

  private void setTag(XmlTag tag) {
    myTag = tag;
    if (tag != null && (myChild == null || myChild.kind != Kind.ATTRIBUTE)) tag.putUserData(HANDLER, this);
  }

  /** The element of a tag of a mapped file, found from the root down; null where no child maps the tag. */
  static DomElementHandler find(XmlTag tag) {
    if (tag == null) return null;
    DomElementHandler known = tag.getUserData(HANDLER);
    if (known != null) return known;
    DomElementHandler parent = find(tag.getParentTag());
    if (parent == null) return null;
    for (Child child : parent.allChildren()) {
      if (child.maps(tag, parent.myDescription)) return parent.childElement(child, tag);
    }
    return null;
  }

  /** The interface's children, then the children that the registered DOM extenders (com.intellij.dom.extender) add to this element. */
  private List<Child> allChildren() {
    if (myExtensionChildren == null) {
      myExtensionChildren = new ArrayList<>();
      for (Registration r : PluginDescriptors.of("com.intellij.dom.extender")) {
        try {
          if (!Class.forName(r.attribute("domClass"), false, DomElementHandler.class.getClassLoader()).isInstance(myProxy)) continue;
        }
        catch (ClassNotFoundException e) {
          continue;
        }
        if (!(r.instance() instanceof DomExtender)) continue;
        DomExtensionsRegistrar registrar = new DomExtensionsRegistrar();
        @SuppressWarnings("unchecked") DomExtender<DomElement> extender = (DomExtender<DomElement>)r.instance();
        extender.registerExtensions(myProxy, registrar);
        for (Object[] pair : registrar.getCollectionChildren()) {
          XmlName name = (XmlName)pair[0];
          myExtensionChildren.add(new Child(name.getLocalName(), Kind.LIST, raw((Type)pair[1]), Object.class, null, name.getNamespaceKey()));
        }
      }
    }
    List<Child> result = new ArrayList<>(children(myType).values());
    result.addAll(myExtensionChildren);
    return result;
  }

  /** The children of the element that exist in the XML: sub-tags in file order, then attributes. */
  static List<DomElement> definedChildren(DomElement element, boolean tags, boolean attributes) {
    DomElementHandler handler = element == null ? null : handlerOf(element);
    List<DomElement> result = new ArrayList<>();
    if (handler == null || handler.myTag == null) return result;
    if (tags) {
      for (XmlTag tag : handler.myTag.getSubTags()) {
        for (Child child : handler.allChildren()) {
          if (child.maps(tag, handler.myDescription)) {
            result.add(handler.childElement(child, tag).myProxy);
            break;
          }
        }
      }
    }
    if (attributes) {
      for (Child child : handler.allChildren()) {
        if (child.kind == Kind.ATTRIBUTE && handler.myTag.getAttribute(child.xmlName) != null) result.add((DomElement)handler.getChild(child));
      }
    }
    return result;
  }

  /** The value element of the tag element's attribute of the name; null where the element maps no such attribute. */
  static DomElement attributeElement(DomElement tagElement, String name) {
    DomElementHandler handler = tagElement == null ? null : handlerOf(tagElement);
    if (handler == null) return null;
    for (Child child : handler.allChildren()) {
      if (child.kind == Kind.ATTRIBUTE && child.xmlName.equals(name)) return (DomElement)handler.getChild(child);
    }
    return null;
  }

  /** A new instance of the value's converter (@Convert), or null. */
  static Converter<?> converterOf(DomElement value) {
    DomElementHandler handler = value == null ? null : handlerOf(value);
    if (handler == null || handler.myChild == null || handler.myChild.converter == null) return null;
    try {
      return (Converter<?>)handler.myChild.converter.getDeclaredConstructor().newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static DomElementHandler handlerOf(DomElement element) {
    try {
      Object handler = element.getClass().getField("handler").get(element);
      return handler instanceof DomElementHandler ? (DomElementHandler)handler : null;
    }
    catch (ReflectiveOperationException e) {
      return null;
    }
  }

  // ---- the generated classes ----

  private static Object create(DomFileDescription<?> description, Class<?> type, DomElementHandler handler) {
    Class<?> base = implementation(description, type);
    Class<?> generated = ourClasses.computeIfAbsent(List.of(base, type), k ->
      new ByteBuddy().subclass(base, ConstructorStrategy.Default.IMITATE_SUPER_CLASS_OPENING).implement(type)
        .defineField("handler", InvocationHandler.class, Visibility.PUBLIC)
        .method(ElementMatchers.isAbstract().or(ElementMatchers.isDeclaredBy(ElementMatchers.nameStartsWith("com.intellij.util.xml."))))
        .intercept(InvocationHandlerAdapter.toField("handler"))
        .make().load(type.getClassLoader(), ClassLoadingStrategy.Default.WRAPPER).getLoaded());
    try {
      Object element = generated.getDeclaredConstructor().newInstance();
      generated.getField("handler").set(element, handler);
      return element;
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("cannot make a DOM element of " + type, e);
    }
  }

  /**
   * The implementation class registered for the interface or the nearest of its super-interfaces (by the file description,
   * else at com.intellij.dom.implementation); Object for none.
   */
  private static Class<?> implementation(DomFileDescription<?> description, Class<?> type) {
    List<Class<?>> types = new ArrayList<>(List.of(type));
    for (int i = 0; i < types.size(); i++) {
      Class<?> implementation = description.getImplementation(types.get(i));
      for (Registration r : implementation != null ? List.<Registration>of() : PluginDescriptors.of("com.intellij.dom.implementation")) {
        if (types.get(i).getName().equals(r.attribute("interfaceClass"))) {
          try {
            implementation = Class.forName(r.className, true, DomElementHandler.class.getClassLoader());
          }
          catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
          }
        }
      }
      if (implementation != null) return implementation;
      types.addAll(List.of(types.get(i).getInterfaces()));
    }
    return Object.class;
  }

  // ---- the children of an interface ----

  /** The interface's children by getter name, in the order the interface (its super-interfaces first) declares them. */
  private static Map<String, Child> children(Class<?> type) {
    Map<String, Child> known = ourChildren.get(type);
    if (known != null) return known;
    Map<String, Child> result = new LinkedHashMap<>();
    for (Class<?> superInterface : type.getInterfaces()) result.putAll(children(superInterface));
    for (String name : declarationOrder(type)) {
      for (Method method : type.getDeclaredMethods()) {
        if (method.getName().equals(name) && method.getParameterCount() == 0 && name.startsWith("get") && !isFramework(type) && !method.isDefault()) {
          Child child = child(method);
          if (child != null) result.put(name, child);
        }
      }
    }
    ourChildren.putIfAbsent(type, result);
    return result;
  }

  private static Child child(Method getter) {
    String dashed = dashed(getter.getName().substring(3));
    Type returnType = getter.getGenericReturnType();
    Class<?> type = raw(returnType);
    if (List.class.isAssignableFrom(type)) {
      SubTagList subTagList = getter.getAnnotation(SubTagList.class);
      Type elementType = typeArgument(returnType);
      String name = subTagList != null && !subTagList.value().isEmpty() ? subTagList.value() : singular(dashed);
      return new Child(name, Kind.LIST, raw(elementType), typeArgument(elementType), null);
    }
    if (type == GenericValue.class) type = GenericDomValue.class;
    if (!DomElement.class.isAssignableFrom(type)) return null;
    Convert convert = getter.getAnnotation(Convert.class);
    Class<?> converter = convert == null ? null : convert.value();
    Attribute attribute = getter.getAnnotation(Attribute.class);
    if (attribute != null || GenericAttributeValue.class.isAssignableFrom(type)) {
      return new Child(attribute != null && !attribute.value().isEmpty() ? attribute.value() : dashed, Kind.ATTRIBUTE, type, typeArgument(returnType),
                       converter);
    }
    SubTag subTag = getter.getAnnotation(SubTag.class);
    return new Child(subTag != null && !subTag.value().isEmpty() ? subTag.value() : dashed, Kind.TAG, type, typeArgument(returnType), converter);
  }

  /** "PersistenceUnit" gives "persistence-unit"; "Clazz" gives "class". */
  private static String dashed(String name) {
    if (name.equals("Clazz")) return "class";
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      if (Character.isUpperCase(c) && i > 0) sb.append('-');
      sb.append(Character.toLowerCase(c));
    }
    return sb.toString();
  }

  private static String singular(String name) {
    if (name.endsWith("ies")) return name.substring(0, name.length() - 3) + "y";
    if (name.endsWith("sses") || name.endsWith("xes") || name.endsWith("ches") || name.endsWith("shes")) return name.substring(0, name.length() - 2);
    return name.endsWith("s") ? name.substring(0, name.length() - 1) : name;
  }

  private static Class<?> raw(Type type) {
    if (type instanceof ParameterizedType) return raw(((ParameterizedType)type).getRawType());
    if (type instanceof WildcardType) return raw(((WildcardType)type).getUpperBounds()[0]);
    return type instanceof Class ? (Class<?>)type : Object.class;
  }

  private static Type typeArgument(Type type) {
    return type instanceof ParameterizedType ? ((ParameterizedType)type).getActualTypeArguments()[0] : Object.class;
  }

  private static boolean isFramework(Class<?> type) {
    return type.getName().startsWith("com.intellij.util.xml.");
  }

  /** The names of the methods as the class file lists them, which is their order in the source. */
  private static List<String> declarationOrder(Class<?> type) {
    List<String> names = new ArrayList<>();
    if (type.getClassLoader() == null) return names;
    try (InputStream in = type.getClassLoader().getResourceAsStream(type.getName().replace('.', '/') + ".class")) {
      if (in == null) return names;
      new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
        @Override
        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
          if (!names.contains(name)) names.add(name);
          return null;
        }
      }, ClassReader.SKIP_CODE);
    }
    catch (java.io.IOException e) {
      throw new IllegalStateException(e);
    }
    return names;
  }

  // ---- calls ----

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) {
    String name = method.getName();
    if (isFramework(method.getDeclaringClass())) {
      switch (name) {
        case "getXmlTag":
          return myChild != null && myChild.kind == Kind.ATTRIBUTE ? myParentHandler.myTag : myTag;
        case "getXmlElement":
          return myChild != null && myChild.kind == Kind.ATTRIBUTE ? xmlAttribute() : myTag;
        case "getXmlAttribute":
          return xmlAttribute();
        case "getXmlAttributeValue":
          return xmlAttribute() == null ? null : xmlAttribute().getValueElement();
        case "getRawText":
          return getStringValue();
        case "ensureXmlElementExists":
          if (xmlAttribute() == null) setStringValue("");
          return xmlAttribute();
        case "getGenericInfo":
          return genericInfo();
        case "accept":
          accept((DomElementVisitor)args[0]);
          return null;
        case "undefine":
          com.intellij.psi.xml.XmlElement xml = myChild != null && myChild.kind == Kind.ATTRIBUTE ? xmlAttribute() : myTag;
          if (xml != null) xml.delete();
          return null;
        case "getParent":
          return myParent;
        case "getParentOfType":
          for (DomElement e = (Boolean)args[1] ? myParent : myProxy; e != null; e = e.getParent()) {
            if (((Class<?>)args[0]).isInstance(e)) return e;
          }
          return null;
        case "getManager":
          return DomManager.getDomManager(file().getProject());
        case "getModule":
          return ModuleUtilCore.findModuleForPsiElement(file());
        // Every element answers true here, even after its tag or file has been deleted. This
        // differs from the host's DOM, where isValid turns false once the element's XML or its
        // file is no longer valid.
        case "isValid":
          return true;
        case "getStringValue":
          return getStringValue();
        case "getValue":
          return fromString(getStringValue());
        case "setStringValue":
          setStringValue((String)args[0]);
          return null;
        case "setValue":
          setStringValue(args[0] == null ? null : args[0] instanceof NamedEnum ? ((NamedEnum)args[0]).getValue() : args[0] instanceof Enum ? ((Enum<?>)args[0]).name()
                                                   : args[0] instanceof PsiClass ? ((PsiClass)args[0]).getQualifiedName() : args[0].toString());
          return null;
        default:
          return null;
      }
    }
    Child child = children(myType).get(name);
    if (child != null) return getChild(child);
    if (name.startsWith("add") && method.getParameterCount() == 0) {
      SubTagList subTagList = method.getAnnotation(SubTagList.class);
      String xmlName = subTagList != null && !subTagList.value().isEmpty() ? subTagList.value() : dashed(name.substring(3));
      Child list = null;
      for (Child c : allChildren()) {
        if (c.kind != Kind.LIST) continue;
        if (c.xmlName.equals(xmlName)) {
          list = c;
          break;
        }
        if (list == null && c.type == method.getReturnType()) list = c;
      }
      if (list != null) return childElement(list, addTag(list.xmlName)).myProxy;
    }
    throw new UnsupportedOperationException("the DOM maps no XML to " + method);
  }

  private DomGenericInfo genericInfo() {
    List<DomCollectionChildDescription> result = new ArrayList<>();
    for (Child child : allChildren()) {
      if (child.kind != Kind.LIST) continue;
      result.add(new DomCollectionChildDescription() {
        @Override
        public XmlName getXmlName() {
          return new XmlName(child.xmlName, child.namespace);
        }

        @Override
        public Type getType() {
          return child.type;
        }

        @Override
        public DomElement addValue(DomElement parent) {
          DomElementHandler handler = handlerOf(parent);
          return handler.childElement(child, handler.addTag(child.xmlName)).myProxy;
        }
      });
    }
    return () -> result;
  }

  private XmlAttribute xmlAttribute() {
    XmlTag tag = myChild != null && myChild.kind == Kind.ATTRIBUTE ? myParentHandler.myTag : null;
    return tag == null ? null : tag.getAttribute(myChild.xmlName);
  }

  /** The visitor's visit method (a public visit… method) taking the most specific of the element's interfaces, else visitDomElement. */
  private void accept(DomElementVisitor visitor) {
    List<Class<?>> types = new ArrayList<>(List.of(myType));
    for (int i = 0; i < types.size(); i++) {
      for (Method visit : visitor.getClass().getMethods()) {
        if (visit.getName().startsWith("visit") && visit.getParameterCount() == 1 && visit.getParameterTypes()[0] == types.get(i)) {
          try {
            visit.setAccessible(true);
            visit.invoke(visitor, myProxy);
            return;
          }
          catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
          }
        }
      }
      types.addAll(List.of(types.get(i).getInterfaces()));
    }
    visitor.visitDomElement(myProxy);
  }

  private XmlFile file() {
    DomElement e = myProxy;
    while (e.getParent() != null) e = e.getParent();
    return ((DomFileElement<?>)e).getFile();
  }

  private Object getChild(Child child) {
    if (child.kind == Kind.LIST) {
      List<DomElement> result = new ArrayList<>();
      if (myTag != null) {
        for (XmlTag tag : myTag.getSubTags()) {
          if (child.maps(tag, myDescription)) result.add(childElement(child, tag).myProxy);
        }
      }
      return Collections.unmodifiableList(result);
    }
    if (child.kind == Kind.TAG && myTag != null) {
      for (XmlTag tag : myTag.getSubTags()) {
        if (child.xmlName.equals(tag.getLocalName())) return childElement(child, tag).myProxy;
      }
    }
    return myFixedChildren.computeIfAbsent(child, c -> new DomElementHandler(myDescription, myProxy, this, c, c.type, c.valueType, null)).myProxy;
  }

  /** The element of an existing sub-tag: the one made for it before, else a new one. */
  private DomElementHandler childElement(Child child, XmlTag tag) {
    DomElementHandler known = tag.getUserData(HANDLER);
    return known != null ? known : new DomElementHandler(myDescription, myProxy, this, child, child.type, child.valueType, tag);
  }

  /** The element's tag, made (with the tags of its parents) where it is not in the file yet. */
  private XmlTag ensureTag() {
    if (myTag == null) setTag(myParentHandler.addTag(myChild.xmlName));
    return myTag;
  }

  /** A new sub-tag, after the last sub-tag of a child that the interface declares no later than it. */
  private XmlTag addTag(String xmlName) {
    XmlTag parent = ensureTag();
    List<String> order = new ArrayList<>();
    for (Child c : children(myType).values()) {
      if (c.kind != Kind.ATTRIBUTE) order.add(c.xmlName);
    }
    XmlTag after = null;
    for (XmlTag tag : parent.getSubTags()) {
      int index = order.indexOf(tag.getLocalName());
      if (index >= 0 && index <= order.indexOf(xmlName)) after = tag;
    }
    XmlTag tag = parent.createChildTag(xmlName, parent.getNamespace(), null, false);
    return after == null ? parent.addSubTag(tag, true) : (XmlTag)parent.addAfter(tag, after);
  }

  // ---- values ----

  private String getStringValue() {
    if (myChild != null && myChild.kind == Kind.ATTRIBUTE) {
      XmlTag tag = myParentHandler.myTag;
      return tag == null ? null : tag.getAttributeValue(myChild.xmlName);
    }
    return myTag == null ? null : myTag.getValue().getText().trim();
  }

  /** Null takes the attribute or tag out of the file. */
  private void setStringValue(String value) {
    if (myChild != null && myChild.kind == Kind.ATTRIBUTE) {
      XmlTag tag = value == null ? myParentHandler.myTag : myParentHandler.ensureTag();
      XmlAttribute attribute = tag == null ? null : tag.getAttribute(myChild.xmlName);
      if (value != null) tag.setAttribute(myChild.xmlName, value);
      else if (attribute != null) attribute.delete();
    }
    else if (value != null) {
      ensureTag().getValue().setText(value);
    }
    else if (myTag != null) {
      myTag.delete();
      myTag = null;
    }
  }

  /** The value of the text as the value type reads it: strings, booleans, integers, enum constants by name, classes by qualified name; null else. */
  private Object fromString(String s) {
    if (myChild != null && myChild.converter != null) {
      try {
        Converter<?> converter = (Converter<?>)myChild.converter.getDeclaredConstructor().newInstance();
        return s == null ? null : converter.fromString(s, new ConvertContext(myProxy));
      }
      catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
    }
    Class<?> type = raw(myValueType);
    if (s == null || type == String.class || type == Object.class) return s;
    if (type == Boolean.class) return s.equals("true") ? Boolean.TRUE : s.equals("false") ? Boolean.FALSE : null;
    if (type == Integer.class) {
      try {
        return Integer.valueOf(s);
      }
      catch (NumberFormatException e) {
        return null;
      }
    }
    if (type.isEnum()) {
      for (Object constant : type.getEnumConstants()) {
        if ((constant instanceof NamedEnum ? ((NamedEnum)constant).getValue() : ((Enum<?>)constant).name()).equals(s)) return constant;
      }
      return null;
    }
    if (type == PsiClass.class) {
      PsiElement file = file();
      return JavaPsiFacade.getInstance(file.getProject()).findClass(s, GlobalSearchScope.allScope(file.getProject()));
    }
    return null;
  }
}
