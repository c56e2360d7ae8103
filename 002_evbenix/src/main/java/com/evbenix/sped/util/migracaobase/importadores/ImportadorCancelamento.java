/*
 * Reads one cancellation XML from a stream and saves it as a Cancelamento record, linking it to
 * the matching stored document when one exists. importar parses the XML, builds the key from the
 * active product's module name and gets the emitter from the type factory. It then reloads the
 * existing cancellation (only when sobrescrever is set) or starts a new one. Fields are copied
 * from the request and response elements and the record is inserted or updated; an authorized
 * cancellation also marks the linked document CANCELADO. Any exception is logged and not rethrown.
 */
package com.evbenix.sped.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.FilaDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.InputStream;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ImportadorCancelamento implements IImportador {

	private final static Logger LOGGER = Logger.getLogger(ImportadorCancelamento.class);
	/**
	 * When true, an existing cancellation with the same key and emitter is reloaded and updated;
	 * when false, a new record is always built and inserted.
	 */
	private final boolean sobrescrever;
	
	public ImportadorCancelamento(boolean sobrescrever) {
		this.sobrescrever = sobrescrever;
	}
	
	public void importar(InputStream inputStream) {

		try {
			// Parser sem resolução de entidades externas
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			Document xml = dbf.newDocumentBuilder().parse(inputStream);
			// The module name is the suffix of the element names looked up below (ch, canc,
			// retCanc) and the prefix that the key must carry.
			String nomeModulo = Produto.getActiveProduct().getModuleName();

			// Takes the first ch<module> element below the root; if there is none, getTextContent
			// throws, the catch logs it and nothing is saved.
			String chave = XPathAPI.selectSingleNode(xml, "*//ch" + nomeModulo).getTextContent();
			
			// Normalizes the key: with module name M and text 123 the key becomes M123, while text
			// that is already M123 is kept as is.
			if (!chave.startsWith(nomeModulo))
				chave = nomeModulo + chave; 

			Emitente emitente = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", (Object)null))
					.getCancelamentoFactory().getEmitente(xml, null);

			CancelamentoDAO cancelamentoDAO = AbstractDAOFactory.getFactory().getCancelamentoDAO();
			DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
			FilaDAO filaDAO = AbstractDAOFactory.getFactory().getFilaDAO();

			Cancelamento<?> cancelamento = null;
			// Looked up whatever sobrescrever is, and may be null; the series copy and the status
			// update at the end run only when it is found.
			IDocumento documento = documentoDAO.getDocumento(chave, emitente);
			boolean inserir = false;

			if (sobrescrever) {
				cancelamento = cancelamentoDAO.getCancelamento(chave, emitente);			
			}
			  
			if (cancelamento == null) {
				cancelamento = cancelamentoDAO.newInstance();
				cancelamento.setEmitente(emitente);
				cancelamento.setChave(chave);
				cancelamento.setDocumento(documento);
				inserir = true;
			}

			// Checked after the lookups but before any field is set, so with no queues nothing is
			// written; otherwise the first queue returned is assigned.
			List<Fila> filas = filaDAO.retornarFilas();

			if (filas.size() == 0) {
				LOGGER.debug("Cancelamento: " + chave + " não importado porque não há filas cadastradas no sistema");
				return;
			}

			Element elXmlEnvio = (Element) XPathAPI.selectSingleNode(xml, "*//canc" + nomeModulo);
			Element elXmlRetorno = (Element) XPathAPI.selectSingleNode(xml, "*//retCanc" + nomeModulo);
			
			Node elVersao = XPathAPI.selectSingleNode(xml, "*//@versao");
			Node elId = XPathAPI.selectSingleNode(xml, "*//infCanc/@Id");
			Node elDhRecbto = XPathAPI.selectSingleNode(xml, "*//infCanc/dhRecbto");
			// These paths are relative to the retCanc element, and because of the leading * they
			// match only nodes nested inside one of its child elements.
			Element elMotivo = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "*//xMotivo");
			Element elProtocolo = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "*//nProt");
			Element elStatusSefaz = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "*//cStat");
			Element elTipoAmbiente = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "*//tpAmb");
			Element elVersaoAplicativo = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "*//verAplic");
			Element elUF = (Element) XPathAPI.selectSingleNode(elXmlRetorno, "*//cUF");
						
			cancelamento.setXmlEnvio(FilaScanner.extractElement(elXmlEnvio).getBytes());
			
			//Salva o envio extendido do cancelamento como sendo o envio normal
			cancelamento.setXmlEnvioExtendido(FilaScanner.extractElement(elXmlEnvio).getBytes());
			
			cancelamento.setXmlRetorno(FilaScanner.extractElement(elXmlRetorno).getBytes());
			
			cancelamento.setFila(filas.get(0));
			cancelamento.setVersao(elVersao.getTextContent());
			// cStat 101, 151, 420 or 218 gives CANCELAMENTO_AUTORIZADO and any other value gives
			// CANCELAMENTO_COM_ERRO; this also decides whether the document is marked cancelled at
			// the end.
			cancelamento.setStatus(elStatusSefaz.getTextContent().equals("101") || 
					elStatusSefaz.getTextContent().equals("151") ||
					elStatusSefaz.getTextContent().equals("420") ||
					elStatusSefaz.getTextContent().equals("218") ? CancelamentoStatus.CANCELAMENTO_AUTORIZADO : CancelamentoStatus.CANCELAMENTO_COM_ERRO);
			cancelamento.setStatusSefaz(elStatusSefaz.getTextContent());	
			cancelamento.setId(elId.getTextContent());
			
			// SimpleDateFormat.parse reads only the leading text, so 2011-03-05T10:20:30-03:00
			// becomes 10:20:30 in the JVM time zone and the offset is ignored; the result is
			// wrapped as java.sql.Date.
			Date dataRecebimento = new Date(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(elDhRecbto.getTextContent()).getTime());
			cancelamento.setDataRecebimento(dataRecebimento);
			// For 420 and 218 a fixed message replaces xMotivo; for every other status the
			// response's xMotivo is stored.
			if(elStatusSefaz.getTextContent().equalsIgnoreCase("420"))
				cancelamento.setMotivo("Cancelamento de NF-e homologado");
			else if(elStatusSefaz.getTextContent().equalsIgnoreCase("218"))
				cancelamento.setMotivo("Cancelamento homologado");
			else
				cancelamento.setMotivo(elMotivo.getTextContent());
			// The protocol is optional: an absent or empty nProt leaves the previous value. The
			// document's copy is written only by the documentoDAO.update below, which runs only
			// for an authorized cancellation.
			if(elProtocolo != null && !elProtocolo.getTextContent().isEmpty()){
				cancelamento.setProtocolo(elProtocolo.getTextContent());
				if(documento != null)
					documento.setProtocoloCancelamento(elProtocolo.getTextContent());
			}
			cancelamento.setTentativasEmail(null);
			// tpAmb and cUF must be integers; any other text throws NumberFormatException and ends
			// the import before saving.
			cancelamento.setTipoAmbiente(Integer.parseInt(elTipoAmbiente.getTextContent()));
			cancelamento.setVersaoAplicativo(elVersaoAplicativo.getTextContent());
			cancelamento.setUf(Integer.parseInt(elUF.getTextContent()));
			if(documento != null)
				cancelamento.setSerie(documento.getSerie());
			// inserir is true only when no existing record was reloaded, so an overwrite updates
			// in place.
			if (inserir)
				cancelamentoDAO.insert(cancelamento);
			else
				cancelamentoDAO.update(cancelamento);		
			// Runs after the cancellation is saved; if this update throws, the cancellation stays
			// stored while the document keeps its old status.
			if(cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO && documento != null){
				documento.setStatus(DocumentoStatus.CANCELADO);
				documentoDAO.update(documento);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

}
