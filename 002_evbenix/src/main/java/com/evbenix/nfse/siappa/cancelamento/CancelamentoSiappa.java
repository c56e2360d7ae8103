/*
 * Turns a CANCELAMENTO text record into the Siappa cancellation XML. It finds the emitter by CNPJ
 * and the stored NFSe by key, then copies identification fields from the NFSe's stored sending
 * data and issued-note XML into a new request element. A deep copy of that element goes to the
 * extended document with the key and emitter code added. CancelamentoNFSeSiappaTypeFactory later
 * reads these back through getChave and getEmitente.
 */
package com.evbenix.nfse.siappa.cancelamento;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class CancelamentoSiappa implements AbstractType, DocumentRecord {
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoSiappa.class);

	@Override
	public Node[] genNodes(Document document, Document extendedDocument, String... values) {
		// Rejects records with fewer than five fields; values[0] is the emitter CNPJ and values[1]
		// the document key.
		if (values.length < 5) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}
		
		Emitente emitente = null;
		NFSe nfse = null;
		
		try {
			// The CNPJ must be plain digits: "12345678000195" parses, while "12.345.678/0001-95"
			// throws NumberFormatException and becomes the RuntimeException below.
			emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(values[0]));
		} catch (Exception e) {
			throw new RuntimeException("Erro ao localizar o emitente pelo cnpj: " + values[0]);
		}
		
		try {
			nfse = (NFSe) AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(values[1], emitente);
		} catch (Exception e) {
			throw new RuntimeException("Erro ao localizar o documento com a chave: " + values[1]);
		}
		
		Element root = document.createElement("Sdt_ws_002_in_canc_nfse_x_pnfse");
		// ws_001_in_* fields are read from the stored sending data and ws_001_out_* fields from
		// the NFSe XML; each value is copied into the matching ws_002_in_* element.
		Document docEnvio = FilaScanner.createDocument(new String(nfse.getDadosEnvio()));
		Document docNFSe = FilaScanner.createDocument(new String(nfse.getXmlDadosNFSe()));
		
		Element elInscSeq = document.createElement("ws_002_in_prest_insc_seq");
		elInscSeq.setTextContent(getTextContent(docEnvio, "ws_001_in_prest_insc_seq"));
		root.appendChild(elInscSeq);
		
		Element elCnpj = document.createElement("ws_002_in_prest_cnpj");
		elCnpj.setTextContent(getTextContent(docEnvio, "ws_001_in_prest_cnpj"));
		root.appendChild(elCnpj);
		
		Element elSenha = document.createElement("ws_002_in_pnfse_senha");
		elSenha.setTextContent(getTextContent(docEnvio, "ws_001_in_pnfse_senha"));
		root.appendChild(elSenha);
		
		Element elBlocoSeq = document.createElement("ws_002_in_pnfse_bloco_seq");
		elBlocoSeq.setTextContent(getTextContent(docEnvio, "ws_001_in_pnfse_bloco_seq"));
		root.appendChild(elBlocoSeq);
		
		Element elDetSeq = document.createElement("ws_002_in_pnfse_det_seq");
		elDetSeq.setTextContent(getTextContent(docEnvio, "ws_001_in_pnfse_det_seq"));
		root.appendChild(elDetSeq);
		
		Element elDetCodVal = document.createElement("ws_002_in_pnfse_det_cod_val");
		elDetCodVal.setTextContent(getTextContent(docEnvio, "ws_001_in_pnfse_det_cod_val"));
		root.appendChild(elDetCodVal);
		
		Element elNumeroNfse = document.createElement("ws_002_in_nfse_numero");
		elNumeroNfse.setTextContent(getTextContent(docNFSe, "ws_001_out_nfse_numero"));
		root.appendChild(elNumeroNfse);
		
		Element elCodigoEspecie = document.createElement("ws_002_in_nfse_codigo_especie");
		elCodigoEspecie.setTextContent(getTextContent(docNFSe, "ws_001_out_nfse_codigo_especie"));
		root.appendChild(elCodigoEspecie);
		
		Element elCodAtividade = document.createElement("ws_002_in_nfse_cod_atividade");
		elCodAtividade.setTextContent(getTextContent(docNFSe, "ws_001_out_nfse_codigo_atividade"));
		root.appendChild(elCodAtividade);
		
		Element elCodigoValidacao = document.createElement("ws_002_in_nfse_codigo_validacao");
		elCodigoValidacao.setTextContent(getTextContent(docNFSe, "ws_001_out_nfse_codigo_validacao"));
		root.appendChild(elCodigoValidacao);
		
		Element elMes = document.createElement("ws_002_in_nfse_mes_p_a");
		elMes.setTextContent(getTextContent(docNFSe, "ws_001_out_nfse_mes_p_a"));
		root.appendChild(elMes);
		
		Element elAno = document.createElement("ws_002_in_nfse_ano_p_a");
		elAno.setTextContent(getTextContent(docNFSe, "ws_001_out_nfse_ano_p_a"));
		root.appendChild(elAno);
		
		Element elOpcaoExecucao = document.createElement("ws_002_in_opcao_execucao");
		// D when the emitter's environment is PRODUCAO, T for any other environment.
		elOpcaoExecucao.setTextContent(emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO ? "D" : "T");
		root.appendChild(elOpcaoExecucao);
		
		// importNode deep-copies root into extendedDocument, so the chave and codigoEmitente
		// elements added next exist only in the extended copy, not in root.
		Node rootExtended = extendedDocument.importNode(root, true);
		
		Element elChave = extendedDocument.createElement("chave");
		elChave.setTextContent(nfse.getChave());
		rootExtended.appendChild(elChave);
		
		Element elCodigoEmitente = extendedDocument.createElement("codigoEmitente");
		elCodigoEmitente.setTextContent(String.valueOf(emitente.getCodigo()));
		rootExtended.appendChild(elCodigoEmitente);
		
		// Index 0 belongs to document and index 1 to extendedDocument; neither is attached to its
		// document here.
		return new Node[] { root, rootExtended };
	}

	@Override
	public boolean isChildOf(Node node) {
		// Always true, so this record is accepted under any parent node.
		return true;
	}
	
	/**
	 * Searches the whole tree and returns the text of the first element named campo in document
	 * order. When there is none it returns an empty string, so a missing source field yields an
	 * empty element instead of an error.
	 */
	private String getTextContent(Document doc, String campo) {
		NodeList lista = doc.getElementsByTagName(campo);
		
		if (lista != null && lista.getLength() > 0)
			return lista.item(0).getTextContent();
		else
			return "";
	}

}
