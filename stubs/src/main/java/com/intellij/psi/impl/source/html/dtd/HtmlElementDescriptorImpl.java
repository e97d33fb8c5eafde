// Stand-in for the host's HTML element descriptor: a tag's name and attributes, from a small table of HTML (the global attributes and those of common tags); nothing else of the HTML schema.
package com.intellij.psi.impl.source.html.dtd;

import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlAttributeDescriptor;
import com.intellij.xml.XmlElementDescriptor;

import java.util.Arrays;
import java.util.Map;

public class HtmlElementDescriptorImpl implements XmlElementDescriptor {
  private static final String GLOBAL = "accesskey class contenteditable dir draggable hidden id lang spellcheck style tabindex title translate";
  private static final Map<String, String> OWN = Map.ofEntries(
    Map.entry("a", "href target download rel hreflang type"), Map.entry("area", "alt coords shape href target download rel"),
    Map.entry("audio", "src autoplay controls loop muted preload"), Map.entry("base", "href target"), Map.entry("blockquote", "cite"),
    Map.entry("button", "type name value disabled form autofocus"), Map.entry("col", "span"), Map.entry("colgroup", "span"),
    Map.entry("form", "action method enctype target name autocomplete novalidate"), Map.entry("iframe", "src srcdoc name width height sandbox allow"),
    Map.entry("img", "src alt width height srcset sizes usemap ismap"),
    Map.entry("input", "type name value placeholder checked disabled readonly required min max step pattern size maxlength autocomplete autofocus form list multiple accept"),
    Map.entry("label", "for form"), Map.entry("li", "value"), Map.entry("link", "href rel type media hreflang sizes"), Map.entry("meta", "name content charset http-equiv"),
    Map.entry("ol", "reversed start type"), Map.entry("option", "value label selected disabled"), Map.entry("q", "cite"),
    Map.entry("script", "src type async defer charset"), Map.entry("select", "name multiple size disabled required form"),
    Map.entry("style", "type media"), Map.entry("td", "colspan rowspan headers"), Map.entry("th", "colspan rowspan headers scope abbr"),
    Map.entry("textarea", "name rows cols placeholder disabled readonly required maxlength wrap"), Map.entry("time", "datetime"),
    Map.entry("video", "src poster width height autoplay controls loop muted preload"));
  private final String myName;

  public HtmlElementDescriptorImpl(String name) {
    myName = name;
  }

  @Override
  public String getName() {
    return myName;
  }

  @Override
  public XmlAttributeDescriptor[] getAttributesDescriptors(XmlTag context) {
    // A tag missing from the table gets only the global attributes, so event handlers such as
    // onclick are unknown here, unlike the host's HTML schema.
    String names = GLOBAL + " " + OWN.getOrDefault(myName.toLowerCase(java.util.Locale.US), "");
    return Arrays.stream(names.trim().split(" ")).map(name -> new XmlAttributeDescriptor() {
      @Override
      public String getName() {
        return name;
      }
    }).toArray(XmlAttributeDescriptor[]::new);
  }
}
