package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for notificacao.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="notificacao">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ERRO_CADASTRO_EMITENTE"/>
 *     &lt;enumeration value="ERRO_CADASTRO_PARAMETRO_INTEGRACAO"/>
 *     &lt;enumeration value="ERRO_LOCALIZACAO_DOCUMENTO"/>
 *     &lt;enumeration value="ERRO_CANCELAMENTO_DOCUMENTO"/>
 *     &lt;enumeration value="ERRO_IMPORTACAO_DOCUMENTO"/>
 *     &lt;enumeration value="ERRO_RETORNO_ERP"/>
 *     &lt;enumeration value="VERIFICACAO_CERTIFICADO_DIGITAL"/>
 *     &lt;enumeration value="VERIFICACAO_DOCUMENTOS_ORDEM_SEQUENCIAL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "notificacao")
@XmlEnum
public enum Notificacao {

    ERRO_CADASTRO_EMITENTE,
    ERRO_CADASTRO_PARAMETRO_INTEGRACAO,
    ERRO_LOCALIZACAO_DOCUMENTO,
    ERRO_CANCELAMENTO_DOCUMENTO,
    ERRO_IMPORTACAO_DOCUMENTO,
    ERRO_RETORNO_ERP,
    VERIFICACAO_CERTIFICADO_DIGITAL,
    VERIFICACAO_DOCUMENTOS_ORDEM_SEQUENCIAL;

    /**
     * The wire value equals the constant name, so renaming or removing a constant breaks reading
     * and writing of that value. fromValue throws IllegalArgumentException for an unknown string
     * and NullPointerException for null.
     */
    public String value() {
        return name();
    }

    public static Notificacao fromValue(String v) {
        return valueOf(v);
    }

}
