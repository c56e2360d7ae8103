package com.evbenix.nfse.modernizacaopublica.cancelamento;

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

/**
 * Classe de mapeamento do registro CancelamentoNFSe para o documento XML
 * de acordo com o padrão NFS-e Modernização Pública.
 */
public class CancelamentoModernizacaoPublica implements
		AbstractType,
		DocumentRecord {

	/**
	 * Logger para a classe CancelamentoModernizacaoPublica
	 */
	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoModernizacaoPublica.class);

	/**
	 * Método que Gera os nós do documento XML equivalente à linha tipo.
	 * 
	 * @param document
	 * @param extendedDocument
	 * @param values
	 * @return
	 * @see com.evbenix.sped.input.text.types.intf.AbstractType#genNodes(org.w3c.dom.Document,
	 *      org.w3c.dom.Document, java.lang.String[])
	 */
	@Override
	public Node[] genNodes(final Document document,
			final Document extendedDocument,
			final String... values) {
		/**
		 * Testa a quantidade de valores passada para saber se eles atingem o
		 * mínimo esperado
		 */
		if (values.length < 5)
		{
			// Only indices 0, 1, 2 and 4 are read below, and values[4] is the highest, so fewer
			// than five fields would fail there instead of with this message.
			throw new IllegalArgumentException(
					"Registro de cancelamento por quantidade de campos invalida");
		}
		/**
		 * Completa o CNPJ do emitente com zeros à esquerda.
		 */
		String cnpjEmitente = values[0];
		// Left-pads the CNPJ with zeros to 14 digits, e.g. "123" becomes "00000000000123". Values
		// longer than 14 characters are kept unchanged, not truncated.
		cnpjEmitente = "00000000000000".substring(0, (14 - (cnpjEmitente.length() > 14 ? 14
				: cnpjEmitente.length())))
				+ cnpjEmitente;
		String im = null;
		Integer codmun = null;
		try
		{
			// A non-numeric CNPJ is caught below and only logged. In that case im and codmun stay
			// null and their tags are omitted, but the padded text is still written to Cnpj.
			Long cnpj = Long.parseLong(cnpjEmitente);
			DAOFactory<NFSe> factory = (DAOFactory) AbstractNFSeDAOFactory
					.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(cnpj);

			/**
			 * Doa valor a variável testada.
			 */
			if (emitente != null)
			{
				// The InscricaoMunicipal tag below is filled from getInscricaoEstadual.
				im = emitente.getInscricaoEstadual();
				codmun = emitente.getCodigoMunicipio();
			}
			else
			{
				// Processing continues without the emitente, so InscricaoMunicipal and
				// CodigoMunicipio are left out of the XML.
				LOGGER.error("Emitente nao encontrado para: " + values[0]);
			}
		}
		catch (NumberFormatException e)
		{
			LOGGER.error("CNPJ invalido para cancelamento: " + values[0]);
		}
		catch (SQLException e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		/**
		 * Cria o primeiro elemento gerado pelo registro.
		 */
		Element cancelarNfseEnvio = document.createElement("CancelarNfseEnvio");
		/**
		 * Adiciona o atributo xmlns ao elemento.
		 */
		cancelarNfseEnvio.setAttribute("xmlns", "http://www.abrasf.org.br/nfse.xsd");

		Element pedido = document.createElement("Pedido");
		cancelarNfseEnvio.appendChild(pedido);

		Element infPedidoCancelamento = document.createElement("InfPedidoCancelamento");
		// values[1] becomes the Id attribute, which the factory's getChave and getDocumento read
		// back as the NFS-e key.
		infPedidoCancelamento.setAttribute("Id", values[1]);
		pedido.appendChild(infPedidoCancelamento);

		Element identificacao = document.createElement("IdentificacaoNfse");
		infPedidoCancelamento.appendChild(identificacao);

		/**
		 * Adiciona a tag numero
		 */
		if (values[2] != null)
		{
			// A null values[2] omits Numero, while an empty string still produces an empty Numero
			// element.
			Element numero = document.createElement("Numero");
			numero.setTextContent(values[2]);
			identificacao.appendChild(numero);
		}

		/**
		 * cria a tag do cnpj do emitente na tag principal.
		 */
		Element cpfCnpj = document.createElement("CpfCnpj");
		cancelarNfseEnvio.appendChild(cpfCnpj);
		Element cnpj = document.createElement("Cnpj");
		cnpj.setTextContent(cnpjEmitente);
		cpfCnpj.appendChild(cnpj);
		// appendChild moves a node that already has a parent, so CpfCnpj ends up only inside
		// IdentificacaoNfse, after Numero. Append order here fixes the child order in the output.
		identificacao.appendChild(cpfCnpj);

		/**
		 * Testa se a inscrição municipal possui um valor válido.
		 */
		if (im != null)
		{
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(String.valueOf(im));
			identificacao.appendChild(inscricaoMunicipal);
		}
		/**
		 * Testa se o codigo do municipio possui um valor válido
		 */
		if (codmun != null)
		{
			Element codigoMunicipio = document.createElement("CodigoMunicipio");
			codigoMunicipio.setTextContent(String.valueOf(codmun));
			identificacao.appendChild(codigoMunicipio);
		}
		/**
		 * adiciona a tag codigo cancelamento
		 */
		Element codigoCancelamento = document.createElement("CodigoCancelamento");
		// The same fixed code is written into the text line built by geraDocumentoCancelamento.
		codigoCancelamento.setTextContent("2");
		infPedidoCancelamento.appendChild(codigoCancelamento);

		/**
		 * adiciona a tag motivo do cancelamento e o valor
		 * passado por parâmetro.
		 */
		Element motivoCancelamento = document.createElement("MotivoCancelamento");
		// values[3] is never read, so the motivo must be at index 4.
		motivoCancelamento.setTextContent(values[4]);
		infPedidoCancelamento.appendChild(motivoCancelamento);

		/**
		 * Retorna o elemento de cancelamento e sua cópia importada para o
		 * documento estendido.
		 */
		return new Node[] { cancelarNfseEnvio,
				extendedDocument.importNode(cancelarNfseEnvio, true) };
	}

	/**
	 * Este método é sempre verdadeiro.
	 */
	@Override
	public boolean isChildOf(final Node node) {
		// Accepted under any parent node.
		return true;
	}
}
