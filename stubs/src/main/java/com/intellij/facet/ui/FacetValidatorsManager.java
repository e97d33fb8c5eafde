// Stand-in for the host's facet validators: plain.
package com.intellij.facet.ui;

public interface FacetValidatorsManager {
}
