/*
 * Checks whether the GINFES service answers, by sending it a signed lot-status query for the
 * emitter. getBody builds the XML body. consultar parses that body, signs its root, adds a fixed
 * version-3 header and calls the ConsultarSituacaoLoteRpsV3 operation. Any non-null reply yields a
 * fixed result map; no values are read from the reply itself.
 */
package com.evbenix.nfse.ginfes.status;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.webservice.status.WSStatusServico;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class WsStatusServicoNFSeGinfes extends WSStatusServico<NFSe> {

    /**
     * Emitter captured at construction. getBody reads this field, while consultar signs with the
     * emitter passed to it.
     */
    private final Emitente emitente;

    public WsStatusServicoNFSeGinfes(String url, Emitente emitente) {
        // Hands the base class the status-service document type, the NFSe module name, the service
        // name and the operation name.
        super(url, emitente, EnNFSeDocumentType.STATUS_SERVICO,
              Produto.NFSe.getModuleName(), "ServiceGinfesImplService",
              "ConsultarSituacaoLoteRpsV3");
                                                                             this.emitente = emitente;
    }

    @Override
    protected String getBody(String urlConsumo, int numeroTentativas,
                             byte tipoAplicacao) {
        StringBuffer sb = new StringBuffer();
        // Pads the CNPJ with leading zeros to 14 digits, so 1234567000189 becomes 01234567000189.
        DecimalFormat df = new DecimalFormat("00000000000000");
        sb.append("<p:ConsultarSituacaoLoteRpsEnvio " +
                  "xmlns:p=\"http://www.ginfes.com.br/servico_consultar_situacao_lote_rps_envio_v03.xsd\" " +
                  "xmlns:p1=\"http://www.ginfes.com.br/tipos_v03.xsd\">");
        sb.append("<p:Prestador>");
        sb.append("<p1:Cnpj>").append(df.format(emitente.getCnpj())).
                append("</p1:Cnpj>");
        sb.append("<p1:InscricaoMunicipal>").
                append(Util.retornarInscricaoMunicipalFormatada(emitente.
                getCodigoMunicipio(),
                                                               emitente.
                getInscricaoEstadual())).
                append("</p1:InscricaoMunicipal>");
        sb.append("</p:Prestador>");
        // The protocol element carries a constant value, not one taken from the arguments or the
        // emitter.
        sb.append("<p:Protocolo>27542</p:Protocolo>");
        sb.append("</p:ConsultarSituacaoLoteRpsEnvio>");
        return sb.toString();
    }

    @Override
    public Map<String, Object> consultar(Emitente emitente) throws Exception {

        // These arguments have no effect, since getBody does not read them.
        String body = getBody(null, 2, (byte)1);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        // The body becomes bytes in the platform default charset and is parsed with a default
        // DocumentBuilderFactory.
        Document doc = builder.parse(new ByteArrayInputStream(body.getBytes()));

        // Signs the root element and writes the signed XML to the byte stream. The anonymous
        // provider hands over the emitter given to this method.
        DocumentSignature.assinarRaiz(new IEmitenteProvider() {

            @Override
                                                       public Emitente getEmitente() {
                                                           return emitente;
                                                       }
        }, doc, baos);

        // Cabeçalho da mensagem
        String cabecalho =
            "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";


        Object response =
            call(emitente, cabecalho, new String(baos.toByteArray()),
                 "ConsultarSituacaoLoteRpsV3", Produto.NFSe.getModuleName(),
                 false);
        // Only the arrival of a reply is checked, never its content. A non-null reply yields code
        // 107 with a fixed reason and a tMed of 1; a null reply yields null.
        if (response != null) {
            Map<String, Object> dados = new HashMap<String, Object>();
            dados.put("cStat", "107");
            dados.put("xMotivo", "Serviço em operação");
            dados.put("tMed", "1");

            return dados;
        }
        return null;
    }
}
