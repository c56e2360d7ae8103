/*
 * Builds the service taker (tomador) identification for an RPS and writes the same data into two
 * DOM trees: the main `document` under `parent` and the extended document under `extendedParent`.
 * Positional `values` choose what is written: index 0 is a CPF, 1 a CNPJ, 2 a municipal
 * registration, 3 the corporate name and 9 the unidentified-taker flag. `isChildOf` places the
 * result under `aRPSInfo`.
 */
package com.evbenix.nfse.consist.input.text.nfse.rps;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.formatter.CPFFormatter;
import com.evbenix.sped.input.text.types.intf.DependentType;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Fills `identTomador` from whichever identifier comes last among CPF, CNPJ and municipal
 * registration; `tipoIdent` records which one it was.
 */
public class TcIdentificacaoTomador implements DependentType {
	
	private static Logger LOGGER = Logger.getLogger(TcIdentificacaoTomador.class);

	/**
	 * Gera a identificação do tomador (identTomador/tipoIdent) e, quando informados,
	 * a razão social, a inscrição municipal e o indicador de tomador não identificado.
	 */
	public Node[] genNodes(Node parent, Node extendedParent, Document document, Document extendedDocument, String... values) {
		
		// Both nodes are created up front and always appended at the end, even when no identifier
		// is given, in which case they stay empty.
		Node documentoCpfCnpj = document.createElement("identTomador");			
		Node tipoIdent = document.createElement("tipoIdent");
		
		// The checks run in sequence rather than as else-if, so a later non-blank value overwrites
		// an earlier one. For example, a CPF at index 0 and "4455" at index 2 end with
		// identTomador "4455" and tipoIdent "2".
		if (values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty()) {
			try {
				// If parsing or formatting throws, the error is only logged, and the nodes keep
				// whatever earlier branches set.
				documentoCpfCnpj.setTextContent(CPFFormatter.formatCPF(CPFFormatter.parse(values[0])));
				tipoIdent.setTextContent("1");
			} catch (Exception e) {
				LOGGER.error("Erro ao recuperar o cpf do tomador!", e);
			}
				
		} if (values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty()) {
			try {
				// A CNPJ overrides a CPF given at index 0 and sets tipoIdent "0".
				documentoCpfCnpj.setTextContent(CNPJFormatter.formatCNPJ(CNPJFormatter.parse(values[1])));	
				tipoIdent.setTextContent("0");
			} catch (Exception e) {
				LOGGER.error("Erro ao recuperar o cnpj do tomador!", e);
			}				 			
		} if (values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty()) {
			// The municipal registration is copied as given, without formatting.
			documentoCpfCnpj.setTextContent(values[2]);
			tipoIdent.setTextContent("2");
			// `im` is written only to the extended tree, not to `parent`.
			Node elIm = extendedDocument.createElement("im");
			elIm.setTextContent(values[2]);
			extendedParent.appendChild(elIm);
		}
		//Razão social do tomador
		if (values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty()) {
			Node elRazaoSocial = document.createElement("rzSocial");
			elRazaoSocial.setTextContent(values[3]);
			parent.appendChild(elRazaoSocial);			
			// A node created by `document` cannot be appended to another document's tree without
			// `importNode`, which copies it deeply into `extendedDocument`.
			extendedParent.appendChild(extendedDocument.importNode(elRazaoSocial, true));
		}
		//Tomador não identificado
		if (values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty()) {
			// The flag goes only to the extended tree.
			Node elTomadorNaoIdentificado = extendedDocument.createElement("TomadorNaoIdentificado");
			elTomadorNaoIdentificado.setTextContent(values[9]);			
			extendedParent.appendChild(extendedDocument.importNode(elTomadorNaoIdentificado, true));				
		}		
		// Appended last, so in `parent` these follow `rzSocial`. In the extended tree they follow
		// `im`, `rzSocial` and `TomadorNaoIdentificado`.
		parent.appendChild(documentoCpfCnpj);
		extendedParent.appendChild(extendedDocument.importNode(documentoCpfCnpj, true));
		parent.appendChild(tipoIdent);
		extendedParent.appendChild(extendedDocument.importNode(tipoIdent, true));		
		
		// Returns the two parents, not the new nodes.
		return new Node[] { parent, extendedParent };
	}

	@Override
	public boolean isChildOf(Node node) {
		return "aRPSInfo".equals(node.getNodeName());
	}

}
