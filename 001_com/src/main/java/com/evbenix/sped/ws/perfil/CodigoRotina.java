package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de codigoRotina.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="codigoRotina">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="M_USUARIO_ALTERAR_SENHA"/>
 *     &lt;enumeration value="M_ENVIO_NOTAS_FISCAIS"/>
 *     &lt;enumeration value="M_ENTRADA_NOTAS_FISCAIS"/>
 *     &lt;enumeration value="M_INUTILIZACAO_NUMERACAO"/>
 *     &lt;enumeration value="M_ESTATISTICAS_RESUMO"/>
 *     &lt;enumeration value="S_SISTEMA_CONSOLE"/>
 *     &lt;enumeration value="S_ATUALIZACAO"/>
 *     &lt;enumeration value="S_GESTAO_LICENCAS"/>
 *     &lt;enumeration value="S_CADASTROS_EMITENTE"/>
 *     &lt;enumeration value="S_CADASTROS_FILA_IMPRESSAO"/>
 *     &lt;enumeration value="S_CADASTROS_USUARIO"/>
 *     &lt;enumeration value="S_CONFIGURACOES_GERAL"/>
 *     &lt;enumeration value="S_CONFIGURACOES_INTEGRACAO"/>
 *     &lt;enumeration value="S_CONFIGURACOES_CERTIFICADODIGITAL"/>
 *     &lt;enumeration value="S_CONFIGURACOES_ENVIODEEMAIL"/>
 *     &lt;enumeration value="S_ENTRADA_CONFIGURACOES"/>
 *     &lt;enumeration value="S_GUARDIAN_CONFIGURACOES"/>
 *     &lt;enumeration value="S_PORTAL_EMPRESA"/>
 *     &lt;enumeration value="S_PORTAL_USUARIO"/>
 *     &lt;enumeration value="S_STATUS_EMITENTE"/>
 *     &lt;enumeration value="M_STATUS_SEFAZ"/>
 *     &lt;enumeration value="S_LIMPEZA_BASE"/>
 *     &lt;enumeration value="S_MIGRACAO_BASE"/>
 *     &lt;enumeration value="S_EFD"/>
 *     &lt;enumeration value="S_CONFIGURACOES_NUMERO_LOTE"/>
 *     &lt;enumeration value="M_CANCELAMENTO_NOTAS_FISCAIS"/>
 *     &lt;enumeration value="S_CONFIGURACOES_AVANCADO"/>
 *     &lt;enumeration value="M_RELATORIOS_PDF"/>
 *     &lt;enumeration value="S_CONFIGURACOES_NOTIFICACOES_SISTEMA"/>
 *     &lt;enumeration value="S_CADASTROS_AUTENTICACOES"/>
 *     &lt;enumeration value="M_MANIFESTACAO_DESTINATARIO"/>
 *     &lt;enumeration value="S_INTEGRATION_RULES"/>
 *     &lt;enumeration value="M_RELATORIO_DOCUMENTO_ORIGEM"/>
 *     &lt;enumeration value="M_RELATORIO_CONTROLE_USUARIO"/>
 *     &lt;enumeration value="S_CONFIGURACOES_ENTRADA_MENSAGENS"/>
 *     &lt;enumeration value="S_CONFIGURACOES_MANUTENCAO_PREFEITURAS"/>
 *     &lt;enumeration value="S_CONFIGURACOES_MENSAGEM_GOVERNO"/>
 *     &lt;enumeration value="S_CONFIGURACOES_PROPRIEDADES_SISTEMA"/>
 *     &lt;enumeration value="S_CONFIGURACOES_SAIDA_MENSAGENS"/>
 *     &lt;enumeration value="S_CONFIGURACOES_MANUTENCAO_LOTES"/>
 *     &lt;enumeration value="S_CONFIGURACOES_BILHETAGEM"/>
 *     &lt;enumeration value="S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD"/>
 *     &lt;enumeration value="S_CONFIGURACOES_WORKFLOW"/>
 *     &lt;enumeration value="S_MENSAGENS_GOVERNO"/>
 *     &lt;enumeration value="S_PERFIL_USUARIO"/>
 *     &lt;enumeration value="M_RELATORIO_COMPLETO"/>
 *     &lt;enumeration value="M_RELATORIO_SIMPLIFICADO"/>
 *     &lt;enumeration value="M_LISTAGEM_NOTAS_FISCAIS"/>
 *     &lt;enumeration value="M_RELATORIO_DETALHADO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "codigoRotina")
@XmlEnum
public enum CodigoRotina {

    /**
     * No constant has an XmlEnumValue, so each name is exactly the string written to and read from
     * XML. Renaming or removing one changes what the service accepts, and the list must stay in
     * step with the schema enumeration above.
     */
    M_USUARIO_ALTERAR_SENHA,
    M_ENVIO_NOTAS_FISCAIS,
    M_ENTRADA_NOTAS_FISCAIS,
    M_INUTILIZACAO_NUMERACAO,
    M_ESTATISTICAS_RESUMO,
    /**
     * Prefixes are mixed rather than grouped; for example, M_STATUS_SEFAZ follows
     * S_STATUS_EMITENTE. values() and ordinal() follow this declaration order, so inserting a
     * constant shifts the ordinal of every later one.
     */
    S_SISTEMA_CONSOLE,
    S_ATUALIZACAO,
    S_GESTAO_LICENCAS,
    S_CADASTROS_EMITENTE,
    S_CADASTROS_FILA_IMPRESSAO,
    S_CADASTROS_USUARIO,
    S_CONFIGURACOES_GERAL,
    S_CONFIGURACOES_INTEGRACAO,
    S_CONFIGURACOES_CERTIFICADODIGITAL,
    S_CONFIGURACOES_ENVIODEEMAIL,
    S_ENTRADA_CONFIGURACOES,
    S_GUARDIAN_CONFIGURACOES,
    S_PORTAL_EMPRESA,
    S_PORTAL_USUARIO,
    S_STATUS_EMITENTE,
    M_STATUS_SEFAZ,
    S_LIMPEZA_BASE,
    S_MIGRACAO_BASE,
    S_EFD,
    S_CONFIGURACOES_NUMERO_LOTE,
    M_CANCELAMENTO_NOTAS_FISCAIS,
    S_CONFIGURACOES_AVANCADO,
    M_RELATORIOS_PDF,
    S_CONFIGURACOES_NOTIFICACOES_SISTEMA,
    S_CADASTROS_AUTENTICACOES,
    M_MANIFESTACAO_DESTINATARIO,
    S_INTEGRATION_RULES,
    M_RELATORIO_DOCUMENTO_ORIGEM,
    M_RELATORIO_CONTROLE_USUARIO,
    S_CONFIGURACOES_ENTRADA_MENSAGENS,
    S_CONFIGURACOES_MANUTENCAO_PREFEITURAS,
    S_CONFIGURACOES_MENSAGEM_GOVERNO,
    S_CONFIGURACOES_PROPRIEDADES_SISTEMA,
    S_CONFIGURACOES_SAIDA_MENSAGENS,
    S_CONFIGURACOES_MANUTENCAO_LOTES,
    S_CONFIGURACOES_BILHETAGEM,
    S_CONFIGURACOES_MANUTENCAO_FORNECEDOR_XSD,
    S_CONFIGURACOES_WORKFLOW,
    S_MENSAGENS_GOVERNO,
    S_PERFIL_USUARIO,
    M_RELATORIO_COMPLETO,
    M_RELATORIO_SIMPLIFICADO,
    M_LISTAGEM_NOTAS_FISCAIS,
    M_RELATORIO_DETALHADO;

    /**
     * Returns the same text JAXB uses for this constant. For example, M_RELATORIOS_PDF gives
     * "M_RELATORIOS_PDF".
     */
    public String value() {
        return name();
    }

    /**
     * Lookup is exact and case sensitive. "S_EFD" gives S_EFD, while "s_efd", an empty string or
     * any unlisted name throws IllegalArgumentException. A null argument throws
     * NullPointerException.
     */
    public static CodigoRotina fromValue(String v) {
        return valueOf(v);
    }

}
