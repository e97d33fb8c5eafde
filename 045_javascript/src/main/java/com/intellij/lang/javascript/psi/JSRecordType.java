package com.intellij.lang.javascript.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * An object type given by its members: properties, call signatures and index signatures.
 */
public interface JSRecordType extends JSType {
  @NotNull
  List<TypeMember> getTypeMembers();

  /** One member of a record type. */
  interface TypeMember {
    String getName();

    /** Whether the other member is the same member: same kind, name and types. */
    boolean isEquivalentTo(TypeMember other);

    /** Writes the member as a record type's text shows it, its type after the separator; names needing quotes take the quote. */
    void appendMemberPresentation(@NotNull JSType.TypeTextFormat format, @NotNull StringBuilder builder, @NotNull String typeSeparator,
                                  char quote);
  }
}
