/*
 * Queries a submitted RPS lot by its receipt number. The one-argument consultaLote builds the
 * request body from the lot's emitente and receipt and delegates to the two-argument form. That
 * form sends any prebuilt body through the inherited call with no header and returns the text
 * content of the reply's root element.
 */
package com.evbenix.nfse.fintel.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

/**
 * <code>WsConsultaLoteRPsFintel</code>.
 *
 */
public final class WsConsultaLoteRPsFintel extends WsConsultaLoteRPs {

	/** LOGGER */
	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsFintel.class);
	/**
	 * Holds the operation name given by the factory ("ConsultarLoteRps"), which is used for every
	 * call.
	 */
	private final String operationName;
	/**
	 * Cria uma nova instância de <code>WsConsultaLoteRPsFintel</code>.
	 * @param endPoint
	 * @param emitente
	 */
	public WsConsultaLoteRPsFintel(String endPoint, Emitente emitente, String operationName) {
		super(endPoint, emitente, operationName);
		this.operationName = operationName;
	}
	
	@Override
	public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
	      Emitente emitente = lote.getEmitente();
	      
	      StringBuilder body = new StringBuilder();
	      body.append("<ConsultarLoteRpsEnvio xmlns=\"http://iss.pontagrossa.pr.gov.br/Arquivos/nfse.xsd\">");
	      body.append("<Prestador>");
	      body.append("<CpfCnpj>");
	      body.append("<Cnpj>");
	      // Left-pads the CNPJ to 14 digits, e.g. 12345678000195 stays unchanged and 191 becomes
	      // "00000000000191"; more than 14 digits makes substring throw.
	      final String cnpj = Long.toString(emitente.getCnpj());
          String cnpjCompleto = "00000000000000".substring(0,14-cnpj.length()) + cnpj;
	      body.append(cnpjCompleto);
	      body.append("</Cnpj>");
	      body.append("</CpfCnpj>");
	      body.append("<InscricaoMunicipal>"); 
	 	  // The emitente's inscricaoEstadual fills the InscricaoMunicipal element.
	 	  body.append(emitente.getInscricaoEstadual());
	 	  body.append("</InscricaoMunicipal>"); 
	      body.append("</Prestador>");
	      body.append("<Protocolo>");
	      // The receipt number stored on the lot is sent as the protocol.
	      body.append(lote.getNumeroRecibo());
	      body.append("</Protocolo>");
	      body.append("</ConsultarLoteRpsEnvio>");

		// Delegating here keeps a single send path for both the built body and caller-supplied
		// XML.
		return consultaLote(lote, body.toString());
	}

	@Override
	public String consultaLote(Lote<?> lote, String xml) throws ServiceException, IOException {
		
	      Emitente emitente = lote.getEmitente();
	      LOGGER.info(new StringBuilder("Iniciando solicitação de webservice de consulta do Lote ").append( lote.getNumber()).toString());
	      String xmlRetorno   = super.call(emitente, null, xml, operationName, Produto.NFSe.getModuleName(), false);
	      // The reply carries the result XML as text, so the root's text content is what gets
	      // logged and returned.
	      xmlRetorno = StringUtil.StringToXmlDocumentISO_8859_1(xmlRetorno).getDocumentElement().getTextContent();
	      
	      LOGGER.info(new StringBuilder("Retorno do webService de consulta do lote ").append( lote.getNumber()).append(" : ").append(xmlRetorno).toString());
	      
	      return xmlRetorno;
	}
 		
}
