/*
 * Applies a parsed Barueri return file to the NFS-e documents already stored. Lines of the file
 * are turned into DOM elements by the record types in TYPES, chosen by each line's first
 * character. getEmitente finds the issuer from the tipo1 header. persist then walks every tipo2
 * element and finds the stored document by RPS series, RPS number and issuer. It copies in the
 * NFS-e number, key, protocol, raw return and receipt date, and then branches on situacaoNfe into
 * authorization or cancellation. Each branch saves to the database and then runs a return task.
 */
package com.evbenix.nfse.offline.typefactory.barueri;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.jpa.NFSeJPADAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo1;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo2;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo3;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo4;
import com.evbenix.nfse.offline.typefactory.barueri.types.Tipo9;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoFactory;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoBarueriTypeFactory extends NFSeOfflineRetornoTypeFactory {

	private static final String NUMERO_NFE = "numeroNfe";
	private static final Logger LOGGER = Logger.getLogger(RetornoBarueriTypeFactory.class);
	private static final String STR_DT_RET = "yyyyMMdd";
	private static final String STR_HR_RET = "HHmmss";

	/**
	 * Static, so every instance shares it, and setTypeFor changes it for all of them.
	 */
	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	static {
		TYPES.put("1", new Tipo1());
		TYPES.put("2", new Tipo2());
		TYPES.put("3", new Tipo3());
		TYPES.put("4", new Tipo4());
		TYPES.put("9", new Tipo9());
	}
	
	@Override
	public Type getTypeFor(String type) {
		// Only the first character is the key, so a line starting with "2" maps to Tipo2. An
		// unregistered code gives null, and an empty string makes substring throw.
		return TYPES.get(type.substring(0,1));
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
		// The key is stored whole, but getTypeFor looks up only one character, so only
		// single-character names can ever be returned.
		TYPES.put(typeName, type);
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		// Both documents are passed through unchanged.
		return new Document[] { documento, documentoExtendido };
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
	    try {
			// The path is relative to the document node, so it matches only when the root element
			// is tipo1.
			Node node = XPathAPI.selectSingleNode(document, "tipo1/inscricaoContribuinte");
			if (node == null) {
				return null;
			}
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByInscricao(node.getTextContent());
		} catch (TransformerException e) {
            // Both failures are logged and end in null, the same result as a missing node.
            LOGGER.error(e.getMessage(), e);
        } catch(NumberFormatException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila,
			boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException {
		
		// local-name() matches tipo2 at any depth whatever namespace prefix it has.
		NodeList notas = TypeUtils.xpathNodeList(doc, "//*[local-name()='tipo2']");
		if(notas == null) {
			return;
		}
		
		// localiza a nota pelo números de Rps e Série de Rps de cada elemento tipo2 
		for (int i = 0; i < notas.getLength(); i++) {
			Node nota = notas.item(i);
    		// A blank or non-numeric numeroRps throws NumberFormatException out of persist, and
    		// the remaining notes are not processed.
    		Long numero = Long.parseLong(TypeUtils.getElementValue((Element) nota, "numeroRps"));
    		String serie = TypeUtils.getElementValue((Element) nota, "serieRps");
    		@SuppressWarnings("rawtypes")
			DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
    		NFSeJPADAO nfsedao = (NFSeJPADAO) factory.getDocumentoDAO();
    		// Only documents in one of these five statuses are matched. A note whose document is
    		// in any other status is skipped like a missing one.
    		NFSe documento = nfsedao.getDocumento(serie, numero, emitente, 
    	            new DocumentoStatus[] { DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.REJEITADA, 
    	            DocumentoStatus.AGUARDANDO_CANCELAMENTO, DocumentoStatus.AUTORIZADA_OFF_LINE,
                    DocumentoStatus.AUTORIZADA_OFFLINE_MANUAL });
    		if(documento == null) {
    			LOGGER.info("Tentativa de retorno e atualização para o RPS número: " + numero + " série: " + serie + " do emitente: " + emitente
    					+ " falhou pois o documento não foi localizado");
    			continue;
    		}
            // complementa os dados extraídos do documento de retorno
    		Long numeroNFSe = Long.parseLong(TypeUtils.getElementValue((Element) nota, NUMERO_NFE));
    		String numeroProtocolo = TypeUtils.getElementValue((Element) nota, "codigoAutenticidade");
            // The key uses the emitente of the stored document, not the emitente parameter.
            documento.setChaveNFSe(getChaveNFSe(documento.getEmitente(), (Element) nota, serie, numeroNFSe));
            documento.setNumeroNFSe(numeroNFSe);
            documento.setProtocoloRecebimento(numeroProtocolo);
            // Every matched note gets the whole return document, not just its own element.
            documento.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
            // dataNfe (yyyyMMdd) and horaNfe (HHmmss) are joined into the 14-character pattern
            // parsed here.
            documento.setDataRecebimento(Util.getDateFromString(getDataEmissao((Element) nota), "yyyyMMddHHmmss"));
            String situacao = TypeUtils.getElementValue((Element) nota, "situacaoNfe");
            // For situations other than A or C, persist writes nothing, so the fields set above
            // stay only in memory.
            verificaSituacaoNota(documento, situacao, (Element) nota);
		}
	}
	
	/**
	 * Builds the 41-character key by zero-padding each part. For UF 35, CNPJ 1234567000189, series
	 * "1" and number 42, the key is "35" + "yy-MM" + "01234567000189" + "00001" +
	 * "000000000000042". A null emitente gives "".
	 */
	private String getChaveNFSe(Emitente emitente, Element nota, String serie, Long numNfse) {
		String ret = "";
		if(emitente == null) {
			return ret;
		}
		// 41 posições
		// UF - 2
		// Data de emissão (aa-mm) - 5
		// CNPJ do emitente - 14
		// Série - 5
		// Número da NFS-e - 15
		String uf = Byte.toString(emitente.getUf());
		// This padding assumes at most two digits; a three-digit UF makes the substring length
		// negative and it throws. The same holds for series longer than 5 and CNPJ longer than 14.
		uf = "00".substring(0, 2 - uf.length()) + uf;
		String cnpj = Long.toString(emitente.getCnpj());
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		String dataEmissao = getDataEmissao(nota);
		if(StringUtils.isNotEmpty(dataEmissao)) {
			 // Characters 2–4 and 4–6 of yyyyMMdd… give the two-digit year and month.
			 dataEmissao = dataEmissao.substring(2,4) + "-" + dataEmissao.substring(4,6);
		} else {
			dataEmissao = "00-00";
		}
		// A null or empty series becomes "00000".
		String serieFormatada = StringUtils.isNotEmpty(serie) ? "00000".substring(0,5-serie.length()) + serie : "00000";
		String numeroFormatado = "000000000000000".substring(0, 15 - Long.toString(numNfse).length()) + numNfse;
		ret = uf + dataEmissao + cnpj + serieFormatada + numeroFormatado;
		return ret;
	} 
	
	private void verificaSituacaoNota(NFSe documento, String situacao, Element nota) {
		// Matching ignores case, so "a" and "c" are accepted too.
		if("A".equalsIgnoreCase(situacao)) {
			preencheAutorizacao(documento);
		} else if("C".equalsIgnoreCase(situacao)) {
			preencheCancelamento(documento, nota);
		}
	}
	
	private void preencheAutorizacao(NFSe documento) {
		documento.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
		updateDocumento(documento);
		// The return task runs inline, after the status has been saved.
		RetornoFactory.getRetornoDocumento(documento, false).run();
	}
	
	/**
	 * An existing cancellation for the document's key and issuer is reused and updated. Otherwise
	 * a new one is built and inserted. If that first lookup throws, the exception is logged and
	 * neither the document nor the cancellation is saved.
	 */
	private void preencheCancelamento(NFSe documento, Element elRps) {
		documento.setStatus(DocumentoStatus.CANCELADO_OFFLINE);
		Cancelamento<IDocumento> canc = null;
		boolean isNew = false;
		try {
			canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(documento.getChave(), documento.getEmitente());
			if(canc == null) {
				canc = 	AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
		        canc.setChave(documento.getChave());
		        canc.setEmitente(documento.getEmitente());
			    canc.setDocumento(documento);
			    isNew = true;
			}
	        canc.setFila(documento.getFila());
	        canc.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
	        // Only the date part is parsed (yyyyMMdd). It replaces the receipt date that persist
	        // set from the issue date and time.
	        Date dataCanc = Util.getDateFromString(getDataCancelamento(elRps), STR_DT_RET);
		    documento.setDataRecebimento(dataCanc);
	        canc.setDataRecebimento(dataCanc);
	        documento.setCancelamento(canc);
	        updateDocumento(documento);
	        updateCancelamento(canc, isNew);
	        // The cancellation is read again after saving, so the return task sees the stored
	        // record.
	        canc = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(documento.getChave(), documento.getEmitente());
	        RetornoFactory.getRetornoCancelamento(canc).run();
		} catch (SQLException e) {
			LOGGER.error("Erro ao buscar documento de cancelamento", e);
		}
	}
	
	@Override public String getChave(Document document, Document extendedDocument) {return "";}
	@Override public List<DadosEmail> getDadosEmail(Document documentoExtendido) { return null;	}

	
	/**
	 * isNew chooses insert or update. A SQLException is only logged, so the caller still goes on
	 * to read the record again and run the return task.
	 */
	protected void updateCancelamento(Cancelamento<IDocumento> canc, boolean isNew) {
		try {
			if(isNew) {
				AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(canc);
			} else {
				AbstractDAOFactory.getFactory().getCancelamentoDAO().update(canc);
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao inserir/atualizar cancelamento via sincronização de documentos", e);
		}
	}
	
	/**
	 * A failed update is logged with the key and not rethrown, so the return task still runs.
	 */
	private void updateDocumento(NFSe documento) {
		try {
			DocumentoDAO<IDocumento> docDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			docDao.update(documento);
		} catch (SQLException e) {
			LOGGER.error("Não foi possível atualizar o status do documento: " + documento.getChave(), e);
		}
	}
	
	private String getDataEmissao(Element elRps) {
		// value enviado no formato: "yyyyMMdd" + "HHmmss"
		String dataEmissao = TypeUtils.getElementValue(elRps, "dataNfe");
		String horaEmissao = TypeUtils.getElementValue(elRps, "horaNfe");
		// Both values are joined with no separator. getChaveNFSe and persist rely on the first
		// eight characters being the date.
		return dataEmissao + horaEmissao;
	}
	
	private String getDataCancelamento(Element elRps) {
		return TypeUtils.getElementValue(elRps, "dataCancelamentoNfe");
	}
	
}
