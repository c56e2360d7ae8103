/*
 * Queries the status of a sent RPS lot. sendData gathers the emitter's formatted CNPJ, the
 * registration read from getInscricaoEstadual, the URL password and a homologation flag. getBody
 * turns these into a ConsultaLoteRps message through RetRecepcaoBuilder under this class's
 * namespace. The message goes out through the inherited call, and the reply string is parsed into
 * a DOM Document.
 */
package com.evbenix.nfse.elotech.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.elotech.builder.IdentificacaoRequerenteData;
import com.evbenix.nfse.elotech.builder.RetRecepcaoBuilder;
import com.evbenix.nfse.webservice.ServiceNameType;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.Ambiente;
import com.evbenix.sped.util.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSeElotech extends WSRetRecepcaoNFSe {

    private static final Logger LOGGER = Logger.getLogger(WSRetRecepcaoNFSeElotech.class);

    public WSRetRecepcaoNFSeElotech(String url, Emitente emitente) {
        super(url, emitente, ServiceNameType.CONSULTA_LOTE_RPS.getName());
    }

    public String getBody(String cnpj, String inscricaoMunicipal, String senha, String homologa, String numeroLote) {
        final String body;
        try {
            final IdentificacaoRequerenteData identificacaoRequerente = new IdentificacaoRequerenteData();
            identificacaoRequerente.setCnpj(cnpj);
            identificacaoRequerente.setInscricaoMunicipal(inscricaoMunicipal);
            identificacaoRequerente.setSenha(senha);
            identificacaoRequerente.setHomologa(homologa);
            final RetRecepcaoBuilder retRecepcaoBuilder = new RetRecepcaoBuilder(this.getXmlNs(), identificacaoRequerente, numeroLote);
            byte[] retRecepcaoMsg = retRecepcaoBuilder.buildMessage();
            // new String without a charset decodes the builder's bytes with the platform default.
            body = new String(retRecepcaoMsg);
        } catch (Exception exception) {
            LOGGER.error("Erro ao construir a mensagem de ConsultaLoteRps para o padrão Elotech", exception);
            // On any build failure the error is logged and an empty body is returned, so sendData
            // goes on with an empty request.
            return "";
        }
        return body;
    }

	@Override
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice de retorno de recepcao de Lote " + number);

        final String cnpj = CNPJFormatter.formatCNPJ(parametro.getEmitente().getCnpj());
        final String inscricaoMunicipal = parametro.getEmitente().getInscricaoEstadual();
        String senha = parametro.getSenhaUrl();
        // homologa is "true" only when the configured environment's code equals the homologation
        // code; otherwise it is "false".
        String homologa = Boolean.FALSE.toString();
        if (parametro.getTipoAmbiente().getCode() == Ambiente.HOMOLOGACAO.getCode()) {
            homologa = Boolean.TRUE.toString();
        }
        String body = this.getBody(cnpj, inscricaoMunicipal, senha, homologa, number.toString());

        // Schema validation runs only when assertions are enabled; otherwise XMLParser.parse is
        // never called.
        assert XMLParser.parse(parametro, documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);

		// The lot number doubles as the messageId under which request and response are logged, and
		// no SOAP header is sent.
		String ret = this.call(parametro.getEmitente(), null, body, operationName, modulo.getModuleName(), false, MessageType.RET_RECEPCAO, number.toString());
		Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);

		LOGGER.info("Retorno do webService de retorno de recepção de lote Lote " + number);
		return doc;
	}

    @Override
    protected String getXmlNs() {
        return "http://shad.elotech.com.br/schemas/iss/nfse_v1_2.xsd";
    }
}
