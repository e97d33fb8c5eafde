/*
 * Defines the colour-settings page for trace highlighting. Seven descriptors each pair a bundle
 * label with a TraceResultTextAttributes key. The demo text is JavaScript marked up with short
 * tags, and the tag map ties each tag to the same key as its descriptor, so the preview shows
 * every attribute where it is tagged. The preview is coloured by the standard JavaScript
 * highlighter.
 */
package com.intellij.javascript.trace.editor;

import com.intellij.javascript.trace.TraceBundle;
import com.intellij.lang.javascript.JavaScriptFileType;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.SyntaxHighlighterFactory;
import com.intellij.openapi.options.colors.AttributesDescriptor;
import com.intellij.openapi.options.colors.ColorDescriptor;
import com.intellij.openapi.options.colors.ColorSettingsPage;
import com.intellij.psi.codeStyle.DisplayPriority;
import com.intellij.psi.codeStyle.DisplayPrioritySortable;

import icons.SpyJSIcons;

import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TraceColorSettingsPage implements ColorSettingsPage, DisplayPrioritySortable {
  /**
   * Seven entries, one for each key that also appears in the tag map.
   */
  private static final AttributesDescriptor[] ATTRS;

  /**
   * Maps the tag names used in getDemoText to attribute keys. Every tag in the demo (ps, st, fs,
   * hint, et, in, ex) has an entry, so a renamed tag must be changed in both places.
   */
  private final static Map<String, TextAttributesKey> ADDITIONAL_HIGHLIGHT_DESCRIPTORS =
      new HashMap<String, TextAttributesKey>();

  static {
    ATTRS = new AttributesDescriptor[] {
        new AttributesDescriptor(TraceBundle.message("configuration.colorSettings.functionScope"),
                                 TraceResultTextAttributes.FUNCTION_SCOPE),
        new AttributesDescriptor(TraceBundle.message("configuration.colorSettings.programScope"),
                                 TraceResultTextAttributes.PROGRAM_SCOPE),
        new AttributesDescriptor(TraceBundle.message("configuration.colorSettings.exception"),
                                 TraceResultTextAttributes.EXCEPTION),
        new AttributesDescriptor(TraceBundle.message("configuration.colorSettings.valueHint"),
                                 TraceResultTextAttributes.VALUE_HINT),
        new AttributesDescriptor(TraceBundle.message("configuration.colorSettings.statement"),
                                 TraceResultTextAttributes.PATH_LEVEL_ONE),
        new AttributesDescriptor(TraceBundle.message("configuration.colorSettings.inlineStatement"),
                                 TraceResultTextAttributes.PATH_LEVEL_TWO),
        new AttributesDescriptor(TraceBundle.message("configuration.colorSettings.executionTime"),
                                 TraceResultTextAttributes.EXECUTION_TIME)};
  }

  static {
    ADDITIONAL_HIGHLIGHT_DESCRIPTORS.put("fs", TraceResultTextAttributes.FUNCTION_SCOPE);
    ADDITIONAL_HIGHLIGHT_DESCRIPTORS.put("ps", TraceResultTextAttributes.PROGRAM_SCOPE);
    ADDITIONAL_HIGHLIGHT_DESCRIPTORS.put("ex", TraceResultTextAttributes.EXCEPTION);
    ADDITIONAL_HIGHLIGHT_DESCRIPTORS.put("hint", TraceResultTextAttributes.VALUE_HINT);
    ADDITIONAL_HIGHLIGHT_DESCRIPTORS.put("st", TraceResultTextAttributes.PATH_LEVEL_ONE);
    ADDITIONAL_HIGHLIGHT_DESCRIPTORS.put("in", TraceResultTextAttributes.PATH_LEVEL_TWO);
    ADDITIONAL_HIGHLIGHT_DESCRIPTORS.put("et", TraceResultTextAttributes.EXECUTION_TIME);
  }


  @Nullable
  @Override
  public Icon getIcon() {
    return SpyJSIcons.Spy_js;
  }

  @NotNull
  @Override
  public SyntaxHighlighter getHighlighter() {
    // With a null project and file this asks for the plain JavaScript highlighter. The assert
    // backs the NotNull contract when assertions are enabled.
    SyntaxHighlighter highlighter = SyntaxHighlighterFactory
        .getSyntaxHighlighter(JavaScriptFileType.INSTANCE, null, null);
    assert highlighter != null;
    return highlighter;
  }

  @NotNull
  @Override
  public String getDemoText() {
    return "<ps><st>var globalVar = 'value';</st>\n" +
           "\n" +
           "<fs><hint>function</hint> Todo(<hint>param1</hint>, <hint>param2</hint>) {  <et>executed in 1.2345 ms</et>\n" +
           "  <st>var x = 2;</st>\n" +
           "\n" +
           "  if (<st><in>globalVar</in> && <in>x < 3</in></st>) {\n" +
           "    <st><hint>return</hint> (x > 2) ? 'more than two' : <in>'less than three'</in>;</st>\n" +
           "  } else {\n" +
           "    return '';\n" +
           "  }\n" +
           "}</fs>\n" +
           "\n" +
           "<st>globalVar += '1';</st>\n" +
           "\n" +
           "<ex><hint>function</hint> throwsEx() {  <et>executed in 0.1234 ms</et>\n" +
           "\n" +
           "  <st>var a = 1;</st>\n" +
           "\n" +
           "  <st>throw new Error();</st>\n" +
           "\n" +
           "  a++;\n" +
           "}</ex></ps>";
  }

  @Nullable
  @Override
  public Map<String, TextAttributesKey> getAdditionalHighlightingTagToDescriptorMap() {
    // Returns the shared static map itself, not a copy.
    return ADDITIONAL_HIGHLIGHT_DESCRIPTORS;
  }

  @NotNull
  @Override
  public AttributesDescriptor[] getAttributeDescriptors() {
    return ATTRS;
  }

  @NotNull
  @Override
  public ColorDescriptor[] getColorDescriptors() {
    // The page has only attribute entries and no plain colour entries.
    return ColorDescriptor.EMPTY_ARRAY;
  }

  @NotNull
  @Override
  public String getDisplayName() {
    return TraceBundle.message("configuration.name");
  }

  @Override
  public DisplayPriority getPriority() {
    // Places the page in the "other settings" group when pages are sorted.
    return DisplayPriority.OTHER_SETTINGS;
  }
}
