package com.intellij.database.types;

/**
 * A type named by reference to a type the server defines.
 */
public interface DasTypeReference extends DasType {
}
