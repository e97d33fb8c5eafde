/*
 * DOM model of a faces-config document root. Getters expose child elements such as the
 * application, factory, lifecycle and lists of components, converters, beans, rules, render kits
 * and validators. The add methods append new child elements.
 */
package com.intellij.jsf.model.xml;

import com.intellij.ide.presentation.Presentation;
import com.intellij.jsf.model.xml.application.FacesApplication;
import com.intellij.jsf.model.xml.component.Component;
import com.intellij.jsf.model.xml.converter.JsfDomConverter;
import com.intellij.jsf.model.xml.factory.Factory;
import com.intellij.jsf.model.xml.lifecycle.Lifecycle;
import com.intellij.jsf.model.xml.managedBeans.ManagedBean;
import com.intellij.jsf.model.xml.managedBeans.PropertyBean;
import com.intellij.jsf.model.xml.navigationRules.NavigationRule;
import com.intellij.jsf.model.xml.referencedBeans.ReferencedBean;
import com.intellij.jsf.model.xml.renderKits.RenderKit;
import com.intellij.jsf.model.xml.validator.Validator;
import com.intellij.jsf.ui.FacesPresentation;
import com.intellij.util.xml.SubTag;
import com.intellij.util.xml.SubTagList;

import java.util.List;

@Presentation(icon = "JsfIcons.FacesConfig",
        provider = FacesPresentation.class)
public interface FacesConfig extends JsfModelElement {

    /**
     * The child tag name "application" is given explicitly here.
     */
    @SubTag("application")
    FacesApplication getApplication();

    Factory getFactory();

    List<Component> getComponents();

    List<JsfDomConverter> getConverters();

    List<ManagedBean> getManagedBeans();

    List<NavigationRule> getNavigationRules();

    List<ReferencedBean> getReferencedBeans();

    List<RenderKit> getRenderKits();

    Lifecycle getLifecycle();

    List<Validator> getValidators();

    Component addComponent();

    JsfDomConverter addConverter();

    NavigationRule addNavigationRule();

    /**
     * Appends a "managed-bean" tag but returns it typed as PropertyBean instead of ManagedBean.
     */
    @SubTagList("managed-bean")
    PropertyBean addPropertyBean();
}
