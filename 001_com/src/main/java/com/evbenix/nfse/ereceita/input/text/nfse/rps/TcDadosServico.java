/*
 * Builds the Servico block of an RPS from one input record and attaches it to two documents: the
 * parent document and, as an imported deep copy, the extended document. Each child element takes
 * its value from a fixed position in values. The positions are read out of numeric order, so the
 * children appear as ResponsavelRetencao, ItemListaServico, CodigoCnae, CodigoTributacaoMunicipio,
 * Discriminacao, CodigoMunicipio, CodigoPais, ExigibilidadeISS, MunicipioIncidencia and
 * NumeroProcesso. Any child for which TypeUtils.createElement returns null is left out.
 */
package com.evbenix.nfse.ereceita.input.text.nfse.rps;

import com.evbenix.nfse.util.Util;
import com.evbenix.sped.input.text.types.intf.DependentType;
import com.evbenix.sped.input.text.types.intf.TypeUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * tcDadosServico
 * 
 *
 */
public class TcDadosServico implements DependentType {
	
	/**
	 * Parent name tested by isChildOf; this type belongs only under the declaration element.
	 */
	private static final String PARENT = "InfDeclaracaoPrestacaoServico"; //$NON-NLS-1$
	
	
	@Override
	public Node[] genNodes(Node parent, Node extendedParent, Document docParent, Document docExtendedParent, String... values) {		

		Element elServico =  docParent.createElement("Servico");
		
		// Position 10 is read before position 0 so that ResponsavelRetencao becomes the first
		// child of Servico.
		Element elResponsavelRetencao = TypeUtils.createElement("ResponsavelRetencao", docParent, values, 10);
		if(elResponsavelRetencao != null) {
			TypeUtils.addElementToParent(elResponsavelRetencao, elServico, null, null);
		}
		
		Element elItemListaServico = TypeUtils.createElement("ItemListaServico", docParent, values, 0, true); 
		if(elItemListaServico != null) {
			// The text TypeUtils set is replaced by the position 0 value reformatted through
			// Util.formatItemListaServicoSemZero.
			elItemListaServico.setTextContent(Util.formatItemListaServicoSemZero(TypeUtils.getValue(values, 0)));
			TypeUtils.addElementToParent(elItemListaServico, elServico, null, null);
		}
		
		Element elCodigoCnae = TypeUtils.createElement("CodigoCnae", docParent, values, 1); 
		if(elCodigoCnae != null) {
			TypeUtils.addElementToParent(elCodigoCnae, elServico, null, null);
		}
		
		Element elCodigoTributacaoMunicipio = TypeUtils.createElement("CodigoTributacaoMunicipio", docParent, values, 2); 
		if(elCodigoTributacaoMunicipio != null) {
			TypeUtils.addElementToParent(elCodigoTributacaoMunicipio, elServico, null, null);
		}		
		
		Element elDiscriminacao = TypeUtils.createElement("Discriminacao", docParent, values, 3, true); 
		if(elDiscriminacao != null) {
			TypeUtils.addElementToParent(elDiscriminacao, elServico, null, null);
		}
		
		Element elCodigoMunicipio = TypeUtils.createElement("CodigoMunicipio", docParent, values, 4, true); 
		if(elCodigoMunicipio != null) {
			TypeUtils.addElementToParent(elCodigoMunicipio, elServico, null, null);
		}
		
		// Positions 11 to 14 come after position 4, so the country, ISS liability, incidence city
		// and process number close the block in that order.
		Element elCodigoPais = TypeUtils.createElement("CodigoPais", docParent, values, 11); 
		if(elCodigoPais != null) {
			TypeUtils.addElementToParent(elCodigoPais, elServico, null, null);
		}
		
		Element elExigibilidadeISS = TypeUtils.createElement("ExigibilidadeISS", docParent, values, 12, true); 
		if(elExigibilidadeISS != null) {
			TypeUtils.addElementToParent(elExigibilidadeISS, elServico, null, null);
		}
		
		Element elMunicipioIncidencia = TypeUtils.createElement("MunicipioIncidencia", docParent, values, 13);
		if(elMunicipioIncidencia != null) {
			TypeUtils.addElementToParent(elMunicipioIncidencia, elServico, null, null);
		}
		
		Element elNumeroProcesso = TypeUtils.createElement("NumeroProcesso", docParent, values, 14);
		if(elNumeroProcesso != null) {
			TypeUtils.addElementToParent(elNumeroProcesso, elServico, null, null);
		}
		
		// Servico is attached to parent even when every child was skipped; in that case the
		// returned first children are null.
		TypeUtils.addElementToParent(elServico, parent, null, null);
		
		// importNode is needed because a DOM node cannot be appended to a document other than its
		// owner. It runs after all children are added, so the deep copy includes them.
		Node elServicoEx = docExtendedParent.importNode(elServico, true);
		TypeUtils.addElementToParent(elServicoEx, null, extendedParent, null);
		
		// Retorna o primeiro filho de 'Servico' em cada um dos documentos
		return new Node[]{elServico.getFirstChild(), elServicoEx.getFirstChild()};
	}
	
	/**
	 * @param parent
	 * @return <code>true</code> se a tag for <i>InfDeclaracaoPrestacaoServico</i>
	 */
	public boolean isChildOf(Node parent) {
		// The comparison uses the full node name, so a prefixed name such as
		// ns:InfDeclaracaoPrestacaoServico does not match.
		return PARENT.equals(parent.getNodeName());
	}


}
