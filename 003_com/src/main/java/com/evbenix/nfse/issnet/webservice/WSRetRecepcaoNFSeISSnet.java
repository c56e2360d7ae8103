/*
 * Builds the request template for the ISSnet lot-status query and fixes the operation name
 * "ConsultaSituacaoLoteRPS" for the superclass. The body is a format pattern with positional
 * specifiers, so whoever formats it must supply at least five arguments; the third, fourth and
 * fifth fill the protocol, CNPJ and inscrição municipal elements.
 */
package com.evbenix.nfse.issnet.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSRetRecepcaoNFSeISSnet extends WSRetRecepcaoNFSe {

    public WSRetRecepcaoNFSeISSnet(String urn, Emitente emitente) {
        super(urn, emitente, "ConsultaSituacaoLoteRPS");
    }

    @Override
    public String getBody() {
        StringBuilder consulta = new StringBuilder();
        
        consulta.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
        consulta.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/servico_consultar_situacao_lote_rps_envio.xsd\" xmlns:tc=\"http://www.issnetonline.com.br/webserviceabrasf/vsd/tipos_complexos.xsd\">");
        consulta.append("<Prestador>");
        consulta.append("<tc:CpfCnpj>");
        // %4$s is the fourth format argument; position, not order of appearance, picks the value,
        // so %3$s can appear later in the text.
        consulta.append("<tc:Cnpj>%4$s</tc:Cnpj>");
        consulta.append("</tc:CpfCnpj>");
        consulta.append("<tc:InscricaoMunicipal>%5$s</tc:InscricaoMunicipal>");
        consulta.append("</Prestador>");
        consulta.append("<Protocolo>%3$s</Protocolo>");
        consulta.append("</ConsultarSituacaoLoteRpsEnvio>");
        
        return consulta.toString();
    }

}
