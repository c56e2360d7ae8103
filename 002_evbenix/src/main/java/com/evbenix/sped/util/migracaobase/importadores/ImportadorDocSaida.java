/*
 * Imports one outgoing fiscal document from its XML and saves it as a new record or over an
 * existing one. The key and emitter come from the document type factory, and the import stops
 * early if no emitter is found or no queue exists. When sobrescrever is set, the record stored
 * under the same key and emitter is reused. Full status, protocol and payload fields are filled
 * only for cStat 100 or 150 with a protocol number. setExtraData runs last, before persist or
 * update and a history entry, and any exception is logged rather than rethrown.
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

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ImportadorDocSaida implements IImportador {

	/**
	 * When false, the stored-document lookup is skipped, so each import creates a new record even
	 * if the key already exists.
	 */
	private final boolean sobrescrever;
	
	private static final Logger LOGGER = Logger.getLogger(ImportadorDocSaida.class);
	
	public ImportadorDocSaida(boolean sobrescrever) {
		this.sobrescrever = sobrescrever;
	}
	
	@Override
	public void importar(InputStream inputStream) {
		
    	try{
    		// Chooses persist over update at the end; it becomes true only when no stored document
    		// was reused.
    		boolean inserir = false; 
			// Entidades externas desabilitadas para evitar XXE
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);
			Document xmlDistribuicao = dbf.newDocumentBuilder().parse(inputStream);
			DocumentoDAO<?> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
			
			AbstractTypeFactory factory = AbstractTypeFactory.getFactory(Collections.singletonMap("emitente", null));
			DocumentoTypeFactory docFac = factory.getDocumentoFactory(); 

			String chave = docFac.getChave(xmlDistribuicao, null);
			Emitente emitente = docFac.getEmitente(xmlDistribuicao, null);
			
			// Nothing is written when the emitter is unknown; the key is logged at debug level.
			if (emitente == null) {
				LOGGER.debug("Documento " + chave + " não importado pois o emitente não foi encontrado");
				return;
			}

			// The queue list is needed because authorized documents are assigned its first entry,
			// so an empty list stops the import before any write.
			List<Fila> f = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilas();
			if (f.size() == 0) {
				LOGGER.debug("Documento " + chave + " não importado pois não há nenhuma fila cadastrada no sistema");

				return;
			}

			IDocumento doc = null;			
			if(sobrescrever)
				doc = documentoDAO.getDocumento(chave, emitente);
			
			if(doc == null) {
				doc = documentoDAO.newInstance();
				doc.setChave(chave);
				doc.setEmitente(emitente);
				doc.setTentativasEmail(null);
				inserir = true;
			}

			Element elDataEmissao = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//dEmi");
			Element elSerie = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//serie");
			Element elTipoEnvio = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//tpEmis");
			Element elCstat = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//cStat");
			Element elMensagemSefaz = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//xMotivo");
			Element elNumeroDocumento = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//nNF");
			Element elProtocolo = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//nProt");
			Element elDadosRetorno = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//protNFe");
			Element elDadosEnvio = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//NFe");
			Element elTipoAmbiente = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//tpAmb");
			Element elDataRecebimento = (Element)XPathAPI.selectSingleNode(xmlDistribuicao, "*//dhRecbto");

			// Any other cStat, or a missing nProt, only sets print type 'N'. A missing cStat
			// element throws NullPointerException, which the catch below logs, and nothing is
			// saved.
			if(elCstat.getTextContent().equals("100") || elCstat.getTextContent().equals("150")) {
				if(elProtocolo != null) {					
					doc.setAmbiente(Integer.parseInt(elTipoAmbiente.getTextContent()));
					doc.setStatus(DocumentoStatus.AUTORIZADA);
					doc.setProtocoloRecebimento(elProtocolo.getTextContent());
					doc.setDadosRetorno(FilaScanner.extractElement(elDadosRetorno).getBytes());
					doc.setDadosEnvio(FilaScanner.extractElement(elDadosEnvio).getBytes());
					
					// Extended data is copied from the NFe element only when empty, so bytes
					// already stored on a reused document are kept.
					if(doc.getDadosExtendidos() == null || doc.getDadosExtendidos().length == 0)
						doc.setDadosExtendidos(FilaScanner.extractElement(elDadosEnvio).getBytes());
					
					// dEmi is read as "2015-03-10". dhRecbto such as "2015-03-10T14:05:00-03:00"
					// parses because SimpleDateFormat.parse stops after the pattern and ignores
					// the trailing offset, which is then not applied.
					doc.setDataEmissao(new SimpleDateFormat("yyyy-MM-dd").parse(elDataEmissao.getTextContent()));
					doc.setDataRecebimento(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(elDataRecebimento.getTextContent()));
					doc.setSerie(elSerie.getTextContent());
					// The first character of tpEmis sets both send and print type: '1' gives 'N',
					// and any other value, such as '2', gives 'C'.
					doc.setTipoEnvio(elTipoEnvio.getTextContent().charAt(0) == '1' ? 'N' :'C');
					doc.setTipoImpressao(elTipoEnvio.getTextContent().charAt(0) == '1' ? 'N' :'C');
					doc.setFila(f.get(0));
					doc.setMensagemSefaz(elMensagemSefaz.getTextContent());
					doc.setMotivo(elMensagemSefaz.getTextContent());
					doc.setNumeroDocumento(Long.parseLong(elNumeroDocumento.getTextContent()));
					doc.setStatusSefaz(elCstat.getTextContent());
				}
				else {
					doc.setTipoImpressao('N');
				}
			}
			else {
				doc.setTipoImpressao('N');
			}
			
			// Called after every field is set and before saving, so an override can change any
			// field and the change is stored.
			setExtraData(doc, xmlDistribuicao);
			
			if(inserir) {
				AbstractDAOFactory.getFactory().getDocumentoDAO().persist(doc); 
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), 
						"Documento importado", HistoricoStatus.SUCESSO);
			}
			else {
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(doc);
				
				AbstractDAOFactory.getFactory().getHistoricoDAO().log(doc.getChave(), doc.getEmitente(), 
						"Documento atualizado via importação", HistoricoStatus.SUCESSO);
			}
		}
		catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
		}		
	}

	/**
	 * Hook that does nothing here; subclasses can override it to read more fields from the same
	 * parsed XML.
	 */
	public void setExtraData(IDocumento doc, Document xml) {}

}
