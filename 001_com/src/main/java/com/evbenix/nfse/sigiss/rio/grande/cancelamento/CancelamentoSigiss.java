/*
 * Turns a cancellation record into two DOM trees, each rooted at a Temp element: one for the
 * request document and a deep copy for the extended document. The issuer is looked up through the
 * DAO factory by the CNPJ in the first field. Its registration, zero-padded CNPJ and decoded
 * password fill DadosPrestador, and the note number and reason fill DescricaoCancelaNota. Only the
 * extended copy also carries the key from the second field.
 */
package com.evbenix.nfse.sigiss.rio.grande.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import g2ka.nfe.encode.cripto.Cripto;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoSigiss implements AbstractType, DocumentRecord{
	private static final Logger LOGGER = Logger.getLogger(CancelamentoSigiss.class);
	
	/**
	 * Pads the CNPJ to fourteen digits with leading zeros, so 1234567000189 is written as
	 * "01234567000189".
	 */
	private final NumberFormat NUMBER_FORMAT_CNPJ = new DecimalFormat("00000000000000");
	
	@Override
	public Node[] genNodes(Document doc, Document docExtended, String... values) {
		// Fields read are 0 for the CNPJ, 1 for the key, 2 for the note number and 4 for the
		// reason; field 3 is not read, but the check still requires five so that index 4 exists.
		if (values.length < 5) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}

		Emitente emitente = null;
		// A bad CNPJ or a failed lookup is logged, and the record is then rejected before
		// building the request.
		try {
			Long cnpj = Long.parseLong(values[0]);
			DAOFactory<NFSe> daoFactory = (DAOFactory) AbstractNFSeDAOFactory.getFactory();
			emitente = daoFactory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			if (emitente == null) {
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(),e);
		}
		if (emitente == null) {
			throw new IllegalArgumentException("Registro de cancelamento sem emitente valido: " + values[0]);
		}
		
		Element nodeTemp = doc.createElement("Temp");
		
		
		Element nodeDadosPrestador = doc.createElement("DadosPrestador");
		nodeTemp.appendChild(nodeDadosPrestador);
		
		Element elCcm = doc.createElement("ccm");
		elCcm.setTextContent(emitente.getInscricaoEstadual());
		nodeDadosPrestador.appendChild(elCcm);
		
		Element elCnpj = doc.createElement("cnpj");
		elCnpj.setTextContent(NUMBER_FORMAT_CNPJ.format(emitente.getCnpj()));
		nodeDadosPrestador.appendChild(elCnpj);
		
		try {
			Element elSenha = doc.createElement("senha");
			// If reading or decoding the password throws, the error is logged and no senha element
			// is appended, so DadosPrestador is built without it.
			elSenha.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()).trim());
			nodeDadosPrestador.appendChild(elSenha);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		
		// The crc, crc_estado and aliquota_simples elements are always present but left without
		// text.
		Element elCrc = doc.createElement("crc");
		nodeDadosPrestador.appendChild(elCrc);
		
		Element elCrcEstado = doc.createElement("crc_estado");
		nodeDadosPrestador.appendChild(elCrcEstado);
		
		Element elAliquotaSimples = doc.createElement("aliquota_simples");
		nodeDadosPrestador.appendChild(elAliquotaSimples);		
		
		Element nodeDescricaoCancelaNota = doc.createElement("DescricaoCancelaNota");
		nodeTemp.appendChild(nodeDescricaoCancelaNota);
		
		Element elNumeroNota = doc.createElement("nota");
		elNumeroNota.setTextContent(values[2]);
		nodeDescricaoCancelaNota.appendChild(elNumeroNota);
		
		Element elMotivo = doc.createElement("motivo");
		elMotivo.setTextContent(values[4]);
		nodeDescricaoCancelaNota.appendChild(elMotivo);
		
		Element elEmail = doc.createElement("email");
		// The email element is always sent with empty text.
		elEmail.setTextContent("");
		nodeDescricaoCancelaNota.appendChild(elEmail);

		
		// The deep import runs after the whole tree is built because it makes a separate copy; any
		// later change to nodeTemp would not reach the extended tree.
		Node nodeTempExtendido = docExtended.importNode(nodeTemp, true);
		
		// the extended copy also carries the key, inside DadosPrestador
		Element elChave = docExtended.createElement("chave");
		elChave.setTextContent(values[1]);
		// The first child of Temp is DadosPrestador because it was appended first; changing the
		// append order would put chave under another element.
		nodeTempExtendido.getFirstChild().appendChild(elChave);
		
		return new Node[]{nodeTemp,nodeTempExtendido};
	}

	@Override
	public boolean isChildOf(Node parent) {		
		// Accepts any parent node.
		return true;
	}

}
