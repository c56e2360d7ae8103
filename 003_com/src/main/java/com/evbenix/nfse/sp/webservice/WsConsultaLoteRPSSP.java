/*
 * Asks the service for the state of a submitted RPS lot and returns the raw reply text.
 * consultaLote(Lote) builds a PedidoConsultaLote request from the lot's issuer and receipt number
 * and hands it to the two-argument overload, which signs the root and sends it through the
 * inherited call. The operation name, namespace and SOAP action base are all fixed at
 * construction.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaLoteRPSSP extends WsConsultaLoteRPs {

	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPSSP.class);
	/**
	 * Operation passed to call; getOperationName reports the constant ConsultaLote whatever this
	 * value is.
	 */
	private final String operationName;
	private String namespace;
	private String namespaceSoapAction;

	public WsConsultaLoteRPSSP(String url, final Emitente emitente, final String operationName, final String namespace,
			final String namespaceSoapAction) {
		super(url, emitente, Produto.NFSe.getModuleName());
		this.operationName = operationName;
		this.namespace = namespace;
		this.namespaceSoapAction = namespaceSoapAction;
	}

	@Override
	public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {
		final Emitente emitente = lote.getEmitente();
		StringBuilder xmlBuilder = new StringBuilder();
		xmlBuilder.append("<?xml version='1.0' encoding='UTF-8'?>");
		xmlBuilder.append("<p1:PedidoConsultaLote xmlns:p1=\"").append(this.namespace).append("\" ").append(
				"xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
		xmlBuilder.append("<Cabecalho Versao=\"1\">");
		xmlBuilder.append("<CPFCNPJRemetente>");
		String cnpj = String.valueOf(emitente.getCnpj());
		xmlBuilder.append("<CNPJ>");
		// Ajustar para tamanho
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		xmlBuilder.append(cnpj);
		xmlBuilder.append("</CNPJ>");
		xmlBuilder.append("</CPFCNPJRemetente>");
		xmlBuilder.append("<NumeroLote>");
		// The lot is identified by its receipt number; getNumber is only used in the log lines.
		xmlBuilder.append(lote.getNumeroRecibo());
		xmlBuilder.append("</NumeroLote>");
		xmlBuilder.append("</Cabecalho>");
		xmlBuilder.append("</p1:PedidoConsultaLote>");

		return consultaLote(lote, xmlBuilder.toString());
	}

	/**
	 * Can be called directly with prebuilt request XML, which is parsed namespace-aware, signed at
	 * the root for the lot's issuer and sent. The reply is returned as received; every exception
	 * is logged and yields null.
	 */
	public String consultaLote(final Lote<?> lote, final String xmlLote) throws ServiceException,
			IOException {
		try {
			final Emitente emitente = lote.getEmitente();
			LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(xmlLote.getBytes()));
			IEmitenteProvider provider = new IEmitenteProvider() {
				@Override
				public Emitente getEmitente() {
					return emitente;
				}
			};

			String xmlAssinado = new String(DocumentSignature.assinarNohRaiz(provider, document));
			String called = call(emitente, null, xmlAssinado, this.operationName, Produto.NFSe.getModuleName(), false);
			LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + called);

			return called;
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	protected String getSoapAction() {
		// The suffix is appended directly to the base given at construction.
		return namespaceSoapAction + "/consultaLote";
	}

	@Override
	public String getOperationName() {
		return "ConsultaLote";
	}

}
