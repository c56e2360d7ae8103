/*
 * Turns one cancellation record's field values into a GINFES CancelarNfseEnvio element and builds
 * it twice: once in the local layout document, and once as a copy imported into the extended
 * document. The provider CNPJ is zero-padded, and the municipal registration is looked up through
 * the emitter DAO. The NFSe number is cut to its last 15 characters. Only the extended copy gets
 * the Id attribute, and both nodes are returned as a pair with the local one first.
 */
package com.evbenix.nfse.ginfes.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class CancelamentoGinfes implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger.getLogger(CancelamentoGinfes.class);

	@Override
	public Node[] genNodes(Document documentoLayoutLocal, Document documentoExtendido, String... valores) {

		// Fields read: 0 is the CNPJ, 1 is the Id for the extended element and 2 is the NFSe
		// number. At least four fields are required, although index 3 is not read here.
		if (valores.length < 4) {
			throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		}

		// Valores a serem preenchidos na tag
		String cnpjEmitente = valores[0];

		// atualizando valores a serem utilizados
		cnpjEmitente = "00000000000000".substring(0, 14 - cnpjEmitente.length()) + cnpjEmitente;

		// Stays null when the CNPJ does not parse, the emitter is not found or the query fails;
		// the InscricaoMunicipal tag is written either way.
		String im = null;

		try {
			// Parses the raw field, not the padded one; leading zeros do not change the number.
			Long cnpj = Long.parseLong(valores[0]);

			DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory
					.getFactory();

			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			
			if( emitente != null){
				im=emitente.getInscricaoEstadual();
			}else{
				LOGGER.error("Emitente nao encontrado para: " + valores[0]);
			}
		} catch (NumberFormatException e) {
			LOGGER.error("CNPJ invalido para cancelamento: " + valores[0]);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		}

		/*
		 * montando no documento de layout local
		 */
		Element cancelarNfseEnvio = documentoLayoutLocal.createElement("tns:CancelarNfseEnvio");
		cancelarNfseEnvio.setAttribute("xmlns:ds", "http://www.w3.org/2000/09/xmldsig#");
		cancelarNfseEnvio.setAttribute("xmlns:tipos", "http://www.ginfes.com.br/tipos");
		cancelarNfseEnvio.setAttribute("xmlns:tns", "http://www.ginfes.com.br/servico_cancelar_nfse_envio");
		cancelarNfseEnvio.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");

		Element prestador = documentoLayoutLocal.createElement("tns:Prestador");
		cancelarNfseEnvio.appendChild(prestador);

		Element cnpj = documentoLayoutLocal.createElement("tipos:Cnpj");
		// cnpjEmitente was left-padded with zeros to 14 characters, so the 13-character
		// "1234567000189" becomes "01234567000189"; input longer than 14 characters makes
		// substring throw.
		cnpj.setTextContent(cnpjEmitente);
		prestador.appendChild(cnpj);

		Element inscricaoMunicipal = documentoLayoutLocal.createElement("tipos:InscricaoMunicipal");
		inscricaoMunicipal.setTextContent(im);
		prestador.appendChild(inscricaoMunicipal);

		if (valores[2] != null) {
			Element numero = documentoLayoutLocal.createElement("tns:NumeroNfse");
			if (valores[2].length() > 15) {
				// Keeps the rightmost 15 characters, so the 17-character "12345678901234567"
				// becomes "345678901234567".
				numero.setTextContent(String.valueOf(valores[2]).substring(valores[2].length() - 15, valores[2].length()));
			} else {
				numero.setTextContent(valores[2]);
			}
			cancelarNfseEnvio.appendChild(numero);
		}

		/*
		 * montando no documento de layout extendido. Importando para o layout
		 * extendido o node criado no local
		 */
		Element cancelarNfseEnvioEx = (Element) documentoExtendido.importNode(cancelarNfseEnvio, true);
		// Id goes only on the imported copy; the local element, returned first, has no Id.
		cancelarNfseEnvioEx.setAttribute("Id", valores[1]);

		return new Node[] { cancelarNfseEnvio, cancelarNfseEnvioEx };
	}

	@Override
	public boolean isChildOf(Node n) {
		// Accepts any parent node.
		return true;
	}
}
