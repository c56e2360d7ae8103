package com.evbenix.nfse.sigiss.rio.grande.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeAbrasf2Monitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Implementação concreta de MontarLote que sobrescreve o método {@link
 * #concluirMontagemLote(Document, Emitente)} para lotes SIGISS (Rio Grande).
 */
public final class MontarLoteNFSeSigissMonitor extends MontarLoteNFSeAbrasf2Monitor {

	/**
	 * Referência de interface com trilha de auditoria de processos de Monitoramento
	 */
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSigissMonitor.class);	
	
	/**
	 * Monta o lote a partir do primeiro documento recebido com XML válido;
	 * documentos inválidos são marcados com erro de geração.
	 */
	@Override
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		
		// If no document in the list parses, this empty document is the one passed on to
		// completion.
		Document document = null;

		// Creating the document locks on the shared DOCUMENT_BUILDER, so only one thread uses it
		// at a time.
		synchronized (DOCUMENT_BUILDER) {
			document = DOCUMENT_BUILDER.newDocument();
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		Iterator<NFSe> it = documentosRecebidos.iterator();
		NFSe documento;

		// Only the first document that parses becomes the lot. Invalid documents before it are
		// marked ERRO_GERACAO, and documents after it leave this lot and stay received for the
		// next one.
		while (it.hasNext()) {
			documento = it.next();
			
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());

			// Validação da possibilidade do XML ser compatível com o aplicado
			try {
				// A new factory is built for each document, so the features set below apply only
				// to this parse.
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setNamespaceAware(false);
				// Bloqueia entidades externas no XML recebido
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setXIncludeAware(false);
				dbf.setExpandEntityReferences(false);
				DocumentBuilder builder = dbf.newDocumentBuilder();
				Document nfeDoc = builder.parse(bais);
				document = nfeDoc;
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: " + documento.getDadosEnvio();

				LOGGER.error(mensagem);

				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();

				try {
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);

					documento.setStatus(DocumentoStatus.ERRO_GERACAO);

					// A SQLException here is only logged, and the loop still moves on to the next
					// document.
					documentoDAO.update(documento);

				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
				continue;
			}
			// Primeiro documento válido encontrado
			while (it.hasNext()) {
				it.next();
				it.remove();
			}
			break;
		}

		// Nothing has been written to baos yet, so this reset and the one below leave it empty.
		baos.reset();

		try {
			// Imprima XML
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));

			// Conclui a montagem do lote (senha e validação XSD)
			document = concluirMontagemLote(document, emitente);

			baos.reset();

			TransformerFactory transFactory = TransformerFactory.newInstance();

			// Transformador identidade para serializar o documento
			Transformer transformer = transFactory.newTransformer();

			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(baos);

			transformer.transform(source, result);

			return baos.toByteArray();
		} catch (Exception e) {
			// Any failure while completing or serializing is logged, and the caller gets null
			// instead of bytes.
			LOGGER.error(e.getMessage(), e);	
		}
		// Retornar vazio
		return null;		
	}

	/**
	 * Preenche a senha do lote e valida o XML contra o XSD.
	 * 
	 * @param loteDocument documento do lote
	 * @param emitente emitente do lote
	 * @return o próprio documento do lote
	 */
	@Override
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {

		// Lê nó
		try {
			// The relative path "senha" matches only a direct child of the root element.
			Node node = XPathAPI.selectSingleNode(loteDocument.getDocumentElement(), "senha");
			// Quando o nó existe, atribui a senha decodificada
			if (node != null) {
				node.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()).trim());
			}

			String xml = FilaScanner.extractDocument(loteDocument);
			// O XML contém a senha, por isso não é registrado
			LOGGER.debug("Finalização XML SIGISS");
			StringBuffer sb = new StringBuffer();
			// Validation runs on the serialized text, which now holds the decoded password. sb
			// collects the validation messages used in the exception.
			if(!XMLParser.parse(emitente.getParametro(), "servico_enviar_lote_rps_envio_rio_grande", 
					new ByteArrayInputStream(xml.getBytes()), sb)) {
				throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
			}
		} catch (Exception t) {
			LOGGER.error(t.getMessage(), t);
		}
		
		return loteDocument;
	}
}
