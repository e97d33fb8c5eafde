// Stand-in for the host's editor of a facet type's default settings: a settings page.
package com.intellij.facet.ui;

import com.intellij.openapi.options.UnnamedConfigurable;

public abstract class DefaultFacetSettingsEditor implements UnnamedConfigurable {
}
