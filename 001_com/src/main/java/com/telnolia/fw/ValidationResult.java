/*
 * Mutable holder for a validation outcome: a fresh instance is valid with an empty message until
 * setInvalid and setMessage record a failure.
 */
package com.telnolia.fw;

public class ValidationResult {
    private Boolean valido = true;
    private String message = "";

    public Boolean isValid() {
        return valido;
    }

    public Boolean isNotValid() {
        return !valido;
    }

    public void setValid() {
        this.valido = true;
    }

    public void setInvalid() {
        this.valido = false;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
