/*
 * Reads a municipal web service reply for a batch of service invoices and turns it into batch
 * status, error text and per-document results. getCodigoStatus picks a status code from the reply,
 * and retornarStatusLote maps that code to a LoteStatus. getMotivo uses that status to build a
 * message, joining entries with the " [quebra] " marker that atualizarLoteProcessadoComErro later
 * splits to log one history line per entry. obterRetornoDocumentos stores the raw reply on each
 * document and builds one result map per document from its matching NOTA element.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSAssessorPublicoTask extends RetornoRPSTask {


	public RetornoRPSAssessorPublicoTask(Integer numeroClienteWS, boolean modoASINcHRONO) {
		super(numeroClienteWS, modoASINcHRONO);
	}

	@Override
	protected String getMotivo(Document documentoXMLRetorno) {
		// The status comes from retornarStatusLote, which itself re-reads the code through
		// getCodigoStatus.
		LoteStatus lstStatus = retornarStatusLote(documentoXMLRetorno);
		switch(lstStatus){ 
		case A_ENVIAR :
			return "Lote não Recebido";
		case RECEBIDO_COM_SUCESSO : 
			return "Lote não processado";
		case PROCESSADO_COM_SUCESSO : 
			return "Lote Processado com sucesso";
		case PROCESSADO_COM_ERRO : 
			// Only the first INCONSISTENCIA element is read.
			Element nodeInconsistencia = (Element) documentoXMLRetorno.getElementsByTagName("INCONSISTENCIA").item(0);
			if (nodeInconsistencia!=null){
				StringBuilder sbText = new StringBuilder();
				NodeList nodes = nodeInconsistencia.getElementsByTagName("CHAVE");
				NodeList nodesError = nodeInconsistencia.getElementsByTagName("ERRO");
				// CHAVE and ERRO are paired by index. For example, CHAVE "1","2" with ERRO "x","y"
				// gives "1 - x [quebra] 2 - y", and a missing ERRO at some index contributes empty
				// text.
				if (nodes.getLength()>0) {
					for (int i=0;i<nodes.getLength();i++) {
						sbText.append((nodes.item(i)==null?"":nodes.item(i).getTextContent())
								+" - "+(nodesError.item(i)==null?"":nodesError.item(i).getTextContent())
								+(i==nodes.getLength()-1 ? "" : " [quebra] "));
					}
				} else {
					// With no CHAVE, the text of each NOTA under the inconsistency is joined with
					// the same separator.
					NodeList nodesAux = nodeInconsistencia.getElementsByTagName("NOTA");
					if (nodesAux!=null) {
						for (int i=0;i<nodesAux.getLength();i++){
							sbText.append((nodesAux.item(i)==null?"":nodesAux.item(i).getTextContent())+(i==nodesAux.getLength()-1 ? "" : " [quebra] "));
						}
					}
				}
				return sbText.toString();
			} else {
				return "Lote Processado com erro";
			}
			
		default : return lstStatus.name();	

		}

	}
	
	@Override
	protected void atualizarLoteProcessadoComErro(Document documentoDeRetorno,
			Emitente empresa, String motivo, String status, DocumentoDAO<NFSe> documentoDAO,
			HistoricoDAO historicoDAO, Lote<NFSe> lote) throws SQLException {

		DocumentoStatus docstatus = DocumentoStatus.REJEITADA;
		Iterator<NFSe> iterator = ((List<NFSe>) (List) lote.retornarDocumentos()).iterator();
		while (iterator.hasNext()) {
			NFSe documentoXML = iterator.next();
			try {

				// Splits on the literal "[quebra]" marker from getMotivo, so "1 - x [quebra] 2 -
				// y" logs "1 - x " and " 2 - y", each prefixed by the status code and stored as
				// ERRO.
				String[] arrMotivos = motivo.split("\\[quebra\\]");
				for (int i=0;i<arrMotivos.length;i++) {
					historicoDAO.log(documentoXML.getChave(),empresa,
							status +" "+arrMotivos[i]
									,
									HistoricoStatus.ERRO);
				}
				if (docstatus != null) {
					// Each document is stamped with the receipt time, status code, full unsplit
					// message and raw reply bytes, then persisted before its return handler runs.
					documentoXML.setDataRecebimento(new Date());
					documentoXML.setStatusSefaz(status);
					documentoXML.setStatus(docstatus);
					documentoXML.setMotivo(motivo);
					documentoXML.setDadosRetorno(FilaScanner.extractDocument(documentoDeRetorno).getBytes());
					documentoDAO.update(documentoXML);
					RetornoFactory.getRetornoDocumento(documentoXML, false).run();
				} 
			} catch (Throwable e) {
				LOGGER.error(e.getMessage(),e);
			}
		}

	}

	@Override
	protected String getCodigoStatus(Document documentoXMLRetorno) {

		// Precedence: the STATUS text first; otherwise the NOTA text when an INCONSISTENCIA is
		// present; otherwise "4" when NOTA and COD both exist, which retornarStatusLote maps to
		// success. A null document or any other shape falls through to the superclass.
		if (documentoXMLRetorno != null) {
			Node nodeStatus = documentoXMLRetorno.getElementsByTagName("STATUS")
					.item(0);
			Node nodeInconsistencia = documentoXMLRetorno.getElementsByTagName("INCONSISTENCIA").item(0);
			Node nodeNota = documentoXMLRetorno.getElementsByTagName("NOTA").item(0);
			Node nodeCod = documentoXMLRetorno.getElementsByTagName("COD").item(0);

			if (nodeStatus != null) {

				return nodeStatus.getTextContent();
			} else if (nodeInconsistencia != null && nodeNota!=null) {
				return nodeNota.getTextContent();
			} else if	(nodeNota!=null && nodeCod!= null ){
				return "4";
			}

		}

		return super.getCodigoStatus(documentoXMLRetorno);
	}

	
	@Override
	protected LoteStatus retornarStatusLote(Document documentoXMLRetorno) {
		
		// Text codes are checked before parsing. A prefix "E" means error, a suffix "nao
		// Encontrado" means not yet sent, and "Validando" means received but not processed. Any
		// other code that is not numeric means error.
		if (!getCodigoStatus(documentoXMLRetorno).isEmpty()){
			if(getCodigoStatus(documentoXMLRetorno).startsWith("E")){
				return LoteStatus.PROCESSADO_COM_ERRO;
			}
			if(getCodigoStatus(documentoXMLRetorno).endsWith("nao Encontrado")){
				return LoteStatus.A_ENVIAR;
			}
			if(getCodigoStatus(documentoXMLRetorno).equals("Validando")){
				return LoteStatus.RECEBIDO_COM_SUCESSO;
			}
		}
		
		int codigoStatus;
		try {
			// Reached only for codes that matched none of the text checks, and any non-numeric
			// code counts as error.
			codigoStatus = Integer.parseInt((getCodigoStatus(documentoXMLRetorno)));
		} catch (NumberFormatException e) {
			return LoteStatus.PROCESSADO_COM_ERRO;
		}

		LoteStatus lstStatus = null;

		// Codes 1 to 3 mean error and 4 means success. Any other number leaves the result null.
		switch (codigoStatus) {

		case 1:

			lstStatus = LoteStatus.PROCESSADO_COM_ERRO;

			break;
		case 2:

			lstStatus = LoteStatus.PROCESSADO_COM_ERRO;

			break;
		case 3:

			lstStatus = LoteStatus.PROCESSADO_COM_ERRO;

			break;
		case 4:

			lstStatus = LoteStatus.PROCESSADO_COM_SUCESSO;

			break;		
		}

		return lstStatus;

	}
	
	@Override
	public List<Map<String, Object>> obterRetornoDocumentos(Document documentoXMLRetorno, String dadosRetorno, Lote<NFSe> lote) throws Exception {
		// Builds one map per document, in the order the batch returns them.
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();

		Iterator<NFSe> iterator = ((List<NFSe>) (List) lote.retornarDocumentos()).iterator();
		while (iterator.hasNext()) {
			NFSe documento = iterator.next();
			Map<String, Object> retDoc = new HashMap<String, Object>();
			result.add(retDoc);

			long numeroDocumento = documento.getNumeroDocumento();

			DocumentoDAO dao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// The raw reply is saved on the document before the NOTA lookup, so it is kept even
			// when the lookup then throws.
			documento.setDadosRetorno(FilaScanner.extractDocument(documentoXMLRetorno).getBytes());
			dao.update(documento);

			// Prefers the NOTA whose COD equals this document's number and otherwise takes the
			// first NOTA.
			Element nodeNFSe = getNFSeElement(documentoXMLRetorno, String.valueOf(numeroDocumento));

			if (nodeNFSe == null) {
				throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(documentoXMLRetorno));
			}

			String dataEmissaoNFSe = getDataEmissaoNFSe(nodeNFSe);
			String horaEmissaoNFSe = getHoraEmissaoNFSe(nodeNFSe);
			
			// HORA is expected to hold a date and a time separated by whitespace, so "dd/MM/yyyy
			// HH:mm:ss" yields "HH:mm:ss". With no whitespace, index 1 throws.
			String horario = horaEmissaoNFSe.split("\\s")[1];

			// Reverses "dd/MM/yyyy" into "yyyy-MM-dd", then appends "T" and the time before
			// parsing with DATE_FORMAT.
			String[] dateSplit = dataEmissaoNFSe.split("/");
			dataEmissaoNFSe = dateSplit[2] + "-" + dateSplit[1] + "-" + dateSplit[0];
			
			Date dtRetorno = null;
			if (horario != null && !horario.isEmpty()) {
				dataEmissaoNFSe += "T" + horario;
				dtRetorno = DATE_FORMAT.parse(dataEmissaoNFSe);
			} else {
				dtRetorno = DATE_FORMAT_yyyyMMdd.parse(dataEmissaoNFSe);
			}		

			String codigoVerificacao = getCodigoVerificacaoNFSe(nodeNFSe);

			// The NOTA element is serialized, its "UTF-8" labels are rewritten as "ISO-8859-1",
			// and it is stored as ISO-8859-1 bytes to match that label.
			String dadosExtendidos = FilaScanner.extractElement(nodeNFSe, Charset.defaultCharset().name());
			dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

			retDoc.put("dtRetorno", dtRetorno);
			retDoc.put("numeroProtocolo", codigoVerificacao);
			// Each found NOTA is reported with fixed success codes "100".
			retDoc.put("cStat", "100");
			retDoc.put("codigoMensagem", "100");
			retDoc.put("motivo", "NFSe emitida pela Prefeitura");
			retDoc.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
			retDoc.put("codigoMensagem", "100");
			retDoc.put("chave", documento.getChave());
			retDoc.put("dadosRetorno", FilaScanner.extractDocument(documentoXMLRetorno).getBytes());	

		}

		return result;
	}
	
	protected Element getNFSeElement(Document documentoXMLRetorno, String numeroDocumento) throws TransformerException {
		// The path is relative to the document node, so it expects an NFSE root with NOTA
		// children.
		Element nodeNFSe = (Element) XPathAPI.selectSingleNode(documentoXMLRetorno, "NFSE/NOTA[COD='" + numeroDocumento + "']");
		if (nodeNFSe != null) {
			return nodeNFSe;
		}
		return (Element) XPathAPI.selectSingleNode(documentoXMLRetorno, "NFSE/NOTA");
	}
	
	protected String getDataEmissaoNFSe(Element nodeNFSe) {
		return nodeNFSe.getElementsByTagName("DATA").item(0).getTextContent();
	}
	
	protected String getCodigoVerificacaoNFSe(Element nodeNFSe) {
		return nodeNFSe.getElementsByTagName("RPS").item(0).getTextContent();
	}
	
	protected String getHoraEmissaoNFSe(Element nodeNFSe) {
		return nodeNFSe.getElementsByTagName("HORA").item(0).getTextContent();
	}

	protected Node getNumeroNFSeNode(Document documentoXMLRetorno)throws TransformerException {
		return XPathAPI.selectSingleNode(documentoXMLRetorno,"/NOTA/COD");
	}

	@Override
	public String[] getCodigosErro() {
		// These error prefixes include both cases for E and L but only uppercase B.
		return new String[]{"E","e","L","l","B"};
	}
	
}
