/*
 * Lists the product values the service can send and maps each one to its XML string.
 */
package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum Produto {

    CONSCAD("CONSCAD"),
    @XmlEnumValue("CTe")
    C_TE("CTe"),
    EDOC("EDOC"),
    GUARDIAN("GUARDIAN"),
    @XmlEnumValue("NFSe")
    NF_SE("NFSe"),
    @XmlEnumValue("NFe")
    N_FE("NFe"),
    @XmlEnumValue("NFe_PORTAL")
    N_FE_PORTAL("NFe_PORTAL"),
    @XmlEnumValue("Supply_B2B")
    SUPPLY_B_2_B("Supply_B2B");
    private final String value;

    Produto(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Looks up by exact, case-sensitive match on the XML string: NFe gives N_FE, while nfe throws
     * IllegalArgumentException carrying that text.
     */
    public static Produto fromValue(String v) {
        for (Produto c: Produto.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v.toString());
    }

}
