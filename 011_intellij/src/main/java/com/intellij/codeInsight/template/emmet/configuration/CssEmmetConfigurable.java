/*
 * Binds four check boxes to the shared CSS Emmet options. createComponent stacks them vertically,
 * reset copies each stored flag into its box, isModified compares each box with its flag, and
 * apply writes the boxes back. Each method fetches the options service afresh, so the page keeps
 * no copy of the settings apart from the boxes' own selected state. The boxes start unticked until
 * reset runs.
 */
package com.intellij.codeInsight.template.emmet.configuration;

import com.intellij.openapi.options.UnnamedConfigurable;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** The settings page of the CSS emmet options. */
public class CssEmmetConfigurable implements UnnamedConfigurable {
  /**
   * The boxes live as long as the page and carry the edited state between reset, isModified and
   * apply.
   */
  private final JCheckBox myEnabled = new JCheckBox("Enable CSS Emmet");
  private final JCheckBox myFuzzySearch = new JCheckBox("Enable fuzzy search");
  private final JCheckBox myAutoPrefixes = new JCheckBox("Auto insert vendor prefixes");
  private final JCheckBox myUnknownProperties = new JCheckBox("Expand abbreviations of unknown properties");

  @Override
  public JComponent createComponent() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(myEnabled);
    panel.add(myFuzzySearch);
    panel.add(myAutoPrefixes);
    panel.add(myUnknownProperties);
    return panel;
  }

  @Override
  public boolean isModified() {
    CssEmmetOptions options = CssEmmetOptions.getInstance();
    // True as soon as any one of the four boxes differs from its stored flag.
    return myEnabled.isSelected() != options.isCssEmmetEnabled() || myFuzzySearch.isSelected() != options.isFuzzySearchEnabled() ||
           myAutoPrefixes.isSelected() != options.isAutoInsertCssPrefixedEnabled() ||
           myUnknownProperties.isSelected() != options.isUnknownPropertiesExpansionEnabled();
  }

  @Override
  public void apply() {
    CssEmmetOptions options = CssEmmetOptions.getInstance();
    options.setCssEmmetEnabled(myEnabled.isSelected());
    options.setFuzzySearchEnabled(myFuzzySearch.isSelected());
    options.setAutoInsertCssPrefixedEnabled(myAutoPrefixes.isSelected());
    options.setUnknownPropertiesExpansionEnabled(myUnknownProperties.isSelected());
  }

  @Override
  public void reset() {
    CssEmmetOptions options = CssEmmetOptions.getInstance();
    myEnabled.setSelected(options.isCssEmmetEnabled());
    myFuzzySearch.setSelected(options.isFuzzySearchEnabled());
    myAutoPrefixes.setSelected(options.isAutoInsertCssPrefixedEnabled());
    myUnknownProperties.setSelected(options.isUnknownPropertiesExpansionEnabled());
  }
}
