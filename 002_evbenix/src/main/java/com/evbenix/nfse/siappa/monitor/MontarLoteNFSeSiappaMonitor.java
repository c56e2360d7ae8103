package com.evbenix.nfse.siappa.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.nfse.siappa.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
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

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Only the first NFSe of the list becomes the lote; the others leave this lote and stay received
 * for the next one. Returns null for a null or empty list, when the envio XML fails to parse, or
 * when serialization fails.
 */
public class MontarLoteNFSeSiappaMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeSiappaMonitor.class);

	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos,
			DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException,
			SAXException, IOException, TransformerFactoryConfigurationError,
			TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		if (documentosRecebidos != null && !documentosRecebidos.isEmpty()) {
			Document document = null;
			NFSe nfse = documentosRecebidos.get(0);
			documentosRecebidos.subList(1, documentosRecebidos.size()).clear();
			// Atualizando o codigo de validacao.
			nfse.setProtocoloEnvio(Util.getCodigoValidacaoPreNota(emitente, nfse.getNumeroDocumento(), nfse.getSerie()));
			// Montando o input stream com os dados de envio.
			ByteArrayInputStream bais = new ByteArrayInputStream(nfse.getDadosEnvio());
			// Cria um novo Document
			try {
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	            dbf.setNamespaceAware(true);
				// Impede DOCTYPE e entidades externas no xml de envio
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder builder = dbf.newDocumentBuilder();
				document = builder.parse(bais);
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: " + nfse.getDadosEnvio();
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				// If logging or the update fails, the error is only logged and the method still
				// returns null.
				try {
					historicoDAO.log(nfse.getChave(),nfse.getEmitente(),"Documento invalido para montagem de lote",HistoricoStatus.ERRO);
					nfse.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(nfse);
				} catch (SQLException sqlException) {
					LOGGER.error(e.getMessage(),e);
				}
			}
			// Convertendo para byte[].
			if(document != null) {
				try {
					// Pega e escreve o conteúdo no ByteArrayOutputStream
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					TransformerFactory transFactory = TransformerFactory.newInstance();
					// With no stylesheet this transformer copies the parsed tree as it is, so the
					// output is the envio XML written out again.
					Transformer transformer = transFactory.newTransformer();
					DOMSource source = new DOMSource(document);
					StreamResult result = new StreamResult(baos);
					transformer.transform(source, result);
					byte[] dados = baos.toByteArray();
					LOGGER.debug("Lote montado padrão Siappa: "+new String(dados));
					return dados;
				} catch (Exception e) {
					LOGGER.error(e.getMessage(),e);
					return null;
				}
			}
		}
		return null;
	}

}
