/*
 * Declares the AspectJ facet kind under the id "aspectj" and the display name "AspectJ". It
 * supplies a fresh AjFacetConfiguration as the default and builds AjFacet instances from it. It
 * allows the facet only in Java modules and shows the AspectJ icon.
 */
package com.intellij.lang.aspectj.facet;

import com.intellij.facet.Facet;
import com.intellij.facet.FacetType;
import com.intellij.facet.FacetTypeId;
import com.intellij.openapi.module.JavaModuleType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleType;

import icons.AspectjIcons;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AjFacetType extends FacetType<AjFacet, AjFacetConfiguration> {

    /**
     * A single static id object, passed to the superclass constructor as this facet type's key.
     */
    public static final FacetTypeId<AjFacet> FACET_TYPE_ID = new FacetTypeId<AjFacet>("aspectj");

    public AjFacetType() {
        super(FACET_TYPE_ID, "AspectJ", "AspectJ");
    }

    public AjFacetConfiguration createDefaultConfiguration() {
        return new AjFacetConfiguration();
    }

    public AjFacet createFacet(@NotNull Module module, String name, @NotNull AjFacetConfiguration configuration, @Nullable Facet underlyingFacet) {
        // underlyingFacet may be null; it is passed through unchanged.
        return new AjFacet(this, module, name, configuration, underlyingFacet);
    }

    public boolean isSuitableModuleType(ModuleType moduleType) {
        // support in any Java module
        return moduleType instanceof JavaModuleType;
    }

    public Icon getIcon() {
        return AspectjIcons.Aspect;
    }
}
