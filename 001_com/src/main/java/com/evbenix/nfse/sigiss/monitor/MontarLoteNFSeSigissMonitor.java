/*
 * Builds a SIGISS NFS-e lote from received documents. createDocument takes the first document
 * whose stored payload parses as XML and marks each unparsable one before it as a generation
 * error. It drops the later documents from the list and passes the parsed XML to
 * concluirMontagemLote. That step writes the emitente's user and decoded password into the "cpf"
 * and "senha" elements, validates the result against the ENVIO_RPS schema, and logs any failure.
 * The document is then serialized to bytes, or null is returned when serialization fails.
 */
package com.evbenix.nfse.sigiss.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class MontarLoteNFSeSigissMonitor extends MontarLoteNFSeAbrasf2Monitor{
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSigissMonitor.class);
	/**
	 * Element names filled with the emitente's credentials; subclasses may swap them through
	 * getCampoUsuario and getCampoSenha.
	 */
	private static final String CAMPO_USUARIO = "cpf";
	private static final String CAMPO_SENHA = "senha";

	protected static final String MSG_LOTE_FINALIZADO = "Finalização XML SIGISS: ";
	protected static final String MSG_LOTE_INVALIDO = "Lote em nao conformidade com o padrao XSD: ";
	
	@Override
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente)
			throws ParserConfigurationException, SAXException, IOException,
			TransformerFactoryConfigurationError,
			TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		
		// This empty document is what gets completed and serialized if no received document
		// parses.
		Document document = XMLUtils.newDocument(true);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Iterator<NFSe> it = documentosRecebidos.iterator();
		
		// the first document that parses becomes the lote; invalid ones are marked as errors, and
		// the ones after it leave this lote and stay received for the next one
		while(it.hasNext()) {
			NFSe documento = it.next();
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			try {
				Document nfeDoc = XMLUtils.parse(bais);
				document = nfeDoc;
				while (it.hasNext()) {
					it.next();
					it.remove();
				}
				break;
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
						
				try {
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
			}
		}
		
		baos.reset();
		
		try {
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
			// Credentials are inserted and the schema is checked before serializing, so the
			// returned bytes already carry the user and password.
			document = concluirMontagemLote(document, emitente);
			baos.reset();
			Transformer transformer = TRANSFORMER_FACTORY.newTransformer();
			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);
	
			return baos.toByteArray();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		// Reached only when completing or transforming the lote throws; callers receive null, not
		// a partial array.
		return null;
	}

	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		try {
			// Filling credentials first means the schema check sees the XML exactly as it will be
			// sent.
			atualizaCamposUsuarioSenha(loteDocument, emitente);
			
			String xml = FilaScanner.extractDocument(loteDocument, "UTF-8");
			// the XML now holds the decrypted password, so only its size is logged
			LOGGER.debug(MSG_LOTE_FINALIZADO + xml.length() + " caracteres");
			
			// An IllegalStateException from a failed validation is caught below and only logged,
			// so the document is returned either way.
			validaLoteSchema(emitente, xml);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return loteDocument;
	}
	
	/**
	 * Reads user and password from the emitente's parameters and sets them on the named elements
	 * under the root. The stored password goes through Cripto.decode and is trimmed. A null
	 * parameter object or a null field leaves the matching element unchanged.
	 */
	protected void atualizaCamposUsuarioSenha(Document documento, Emitente emitente)
			throws InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException, IllegalBlockSizeException,
			BadPaddingException, IOException {
		ParametroEmitente parametro = emitente.getParametro();
		
		if (parametro != null) {
			String usuario = parametro.getUsuarioUrl();
			String senha = parametro.getSenhaUrl();
	
			if (usuario != null) {
				TypeUtils.setElementValue(documento.getDocumentElement(), getCampoUsuario(), usuario.trim());
			}
	
			if (senha != null) {
				TypeUtils.setElementValue(documento.getDocumentElement(), getCampoSenha(), Cripto.decode(senha).trim());
			}
		}
	}

	/**
	 * XMLParser.parse checks the XML as an ENVIO_RPS document for the emitente's parameters and
	 * collects its messages in sb. A false result becomes an exception whose text carries those
	 * messages.
	 */
	protected void validaLoteSchema(Emitente emitente, String xml) throws IllegalStateException {
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)), sb)) {
			throw new IllegalStateException(MSG_LOTE_INVALIDO + sb.toString());
		}
	}
	
	/**
	 * Overridable hook for the user element name; the default is "cpf".
	 */
	protected String getCampoUsuario() {
		return CAMPO_USUARIO;
	}
	
	protected String getCampoSenha() {
		return CAMPO_SENHA;
	}
}
