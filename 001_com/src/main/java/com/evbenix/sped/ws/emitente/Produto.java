package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de produto.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <pre>
 * &lt;simpleType name="produto">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="NENHUM"/>
 *     &lt;enumeration value="NFe"/>
 *     &lt;enumeration value="CTe"/>
 *     &lt;enumeration value="NFSe"/>
 *     &lt;enumeration value="SUPPLY_B2B"/>
 *     &lt;enumeration value="NFe_PORTAL"/>
 *     &lt;enumeration value="GUARDIAN"/>
 *     &lt;enumeration value="CONSCAD"/>
 *     &lt;enumeration value="EDOC"/>
 *     &lt;enumeration value="EDOC_NFE"/>
 *     &lt;enumeration value="EDOC_CTE"/>
 *     &lt;enumeration value="EDOC_NFSE"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "produto")
@XmlEnum
public enum Produto {

    NENHUM("NENHUM"),
    /**
     * The Java name and the XML value differ here, e.g. N_FE.name() is "N_FE" but value() is
     * "NFe".
     */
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
     * Matches value(), not name(), and is case-sensitive: "NFe" gives N_FE, while "N_FE", "nfe" or
     * null throw IllegalArgumentException.
     */
    public static Produto fromValue(String v) {
        for (Produto c: Produto.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
