package com.evbenix.nfse.abaco.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Classe responsável em realizar o processo de Consulta do Status do Serviço no Portal Ábaco
 */
public final class WSStatusServicoNFSeAbaco extends WsStatusServicoNFSe {

    /**
     * Construtor com a URL de acesso do serviço de Consulta de Status para a NFS-e e com o objeto emitente da NFS-e
     * @param url
     * @param emitente
     */
    public WSStatusServicoNFSeAbaco(String url, Emitente emitente){
        // The parent keeps the URL and emitente; this subclass changes only the request body.
        super(url, emitente);
    }

    /**
     * Metodo sobrescrito que retorna o body XML para a Consulta do Status do Serviço no Portal Ábaco
     * 
     * */
    @Override
    protected String getBody(String cidCod, int tpText, byte tp) {
        StringBuffer buffer = new StringBuffer();
        
        // Body fixo: os parâmetros não são utilizados
        buffer.append("<ConsultarSituacaoLoteRpsEnvio>");
            // The prestador and protocol values are literals, so every call sends the same query
            // whatever the emitente.
            buffer.append("<Prestador>");
                buffer.append("<Cnpj>11222333000181</Cnpj>");
                buffer.append("<InscricaoMunicipal>123456789012</InscricaoMunicipal>");
            buffer.append("</Prestador>");
            buffer.append("<Protocolo>634108988553022871</Protocolo>");
        buffer.append("</ConsultarSituacaoLoteRpsEnvio>");

        // The result has no XML declaration or namespace, only the bare element.
        return buffer.toString();
    }
}
