/*
 * Lets the user edit the AspectJ module settings object handed in by the facet configuration,
 * through an AjFacetPanel form. createComponent must run before isModified, apply or reset,
 * because each of them reads the panel field that only createComponent sets. disposeUIResources
 * clears that field again. apply copies the form's values into the settings, and reset copies them
 * back into the form.
 */
package com.intellij.lang.aspectj.facet;

import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.util.Comparing;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * @noinspection InstanceofInterfaces
 */
public class AjFacetEditorTab extends FacetEditorTab {

    /**
     * Held by reference, so apply writes straight into the object that AjFacetConfiguration
     * serializes as its state.
     */
    private final AjModuleSettings mySettings;
    private final FacetEditorContext myEditorContext;
    private AjFacetPanel myFacetPanel;

    public AjFacetEditorTab(@NotNull AjModuleSettings settings, @NotNull FacetEditorContext editorContext) {
        mySettings = settings;
        myEditorContext = editorContext;
    }

    @Nls
    public String getDisplayName() {
        return null;
    }

    public JComponent createComponent() {
        myFacetPanel = new AjFacetPanel(myEditorContext.getModule());
        return myFacetPanel.getComponent();
    }

    public boolean isModified() {
        // Reports a change when either the override flag or the entry list differs; lists are
        // compared with equals, so the same entries in another order count as modified.
        return !Comparing.equal(mySettings.overrideAspectPath,
                myFacetPanel.isOverrideAspectPath()) || !Comparing.equal(myFacetPanel.getAspectPathEntries(), mySettings.aspectPath);
    }

    public String getHelpTopic() {
        return "AspectJ_Facet";
    }

    public void apply() throws ConfigurationException {
        mySettings.overrideAspectPath = myFacetPanel.isOverrideAspectPath();
        // Stores the list the panel returns, not a copy made here.
        mySettings.aspectPath = myFacetPanel.getAspectPathEntries();
    }

    public void reset() {
        myFacetPanel.setOverrideAspectPath(mySettings.overrideAspectPath);
        myFacetPanel.setAspectPathEntries(mySettings.aspectPath);
    }

    public void disposeUIResources() {
        myFacetPanel = null;
    }
}
