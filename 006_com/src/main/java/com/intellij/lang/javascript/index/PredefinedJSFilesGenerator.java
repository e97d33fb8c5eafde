/*
 * Turns XML descriptions of predefined JavaScript classes (class and trait elements with property,
 * method and param children) into JavaScript stub source with JSDoc blocks, written as a .js file
 * next to the XML. main picks the files, generateFile reads each XML as a resource beside Marker
 * and writes the result, and translateFile fills one StringBuilder that one or more generator
 * instances append to. Each instance walks processClasses, then translateOneClass, processMembers
 * and processNodes, and appendDoc writes the doc block before each member. For EcmaScript5.xml and
 * HTML5.xml, a second pass over older documents appends only members marked since "5". DHTML.xml
 * also gets CSS property stubs.
 */
package com.intellij.lang.javascript.index;

import com.intellij.lang.javascript.index.predefined.Marker;
import com.intellij.openapi.application.PathManager;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Conditions;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.css.impl.util.scheme.CssElementDescriptorFactory2;
import com.intellij.util.containers.ContainerUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.StringTokenizer;

import org.jdom.Document;
import org.jdom.Element;
import org.jetbrains.annotations.NonNls;

public class PredefinedJSFilesGenerator {
  /**
   * Relative path that main falls back to, against the working directory, when LIB_PATH does not
   * exist.
   */
  private static final String IDL_PATH = "plugins/JavaScriptLanguage/javascript-psi-impl/src/com/intellij/lang/javascript/index/predefined";
  public static final String LIB_PATH = PathManager.getHomePath() + "/" + IDL_PATH + "/";
  private final StringBuilder builder;
  /**
   * Reset for each class in translateOneClass before its members are processed; processNodes uses
   * it to read a param's optional attribute.
   */
  private boolean methodParamMandatoryByDefault;
  /**
   * Given each member's since attribute; members it rejects are skipped before anything is
   * written.
   */
  private final Condition<String> sinceCondition;
  /**
   * When true, no trait header, prototype chaining, doc block, initializer or blank separator is
   * written, only member assignments appended to existing output.
   */
  private final boolean appendOnlyMembers;

  @NonNls public static final String GLOBAL = "global";

  @NonNls private static final String NAME_ATTR_NAME = "name";
  @NonNls private static final String METHOD_TAG_NAME = "method";
  @NonNls private static final String PARAM_TAG_NAME = "param";
  @NonNls private static final String PROPERTY_TAG_NAME = "property";
  @NonNls private static final String BROWSER_ATTR_NAME = "browser";
  @NonNls private static final String DEPRECATED_ATTR_NAME = "deprecated";
  @NonNls private static final String TYPEDEF_ATTR_NAME = "typedef";
  @NonNls private static final String IMPLEMENTS_ATTR_NAME = "implements";
  @NonNls private static final String TEMPLATE_PARAMETER_ATTR_NAME = "template";
  @NonNls private static final String GLOBAL_CLASS_NAME = "Global";
  @NonNls private static final String OBJECT_CLASS_NAME = "Object";

  public PredefinedJSFilesGenerator(StringBuilder builder, boolean appendOnlyMembers, Condition<String> sinceCondition) {
    this.builder = builder;
    this.sinceCondition = sinceCondition;
    this.appendOnlyMembers = appendOnlyMembers;
  }

  /**
   * With the single argument "all", every .xml file in the directory is translated; otherwise only
   * EcmaScript.xml is.
   */
  public static void main(String[] args) {
    File path = new File(LIB_PATH);

    if (!path.exists()) {
      path = new File(IDL_PATH);
    }

    final String outputPath = path.getPath() + '/';
    if (args.length == 1 && args[0].equals("all")) {
      for (String filename : path.list()) {
        if (filename.endsWith(".xml")) generateFile(filename, outputPath);
      }
    } else {
      generateFile("EcmaScript.xml", outputPath);
    }
  }

  /**
   * The XML is read as a classpath resource beside Marker, not from outputPath; the output name
   * swaps ".xml" for ".js", e.g. "DHTML.xml" becomes "DHTML.js". IOException is rethrown
   * unchecked.
   */
  public static void generateFile(String myFileName, final String outputPath) {
    try {
      final String originalFileName = myFileName;
      myFileName = StringUtil.replace(originalFileName, ".xml",".js");

      final String s = translateFile(Marker.class.getResourceAsStream(originalFileName), originalFileName);
      FileUtil.writeToFile(new File(outputPath + myFileName), s.getBytes());
    }
    catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  private static String translateFile(InputStream inputStream, final String fileName) {
    try {
      final Document document = JDOMUtil.loadDocument(inputStream);

      StringBuilder builder = new StringBuilder(8192);
      final Condition<String> sinceCondition;

      // For these three files only members whose since is at most "3" are kept: "1.5" passes, "5"
      // is dropped.
      if (fileName.equals("EcmaScript.xml") || fileName.equals("AJAX.xml") || fileName.equals("DHTML.xml") ) {
        sinceCondition = new Condition<String>() {
          public boolean value(String since) {
            return StringUtil.compareVersionNumbers(since, "3") <= 0;
          }
        };
      } else sinceCondition = Conditions.alwaysTrue();

      new PredefinedJSFilesGenerator(builder, false, sinceCondition).processClasses(document.getRootElement().getContent());

      // The older documents are reloaded in member-only mode with a filter that accepts only since
      // "5". Members introduced in version 5 are then appended to this output without the classes
      // being declared again.
      if (fileName.equals("EcmaScript5.xml") || fileName.equals("HTML5.xml")) {
        Condition<String> condition = new Condition<String>() {
          public boolean value(String since) {
            return "5".equals(since);
          }
        };

        String[] additionalDocuments;
        if (fileName.equals("HTML5.xml")) {
          additionalDocuments = new String[] { "AJAX.xml", "DHTML.xml" };
        } else {
          additionalDocuments = new String[] { "EcmaScript.xml" };
        }

        for(String additionalDocument:additionalDocuments) {
          new PredefinedJSFilesGenerator(builder, true, condition).processClasses(
            JDOMUtil.loadDocument(Marker.class.getResourceAsStream(additionalDocument)).getRootElement().getContent()
          );
        }
      }

      // Adds one stub per CSS property name to CSSStyleDeclaration.prototype, in sorted order; any
      // exception is ignored, so the file is still produced without these lines.
      if (fileName.equals("DHTML.xml")) {
        try {
          List<String> propertyNames = ContainerUtil.newArrayList(new CssElementDescriptorFactory2().getProperties().keySet());
          Collections.sort(propertyNames);

          StringBuilder result = new StringBuilder();

          for(String propertyName:propertyNames) {
            result.setLength(0);
            result.ensureCapacity(propertyName.length());

            // Hyphenated names become camel case: "border-top-color" gives "border", "Top",
            // "Color", i.e. "borderTopColor". The first token stays lowercase because result is
            // still empty, and StringTokenizer skips empty tokens, so "-webkit-box" gives
            // "webkitBox".
            StringTokenizer tokenizer = new StringTokenizer(propertyName, "-");
            while(tokenizer.hasMoreTokens()) {
              String token = tokenizer.nextToken();
              if (result.length() != 0) token = StringUtil.capitalize(token);
              result.append(token);
            }
            builder.append("CSSStyleDeclaration.prototype.").append(result.toString()).append(" = 0 || '';\n");
          }
        } catch(Exception ignored) { }
      }

      return builder.toString();

    } catch (Exception e) {
      // Any failure is logged and null is returned instead of text.
      JavaScriptIndex.LOG.error(e);
      return null;
    }
  }

  /**
   * Only class and trait elements are translated; text, comments and other elements in the root
   * content are skipped.
   */
  private void processClasses(List elements) {
    for (Object e:elements) {
      if (!(e instanceof Element)) continue;
      Element element = (Element)e;
      final boolean isTrait;

      if (element.getName().equals("class")) {
        isTrait = false;
      }
      else if (element.getName().equals("trait")) isTrait = true;
      else continue;

      // A blank line separates classes, except in member-only mode.
      if (builder.length() > 0 && !appendOnlyMembers) builder.append('\n');
      String className = element.getAttributeValue(NAME_ATTR_NAME);
      String extendsFromName = element.getAttributeValue("extends");

      // Object is the default superclass except for Global and Object themselves; a class "Node"
      // without extends gets "Node.prototype = new Object();".
      if (extendsFromName == null && !GLOBAL_CLASS_NAME.equals(className) && !OBJECT_CLASS_NAME.equals(className)) extendsFromName = OBJECT_CLASS_NAME;
      translateOneClass(element, className, extendsFromName, isTrait);
    }
  }

  private void translateOneClass(Element element, String className, String extendsClassName, boolean isTrait) {
    String targetBrowser = element.getAttributeValue(BROWSER_ATTR_NAME);
    // "Foo." prefixes member assignments; Global gets no prefix. processNodes derives the class
    // name back from this string.
    String selectionExpr = !className.equals(GLOBAL_CLASS_NAME) ? className + '.' : "";
    String typedef = element.getAttributeValue(TYPEDEF_ATTR_NAME);
    String implementsName = element.getAttributeValue(IMPLEMENTS_ATTR_NAME);
    String templateParam = element.getAttributeValue(TEMPLATE_PARAMETER_ATTR_NAME);

    if (isTrait && !appendOnlyMembers) {
      builder.append("/**\n * @interface\n */\nfunction ").append(className).append("() {}\n");
    }

    boolean seenConstructor = false;
    Element statics = element.getChild("static");

    // In traits every parameter is mandatory unless marked optional; classes behave the same way
    // only with paramPolicyMandatory="true".
    methodParamMandatoryByDefault = isTrait || "true".equals(element.getAttributeValue("paramPolicyMandatory"));
    if (statics != null) seenConstructor = processMembers(true, statics, targetBrowser, selectionExpr);
    // Static members are written before instance members, and a constructor seen in either pass
    // counts.
    seenConstructor |= processMembers(false, element, targetBrowser, selectionExpr);
    if (appendOnlyMembers) return;

    if (extendsClassName != null) {
      builder.append(className).append(".prototype = new ").append(extendsClassName).append("();\n");
    }

    boolean addJSDoc = typedef != null || implementsName != null || templateParam != null;
    // Only a non-trait, non-Global class with no constructor gets "Foo = {};", and
    // createStaticVar="false" turns this off.
    boolean createInitializer = !isTrait && !seenConstructor && selectionExpr.length() > 0 &&
                                !"false".equals(element.getAttributeValue("createStaticVar"));

    if (addJSDoc) {
      builder.append("/**\n");
      if (typedef != null) builder.append("@typedef {").append(typedef).append("}\n");
      if (implementsName != null) builder.append("@implements {").append(implementsName).append("}\n");
      if (templateParam != null) builder.append("@template ").append(templateParam).append("\n");
      // @class is written only when the block is followed by the "Foo();" line below, not by the
      // initializer.
      if (!createInitializer) builder.append("@class ").append(className).append("\n");
      builder.append("*/\n");
    }

    if (createInitializer) {
      builder.append(selectionExpr.substring(0, selectionExpr.length() - 1)).append(" = {};\n");
    } else if (addJSDoc) {
      builder.append(className).append("();\n");
    }

    // Declares a global variable named after the class with its first letter lowercased, e.g.
    // "Document" gives "document = {};" typed as Document. Window is excluded.
    if ("true".equals(element.getAttributeValue("exposeAsProperty")) && !className.equals("Window")) {
      builder.append("/**\n * @type ").append(className).append("\n */\n").append(Character.toLowerCase(className.charAt(0)))
                                              .append(className, 1, className.length()).append(" = {};\n");
    }
  }

  private boolean processMembers(boolean isStatic,
                                 Element element,
                                 String targetBrowser,
                                 String selectionExpr) {
    // Properties are processed before methods; the result tells whether either group contained a
    // constructor.
    boolean seenConstructor = processNodes(isStatic, element.getChildren(PROPERTY_TAG_NAME), selectionExpr, targetBrowser);
    seenConstructor |= processNodes(isStatic, element.getChildren(METHOD_TAG_NAME),selectionExpr, targetBrowser);
    return seenConstructor;
  }

  private boolean processNodes(boolean isStatic,
                               List children,
                               String selectionExpr,
                               String browserSpecific) {
    boolean headerStarted = false;
    boolean seenConstructor = false;
    // "Foo." gives "Foo", and an empty prefix gives "global", which also marks the members as
    // global.
    String className = selectionExpr.length() == 0? GLOBAL : selectionExpr.substring(0, selectionExpr.length() - 1);
    boolean global = GLOBAL.equals(className);

    for (Object node:children) {
      if (!(node instanceof Element)) continue;
      Element e = (Element)node;
      Element subElement = e;
      String name = subElement.getAttributeValue(NAME_ATTR_NAME);
      boolean method = METHOD_TAG_NAME.equals(subElement.getName());
      boolean property = PROPERTY_TAG_NAME.equals(subElement.getName());

      if (!method && !property) continue;
      if (!sinceCondition.value(subElement.getAttributeValue("since"))) continue;

      boolean deprecated = "true".equals(subElement.getAttributeValue(DEPRECATED_ATTR_NAME));
      String template = subElement.getAttributeValue(TEMPLATE_PARAMETER_ATTR_NAME);
      String elementBrowserSpecific = subElement.getAttributeValue(BROWSER_ATTR_NAME);

      // A member without its own browser attribute inherits the class's.
      if (elementBrowserSpecific == null) elementBrowserSpecific = browserSpecific;
      String type;
      String paramsDocs = null;
      boolean constant = false;
      boolean writeOnly = false;
      String typeValue;

      if (method) {
        // A method named __constructor__ becomes "function Foo(a,b) {}" with an @constructor doc.
        // It sets seenConstructor and skips the @static tag and prototype assignment below.
        boolean constructor = "__constructor__".equals(name);
        List params = subElement.getChildren(PARAM_TAG_NAME);
        String paramString = "";
        boolean hasSomeInfo = false;

        for (Object p:params) {
          Element param = (Element)p;
          String paramName = param.getAttributeValue(NAME_ATTR_NAME);
          String paramType = transformTypeRef(className, getType(param));

          if (paramString.length() > 0) {
            paramString += ",";
          } else {
            paramsDocs = "";
          }

          // With mandatory-by-default, only optional="true" makes a param optional; otherwise any
          // value but "false", including none, makes it optional.
          boolean optional;
          if (methodParamMandatoryByDefault) {
            optional = "true".equals(param.getAttributeValue("optional"));
          } else {
            optional = !"false".equals(param.getAttributeValue("optional"));
          }
          // a parameter with a default value is always optional
          if (!optional && param.getAttributeValue("default") != null) optional = true;
          boolean rest = param.getAttributeValue("rest") != null;

          paramsDocs += "@param ";
          // A rest param is typed "...T" only when its type is known.
          if (rest && paramType != null) paramType = "..." + paramType;
          if (paramType != null) paramsDocs += "{" + paramType + "} ";
          // A param "x" of type "number" that is optional yields "@param {number} [x]".
          paramsDocs += (optional ? "[" : "") + paramName + (optional ? "]" : "") + "\n";
          paramString += paramName;
          hasSomeInfo |= paramType != null || optional;
        }
        // When no param has a type or is optional, the param lines are dropped, so appendDoc may
        // write no block at all.
        if (!hasSomeInfo) paramsDocs = null;
        typeValue = getType(subElement, "returnType");

        if (constructor) {
          seenConstructor = true;
          if (paramsDocs == null) paramsDocs = "";
          paramsDocs += "@constructor\n";
          appendDoc(builder, method, typeValue, deprecated, elementBrowserSpecific, paramsDocs, constant, template);
          builder.append("function ").append(className).append("(").append(paramString).append(")").append(" {}\n");
          continue;
        }
        else {
          type = "function(" + paramString + ") {}";
        }
      }
      else if (property) {
        // A property named constructor, except on Object, also emits "Foo = function() {};" and
        // counts as a constructor. It is then written as an ordinary property without
        // "prototype.".
        if ("constructor".equals(name) && !OBJECT_CLASS_NAME.equals(className)) {
          seenConstructor = true;
          builder.append(className).append(" = ").append("function() {};\n");
        }

        String s = subElement.getAttributeValue("value");
        // The value attribute is written verbatim as the right-hand side; without it the value is
        // "0".
        type = s != null ? s : "0";
        s = subElement.getAttributeValue("attribute");
        // attribute="readonly" (any case) marks a constant; readOnly="true" is checked only when
        // attribute is absent. writeOnly is read only for non-constants.
        constant = s != null && "readonly".equalsIgnoreCase(s);
        if (s == null) {
          s = subElement.getAttributeValue("readOnly");
          constant = s != null && "true".equalsIgnoreCase(s);
        }

        if (!constant) {
          s = subElement.getAttributeValue("writeOnly");
          writeOnly = s != null && "true".equalsIgnoreCase(s);
        }
        typeValue = getType(subElement);
      }
      else {
        continue;
      }

      // @static is added even with no params, which forces a doc block for every static member.
      if (isStatic) {
        if (paramsDocs == null) paramsDocs = "";
        paramsDocs += "@static\n";
      }

      typeValue = transformTypeRef(className, typeValue);
      appendDoc(builder, method, typeValue, deprecated, elementBrowserSpecific, paramsDocs, constant, template);

      if (writeOnly) {
        // A write-only member is defined on the class object itself with a setter only; the
        // newline is appended just below.
        builder.append("Object.defineProperty(").append(className).append(", \"").append(name).append("\", { set: function(value) {} });");
      } else {
        builder.append(selectionExpr);
        // Instance members go on the prototype, except in Global and for "constructor", e.g.
        // "Node.prototype.appendChild = function(child) {};".
        if (!isStatic && !global && !"constructor".equals(name)) builder.append("prototype.");
        builder.append(name).append(" = ").append(type).append(";");
      }
      builder.append('\n');
    }
    if (headerStarted) builder.append("\n};\n");
    return seenConstructor;
  }

  private static String getType(Element tag) {
    return getType(tag, "type");
  }

  /**
   * A trailing "?" is stripped first, so "long?" becomes "number". long, float, int, byte and
   * double map to number in any case; only the exact "String" and "Boolean" are lowercased. In
   * function or record types a name such as Int is replaced, so "{a: Int}" becomes "{a: Number}".
   * A missing attribute yields null.
   */
  private static String getType(Element tag, String attributeName) {
    String type = tag.getAttributeValue(attributeName);

    if (type != null) {
      if (type.endsWith("?")) type = type.substring(0, type.length() - 1);

      if (type.equalsIgnoreCase("long") ||
           type.equalsIgnoreCase("float") ||
           type.equalsIgnoreCase("int") ||
           type.equalsIgnoreCase("byte") ||
           type.equalsIgnoreCase("double")
          ) {
        type = "number";
      } else if (type.equals("String")) {
        type = "string";
      } else if (type.equals("Boolean")) {
        type = "boolean";
      } else if (type.startsWith("function(") || type.charAt(0) == '{'){
        type = type.replaceAll("([\\W]+)Long|Int|Short|Byte|Float|Double","$1Number");
      }
    }
    return type;
  }

  private static void appendDoc(
    StringBuilder builder,
    boolean method,
    String typeValue,
    boolean deprecated,
    String elementBrowserSpecific,
    String paramsDocs,
    boolean constant,
    String template
  ) {
    // A block is written only when there is a type, browser, deprecation or param text; constant
    // or template alone do not start one.
    boolean haveType = !StringUtil.isEmpty(typeValue);
    if (haveType || elementBrowserSpecific != null || deprecated || paramsDocs != null) {
      builder.append("/**\n");

      if (elementBrowserSpecific != null) {
        builder.append("@browser ").append(elementBrowserSpecific).append("\n");
      }
      if (paramsDocs != null) {
        builder.append(paramsDocs);
      }
      if (haveType) {
        // Methods get @return and properties get @type for the same type value.
        builder.append(method ? "@return" : "@type").append(" {").append(typeValue).append("}\n");
      }
      if (constant) {
        builder.append("@const\n");
      }
      if (deprecated) {
        builder.append("@deprecated\n");
      }
      if (template != null) {
        builder.append("@template ").append(template).append("\n");
      }
      builder.append("*/\n");
    }
  }

  /**
   * Only the exact placeholder "$__Type__$" is replaced by the enclosing class name, e.g. "Array"
   * inside Array; any other value passes through unchanged.
   */
  private static String transformTypeRef(final String className, String typeValue) {
    if ("$__Type__$".equals(typeValue)) {
      typeValue = className; // Template this ref
    }
    return typeValue;
  }
}
