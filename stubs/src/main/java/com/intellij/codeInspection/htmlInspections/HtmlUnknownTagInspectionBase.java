// Stand-in for the XML plug-in's unknown tag inspection: the key of its custom tags list.
package com.intellij.codeInspection.htmlInspections;

import com.intellij.openapi.util.Key;

public class HtmlUnknownTagInspectionBase {
  public static final Key<HtmlUnknownTagInspectionBase> TAG_KEY = Key.create("HtmlUnknownTag");
}
