/*
 * Applies a BHISS lot submission response. A numeric Resultado is read, the lot is marked
 * processed, and every document in the lot gets that code, a reason and the raw response. With
 * result 1, each document is authorized with the NFSe number, protocol, receipt time and a built
 * NFSe key. Otherwise it is rejected and each error item is logged. Each document is saved and
 * reported back before the lot itself is saved.
 */
package com.evbenix.nfse.bhiss.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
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

public class RetornoEnvioLoteBHISSProcessor extends RetornoEnvioLoteRPsProcessor {

	private static final Logger LOGGER = Logger.getLogger(RetornoEnvioLoteBHISSProcessor.class);


	@Override
	public void process(Emitente emitente, int loteNumber, Document document, DAOFactory<NFSe> factory) throws Exception {
		// Gives 0 when Resultado is absent or the lookup fails.
		int codigoStatus = getResultadoStatus(document);

		DocumentoDAO<NFSe> nfeDAO = factory.getDocumentoDAO();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();

		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, loteNumber);
		lote.setEmitente(emitente);
		lote.setStatusSefaz(String.valueOf(codigoStatus));
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();

		// The lot is marked processed even when its documents are rejected; the outcome is tracked
		// per document.
		lote.setStatus(LoteStatus.PROCESSADO_COM_SUCESSO);

		String motivo = "Nota autorizada pela prefeitura.";
		// Only code 0 switches the reason text, while the document status below depends on code 1.
		if (codigoStatus == 0) {
			motivo = "Nota contem erros.";
		}
		lote.setMotivo(motivo);
		lote.setXmlRecibo(FilaScanner.extractDocument(document).getBytes());

		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe documento : documentos) {
			documento.setStatusSefaz(String.valueOf(codigoStatus));
			documento.setMotivo(motivo);
			documento.setXmlDadosNFSe(FilaScanner.extractDocument(document).getBytes());

			if (codigoStatus == 1) {
                documento.setStatus(DocumentoStatus.AUTORIZADA);
                documento.setNumeroNFSe(getNumeroNFSe(document));
                documento.setProtocoloRecebimento(getProtocolo(document));
                documento.setDataRecebimento(new Date());
                // The key uses the NFSe number parsed a second time from the same response.
                documento.setChaveNFSe(getChaveNFSe(emitente, Long.toString(getNumeroNFSe(document))));
                historicoDAO.log(documento.getChave(), emitente, String.format("Documento autorizado pela prefeitura no lote %1s", loteNumber), HistoricoStatus.SUCESSO);
			} else {
				documento.setStatus(DocumentoStatus.REJEITADA);
				// //item matches every item in the whole response, so each rejected document gets
				// the full list; each item needs id, DescricaoProcesso and DescricaoErro children,
				// or getTextContent is called on null.
				NodeList listaErros = XPathAPI.selectNodeList(document, "//item");
				if (listaErros != null && listaErros.getLength() > 0) {
					for (int i = 0; i < listaErros.getLength(); i++) {
						Node item = listaErros.item(i);
						Node id = XPathAPI.selectSingleNode(item, "id");
						Node descricaoProcesso = XPathAPI.selectSingleNode(item, "DescricaoProcesso");
						Node descricaoErro = XPathAPI.selectSingleNode(item, "DescricaoErro");
						historicoDAO.log(documento.getChave(), emitente, id.getTextContent() + " - " + descricaoProcesso.getTextContent() + " - " + descricaoErro.getTextContent(), HistoricoStatus.ERRO);
					}
				}
			}

            nfeDAO.update(documento);

			// The return for the document runs synchronously, after the document has been saved.
			RetornoFactory.getRetornoDocumento(documento, false).run();
		}

        loteDAO.update(lote);
	}

	/**
	 * Builds a two-digit UF, the current yy-MM, the formatted CNPJ, the series padded to five
	 * characters and the number padded to fifteen digits. For example, UF 31 and number 123 give
	 * 31, then yy-MM, the CNPJ, 0NFSe and 000000000000123. A null emitter gives an empty string.
	 */
	private String getChaveNFSe(Emitente emitente, String numeroNFSe) {
		if (emitente != null) {

			String uf = Byte.toString(emitente.getUf());
			// Left-pads to two characters, e.g. UF 5 becomes 05.
			uf = "00".substring(0, 2 - uf.length()) + uf;

			String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());

			String dataEmissao =  new SimpleDateFormat("yy'-'MM").format(new Date());

			String serie = "NFSe";
			serie = (serie != null) ? "00000".substring(0, 5 - serie.length()) + serie : "00000";

			numeroNFSe = "000000000000000".substring(0, 15 - numeroNFSe.length()) + numeroNFSe;

			return uf + dataEmissao + cnpj + serie + numeroNFSe;
		}
		return "";
	}

	protected int getResultadoStatus(Document document) throws TransformerException {
		try {
			// The path is evaluated from the root element's first child node, so a leading
			// whitespace text node there finds nothing and the status is 0.
			Node resultado = XPathAPI.selectSingleNode(document.getDocumentElement().getFirstChild(), "RetornoNota/Resultado");
			if (resultado == null) {
				return 0;
			}
			// Text that is not numeric throws NumberFormatException, which the catch below does
			// not handle.
			return Integer.parseInt(resultado.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error("Erro ao obter tag RetornoNota padrão SigISS", e);
			return 0;
		}
	}

	protected String getMotivoStatus(int codigoStatus) {
		if (codigoStatus == 0) {
			return "Nota não autorizada pela prefeitura.";
		}
		return "Nota autorizada pela prefeitura.";
	}

	protected Long getNumeroNFSe(Document document) throws TransformerException {
		// Reads the first Nota below the root element; if none is found the number is 0, and text
		// that is not numeric throws NumberFormatException.
		Node node = XPathAPI.selectSingleNode(document, "*//Nota");
		long numeroNFSe = 0;
		if (node != null) {
			numeroNFSe = Long.parseLong(node.getTextContent());
		}
		return numeroNFSe;
	}

	protected String getProtocolo(Document document) throws TransformerException {
		// Null is returned when nothing matches, so the document's protocol is then set to null.
		Node node = XPathAPI.selectSingleNode(document, "*//autenticidade ");
		if (node != null) {
			return node.getTextContent();
		}
		return null;
	}

}
