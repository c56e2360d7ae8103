/*
 * Builds the XML for an NFS-e batch cancellation request from the fields of one cancellation
 * record: CNPJ, document key and note number. genNodes looks up the issuer by CNPJ and the batch
 * by document key. It writes a pedidoCancelamentoLote element with CNPJ and cLote into the main
 * document, then imports a deep copy into the extended document and adds municipal registration,
 * note number and access key there. Failed issuer lookups are logged and leave the matching fields
 * empty rather than stopping the build.
 */
package com.evbenix.nfse.infisc.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoInfisc implements AbstractType, DocumentRecord {

	private static Logger LOGGER = Logger.getLogger(CancelamentoInfisc.class);
	
	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// At least four fields are required; indices 0, 1 and 2 are read below.
		if (values.length < 4){
            throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
        }

		// values: CNPJ, chave do documento, numero da nota, lote
		
		Emitente emitente = null;
		try {
			// Long.parseLong accepts only plain digits, so a CNPJ with dots, slash or dash raises
			// NumberFormatException, which is logged below, and emitente stays null.
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0]));
			if (emitente == null){
				LOGGER.error("Emitente nao encontrado para: "+values[0]);
			}
		} catch (NumberFormatException e1) {
			LOGGER.error("CNPJ invalido para cancelamento: "+values[0]);
		} catch (SQLException e1) {
			LOGGER.error(e1.getMessage(), e1);
		}
		
		/*
		 <pedidoCancelamentoLote versao="...">
		 	<CNPJ></CNPJ>
		 	<cLote></cLote>
		</pedidoCancelamentoLote>
		 */
		
		Element pedCancelaNFSe  = document.createElement("pedidoCancelamentoLote");
		pedCancelaNFSe.setAttribute("versao", "1.0");
		
			Element cnpj = document.createElement("CNPJ");
			// With no issuer found, the element is still written but left empty, so the request
			// keeps the same shape.
			cnpj.setTextContent(emitente != null ? CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()) : "");
			pedCancelaNFSe.appendChild(cnpj);
			
			// The batch is found by the document key (values[1]); cLote carries its receipt
			// number, or empty text when no batch matches.
			Lote<IDocumento> lote = AbstractDAOFactory.getFactory().getLoteDAO().getLoteByDocumento(values[1]);
			Element cLote = document.createElement("cLote");
			if (lote != null){
				cLote.setTextContent(lote.getNumeroRecibo());
			} else {
				cLote.setTextContent("");
			}
			pedCancelaNFSe.appendChild(cLote);
		
		// The deep copy takes CNPJ and cLote along, so the extended node ends with five children
		// while the main-document node keeps only those two.
		Node pedCancelaNFSeEx = extendedDocument.importNode(pedCancelaNFSe, true);
		
		Element inscMunicipal = extendedDocument.createElement("InscricaoMunicipal");
		// Filled from the issuer's getInscricaoEstadual value, or empty when the issuer is
		// unknown.
		inscMunicipal.setTextContent(emitente != null ? emitente.getInscricaoEstadual() : "");
		pedCancelaNFSeEx.appendChild(inscMunicipal);
		
		Element numeroNFSe = extendedDocument.createElement("numeroNFSe");
		numeroNFSe.setTextContent(values[2]);
		pedCancelaNFSeEx.appendChild(numeroNFSe);
		
		Element chaveAcesso = extendedDocument.createElement("ChaveAcesso");
		// getChave in CancelamentoNFSeInfiscTypeFactory reads the key back from this ChaveAcesso
		// element.
		chaveAcesso.setTextContent(values[1]);
		pedCancelaNFSeEx.appendChild(chaveAcesso);

		// The main-document node comes first and the extended one second.
		return new Node[] {pedCancelaNFSe, pedCancelaNFSeEx};
	}

	@Override
	public boolean isChildOf(Node node) {
		// Accepts any parent node.
		return true;
	}

}
