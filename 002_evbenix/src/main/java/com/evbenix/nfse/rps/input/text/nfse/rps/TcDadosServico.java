/*
 * Builds the Servico element of an RPS from positional values and attaches it under an InfRps node
 * in both the base and the extended document. Each of values 0 to 4 becomes one child only when it
 * is non-blank, and the children follow a fixed order. Value 6 adds Tributacao to the extended
 * copy alone.
 */
package com.evbenix.nfse.rps.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class TcDadosServico implements DependentType {

	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		final Node servico = document.createElement( "Servico" );

		// Código único identificador do item da lista de serviço prestado
		if ( values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty() ) {
			final Node itemListaServico = document.createElement( "ItemListaServico" );
			itemListaServico.setTextContent( values[0] );
			servico.appendChild( itemListaServico );
		}
		
		// CNAE
		if ( values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty() ) {
			final Node codigoCnae = document.createElement( "CodigoCnae" );
			codigoCnae.setTextContent( values[1] );
			servico.appendChild( codigoCnae );
		}
		
		// Código da tributação no Município
		if ( values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty() ) {
			final Node codigoTributacaoMunicipio = document.createElement( "CodigoTributacaoMunicipio" );
			codigoTributacaoMunicipio.setTextContent( values[2] );
			servico.appendChild( codigoTributacaoMunicipio );
		}
		
		// Discriminação
		if ( values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty() ) {
			final Node discriminacao = document.createElement( "Discriminacao" );
			discriminacao.setTextContent( values[3] );
			servico.appendChild( discriminacao );
		}
		
		// Municipio
		if ( values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty() ) {
			final Node codigoMunicipio = document.createElement( "CodigoMunicipio" );
			codigoMunicipio.setTextContent( values[4] );
			servico.appendChild( codigoMunicipio );
		}

		parent.appendChild( servico );

		// The deep import runs after the base Servico is complete, so the copy starts with the
		// same children. Tributacao is added to the copy afterwards and never reaches the base
		// document.
		final Node servicoEx = extendedDocument.importNode( servico, true );

		// Tributacao
		if( values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty() ){

			final Node tributacao = extendedDocument.createElement( "Tributacao" );
			tributacao.setTextContent( values[6] );
			servicoEx.appendChild( tributacao );
		}


		extendedParent.appendChild( servicoEx );

		// Returns the two new Servico nodes rather than the parents, unlike the other types here;
		// TcValores later inserts Valores into a node named Servico.
		return new Node[] { servico, servicoEx };
	}

	@Override
	public boolean isChildOf( final Node node ) {

		return "InfRps".equals( node.getNodeName() );
	}

}
