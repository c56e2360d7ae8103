/*
 * Asks the Equiplano service for the situation of a submitted RPS batch, identified by its
 * protocol number, under the operation name given to the parent. The getBody method supplies a
 * format template with positional placeholders. The sendData method fills that template with the
 * issuer's data, calls the service and parses the reply into a DOM Document.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.nfse.equiplano.util.EquiplanoUtils;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public final class WSRetRecepcaoNFSeEquiplano extends WSRetRecepcaoNFSe {

	private final Logger logger = Logger.getLogger(WSRetRecepcaoNFSeEquiplano.class);

	public WSRetRecepcaoNFSeEquiplano(String endereco, Emitente emitente) {
		super(endereco, emitente, "esConsultarSituacaoLoteRps");
	}

	@Override
	public String getBody() {
		final StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// Uses positional placeholders filled by sendData: %3$s is the protocol, %4$s the 14-digit
		// CNPJ, %5$s the municipal registration and %6$s the entity id.
		sb.append("<p:esConsultarSituacaoLoteRpsEnvio xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:p=\"http://www.equiplano.com.br/esnfs\" xmlns:tipos=\"http://www.equiplano.com.br/esnfs/tipos\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:schemaLocation=\"http://www.equiplano.com.br/esnfs esConsultarSituacaoLoteRpsEnvio_v01.xsd \">");
		sb.append("<prestador>");
			sb.append("<nrInscricaoMunicipal>%5$s</nrInscricaoMunicipal>");
			sb.append("<cnpj>%4$s</cnpj>");
			sb.append("<idEntidade>%6$s</idEntidade>");
		sb.append("</prestador>");
			sb.append("<nrProtocolo>%3$s</nrProtocolo>");
		sb.append("</p:esConsultarSituacaoLoteRpsEnvio>");
		return sb.toString();
	}

	@Override
	public Document sendData(final ParametroEmitente parametroEmitente, String protocolo, final Number idLote) throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote "+ idLote);
		final String versao = XMLParser.getDocumentVersion(this.documentType.getRetornoEnvio(), parametroEmitente);
		String cnpj = Long.toString(parametroEmitente.getEmitente().getCnpj());
		
		// Left-pads to 14 digits, so 1234567000189 (13 digits) becomes "01234567000189". A CNPJ
		// longer than 14 digits makes the substring end negative and throws.
		String CNPJ = new StringBuilder("00000000000000".substring(0, 14 - cnpj.length())).append(cnpj).toString();
		// The value placed in nrInscricaoMunicipal comes from the emitente's getInscricaoEstadual.
		String inscricaoMunicipal = parametroEmitente.getEmitente().getInscricaoEstadual();
		// A null municipality code becomes the key "null" for the entity lookup.
		String codigoMunicipio =  String.valueOf(parametroEmitente.getEmitente().getCodigoMunicipio());
		String idEntidade = EquiplanoUtils.getIdEntidade(codigoMunicipio);
		final String body = String.format(getBody(), versao, parametroEmitente.getTipoAmbiente(), protocolo, CNPJ, inscricaoMunicipal, idEntidade);
		final String header = getHead(parametroEmitente, versao);
		// This schema check runs only when assertions are enabled; otherwise the request is sent
		// unchecked.
		assert XMLParser.parse(parametroEmitente, this.documentType.getConsultaRetornoEnvio(), new ByteArrayInputStream(body.getBytes()), null);
		final String xml = call(parametroEmitente.getEmitente(), header, body, this.operationName, this.modulo.getModuleName(), false);
		logger.info("Retorno do webService de retorno de recepção de lote Lote " + idLote + " : " + xml);
		// The reply is decoded as UTF-8, while the request bytes above use the platform default
		// charset.
		ByteArrayInputStream bis = new ByteArrayInputStream(xml.getBytes("UTF-8"));
		// The shared BUILDER is locked during parsing because a DocumentBuilder must not be used
		// by two threads at once.
		synchronized (BUILDER) {
			return BUILDER.parse(bis);
		}
	}

}
