/*
 * Builds the generate menu for faces config elements: each entry is a
 * FacesCodeInsightGenerateAction built from an element class, a mapping id and the icon registered
 * for that class. The three managed bean kinds sit in a nested popup group, and entries appear in
 * the order they are added.
 */
package com.intellij.jsf.ui.actions;

import com.intellij.jsf.model.xml.component.Component;
import com.intellij.jsf.model.xml.converter.JsfDomConverter;
import com.intellij.jsf.model.xml.managedBeans.ListEntriesBean;
import com.intellij.jsf.model.xml.managedBeans.MapEntriesBean;
import com.intellij.jsf.model.xml.managedBeans.PropertyBean;
import com.intellij.jsf.model.xml.navigationRules.NavigationRule;
import com.intellij.jsf.model.xml.referencedBeans.ReferencedBean;
import com.intellij.jsf.model.xml.renderKits.RenderKit;
import com.intellij.jsf.model.xml.validator.Validator;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.ElementPresentationManager;

import icons.J2EEIcons;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.Nullable;

public class FacesElementGenerateActionGroup extends DefaultActionGroup {

  public FacesElementGenerateActionGroup() {
    add(createAction(Component.class, "ui-component"));
    add(createAction(JsfDomConverter.class, "jsf-converter"));
    add(createAction(NavigationRule.class, "navigation-rule"));

    // A popup group with empty text, whose label and icon are filled in only by update.
    final DefaultActionGroup managedBeansGroup = new DefaultActionGroup("", true) {
      @Override
      public void update(final AnActionEvent e) {
        super.update(e);

        // Each child updates the group's own event, so e.getPresentation() afterwards holds that
        // child's visibility; any hidden child hides the whole group. The text and icon are set
        // after the loop because the children's updates overwrite the shared presentation.
        final AnAction[] actions = getChildren(e);
        boolean enabled = true;

        // the group is shown only if every child action is visible
        for (final AnAction action : actions) {
          action.update(e);
          if (!e.getPresentation().isVisible()) {
            enabled = false;
            break;
          }
        }

        e.getPresentation().setVisible(enabled);
        
        if (enabled) {
          e.getPresentation().setText(FacesBundle.message("faces.model.description.managed.bean.base"));
          e.getPresentation().setIcon(J2EEIcons.ManagedBean);
        }
      }
    };

    managedBeansGroup.add(createAction(PropertyBean.class, "property-bean"));
    managedBeansGroup.add(createAction(ListEntriesBean.class, "list-bean"));
    managedBeansGroup.add(createAction(MapEntriesBean.class, "map-bean"));
    add(managedBeansGroup);
    add(createAction(ReferencedBean.class, "referenced-bean"));
    add(createAction(RenderKit.class, "render-kit"));
    add(createAction(Validator.class, "jsf-validator"));
  }

  /**
   * Passes a null mapping id.
   */
  protected AnAction createAction(final Class<? extends DomElement> aClass) {
    return createAction(aClass, null);
  }

  /**
   * The icon comes from ElementPresentationManager for the class and may be whatever it returns
   * for a class that has no registered icon.
   */
  protected AnAction createAction(final Class<? extends DomElement> aClass, @Nullable @NonNls final String mappingId) {
    return new FacesCodeInsightGenerateAction(aClass, mappingId, ElementPresentationManager.getIconForClass(aClass));
  }
}
