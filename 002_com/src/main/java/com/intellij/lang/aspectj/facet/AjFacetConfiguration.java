package com.intellij.lang.aspectj.facet;

import com.intellij.facet.FacetConfiguration;
import com.intellij.facet.ui.FacetEditorContext;
import com.intellij.facet.ui.FacetEditorTab;
import com.intellij.facet.ui.FacetValidatorsManager;
import com.intellij.lang.aspectj.build.config.AjModuleSettings;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.util.InvalidDataException;
import com.intellij.openapi.util.WriteExternalException;
import com.intellij.util.xmlb.XmlSerializerUtil;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Facet configuration that keeps one AjModuleSettings object for its whole life. State is saved
 * and loaded through PersistentStateComponent, so readExternal and writeExternal do nothing.
 */
public class AjFacetConfiguration implements FacetConfiguration, PersistentStateComponent<AjModuleSettings> {

    /**
     * Never reassigned: editor tabs and both getSettings methods hand out this same instance.
     */
    private AjModuleSettings mySettings = new AjModuleSettings();

    public FacetEditorTab[] createEditorTabs(FacetEditorContext editorContext, FacetValidatorsManager validatorsManager) {
        return new FacetEditorTab[]{
            new AjFacetEditorTab(mySettings, editorContext)
        };
    }

    public AjModuleSettings getState() {
        return mySettings;
    }

    public void loadState(AjModuleSettings state) {
        // Copies into the existing object instead of replacing it, so an editor tab created
        // earlier keeps editing the live settings.
        XmlSerializerUtil.copyBean(state, mySettings);
    }

    public void readExternal(Element element) throws InvalidDataException {
        // serialization via PersistentStateComponent
    }

    public void writeExternal(Element element) throws WriteExternalException {
        // serialization via PersistentStateComponent
    }

    /**
     * Convenience method for getting AspectJ module settings
     *
     * @param module requested module, must be non-null
     * @return AspectJ module settings, or <tt>null</tt> if AspectJ facet not configured for this module
     */
    @Nullable
    public static AjModuleSettings getSettings(@NotNull Module module) {
        final AjFacet facet = AjFacet.getInstance(module);
        return facet != null ? facet.getConfiguration().mySettings : null;
    }

    /**
     * Convenience method for getting AspectJ module settings
     *
     * @param ajFacet requested facet, must be non-null
     * @return AspectJ module settings, never <tt>null</tt>
     */
    @NotNull
    public static AjModuleSettings getSettings(@NotNull AjFacet ajFacet) {
        return ajFacet.getConfiguration().mySettings;
    }
}
