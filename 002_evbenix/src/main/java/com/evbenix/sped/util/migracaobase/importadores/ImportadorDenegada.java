/*
 * Imports one distribution XML as a document with status DENEGADA. importar parses the stream and
 * gets the key and emitter from the document type factory. It stops early when the emitter is
 * unknown or no queue exists, then reloads the existing document (only when sobrescrever is set)
 * or creates a new one. Fields are filled only when cStat is 110, 301 or 302 and nProt is present;
 * otherwise the document is still saved with what it already held. setExtraData runs just before
 * saving, each save is followed by a history entry, and exceptions are logged and not rethrown.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImportadorDenegada implements IImportador {

	/**
	 * When true, an existing document with the same key and emitter is reloaded and updated; when
	 * false, a new one is always created and persisted.
	 */
	private final boolean sobrescrever;
	private static final Logger LOGGER = Logger.getLogger(ImportadorDocSaida.class);

	public ImportadorDenegada(boolean sobrescrever) {
		this.sobrescrever = sobrescrever;
	}

	public void importar(InputStream inputStream) {

		try {
			boolean inserir = false;
			// Parser sem resolução de entidades externas
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document xmlDistribuicao = dbf.newDocumentBuilder().parse(inputStream);
			DocumentoDAO<?> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();

			AbstractTypeFactory factory = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", (Object)null));
			DocumentoTypeFactory docFac = factory.getDocumentoFactory();
			String chave = docFac.getChave(xmlDistribuicao, null);
			Emitente emitente = docFac.getEmitente(xmlDistribuicao, null);

			// An unknown emitter ends the import with only a debug log, and nothing is written.
			if (emitente == null) {
				LOGGER.debug("Documento " + chave + " não importado pois o emitente não foi encontrado");
				return;
			}
			
			List<Fila> filas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilas();
			
			// With no queues nothing is stored; otherwise the first queue returned is assigned to
			// the document.
			if(filas.size() == 0) {
				LOGGER.debug("Documento " + chave + " não importado pois não há nenhuma fila cadastrada no sistema");
				return;
			}
			
			IDocumento doc = null;
			
			if (this.sobrescrever) {
				doc = documentoDAO.getDocumento(chave, emitente);
			}

			if (doc == null) {
				doc = documentoDAO.newInstance();
				doc.setChave(chave);
				doc.setEmitente(emitente);
				// Only new documents start their email attempt count at 0; a reloaded one keeps
				// its count.
				doc.setTentativasEmail(0);
				inserir = true;
			}


			Element elDataEmissao = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//dEmi");
			Element elSerie = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//serie");
			Element elTipoEnvio = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//tpEmis");
			Element elCstat = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//cStat");
			Element elMensagemSefaz = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//xMotivo");
			Element elNumeroDocumento = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//nNF");
			Element elProtocolo = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//nProt");
			Element elDadosRetorno = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//protNFe");
			Element elDadosEnvio = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//NFe");
			Element elTipoAmbiente = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//tpAmb");
			Element elDataRecebimento = (Element) XPathAPI.selectSingleNode(xmlDistribuicao, "*//dhRecbto");
			
			
			// cStat must be 110, 301 or 302 and nProt must exist, and a missing cStat element
			// throws here. When the test fails, a new document is saved with only its key, emitter
			// and email count set.
			if((elCstat.getTextContent().equals("110")||elCstat.getTextContent().equals("301")||elCstat.getTextContent().equals("302")) && elProtocolo != null){
				
				doc.setAmbiente(Integer.parseInt(elTipoAmbiente.getTextContent()));
				doc.setStatus(DocumentoStatus.DENEGADA);
				doc.setProtocoloRecebimento(elProtocolo.getTextContent());
				doc.setDadosRetorno(FilaScanner.extractElement(elDadosRetorno).getBytes());
				doc.setDadosEnvio(FilaScanner.extractElement(elDadosEnvio).getBytes());
				
				// Extended data is filled from the NFe element only when it is empty, so an
				// overwrite keeps the extended data already stored.
				if (doc.getDadosExtendidos() == null || doc.getDadosExtendidos().length == 0) {
					doc.setDadosExtendidos(FilaScanner.extractElement(elDadosEnvio).getBytes());
				}

				doc.setDataEmissao(new SimpleDateFormat("yyyy-MM-dd").parse(elDataEmissao.getTextContent()));
				// parse reads only the leading yyyy-MM-ddTHH:mm:ss text, so any time zone suffix
				// is ignored and the JVM zone applies.
				doc.setDataRecebimento(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(elDataRecebimento.getTextContent()));
				doc.setSerie(elSerie.getTextContent());
				// Both fields come from the first character of tpEmis: 1 gives N and anything
				// else, such as 2, gives C; empty text throws StringIndexOutOfBoundsException.
				doc.setTipoEnvio(elTipoEnvio.getTextContent().charAt(0) == '1' ? 'N' : 'C');
				doc.setTipoImpressao(elTipoEnvio.getTextContent().charAt(0) == '1' ? 'N' : 'C');
				doc.setFila(filas.get(0));
				// Clears the return attempt counter, both on new documents and on overwritten
				// ones.
				doc.setTentativasRetorno(null);
				doc.setMensagemSefaz(elMensagemSefaz.getTextContent());
				doc.setMotivo(elMensagemSefaz.getTextContent());
				doc.setNumeroDocumento(Long.parseLong(elNumeroDocumento.getTextContent()));
				doc.setStatusSefaz(elCstat.getTextContent());
				
				
			}
						
			// Called for every document that gets this far, whether or not the status test
			// matched, so a subclass can add data before it is written.
			setExtraData(doc, xmlDistribuicao);

			// New documents go through persist and log Documento importado; reloaded ones go
			// through update and log the update message, both with SUCESSO.
			if (inserir) {
				AbstractDAOFactory.getFactory().getDocumentoDAO().persist(doc);
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), "Documento importado", HistoricoStatus.SUCESSO);
			} else {
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), "Documento atualizado via importação", HistoricoStatus.SUCESSO);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}	
	}

	// Ponto de extensão para subclasses gravarem dados adicionais do documento
	public void setExtraData(IDocumento doc, Document xml) {

	}
}
