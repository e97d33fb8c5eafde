/*
 * Stubs a class and its modifier list just far enough for createEntityListenerAnnotation to run
 * without real PSI. The stubs record the text of each annotation it adds, or puts in place of an
 * existing one. A second test builds the panel for a facet on a test module. It then inspects the
 * Swing component the panel returns for the default-listener check box.
 */
package com.intellij.jpa.view;

import com.intellij.idea.HostProject;
import com.intellij.jpa.actions.ErDiagramActionsTest;
import com.intellij.jpa.facet.JpaFacet;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.psi.PsiAnnotation;
import com.intellij.psi.PsiAnnotationMemberValue;
import com.intellij.psi.PsiClass;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiModifierList;
import org.junit.jupiter.api.Test;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

/** The entity listener bindings panel: the @EntityListeners annotation it writes, and a facet without orm.xml mappings offers no default listener. */
class EntityListenerBindingsPanelTest {
  /**
   * Answers findAnnotation only for the one annotation it was given. Instead of inserting
   * anything, it records the text of each element passed to addAfter.
   */
  static class Modifiers extends UserDataHolderBase implements PsiModifierList {
    final List<String> added = new ArrayList<>();
    final PsiAnnotation existing;

    Modifiers(PsiAnnotation existing) {
      this.existing = existing;
    }

    public PsiAnnotation findAnnotation(String qualifiedName) {
      // With a null existing annotation, no name finds anything.
      return existing != null && qualifiedName.equals(existing.getQualifiedName()) ? existing : null;
    }

    public PsiElement addAfter(PsiElement element, PsiElement anchor) {
      added.add(element.getText());
      return element;
    }
  }

  /**
   * Class stub whose only behavior is to hand out its Modifiers.
   */
  static class Entity extends UserDataHolderBase implements PsiClass {
    final Modifiers modifiers;

    Entity(PsiAnnotation existing) {
      modifiers = new Modifiers(existing);
    }

    public PsiModifierList getModifierList() {
      return modifiers;
    }
  }

  @Test
  void listenerAnnotationIsAddedOrReplaced() {
    Entity order = new Entity(null);
    EntityListenerBindingsPanel.createEntityListenerAnnotation(order, "shop.AuditListener");
    // With no existing annotation, exactly one new @EntityListeners is added, listing just the
    // given listener.
    assertEquals(List.of("@javax.persistence.EntityListeners(value = {shop.AuditListener.class})"), order.modifiers.added);

    List<String> replaced = new ArrayList<>();
    // An existing @EntityListeners whose value already holds two listeners; replace records the
    // text of the annotation that would take its place.
    class Existing extends UserDataHolderBase implements PsiAnnotation {
      public String getQualifiedName() {
        return "javax.persistence.EntityListeners";
      }

      public PsiAnnotationMemberValue findAttributeValue(String attributeName) {
        class Value extends UserDataHolderBase implements PsiAnnotationMemberValue {
          public String getText() {
            // Every call returns this same fixed text, so each call on customer starts from these
            // two listeners, not from the previous replacement.
            return "{shop.HistoryListener.class, shop.AuditListener.class}";
          }
        }
        return attributeName.equals("value") ? new Value() : null;
      }

      public PsiElement replace(PsiElement newElement) {
        replaced.add(newElement.getText());
        return newElement;
      }
    }
    Entity customer = new Entity(new Existing());
    EntityListenerBindingsPanel.createEntityListenerAnnotation(customer, "shop.AuditListener");
    // AuditListener is already listed, so the replacement keeps both entries and does not add it a
    // second time.
    assertEquals(List.of("@javax.persistence.EntityListeners(value = {shop.HistoryListener.class, shop.AuditListener.class})"), replaced);
    EntityListenerBindingsPanel.createEntityListenerAnnotation(customer, "shop.MailListener");
    // MailListener is appended after the two fixed entries, giving three listeners.
    assertEquals("@javax.persistence.EntityListeners(value = {shop.HistoryListener.class, shop.AuditListener.class, shop.MailListener.class})",
                 replaced.get(1), "the listeners already bound stay");
    // An existing annotation is only replaced, never added beside.
    assertTrue(customer.modifiers.added.isEmpty());
  }

  @Test
  void noOrmXmlNoDefaultListener() {
    // This facet has no orm.xml mappings in which a default listener could be kept.
    JpaFacet facet = new JpaFacet(null, ErDiagramActionsTest.module("orders"), "JPA", null);
    EntityListenerBindingsPanel panel = new EntityListenerBindingsPanel(HostProject.getDefault(), facet, "shop.AuditListener");
    JPanel component = (JPanel)panel.getComponent();
    // Relies on the check box being the second child of the panel's root component.
    JCheckBox defaultListener = (JCheckBox)component.getComponent(1);
    assertEquals("Default entity listener", defaultListener.getText());
    assertFalse(defaultListener.isEnabled());
    // A disabled default-listener box still leaves the panel's data valid.
    assertTrue(panel.isDataValid());
  }
}
