/*
 * Configures the generic NFS-e status client for ISSnet with the operation name
 * ConsultaSituacaoLoteRPS. It overrides getBody so that the request is a lot-situation query.
 */
package com.evbenix.nfse.issnet.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeISSnet extends WsStatusServicoNFSe {

    /**
     * Cria uma instância de <code>WSStatusServicoNFSeISSnet</code>.
     * @param url
     * @param emitente
     */
    public WSStatusServicoNFSeISSnet(String url, Emitente emitente) {
        super(url, emitente, "ConsultaSituacaoLoteRPS");

    }

    /**
     * Builds a ConsultarSituacaoLoteRpsEnvio document whose provider CPF, municipal registration
     * and protocol are fixed literals, so every call returns the same XML.
     */
    protected String getBody(String versao, int tipoAmbiente, byte uf) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        sb.append("<ConsultarSituacaoLoteRpsEnvio ");
        sb.append("xmlns=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_situacao_lote_rps_envio.xsd\" ");
        sb.append("xmlns:tc=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd\">");
        sb.append("<Prestador>");
        sb.append("<tc:CpfCnpj>");
        // The provider is identified here by Cpf rather than Cnpj inside the CpfCnpj element.
        sb.append("<tc:Cpf>");
        sb.append("12345678909");
        sb.append("</tc:Cpf>");
        
        sb.append("</tc:CpfCnpj>");
        sb.append("<tc:InscricaoMunicipal>");
        sb.append("000000");
        sb.append("</tc:InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>");
        sb.append("5e798c53-ec97-44e0-a048-aaa35966afcf");
        sb.append("</Protocolo>");
        sb.append("</ConsultarSituacaoLoteRpsEnvio>");
        return sb.toString();

    }

}
