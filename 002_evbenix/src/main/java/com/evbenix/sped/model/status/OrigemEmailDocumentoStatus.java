/*
 * Ties each document origin to an int code from 0 to 3. getCode reads the code, and getStatus maps
 * a stored code back to its constant.
 */
package com.evbenix.sped.model.status;

public enum OrigemEmailDocumentoStatus {
    
    DOWNLOAD_AUTOMATICO(0),
    DOWNLOAD_MANUAL(1),
    DOWNLOAD_EMAIL(2),
    UPLOAD_MANUAL(3); 
        
    private int code;

    OrigemEmailDocumentoStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
 
    public static OrigemEmailDocumentoStatus getStatus(int code) {
        switch (code) {
            case 0:
                return DOWNLOAD_AUTOMATICO;
            case 1:
                return DOWNLOAD_MANUAL;
            case 2:
                return DOWNLOAD_EMAIL;
            case 3:
                return UPLOAD_MANUAL;
            // Unknown codes throw IllegalArgumentException, unlike the get lookups in
            // TipoAgendamento and similar enums, which return null.
            default:
                throw new IllegalArgumentException(String.format("Invalid code %1d", code));
        }
    }
}
