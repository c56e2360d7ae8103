/*
 * Authentication modes, each tied to an int code. getCodigo returns the code and getStatus turns a
 * code back into a mode.
 */
package com.evbenix.sped.model.status;

public enum ModoAutenticacao {

    SIMPLE(0),
    NONE(1),
    STRONG(2);

    private int code;

    ModoAutenticacao(int code) {
        this.code = code;
    }

    public int getCodigo() {
        return code;
    }

    public static ModoAutenticacao getStatus(int code) {
        switch (code) {
            case 0:
                return SIMPLE;
            case 1:
                return NONE;
            case 2:
                return STRONG;
            // Codes other than 0, 1 or 2 throw IllegalArgumentException rather than returning
            // null.
            default:
                throw new IllegalArgumentException(String.format("Invalid code %1d", code));
        }
    }

}
