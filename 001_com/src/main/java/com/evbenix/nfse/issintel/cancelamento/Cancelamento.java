/*
 * Builds the IssIntel cancellation request XML for one NFS-e from a parsed text record. genNodes
 * reads the issuer CNPJ and the document key from the fields, looks up the issuer and the stored
 * NFS-e through the DAO factory, then assembles CancelarNfseEnvio, Pedido, InfPedidoCancelamento
 * and IdentificacaoNfse under the configured namespace. The municipality code comes from the
 * stored NFS-e XML when that document is found, otherwise from the issuer record. Lookup failures
 * are only logged, so the request is still built from whatever was resolved.
 */
package com.evbenix.nfse.issintel.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.StringUtil;

import java.sql.SQLException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Implementação do registro de cancelamento segundo documentação da IssIntel
 * 
 */
public final class Cancelamento implements AbstractType, DocumentRecord {
	
	/**
	 * The Constant LOGGER.
	 */
	private static final Logger LOGGER = Logger.getLogger( Cancelamento.class );
	
	/** The xml ns. */
	private final String xmlNS;
	
	/**
	 * Instantiates a new cancelamento.
	 * 
	 * @param xmlNS the xml ns
	 */
	public Cancelamento( String xmlNS ) {
		// The namespace is written as an xmlns attribute on both CancelarNfseEnvio and Pedido.
		this.xmlNS = xmlNS;
	}
	
	/**
	 * Instantiates a new cancelamento.
	 */
	public Cancelamento() {
		// Default namespace, used by the no-argument constructor that the type factory calls.
		this.xmlNS = "http://www.abrasf.org.br/nfse.xsd";
	}
	
	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DocumentRecord#genNodes(org.w3c.dom.Document, org.w3c.dom.Document, String[])
	 */
	public Node[] genNodes( final Document documento, final Document docextendido, final String... valores ) {
		// Field 0 is the issuer CNPJ, field 1 the document key and Id, and field 2 the NFS-e
		// number. Index 3 is required by this check but is not read here.
		if ( valores.length < 4 )
			throw new IllegalArgumentException( "Registro de cancelamento por quantidade de campos invalida" );
		String im = null;
		Integer codmun = null;
		NFSe nfse = null;
		Emitente emitente = null;
		try {
			// A non-numeric CNPJ skips both lookups and leaves im, codmun and nfse null.
			Long cnpj = Long.parseLong( valores[0] );
			emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ( cnpj );
			if ( emitente != null ) {
				im = emitente.getInscricaoEstadual();
				codmun = emitente.getCodigoMunicipio();
			} else {
				LOGGER.error( "Emitente nao encontrado para: " + valores[0] );
			}
			// Runs even when no issuer was found, passing a null emitente.
			nfse = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento( valores[1], emitente );
		} catch ( NumberFormatException e ) {
			LOGGER.error( "CNPJ invalido para cancelamento: " + valores[0] );
		} catch ( SQLException e ) {
			LOGGER.error( e.getMessage(), e );
		}
		Element cancelarNfseEnvio = documento.createElement( "CancelarNfseEnvio" );
		cancelarNfseEnvio.setAttribute( "xmlns", this.xmlNS );
		Element pedido = documento.createElement( "Pedido" );
		pedido.setAttribute( "xmlns", this.xmlNS );
		cancelarNfseEnvio.appendChild( pedido );
		Element infPedidoCancelamento = documento.createElement( "InfPedidoCancelamento" );
		pedido.appendChild( infPedidoCancelamento );
		infPedidoCancelamento.setAttribute( "Id", valores[1] );
		Element identificacao = documento.createElement( "IdentificacaoNfse" );
		infPedidoCancelamento.appendChild( identificacao );
		Element numero;
		Element cnpj;
		Element codigoCancelamento;
		
		if ( valores[2] != null ) {
			numero = documento.createElement( "Numero" );
			numero.setTextContent( valores[2] );
			identificacao.appendChild( numero );
		}
		cnpj = documento.createElement( "Cnpj" );
		cnpj.setTextContent( valores[0] );
		identificacao.appendChild( cnpj );
		if ( im != null ) {
			final Element inscricaoMunicipal = documento.createElement( "InscricaoMunicipal" );
			inscricaoMunicipal.setTextContent( String.valueOf( im ) );
			identificacao.appendChild( inscricaoMunicipal );
		}
		// CodigoMunicipio is always appended, and stays empty if neither source yields a value.
		final Element codigoMunicipio = documento.createElement( "CodigoMunicipio" );
		identificacao.appendChild( codigoMunicipio );
		
		if ( nfse != null ) {
			try {
				final Document doc = StringUtil.StringToXmlDocument( new String( nfse.getXmlDadosNFSe() ) );
				if ( doc != null ) {
					// The stored NFS-e takes precedence. If it has no Servico/CodigoMunicipio, the
					// element stays empty and the issuer's code is not used as a fallback.
					final Node nodeCodigoMunicipio = XPathAPI.selectSingleNode( doc, "*//Servico/CodigoMunicipio" );
					if ( nodeCodigoMunicipio != null )
						codigoMunicipio.setTextContent( nodeCodigoMunicipio.getTextContent() );
				}
			} catch ( TransformerException e ) {
				LOGGER.error( "Erro ao recuperar o codigo do municipio de prestação do xml padrão IssIntel.", e );
			}
		} else if ( codmun != null ) {
			codigoMunicipio.setTextContent( String.valueOf( codmun ) );
		}
		
		codigoCancelamento = documento.createElement( "CodigoCancelamento" );
		codigoCancelamento.setTextContent( "2" );
		infPedidoCancelamento.appendChild( codigoCancelamento );
		
		// Returns the element built in documento and a deep copy imported into docextendido, so
		// each tree gets its own node.
		return new Node[] { cancelarNfseEnvio, docextendido.importNode( cancelarNfseEnvio, true ) };
	}
	
	/* (non-Javadoc)
	 * @see com.evbenix.sped.input.text.types.intf.DocumentRecord#isChildOf(org.w3c.dom.Node)
	 */
	public boolean isChildOf( final Node node ) {
		// Always true, so the record is accepted under any parent node.
		return true;
	}
}
