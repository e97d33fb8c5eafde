/*
 * Builds a map from CSS property name to descriptor once, at class initialization, out of five
 * bundled XML tables. The static block reads CSS 2.1, then CSS 3, then the three vendor tables,
 * and groups each property's XML elements by name in that order. Each group then becomes one
 * descriptor whose value tree is parsed recursively from the elements' vtype and other attributes.
 * The map is written only in that static block; getDescriptor reads it with fallbacks for
 * vendor-prefixed and hack names.
 */
package com.intellij.psi.css.impl.util.table;

import com.google.common.io.Closeables;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssPropertyDescriptor;
import com.intellij.psi.css.CssPropertyInfo;
import com.intellij.psi.css.descriptor.CssElementDescriptor;
import com.intellij.psi.css.impl.CssTermTypes;
import com.intellij.psi.css.impl.util.CssUtil;
import com.intellij.psi.css.impl.util.completion.AngleUserLookup;
import com.intellij.psi.css.impl.util.completion.CounterUserLookup;
import com.intellij.psi.css.impl.util.completion.FrequencyUserLookup;
import com.intellij.psi.css.impl.util.completion.IntegerUserLookup;
import com.intellij.psi.css.impl.util.completion.LengthUserLookup;
import com.intellij.psi.css.impl.util.completion.PercentageUserLookup;
import com.intellij.psi.css.impl.util.completion.ResolutionUserLookup;
import com.intellij.psi.css.impl.util.completion.ShapeUserLookup;
import com.intellij.psi.css.impl.util.completion.TimeUserLookup;
import com.intellij.psi.css.impl.util.completion.UriUserLookup;

import gnu.trove.THashMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CssElementDescriptorFactory {
  private static final Logger LOG = Logger.getInstance("#com.intellij.psi.css.impl.util.table.CssElementDescriptorFactory");
  /**
   * Keyed by the name attribute as written in the tables; getDescriptor lowercases its argument,
   * so only lowercase keys can ever be found.
   */
  private static final Map<String, CssPropertyDescriptor> myDescriptorMap = new THashMap<String, CssPropertyDescriptor>();

  static {
    // Holds one description per table that defines the property, in load order. That order fixes
    // the order of the infos and the value alternatives in each descriptor.
    Map<String, List<MyCssPropertyXmlDescription>> propertiesDescriptionMap = new THashMap<String, List<MyCssPropertyXmlDescription>>();
    loadDescriptors(CssElementDescriptor.CssVersion.CSS_2_1, propertiesDescriptionMap);
    loadDescriptors(CssElementDescriptor.CssVersion.CSS_3_0, propertiesDescriptionMap);
    loadDescriptors(CssElementDescriptor.CssVersion.CSS_3_0_MOZILLA, propertiesDescriptionMap);
    loadDescriptors(CssElementDescriptor.CssVersion.CSS_3_0_SAFARI, propertiesDescriptionMap);
    loadDescriptors(CssElementDescriptor.CssVersion.CSS_3_0_OPERA, propertiesDescriptionMap);

    // Runs after all five loads, because each descriptor needs the complete list of its property's
    // tables.
    buildDescriptorsMap(propertiesDescriptionMap);
  }

  private CssElementDescriptorFactory() {
  }

  @Nullable
  public static CssPropertyDescriptor getDescriptor(@NotNull String propertyName) {
    // Lookup order: the exact lowercase name, then the name without its vendor prefix, then, for a
    // hack name longer than one character, the name minus its first character. The hack step
    // strips the full name, not the vendor-stripped one. Null comes back when all three miss.
    propertyName = propertyName.toLowerCase(Locale.US);
    CssPropertyDescriptor descriptor = myDescriptorMap.get(propertyName);

    if (descriptor == null) {
      descriptor = myDescriptorMap.get(CssPropertyUtil.getElementNameWithoutVendorPrefix(propertyName));
    }

    if (descriptor == null && propertyName.length() > 1 && CssUtil.isHackPropertyName(propertyName)) {
      descriptor = myDescriptorMap.get(propertyName.substring(1));
    }
    return descriptor;
  }

  /** The descriptors of every property of the tables. */
  public static Collection<CssPropertyDescriptor> getDescriptors() {
    return Collections.unmodifiableCollection(myDescriptorMap.values());
  }

  private static void buildDescriptorsMap(@NotNull Map<String, List<MyCssPropertyXmlDescription>> propertiesDescriptionMap) {
    for (String propertyName : propertiesDescriptionMap.keySet()) {
      CssPropertyDescriptor descriptor = createDescriptor(propertyName, propertiesDescriptionMap.get(propertyName));
      myDescriptorMap.put(propertyName, descriptor);
    }
  }

  private static void loadDescriptors(@NotNull CssElementDescriptor.CssVersion version,
                                      @NotNull Map<String, List<MyCssPropertyXmlDescription>> propertiesDescriptionMap)
  {
    // Within one table a repeated property name keeps only its last element, since
    // doLoadDescriptors puts by name.
    Map<String, MyCssPropertyXmlDescription> map = new THashMap<String, MyCssPropertyXmlDescription>();
    doLoadDescriptors(version, map);

    // Appends rather than replaces, so a property found in several tables gets one list entry per
    // table.
    for (String propertyName : map.keySet()) {
      MyCssPropertyXmlDescription description = map.get(propertyName);
      List<MyCssPropertyXmlDescription> descriptionList = propertiesDescriptionMap.get(propertyName);
      if (descriptionList == null) {
        descriptionList = new ArrayList<MyCssPropertyXmlDescription>();
        propertiesDescriptionMap.put(propertyName, descriptionList);
      }
      descriptionList.add(description);
    }
  }

  private static void doLoadDescriptors(@NotNull CssElementDescriptor.CssVersion version,
                                        @NotNull Map<String, MyCssPropertyXmlDescription> propertiesDescriptionMap) {
    String filename;
    if (version == CssElementDescriptor.CssVersion.CSS_2_1) {
      filename = "csstable.xml";
    }
    else if (version == CssElementDescriptor.CssVersion.CSS_3_0) {
      filename = "css3table.xml";
    }
    else if (version == CssElementDescriptor.CssVersion.CSS_3_0_MOZILLA) {
      filename = "css3mozillatable.xml";
    }
    else if (version == CssElementDescriptor.CssVersion.CSS_3_0_SAFARI) {
      filename = "css3safaritable.xml";
    }
    else if (version == CssElementDescriptor.CssVersion.CSS_3_0_OPERA) {
      filename = "css3operatable.xml";
    }
    else {
      // Only the five versions handled above are accepted; any other version throws here.
      throw new IllegalArgumentException("Unknown CSS version " + version);
    }

    InputStream stream = CssElementDescriptorFactory.class.getResourceAsStream(filename);

    // Parse and I/O failures are logged and the table adds no entries, while loading carries on
    // with the remaining tables.
    try {
      Document document = JDOMUtil.loadDocument(stream);
      List<Element> propertyList = document.getRootElement().getChildren("property");

      for (Element each : propertyList) {
        String propertyName = each.getAttributeValue("name");
        assert propertyName != null;

        propertiesDescriptionMap.put(propertyName, new MyCssPropertyXmlDescription(each, version));
      }
    }
    catch (JDOMException e) {
      LOG.error(e);
    }
    catch (IOException e) {
      LOG.error(e);
    }
    finally {
      try {
        // The true flag makes close swallow its IOException, so the catch below is not expected to
        // run.
        Closeables.close(stream, true);
      }
      catch (IOException e) {
        LOG.error("IOException should not be thrown", e);
      }
    }
  }

  /**
   * Both loops index the same list, so elements[i] and infos[i] come from the same table. Each
   * info receives the whole property element together with its version, while only the element's
   * single child goes into the value tree.
   */
  @NotNull
  private static CssPropertyDescriptor createDescriptor(@NotNull final String propertyName, @NotNull List<MyCssPropertyXmlDescription> descriptions) {
    Element[] elements = new Element[descriptions.size()];
    for (int i = 0, n = descriptions.size(); i < n; i++) {
      Element element = descriptions.get(i).myElement;
      List children = element.getChildren();
      // Each property element must have exactly one child, the root of its value grammar.
      assert children.size() == 1;
      elements[i] = (Element)children.get(0);
    }
    CssPropertyInfo[] infos = new CssPropertyInfo[descriptions.size()];
    for (int i = 0; i < infos.length; i++) {
      Element e = descriptions.get(i).myElement;
      CssElementDescriptor.CssVersion version = descriptions.get(i).myVersion;
      infos[i] = new CssPropertyInfo(e, version);
    }
    final CssPropertyDescriptorImpl result;
    // font-family and voice-family get dedicated descriptor classes; all other properties use the
    // generic one.
    if ("font-family".equals(propertyName)) {
      result = new CssFontFamilyDescriptor(propertyName, infos);
    }
    else if ("voice-family".equals(propertyName)) {
      result = new VoiceFamilyPropertyDescriptor(propertyName, infos);
    }
    else {
      result = new CssPropertyDescriptorImpl(propertyName, infos);
    }
    result.setValue(createValues(propertyName, elements));

    return result;
  }

  /**
   * Maps the vtype attribute to a value implementation. Some vtypes share a lookup class but
   * accept different term types: alphavalue accepts only NUMBER, while integer also accepts
   * NEGATIVE_NUMBER. A missing or unrecognized vtype falls through to a plain value built from the
   * element text.
   */
  private static CssPropertyValueImpl createValue(@NotNull final String propertyName, @NotNull final Element e) {
    final String valueType = e.getAttributeValue("vtype");

    if ("alphavalue".equals(valueType)) return new CssLookupValue(new IntegerUserLookup(), CssTermTypes.NUMBER);
    if ("color".equals(valueType)) {
      return new CssColorValue();
    }
    if ("uri".equals(valueType)) return new CssLookupValue(new UriUserLookup(), CssTermTypes.URI);
    if ("percentage".equals(valueType)) return new CssLookupValue(new PercentageUserLookup(), CssTermTypes.PERCENTAGE,
                                                                  CssTermTypes.NEGATIVE_PERCENTAGE);
    if ("length".equals(valueType)) return new CssLookupValue(new LengthUserLookup(), CssTermTypes.LENGTH, CssTermTypes.NUMBER,
                                                              CssTermTypes.NEGATIVE_NUMBER, CssTermTypes.NEGATIVE_LENGTH);
    if ("ref".equals(valueType)) return new CssReferencePropertyValue();

    if ("border-style".equals(valueType)) return CssExpandedValue.createBorderStyleValue();
    if ("border-width".equals(valueType)) return new CssBorderWidthValue();
    if ("angle".equals(valueType)) return new CssLookupValue(new AngleUserLookup(), CssTermTypes.ANGLE, CssTermTypes.NUMBER);
    if ("resolution".equals(valueType)) return new CssLookupValue(new ResolutionUserLookup(), CssTermTypes.RESOLUTION, CssTermTypes.NUMBER);
    if ("shape".equals(valueType)) return new CssLookupValue(new ShapeUserLookup(), CssTermTypes.RECT, CssTermTypes.LENGTH);
    if ("string".equals(valueType)) return new CssStringPropertyValue(e.getText());
    if ("generic-font-family".equals(valueType)) return CssExpandedValue.createGenericFontFamilyValue();
    if ("font-family".equals(valueType)) return new CssFontFamilyValue();
    if ("absolute-size".equals(valueType)) return CssExpandedValue.createAbsoluteSizeValue();
    if ("relative-size".equals(valueType)) return CssExpandedValue.createRelativeSizeValue();
    if ("frequency".equals(valueType)) return new CssLookupValue(new FrequencyUserLookup(), CssTermTypes.FREQUENCY, CssTermTypes.NUMBER);

    if ("margin-width".equals(valueType)) return new CssMarginWidthValue(true);
    if ("padding-width".equals(valueType)) return new CssMarginWidthValue(false);

    if ("integer".equals(valueType)) return new CssLookupValue(new IntegerUserLookup(), CssTermTypes.NEGATIVE_NUMBER, CssTermTypes.NUMBER);

    if ("counter".equals(valueType)) return new CssLookupValue(new CounterUserLookup(), CssTermTypes.COUNTER);
    if ("time".equals(valueType)) return new CssLookupValue(new TimeUserLookup(), CssTermTypes.TIME);

    // This value reports every element, null included, as belonging to it.
    if ("identifier".equals(valueType)) {
      return new CssPropertyValueImpl(e.getText()) {
        @Override
        public boolean isValueBelongs(@Nullable PsiElement element) {
          return true;
        }
      };
    }
    if ("overflow".equals(valueType)) return CssExpandedValue.createOverflowValue();
    // function and optional-function differ only in the flag passed to CssFunctionPropertyValue.
    // Both need a function-name attribute, which is checked only when assertions are enabled.
    if ("function".equals(valueType)) {
      final String functionName = e.getAttributeValue("function-name");
      assert functionName != null : "function name is not specified for property " + propertyName;
      return new CssFunctionPropertyValue(functionName, false);
    }
    if ("optional-function".equals(valueType)) {
      final String functionName = e.getAttributeValue("function-name");
      assert functionName != null : "function name is not specified for property " + propertyName;
      return new CssFunctionPropertyValue(functionName, true);
    }

    if ("image".equals(valueType)) {
      return new CssImageValue();
    }

    return new CssPropertyValueImpl(e.getText());
  }

  /**
   * A property from one table uses that table's tree unchanged. A property from several tables has
   * its trees become children of a new OR node with empty text, in load order; for example, a
   * property in both the CSS 2.1 and CSS 3 tables yields OR of the 2.1 tree and the 3 tree.
   */
  private static CssPropertyValueImpl createValues(@NotNull String propertyName, @NotNull Element[] elements) {
    if (elements.length == 1) {
      return createValues(propertyName, elements[0], null);
    }

    CssPropertyValueImpl value = new CssPropertyValueImpl("");
    value.setType(CssTableValue.Type.OR);

    for (Element element : elements) {
      createValues(propertyName, element, value);
    }

    return value;
  }

  /**
   * Depth-first: each element becomes a value, is attached to parent, is configured from its
   * attributes, and then gets its child elements added the same way, so the value tree mirrors the
   * XML element tree.
   */
  private static CssPropertyValueImpl createValues(@NotNull String propertyName, @NotNull Element e, @Nullable CssPropertyValueImpl parent) {
    CssPropertyValueImpl value = createValue(propertyName, e);
    // A donotcomplete attribute with any value, even empty, turns completion off.
    value.setComplete(e.getAttributeValue("donotcomplete") == null);

    if (parent != null) parent.addChild(value);
    final String min = e.getAttributeValue("min");
    final String max = e.getAttributeValue("max");
    final String type = e.getAttributeValue("type");

    // A min must come with a max, since both are parsed by Integer.valueOf; a missing or
    // non-numeric max throws NumberFormatException.
    if (min != null) {
      value.setMinCount(Integer.valueOf(min));
      value.setMaxCount(Integer.valueOf(max));
    }

    // type must name a CssTableValue.Type constant in any case, so or becomes OR; any other text
    // makes valueOf throw IllegalArgumentException.
    if (type != null) value.setType(CssTableValue.Type.valueOf(type.toUpperCase(Locale.US)));
    value.setPrefix(e.getAttributeValue("prefix"));
    // Boolean.valueOf gives true only for the text true in any case; an absent attribute or other
    // text gives false.
    value.setHasImmutablePrefix(Boolean.valueOf(e.getAttributeValue("immutable-name-prefix")).booleanValue());
    final String valuesDelimiter = e.getAttributeValue("values-delimiter");
    if (valuesDelimiter != null) value.setValuesDelimiter(valuesDelimiter);
    final String refName = e.getAttributeValue("refname");
    if (refName != null) value.setRefName(refName);

    List<Element> children = e.getChildren();
    for (Element child : children) {
      createValues(propertyName, child, value);
    }

    return value;
  }

  /**
   * Pairs a property element with the table version it came from. Both feed CssPropertyInfo, while
   * the element's single child feeds the value tree.
   */
  private static class MyCssPropertyXmlDescription {
    final Element myElement;
    final CssElementDescriptor.CssVersion myVersion;

    private MyCssPropertyXmlDescription(@NotNull Element element, @NotNull CssElementDescriptor.CssVersion version) {
      myElement = element;
      myVersion = version;
    }
  }
}
