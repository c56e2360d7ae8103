/*
 * Queries the state of a submitted RPS batch by its protocol number. getBody returns a
 * ConsultarLoteRpsEnvio template with placeholders for the CNPJ (%1$s), the municipal registration
 * (%2$s) and the protocol (%3$s). sendData fills these from the emitter, sends the request through
 * call with the "ConsultarLoteRps" operation and parses the reply into a DOM Document.
 */
package com.evbenix.nfse.cpqd.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WSRetRecepcaoNFSeCPqD extends WSRetRecepcao {
	private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeCPqD.class);

	public WSRetRecepcaoNFSeCPqD(String url, Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "Consultar Lote Rps CPqD", "ConsultarLoteRps",
				Produto.NFSe.getModuleName());
	}

	@Override
	protected String getBody() {
		StringBuilder sb = new StringBuilder();

		sb.append("<ConsultarLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");

		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>%1$s</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>%2$s</InscricaoMunicipal>");
		sb.append("</Prestador>");

		sb.append("<Protocolo>%3$s</Protocolo>");

		sb.append("</ConsultarLoteRpsEnvio>");

		return sb.toString();
	}

	@Override
	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number)
			throws ServiceException, SAXException, IOException {
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);

		Emitente emitente = parametro.getEmitente();

		// The formatted CNPJ fills the Cnpj tag, and the InscricaoMunicipal tag is filled from the
		// emitter's getInscricaoEstadual value.
		String body = String.format(this.getBody(), CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()),
				emitente.getInscricaoEstadual(), numeroRecibo);

		// Sent without a header, with the RET_RECEPCAO message type and the batch number as the
		// message id.
		String ret = call(emitente, null, body, this.operationName, this.modulo.getModuleName(), false,
				MessageType.RET_RECEPCAO, number.toString());

		logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + ret);

		// getBytes() uses the platform default charset here.
		ByteArrayInputStream bais = new ByteArrayInputStream(ret.getBytes());
		try {
			return XMLUtils.parse(bais);
		} catch (Exception e) {
			// Only a parse error whose message mentions "utf-8" is retried with UTF-8 bytes; every
			// other error is wrapped in ParseException.
			if (e.getMessage().toLowerCase().contains("utf-8")) {
		
				bais = new ByteArrayInputStream(ret.getBytes("UTF-8"));
				// If the retry fails too, its exception propagates uncaught by this method.
				return XMLUtils.parse(bais);
			} else {
				throw new ParseException(e);
			}
		}

	}
}
