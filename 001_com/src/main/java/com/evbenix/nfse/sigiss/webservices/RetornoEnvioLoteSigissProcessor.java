/*
 * Applies the SigISS response to a lote submission to the stored lote and to each of its NFSe
 * documents. process reads the Resultado code and marks the lote as processed whatever the code.
 * For code 1, each document receives its number, authentication code, print link and a generated
 * key. For any other code, each document is marked rejected and every error item is logged to its
 * history. Each document is saved and handed to RetornoFactory before the lote itself is saved.
 * The helpers read single values by XPath and return 0 or null when the node is absent.
 */
package com.evbenix.nfse.sigiss.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.webservice.RetornoEnvioLoteRPsProcessor;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoEnvioLoteSigissProcessor extends RetornoEnvioLoteRPsProcessor {

    private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteSigissProcessor.class);

	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {

		// Gives 0 when Resultado is missing or the XPath fails. A non-numeric value throws
		// NumberFormatException out of process.
		int codigoStatus = getResultadoStatus(document);

		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		lote.setStatusSefaz(String.valueOf(codigoStatus));

		HistoricoDAO historicoDAO = factory.getHistoricoDAO();

		// The lote is marked as processed successfully even for code 0. Only code 0 changes the
		// message; any other code, such as 2, keeps the authorized text, while documents below are
		// authorized only for code 1.
		lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);			
		String motivo = "Nota autorizada pela prefeitura.";			
		
		if (codigoStatus == 0){
			motivo = "Nota contem erros";
		}
		
		lote.setMotivo(motivo);

		// The same full response is also stored on every document as its NFSe data.
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());

		List<NFSe> documentos = lote.retornarDocumentos();

		for (NFSe documento : documentos) {
			documento.setStatusSefaz(String.valueOf(codigoStatus));						
			documento.setMotivo(motivo);
			documento.setXmlDadosNFSe(FilaScanner.extractDocument(document).getBytes());
			
			if(codigoStatus == 1){//Quando a nota é autorizada
				documento.setStatus(DocumentoStatus.AUTORIZADA);
				documento.setNumeroNFSe(getNumeroNFSe(document));
				documento.setProtocoloRecebimento(getProtocolo(document));	
				documento.setDataRecebimento(new Date());
				// If no Nota element exists, the number is 0 and the key ends in fifteen zeros.
				documento.setChaveNFSe(getChaveNFSe(emitente, Long.toString(getNumeroNFSe(document))));
				documento.setUrlImp(getUrlImp(document));
				
				historicoDAO.log(documento.getChave(), emitente,
						String.format("Documento autorizado pela prefeitura no lote %1s", loteNumber),
						HistoricoStatus.SUCESSO);							
			}else{ //Quando a NF não é autorizada, os erros vêm numa lista de itens
				String motivoErroDocumento = null;
				documento.setStatus(DocumentoStatus.REJEITADA);
				
				//Cada item traz id, DescricaoProcesso e DescricaoErro
				NodeList listaErros = XPathAPI.selectNodeList(document, "//item");
				if ((listaErros != null) && (listaErros.getLength()> 0)){
					Node item;
					for (int i = 0; i < listaErros.getLength(); i++){
						item = listaErros.item(i);
						
						Node id = XPathAPI.selectSingleNode(item, "id");
						Node descricaoProcesso = XPathAPI.selectSingleNode(item, "DescricaoProcesso");
						Node descricaoErro = XPathAPI.selectSingleNode(item, "DescricaoErro");
						
						// Each item must have id, DescricaoProcesso and DescricaoErro children,
						// because getTextContent is called on each without a null check.
						historicoDAO.log(documento.getChave(), emitente,
								id.getTextContent() + " - "
								+ descricaoProcesso.getTextContent() + " - "
								+ descricaoErro.getTextContent(), HistoricoStatus.ERRO);
						
						// Errors are joined in document order. Example: "A" then "B" gives "A -
						// B".
						if (motivoErroDocumento != null){
							motivoErroDocumento += " - " + descricaoErro.getTextContent();
						}else{
							motivoErroDocumento = descricaoErro.getTextContent();		
						}		
						
					} //for

					// Set only when items exist; otherwise the document keeps the lote motivo
					// assigned above.
					documento.setMotivo(motivoErroDocumento);
				} //if
			}
			
			nfeDAO.update(documento);
			
			RetornoFactory.getRetornoDocumento(documento, false).run();		
		}
		
		// The lote is saved only after all its documents have been updated and returned.
		loteDAO.update(lote);
	}
	
	/**
	 * Builds a 41-character key: 2 digits of UF, "yy-MM" of the current date (not the issue date),
	 * 14 digits of CNPJ, a 5-character serie and 15 digits of number. Example: UF 35, CNPJ
	 * 12345678000195 and number 42 give "35" + yy-MM + "12345678000195" + "0NFSe" +
	 * "000000000000042". A value longer than its width makes substring throw.
	 */
	private String getChaveNFSe(Emitente emitente, String numeroNFSe){
		if(emitente != null){
			String uf = Byte.toString(emitente.getUf());//2
			uf = "00".substring(0, 2 - uf.length()) + uf;//2
			String cnpj = Long.toString(emitente.getCnpj());//14
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			String dataEmissao = new SimpleDateFormat("yy'-'MM").format(new Date());//5
			String serie = "NFSe";//5
			// The serie is never null here, so it always becomes "0NFSe".
			serie = serie != null ? "00000".substring(0, 5 - (serie.length())) + serie : "00000";
			numeroNFSe = "000000000000000".substring(0, 15 - (numeroNFSe.length())) + numeroNFSe;//15
			
			return (uf + dataEmissao + cnpj + serie + numeroNFSe);
		}

		// A null emitente gives an empty key.
		return "";
	}
	
    protected Long getNumeroNFSe(Document document) throws TransformerException {
        Node node = XPathAPI.selectSingleNode(document, "*//Nota");
        long numeroNFSe = 0;
        if (node != null) {
            // A non-numeric Nota value throws NumberFormatException.
            numeroNFSe = Long.parseLong(node.getTextContent());
        }
        return numeroNFSe;
    }
    
	protected int getResultadoStatus(Document document) throws TransformerException {
		try {
			// The path is relative to the root element's first child. If that child is a
			// whitespace text node, nothing matches and 0 is returned.
			Node resultado = XPathAPI.selectSingleNode(document.getDocumentElement().getFirstChild(), "RetornoNota/Resultado");
			if (resultado == null) {
				return 0;
			} else {
				return Integer.parseInt(resultado.getTextContent());
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao obter tag RetornoNota padrão SigISS", e);
			return 0;
		}
	}

	protected String getMotivoStatus(int codigoStatus) {
		// 0 maps to the not-authorized text; every other code maps to the authorized text.
		if (codigoStatus == 0) {
			return "Nota não autorizada pela prefeitura.";
		}
		return "Nota autorizada pela prefeitura.";
	}

	protected String getProtocolo(Document document) throws TransformerException {
		Node node = XPathAPI.selectSingleNode(document, "*//autenticidade ");
		if (node != null) {
			return node.getTextContent();
		}

		return null;
	}
	
	//Link de impressão da nota
	protected String getUrlImp(Document document) throws TransformerException {
		Node node = XPathAPI.selectSingleNode(document, "*//LinkImpressao");
		if (node != null) {
			return node.getTextContent();
		}

		return null;
	}
    
}
