/*
 * Name rules for named elements. The real name is getName unless that is the NO_NAME constant
 * itself; the natural name also hides surrogate names. The catalog name applies a casing rule when
 * the name is scripted.
 */
package com.intellij.database.model.basic;

import com.intellij.database.model.CasingProvider;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BasicNamedElement extends BasicElement {

  @Override
  @NotNull
  default String getName() {
    return ModelConsts.NO_NAME;
  }

  @Override
  default String getRealName() {
    final String name = getName();
    return name != ModelConsts.NO_NAME ? name : null;
  }
  
  @Nullable
  @Override
  default String getNaturalName() {
    return isNameSurrogate() ? null : getRealName();
  }

  default boolean isNameSurrogate() {
    return false;
  }

  default boolean isNameScripted() {
    return false;
  }

  default boolean isNameQuoted() {
    return false;
  }
  
  @Nullable
  default String getCatalogName() {
    String name = getRealName();
    if (name != null && !name.isEmpty()) {
      // Only nonempty scripted names are recased, using the quoted case for quoted names and the
      // plain case otherwise. Null, empty and unscripted names come back unchanged.
      if(isNameScripted()) {
        Casing casing = getCasing();
        Case caze = isNameQuoted() ? casing.quoted : casing.plain;
        return caze.apply(name);
      } else {
        return name;
      }
    } else {
      return name;
    }
  }

  @NotNull
  default Casing getCasing() {
    CasingProvider provider = getCasingProvider();
    // Falls back to Casing.EXACT when no element up the chain provides casing.
    return provider != null ? provider.getCasing(getKind(), null) : Casing.EXACT;
  }
  
  @Override
  @Nullable
  default String getComment() {
    return null;
  }
}
