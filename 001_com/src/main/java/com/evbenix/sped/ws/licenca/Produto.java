/*
 * Defines the products JAXB maps to and from the XML type produto. Each constant carries the exact
 * string used in XML. Constants whose Java name differs from that string are annotated with
 * XmlEnumValue, so marshalling writes the string rather than the name. value and fromValue convert
 * between the two forms.
 */
package com.evbenix.sped.ws.licenca;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "produto")
@XmlEnum
public enum Produto {

    /**
     * Has no XmlEnumValue because its name already equals its XML string.
     */
    NENHUM("NENHUM"),
    @XmlEnumValue("NFe")
    N_FE("NFe"),
    @XmlEnumValue("CTe")
    C_TE("CTe"),
    @XmlEnumValue("NFSe")
    NF_SE("NFSe"),
    @XmlEnumValue("SUPPLY_B2B")
    SUPPLY_B_2_B("SUPPLY_B2B"),
    @XmlEnumValue("NFe_PORTAL")
    N_FE_PORTAL("NFe_PORTAL"),
    GUARDIAN("GUARDIAN"),
    CONSCAD("CONSCAD"),
    EDOC("EDOC"),
    EDOC_NFE("EDOC_NFE"),
    EDOC_CTE("EDOC_CTE"),
    EDOC_NFSE("EDOC_NFSE");
    private final String value;

    Produto(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Scans the constants in declaration order and compares each stored string exactly, so case
     * matters. A null or unknown input matches nothing and raises IllegalArgumentException.
     */
    public static Produto fromValue(String v) {
        for (Produto c : Produto.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
