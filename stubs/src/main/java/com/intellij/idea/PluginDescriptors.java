// Stand-in for the host's plug-in loader and registry: reads every part's descriptor META-INF/NNN_x.xml from the class path and keeps its entries.
package com.intellij.idea;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.regex.Pattern;

/**
 * Builds the list on the first call to all() and then caches it. It holds one Registration per
 * class-bearing entry of each descriptor named like 021_dupLocator.xml, found in META-INF folders
 * or jars on the class path and read in name order. part, of and serviceFor each filter that list.
 * Reading the descriptors also fills the extension point type and project-area tables, so
 * isProjectArea and extensionPointType call all() before looking anything up. A descriptor that
 * cannot be read makes all() throw IllegalStateException and leaves nothing cached.
 */
public final class PluginDescriptors {
  private static final Pattern DESCRIPTOR = Pattern.compile("\\d{3}_[A-Za-z0-9]+\\.xml");
  /** Attributes that name the class of an extension, in the host's order of preference. */
  private static final String[] CLASS_ATTRIBUTES =
    {"implementation", "implementationClass", "serviceImplementation", "instance", "factoryClass", "className", "class", "provider", "extenderClass"};
  private static List<Registration> all;
  /** Declared extension points: name -> interface or bean class. */
  private static final Map<String, String> extensionPoints = new HashMap<>();

  private PluginDescriptors() {
  }

  /** Every entry of every part descriptor on the class path, in part order. */
  public static synchronized List<Registration> all() {
    if (all == null) {
      List<Registration> result = new ArrayList<>();
      try {
        for (String name : descriptorNames()) {
          try (InputStream in = PluginDescriptors.class.getClassLoader().getResourceAsStream("META-INF/" + name)) {
            read(name.substring(0, name.length() - 4), in, result);
          }
        }
      }
      catch (Exception e) {
        throw new IllegalStateException("cannot read the part descriptors", e);
      }
      all = Collections.unmodifiableList(result);
    }
    return all;
  }

  /** The entries of one part ("021_dupLocator"). */
  public static List<Registration> part(String part) {
    List<Registration> result = new ArrayList<>();
    for (Registration r : all()) {
      if (r.part.equals(part)) result.add(r);
    }
    return result;
  }

  /** The entries registered at one extension point ("com.intellij.lang.parserDefinition") or of one kind ("action"). */
  public static List<Registration> of(String kind) {
    List<Registration> result = new ArrayList<>();
    for (Registration r : all()) {
      if (r.kind.equals(kind)) result.add(r);
    }
    return result;
  }

  /** The entry whose class or interface is the given class, among services and components. */
  public static Registration serviceFor(Class<?> type) {
    for (Registration r : all()) {
      boolean service = r.kind.endsWith("Service") || r.kind.endsWith("Component");
      if (service && (type.getName().equals(r.interfaceName) || type.getName().equals(r.className))) return r;
    }
    return null;
  }

  /** Extension points declared with area="IDEA_PROJECT": their extensions are created per project. */
  private static final Set<String> projectAreaPoints = new HashSet<>();

  public static synchronized boolean isProjectArea(String name) {
    all();
    return projectAreaPoints.contains(name);
  }

  /** The declared interface or bean class of an extension point, or null where none is declared. */
  public static synchronized String extensionPointType(String name) {
    all();
    return extensionPoints.get(name);
  }

  private static SortedSet<String> descriptorNames() throws Exception {
    SortedSet<String> names = new TreeSet<>();
    Enumeration<URL> dirs = PluginDescriptors.class.getClassLoader().getResources("META-INF");
    while (dirs.hasMoreElements()) {
      URL url = dirs.nextElement();
      if (url.getProtocol().equals("file")) {
        String[] files = new File(url.toURI()).list();
        if (files != null) {
          for (String f : files) {
            if (DESCRIPTOR.matcher(f).matches()) names.add(f);
          }
        }
      }
      else if (url.getProtocol().equals("jar")) {
        for (JarEntry e : Collections.list(((JarURLConnection)url.openConnection()).getJarFile().entries())) {
          String n = e.getName();
          if (n.startsWith("META-INF/") && DESCRIPTOR.matcher(n.substring(9)).matches()) names.add(n.substring(9));
        }
      }
    }
    return names;
  }

  private static void read(String part, InputStream in, List<Registration> out) throws Exception {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    Element root = factory.newDocumentBuilder().parse(in).getDocumentElement();
    for (Element section : children(root)) {
      switch (section.getTagName()) {
        case "extensions" -> {
          String ns = section.getAttribute("defaultExtensionNs");
          if (ns.isEmpty()) ns = section.getAttribute("xmlns");
          for (Element e : children(section)) {
            String kind = ns.isEmpty() ? e.getTagName() : ns + "." + e.getTagName();
            String className = classOf(e);
            if (className != null) {
              out.add(new Registration(part, kind, className, attributeOrNull(e, "serviceInterface"), attributes(e)));
            }
          }
        }
        case "extensionPoints" -> {
          for (Element e : children(section)) {
            String name = e.hasAttribute("qualifiedName") ? e.getAttribute("qualifiedName") : pluginId(root) + "." + e.getAttribute("name");
            String type = e.hasAttribute("interface") ? e.getAttribute("interface") : attributeOrNull(e, "beanClass");
            if (type != null) extensionPoints.put(name, type);
            if ("IDEA_PROJECT".equals(e.getAttribute("area"))) projectAreaPoints.add(name);
          }
        }
        case "actions" -> readActions(part, section, out);
        case "application-components", "project-components", "module-components" -> {
          String kind = section.getTagName().replace("-components", "Component");
          for (Element c : children(section)) {
            String impl = childText(c, "implementation-class");
            if (impl != null) out.add(new Registration(part, kind, impl, childText(c, "interface-class"), attributes(c)));
          }
        }
        default -> {
        }
      }
    }
  }

  private static void readActions(String part, Element parent, List<Registration> out) {
    for (Element e : children(parent)) {
      if (e.getTagName().equals("action") || e.getTagName().equals("group")) {
        Map<String, String> attributes = attributes(e);
        if (parent.getTagName().equals("group")) {
          attributes = new LinkedHashMap<>(attributes);
          attributes.put("group-id", parent.getAttribute("id"));
        }
        if (e.hasAttribute("class")) out.add(new Registration(part, e.getTagName(), e.getAttribute("class"), null, Collections.unmodifiableMap(attributes)));
        if (e.getTagName().equals("group")) readActions(part, e, out);
      }
    }
  }

  private static String pluginId(Element root) {
    String id = childText(root, "id");
    return id != null ? id : "com.intellij";
  }

  private static String classOf(Element e) {
    for (String a : CLASS_ATTRIBUTES) {
      if (e.hasAttribute(a)) return e.getAttribute(a);
    }
    for (String a : CLASS_ATTRIBUTES) {
      String text = childText(e, a);
      if (text != null) return text;
    }
    return null;
  }

  private static Map<String, String> attributes(Element e) {
    Map<String, String> result = new LinkedHashMap<>();
    for (int i = 0; i < e.getAttributes().getLength(); i++) {
      Node a = e.getAttributes().item(i);
      result.put(a.getNodeName(), a.getNodeValue());
    }
    return Collections.unmodifiableMap(result);
  }

  private static String attributeOrNull(Element e, String name) {
    return e.hasAttribute(name) ? e.getAttribute(name) : null;
  }

  private static String childText(Element e, String tag) {
    for (Element c : children(e)) {
      if (c.getTagName().equals(tag)) return c.getTextContent().trim();
    }
    return null;
  }

  private static List<Element> children(Element e) {
    List<Element> result = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element) result.add((Element)n);
    }
    return result;
  }
}
