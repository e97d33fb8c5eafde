/*
 * Wraps an ElementType so that it can be shown, filtered and sorted as one choice in the structure
 * settings. Two factory methods build special entries with a null type: a bundle root entry and a
 * "none" entry. Each overrides the id, availability and display text, and throws from
 * getElementType because no element type stands behind it. COMPARATOR puts the bundle root entry
 * after every other entry and orders the rest by their display text.
 */
package com.jetbrains.php.framework.structure.configurable;

import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.php.framework.structure.ElementType;
import com.jetbrains.php.framework.structure.FrameworkStructureProvider;

import java.util.Comparator;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TypeInfo {

  /**
   * Equal entries tie; if o1 is a bundle root it sorts after o2, and if o2 is one it sorts after
   * o1; otherwise the order is by visualize(), so "Controller" comes before "Form".
   */
  static final Comparator<TypeInfo> COMPARATOR = new Comparator<TypeInfo>() {
    @Override
    public int compare(TypeInfo o1, TypeInfo o2) {
      if (o1.equals(o2)) return 0;
      if (o1.isBundleRoot()) {
        return 1;
      }
      if (o2.isBundleRoot()) {
        return -1;
      }
      return o1.visualize().compareTo(o2.visualize());
    }
  };

  private final ElementType type;

  public TypeInfo(ElementType type) {
    this.type = type;
  }

  public String getId() {
    assert type != null;
    return type.getTypeId();
  }

  /**
   * A null type counts as available everywhere; otherwise the flag picks the Bundle or the App
   * customization level and the type decides.
   */
  public boolean isAvailable(boolean bundleRoot) {
    if (type == null) {
      return true;
    }

    ElementType.CustomizationLevel customizationLevel = bundleRoot ? ElementType.CustomizationLevel.Bundle : ElementType.CustomizationLevel.App;

    return type.isCustomizable(customizationLevel);
  }

  @Nullable
  public Icon getIcon() {
    return type == null ? null : type.getIcon();
  }

  /**
   * A null type shows as an empty string; otherwise the descriptive name must be non-null, as the
   * assertion requires.
   */
  @NotNull
  public String visualize() {
    if (type == null) {
      return StringUtil.EMPTY;
    }
    String name = type.getDescriptiveName();
    assert name != null;
    return name;
  }

  public boolean isBundleRoot() {
    return false;
  }

  public ElementType getElementType() {
    return type;
  }

  public static TypeInfo createBundleTypeInfo(final FrameworkStructureProvider provider) {
    return new TypeInfo(null) {
      @Override
      public String getId() {
        return "bundle.type.id";
      }

      @Override
      public boolean isAvailable(boolean bundleRoot) {
        return true;
      }

      @NotNull
      @Override
      public String visualize() {
        // The provider's bundle name in title case plus " root"; for example "bundle" gives
        // "Bundle root".
        return StringUtil.toTitleCase(provider.getBundleName()) + " root";
      }

      @Override
      public boolean isBundleRoot() {
        return true;
      }

      @Override
      public ElementType getElementType() {
        // No element type backs this entry, so callers have to tell special entries apart before
        // asking for one.
        throw new IllegalStateException();
      }
    };
  }

  public static TypeInfo createNoneTypeInfo() {
    return new TypeInfo(null) {
      @Override
      public String getId() {
        return "none.type.id";
      }

      @Override
      public boolean isAvailable(boolean bundleRoot) {
        return true;
      }

      @NotNull
      @Override
      public String visualize() {
        return "<none>";
      }

      @Override
      public boolean isBundleRoot() {
        return false;
      }

      @Override
      public ElementType getElementType() {
        throw new IllegalStateException();
      }
    };
  }
}
