/*
 * Assembles and validates a GerarNfseEnvio lot for the Tributos Municipais pattern.
 * createLoteDocument builds the root, an optional Prestador/Token block taken from the emitter's
 * parameters, and a Notas element that it returns as the container for the lot's notes.
 * concluirMontagemLote then serializes the finished lot and checks it against the ENVIO_RPS
 * schema. Signing and signature removal are no-ops for this pattern.
 */
package com.evbenix.nfse.tributosmunicipais.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.ParametroEmitenteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class MontarLoteNFSeTributosMunicipaisMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeTributosMunicipaisMonitor.class);

	@Override
	protected String getElementNodeName() {
		return "GerarNfseEnvio";
	}

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document loteDocument, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		
		Element loteEnvio = loteDocument.createElement(getElementNodeName());
		loteDocument.appendChild(loteEnvio);
		
		try {
			
			ParametroEmitenteDAO parametroDAO = AbstractDAOFactory.getFactory().getParametroDAO();
			ParametroEmitente parametro = parametroDAO.getParametroByCodigo(emitente.getCodigo());

			// The token comes from the parameter's usuarioUrl field. When it is null or empty, no
			// Prestador element is written at all.
			if(StringUtils.isNotEmpty(parametro.getUsuarioUrl())) {
				
				Element prestador = loteDocument.createElement("Prestador");
				Element token = loteDocument.createElement("Token");
				
				token.setTextContent(parametro.getUsuarioUrl());
				prestador.appendChild(token);
				loteEnvio.appendChild(prestador);
				
			}
			
		} catch(SQLException e) {
			// A database failure is only logged, so the lot continues without the token block.
			LOGGER.error("Erro ao obter Token de autenticação para o padrão Tributos Municipais" + e.getMessage(), e);
		}

		Element notas = loteDocument.createElement("Notas");

		loteEnvio.appendChild(notas);

		return notas;
	}
	
	@Override
	protected Document concluirMontagemLote(Document loteXML, Emitente emitente) {
		// The document is turned into text and re-read as bytes so XMLParser can validate it.
		// Validation messages are collected in sb, and any failure aborts with an
		// IllegalStateException that carries them.
		ByteArrayInputStream baiss = new ByteArrayInputStream(FilaScanner.extractDocument(loteXML).getBytes());
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, baiss, sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}

		return loteXML;
	}
	
	/**
	 * Returns the document unchanged, so lots are sent unsigned.
	 */
	protected Document assinarDocumentoDeEnvio(Emitente emitente, List<NFSe> registrosLote, Document document) throws Exception {
		return document;
	}

	@Override
	protected void removerAssinatura(Element rpsDoc) {
		
	}
}
