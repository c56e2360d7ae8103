/*
 * Builds the Publica CancelarNfseEnvio request from the fields of one cancellation record.
 * genNodes pads the CNPJ, looks up the emitter through the NFSe DAO factory to fill
 * InscricaoMunicipal and CodigoMunicipio, then assembles Pedido/InfPedidoCancelamento with the
 * note key, number, CNPJ, cancellation code and reason. The tree is created in the first document,
 * and a deep copy is imported into the extended one; both are returned, neither is appended.
 */
package com.evbenix.nfse.publica.cancelamento;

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

public final class CancelamentoPublica implements AbstractType, DocumentRecord
{
    private final static Logger LOGGER = Logger.getLogger( CancelamentoPublica.class );

    @Override
	public Node[] genNodes( Document document, Document extendedDocument, String ... values )
    {
	// Fields used: 0 CNPJ, 1 note key, 2 number, 4 reason, 5 code; index 3 is checked for by the
	// length test but never read.
	if( values.length<6 )
	    throw new IllegalArgumentException( "Registro de cancelamento por quantidade de campos invalida" );
	
	String cnpjEmitente = values[0];
	// Left-pads to 14 digits, so 12345678000190 is unchanged and 1234567000189 becomes
	// 01234567000189.
	cnpjEmitente = "00000000000000".substring( 0, 14-cnpjEmitente.length() )+cnpjEmitente;
	
	String im = null;
	Integer codmun = null;
	Emitente emitente = null;
	
	// INICIO - Recupera o emitente, verifica se existe e preenche dados adicionais
	try
	{
	    // Leading zeros from the padding do not change the parsed number; a non-numeric value is
	    // logged below and the emitter lookup is skipped.
	    Long cnpj = Long.parseLong( cnpjEmitente );
	    
	    @SuppressWarnings( "unchecked" )
	    DAOFactory<NFSe> factory = ( DAOFactory<NFSe> )AbstractNFSeDAOFactory.getFactory();
	    emitente = factory.getEmitenteDAO()
		    .getEmitenteByCNPJ( cnpj );
	    
	    if( emitente!=null )
	    {
		// The emitter's inscrição estadual field fills the InscricaoMunicipal element.
		im = emitente.getInscricaoEstadual();
		codmun = emitente.getCodigoMunicipio();
	    }
	    else
	    {
	    	// Processing continues without an emitter; InscricaoMunicipal and CodigoMunicipio are
	    	// then appended empty.
	    	LOGGER.error( "Emitente nao encontrado para: "+values[0] );
	    }
	}
	catch( NumberFormatException e )
	{
	    LOGGER.error( "CNPJ invalido para cancelamento: "+values[0] );
	}
	catch( SQLException e )
	{
	    LOGGER.error( e.getMessage(), e );
	}
	// FIM - Recupera o emitente, verifica se existe e preenche dados adicionais
	
	// INICIO --> <CancelarNfseEnvio>
	Element elCancelarNfseEnvio = document.createElement( "CancelarNfseEnvio" );
	elCancelarNfseEnvio.setAttribute("xmlns", "http://www.publica.inf.br");

	Element elPedido = document.createElement("Pedido");
	elCancelarNfseEnvio.appendChild(elPedido);

	Element elInfPedidoCancelamento = document.createElement("InfPedidoCancelamento");
	// This id is the attribute that getChave and getDocumento of
	// CancelamentoNFSePublicaTypeFactory read back.
	elInfPedidoCancelamento.setAttribute("id", values[1]);
	elPedido.appendChild( elInfPedidoCancelamento );
	
	Element elIdentificacaoNfse = document.createElement("IdentificacaoNfse");
	elInfPedidoCancelamento.appendChild(elIdentificacaoNfse);

	Element elNumero = document.createElement("Numero");
	elNumero.setTextContent( values[2] );
	elIdentificacaoNfse.appendChild( elNumero );
	
	Element elCnpj = document.createElement("Cnpj");
	elCnpj.setTextContent(cnpjEmitente);
	elIdentificacaoNfse.appendChild(elCnpj);
	
	Element elInscricaoMunicipal = document.createElement("InscricaoMunicipal");
	if(im != null)
	{
	    elInscricaoMunicipal.setTextContent( im );
	}
	elIdentificacaoNfse.appendChild(elInscricaoMunicipal);

	Element elCodigoMunicipio = document.createElement("CodigoMunicipio");
	if(codmun != null)
	{
	    elCodigoMunicipio.setTextContent( String.valueOf( codmun ) );
	}
	elIdentificacaoNfse.appendChild(elCodigoMunicipio);
	
	// The order of the appendChild calls fixes the output: IdentificacaoNfse, then
	// CodigoCancelamento, then MotivoCancelamento.
	Element codigoCancelamento = document.createElement("CodigoCancelamento");
	codigoCancelamento.setTextContent( values[5] );
	elInfPedidoCancelamento.appendChild( codigoCancelamento );
	
	Element motivoCancelamento = document.createElement("MotivoCancelamento");
	motivoCancelamento.setTextContent( values[4] );
	elInfPedidoCancelamento.appendChild( motivoCancelamento );
	// FIM --> </CancelarNfseEnvio>

	return new Node[] { elCancelarNfseEnvio, extendedDocument.importNode( elCancelarNfseEnvio, true ) };
    }

    /**
     * Returns true for any node, placing no constraint on the parent.
     */
    @Override
	public boolean isChildOf( Node node )
    {
		return true;
    }
}
