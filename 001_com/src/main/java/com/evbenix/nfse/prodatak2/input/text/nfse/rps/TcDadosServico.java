/*
 * Copies the service fields of one input record into a new "ServicoEstendido" element and appends
 * it to the extended parent, leaving the main document unchanged. TcItem later reads these values
 * back from ServicoEstendido, either as fallbacks for its own fields or as their only source. The
 * method returns both parents unchanged, so the records that follow stay at the same nesting
 * level.
 */
package com.evbenix.nfse.prodatak2.input.text.nfse.rps;

import com.evbenix.nfse.tag.enums.TagJ;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType  {

	@Override
	public boolean isChildOf(Node parent) {
		return "InfDeclaracaoPrestacaoServico".equals(parent.getNodeName());
	}

	@Override
	public Node[] genNodes(Node currentParent, Node currentParentExtended, Document xmlDocument,
			Document xmlDocumentExtended, String... args) {
	
		// The container is built only in the extended document. It serves as side storage that
		// TcItem reads through TypeUtils.getElementValue.
		Element elServicoEx = xmlDocumentExtended.createElement("ServicoEstendido");
		
		// Each field is read from args at the position its TagJ constant gives. The false flag is
		// passed to every field here.
		Element elResponsavelRetencao = TypeUtils.createElement("ResponsavelRetencao", xmlDocumentExtended, args, TagJ.RESPONSAVEL_RETENCAO.getIndice(), false);
		Element elItemListaServico = TypeUtils.createElement("ItemListaServico", xmlDocumentExtended, args, TagJ.ITEM_LISTA_SERVICO.getIndice(), false);
		Element elCodigoCnae = TypeUtils.createElement("CodigoCnae", xmlDocumentExtended, args, TagJ.CODIGO_CNAE.getIndice(), false);
		Element elCodigoTributacaoMunicipio = TypeUtils.createElement("CodigoTributacaoMunicipio", xmlDocumentExtended, args, TagJ.CODIGO_TRIBUTACAO_MUNICIPIO.getIndice(), false);
		Element elDiscriminacao = TypeUtils.createElement("Discriminacao", xmlDocumentExtended, args, TagJ.DESCRICAO.getIndice(), false);
		Element elCodigoMunicipio = TypeUtils.createElement("CodigoMunicipio", xmlDocumentExtended, args, TagJ.CODIGO_MUNICIPIO.getIndice(), false);
		Element elCodigoPais = TypeUtils.createElement("CodigoPais", xmlDocumentExtended, args, TagJ.CODIGO_PAIS.getIndice(), false);
		Element elExigibilidadeISS = TypeUtils.createElement("ExigibilidadeISS", xmlDocumentExtended, args, TagJ.EXIGIBILIDADE_ISS.getIndice(), false);
		Element elMunicipioIncidencia = TypeUtils.createElement("MunicipioIncidencia", xmlDocumentExtended, args, TagJ.MUNICIPIO_INCIDENCIA.getIndice(), false);
		Element elNumeroProcesso = TypeUtils.createElement("NumeroProcesso", xmlDocumentExtended, args, TagJ.NUMERO_PROCESSO.getIndice(), false);
		
		Element[] elementos = {
				elResponsavelRetencao,
				elItemListaServico,
				elCodigoCnae,
				elCodigoTributacaoMunicipio,
				elDiscriminacao,
				elCodigoMunicipio,
				elCodigoPais,
				elExigibilidadeISS,
				elMunicipioIncidencia,
				elNumeroProcesso
		};
		
		// Null entries are skipped, so fields that createElement returns as null leave no child.
		// The array order sets the order of the children.
		for (Element element : elementos) {
			if(element != null) {
				elServicoEx.appendChild(element);
			}
		}
		
		// The container is appended even when no field produced a child.
		currentParentExtended.appendChild(elServicoEx);
		
		return new Node[] {currentParent, currentParentExtended};
	}
}
