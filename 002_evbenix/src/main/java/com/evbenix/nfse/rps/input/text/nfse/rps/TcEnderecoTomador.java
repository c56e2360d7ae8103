/*
 * Builds the tomador's Endereco element from positional values and places it under a Tomador node
 * in both documents. Values 0 to 6 become address children when non-blank. Value 12 is a country
 * code mapped through bacen_rps.properties into CodPais. DescCidadeExterior depends on whether the
 * extended document already holds a TomadorEstrangeiro flag of "1". The finished element is
 * appended to the base parent, and a deep copy to the extended parent.
 */
package com.evbenix.nfse.rps.input.text.nfse.rps;

import com.evbenix.sped.input.text.types.intf.DependentType;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Properties;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TcEnderecoTomador implements DependentType {

	/**
	 * Pads the numeric country code to five digits to form the property key, e.g. 105 becomes
	 * "00105".
	 */
	private final NumberFormat NUMBER_FORMAT_CodigoPais = new DecimalFormat( "00000" );

	@SuppressWarnings("deprecation")
	@Override
	public Node[] genNodes(final Node parent, final Node extendedParent, final Document document, final Document extendedDocument, final String... values) {

		// The outer wrapper and the street child created below share the element name Endereco.
		final Element elEnderecoTomador = document.createElement( "Endereco" );
		

		// Endereco
		if( values != null && values.length > 0 && values[0] != null && !values[0].trim().isEmpty() ) {

			final Element elEndereco = document.createElement( "Endereco" );
			elEndereco.setTextContent( values[0] );

			elEnderecoTomador.appendChild( elEndereco );
		}
		
		// Numero
		if( values != null && values.length > 1 && values[1] != null && !values[1].trim().isEmpty() ) {

			final Element elNumero = document.createElement( "Numero" );
			elNumero.setTextContent( values[1] );

			elEnderecoTomador.appendChild( elNumero );
		}
		
		// Complemento
		if( values != null && values.length > 2 && values[2] != null && !values[2].trim().isEmpty() ){

			final Element elComplemento = document.createElement( "Complemento" );
			elComplemento.setTextContent( values[2] );

			elEnderecoTomador.appendChild( elComplemento );

		}
		
		// Bairro
		if( values != null && values.length > 3 && values[3] != null && !values[3].trim().isEmpty() ){

			final Element elBairro = document.createElement( "Bairro" );
			elBairro.setTextContent( values[3] );

			elEnderecoTomador.appendChild( elBairro );

		}
		
		// CodigoMunicipio
		if ( values != null && values.length > 4 && values[4] != null && !values[4].trim().isEmpty() ) {

			final Element elCodigoMunicipio = document.createElement( "CodigoMunicipio" );
			elCodigoMunicipio.setTextContent( values[4] );

			elEnderecoTomador.appendChild( elCodigoMunicipio );
		}
		
		
		// Uf
		if( values != null && values.length > 5 && values[5] != null && !values[5].trim().isEmpty() ){

			final Element elUf = document.createElement( "Uf" );
			elUf.setTextContent( values[5] );

			elEnderecoTomador.appendChild( elUf );

		}

		// Cep
		if( values != null && values.length > 6 && values[6] != null && !values[6].trim().isEmpty() ){

			final Element elCep = document.createElement( "Cep" );
			elCep.setTextContent( values[6] );

			elEnderecoTomador.appendChild( elCep );

		}
		
		
		// Codigo do país, traduzido pela tabela bacen_rps.properties
		if( values != null && values.length > 12 && values[12] != null && !values[12].trim().isEmpty() ){

			final Element elCodigoPais = document.createElement( "CodPais" );

			final Properties prop = new Properties();
			// The table is reloaded from the classpath on every call that has a country code; a
			// missing resource leaves it empty.
			final InputStream stream = getClass().getClassLoader().getResourceAsStream( "bacen_rps.properties" );

			try {

				if ( stream != null ) {

					prop.load( stream );
				}

			} catch ( final IOException e ) {

				throw new RuntimeException( e );
			}

			// A non-numeric value throws NumberFormatException. Leading zeros are normalised, so
			// "105" and "0105" both give the key "00105".
			final int codPais = Integer.parseInt( values[12] );
			String codigoPais = NUMBER_FORMAT_CodigoPais.format( codPais );
			// When the padded key is not in the table, getProperty returns null.
			codigoPais = prop.getProperty( codigoPais );
			
			elCodigoPais.setTextContent( codigoPais );

			elEnderecoTomador.appendChild( elCodigoPais );

		}
		
		
		try {

			// Searches every element below the root of the extended document, so the flag must
			// already be written there for the foreign branch to apply.
			final Node elTomadorEstrangeiro = XPathAPI.selectSingleNode( extendedDocument, "*//TomadorEstrangeiro" );

			// For a foreign tomador DescCidadeExterior is always present, defaulting to "Exterior"
			// and replaced by values[9] when that is non-blank. Otherwise it is added only when
			// values[9] is non-blank.
			if ( elTomadorEstrangeiro != null && "1".equals( elTomadorEstrangeiro.getTextContent() ) ) {


				final Element elDescCidadeExterior = document.createElement( "DescCidadeExterior" );
				elDescCidadeExterior.setTextContent( "Exterior" );

				elEnderecoTomador.appendChild( elDescCidadeExterior );

				// DescCidadeExterior
				if( values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty() ){

					elDescCidadeExterior.setTextContent( values[9] );
				}


			}else{
				// DescCidadeExterior
				if( values != null && values.length > 9 && values[9] != null && !values[9].trim().isEmpty() ){

					final Element elDescCidadeExterior = document.createElement( "DescCidadeExterior" );
					elDescCidadeExterior.setTextContent( values[9] );

					elEnderecoTomador.appendChild( elDescCidadeExterior );
				}
			}
		} catch ( final TransformerException e ) {
			// An XPath failure is only printed; the address built so far is still attached below.
			e.printStackTrace();
		}

		parent.appendChild( elEnderecoTomador );

		extendedParent.appendChild( extendedDocument.importNode( elEnderecoTomador, true ) );

		return new Node[] { parent, extendedParent };
	}
	
	@Override
	public boolean isChildOf(final Node node) {

		return "Tomador".equals(node.getNodeName());
	}

}
