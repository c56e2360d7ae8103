package com.evbenix.nfse.modernizacaopublica.input.text;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.apache.commons.lang.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Builds the Servico element from one text line and attaches it under
 * InfDeclaracaoPrestacaoServico in both the main and the extended document.
 */
public class TcDadosServico implements
		DependentType {

	@Override
	public Node[] genNodes(final Node parent,
			final Node extendedParent,
			final Document document,
			final Document extendedDocument,
			final String... values)
	{
		/**
		 * Cria o elemento principal.
		 */
		Element elServico = document.createElement("Servico");
		/**
		 * Preenche os valores da TAG: <ResponsavelRetencao> com a finalidade
		 * de saber se o imposto será retido na fonte ou não.
		 */
		Element elResponsavelRetencao = TypeUtils.createElement(TagJ.RESPONSAVEL_RETENCAO
				.getDescricao(), document, values, TagJ.RESPONSAVEL_RETENCAO.getIndice());

		/**
		 * Preenche os valores da TAG: <ItemListaServico> com a finalidade de
		 * saber qual o item de serviço ele está enquadrado.
		 */
		String itemListaServico = Util
				.formatItemListaServicoSemZero(TypeUtils.getValue(values,
						TagJ.ITEM_LISTA_SERVICO.getIndice()));

		// The item is formatted before the element is built, so this call takes a string instead
		// of an index into values.
		Element elItemListaServico = TypeUtils.createElement(TagJ.ITEM_LISTA_SERVICO
				.getDescricao(), document, itemListaServico, true);

		/**
		 * Preenche os valores da TAG: <CodigoCnae> com a finalidade de saber a
		 * qual atividade pertence.
		 */
		Element elCodigoCnae = TypeUtils.createElement(TagJ.CODIGO_CNAE.getDescricao(),
				document, values, TagJ.CODIGO_CNAE.getIndice());

		/**
		 * Preenche os valores da TAG: <CodigoTributacaoMunicipio> com a
		 * finalidade de saber qual o código de tributação definido pelo
		 * municipio.
		 */
		Element elCodigoTributacaoMunicipio = TypeUtils
				.createElement(TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getDescricao(),
						document, values, TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getIndice());

		/**
		 * Preenche os valores da TAG: <Discriminacao> com a finalidade de
		 * informar a descrição do serviço.
		 */
		Element elDiscriminacao = TypeUtils.createElement("Discriminacao", document,
				values, TagJ.DESCRICAO.getIndice(), true);

		/**
		 * Preenche os valores da TAG: <CodigoMunicipio> com a finalidade de
		 * informar em qual cidade está prestando o serviço.
		 */
		Element elCodigoMunicipio = TypeUtils.createElement(TagJ.CODIGO_MUNICIPIO
				.getDescricao(), document, values, TagJ.CODIGO_MUNICIPIO.getIndice(),
				true);

		/**
		 * Preenche os valores da TAG: <CodigoPais>
		 */
		Element elCodigoPais = TypeUtils.createElement(TagJ.CODIGO_PAIS.getDescricao(),
				document, values, TagJ.CODIGO_PAIS.getIndice());

		/**
		 * Normaliza o valor numérico, removendo zeros à esquerda.
		 */
		String exigibilidadeISS = TypeUtils.getValue(values, TagJ.EXIGIBILIDADE_ISS.getIndice());
		// Blank values skip conversion. For example, "01" becomes "1". A non-blank value that is
		// not a plain integer, including one with spaces, throws NumberFormatException, which
		// propagates.
		if(StringUtils.isNotBlank(exigibilidadeISS)){
			exigibilidadeISS = Integer.valueOf(exigibilidadeISS).toString();
		}
		
		/**
		 * Preenche os valores da TAG: <ExigibilidadeISS> com a finalidade de
		 * informar o status do serviço, como: Exigível, não há incidência, etc.
		 */
		Element elExigibilidadeISS = TypeUtils.createElement(TagJ.EXIGIBILIDADE_ISS
				.getDescricao(), document, exigibilidadeISS, true);

		/**
		 * Preenche os valores da TAG: <MunicipioIncidencia> com a finalidade de
		 * informar o município de incidência do imposto.
		 */
		Element elMunicipioIncidencia = TypeUtils.createElement(TagJ.MUNICIPIO_INCIDENCIA
				.getDescricao(), document, values, TagJ.MUNICIPIO_INCIDENCIA.getIndice());

		/**
		 * Preenche os valores da TAG: <NumeroProcesso> com a finalidade de
		 * informar o número do processo.
		 */
		Element elNumeroProcesso = TypeUtils.createElement(TagJ.NUMERO_PROCESSO
				.getDescricao(), document, values, TagJ.NUMERO_PROCESSO.getIndice());

		// Array order is the child order inside Servico.
		Element[] elements = new Element[] { elResponsavelRetencao, elItemListaServico,
				elCodigoCnae, elCodigoTributacaoMunicipio, elDiscriminacao,
				elCodigoMunicipio, elCodigoPais, elExigibilidadeISS,
				elMunicipioIncidencia, elNumeroProcesso };

		/**
		 * Adiciona os nós aos nós pais dos documentos.
		 */
		TypeUtils.addElementsToParent(elServico, elements);
		// Servico is attached here and imported below. Elements added to elServico after the
		// import would not reach the extended copy.
		TypeUtils.addElementsToParent(parent, new Element[] { elServico });

		// The deep import copies the children already attached, so the extended Servico matches
		// the main one.
		Node elServicoEx = extendedDocument.importNode(elServico, true);
		extendedParent.appendChild(elServicoEx);

		// Returns the first child of each Servico, not Servico itself. The result is null if no
		// child was added.
		return new Node[] { elServico.getFirstChild(), elServicoEx.getFirstChild() };
	}

	/**
	 * Este tipo de linha somente será gerado se o nó pai for um
	 * InfDeclaracaoPrestacaoServico
	 */
	@Override
	public boolean isChildOf(final Node node) {
		// node must not be null.
		return "InfDeclaracaoPrestacaoServico".equals(node.getNodeName());
	}

}
