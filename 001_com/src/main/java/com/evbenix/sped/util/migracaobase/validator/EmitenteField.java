/*
 * Pairs a required flag with the expected value type for one emitente field, as read by the
 * validator.
 */
package com.evbenix.sped.util.migracaobase.validator;

public class EmitenteField {

    private final boolean required;
    private final EmitenteFieldType type;

    public EmitenteField(final boolean required, final EmitenteFieldType type) {
        this.required = required;
        this.type = type;
    }

    public boolean isRequired() {
        return required;
    }

    public EmitenteFieldType getType() {
        return type;
    }
}
