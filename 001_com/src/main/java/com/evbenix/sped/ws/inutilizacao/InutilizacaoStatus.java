package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlEnum;

/**
 * The constant names are the XML values as they are, so renaming a constant changes what goes on
 * the wire.
 */
@XmlEnum
public enum InutilizacaoStatus {


    /**
     * 
     *                 Enviar a solicitação de inutilização
     *             
     * 
     */
    A_ENVIAR,

    /**
     * 
     *                 Comunicação de erro na requisição/resposta
     *             
     * 
     */
    INUTILIZADO_COM_ERRO,

    /**
     * 
     *                 Inutilização de número efetuada
     *             
     * 
     */
    INUTILIZADO_COM_SUCESSO;

    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown name and NullPointerException for
     * null.
     */
    public static InutilizacaoStatus fromValue(String v) {
        return valueOf(v);
    }

}
