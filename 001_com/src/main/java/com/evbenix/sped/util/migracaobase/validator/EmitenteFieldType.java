/*
 * Value kinds a field may hold, each checked differently by the validator.
 */
package com.evbenix.sped.util.migracaobase.validator;

public enum EmitenteFieldType {
    STRING,
    BOOLEAN,
    NUMERIC;
}
