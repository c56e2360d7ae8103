/*
 * Turns one cancellation text record into a CancelarNfseEnvio XML request. Token 0 is the provider
 * CNPJ, used both to look up the emitter through the DAO factory and as the Cnpj text. Token 1
 * becomes the InfPedidoCancelamento Id, token 2 the NFS-e number, and token 5, when present, the
 * cancellation code. The element is built in doc and a deep copy is imported into extDoc; both are
 * returned.
 */
package com.evbenix.nfse.tiplan.input.text.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.Cancelamento;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.model.Emitente;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoTiplan extends Cancelamento {
	private static final Logger LOGGER = Logger.getLogger(CancelamentoTiplan.class);
	
	public CancelamentoTiplan( String ns)
	{
		super( ns );
	}

	@Override
	public Node[] genNodes( Document doc, Document extDoc, String... tokens )
	{
		Element el_cancelarNfseEnvio = null;
		Element el_pedido = null;
		Element el_infPedidoCancelamento = null;
		Element el_identificacaoNfse = null;
		Element el_numero = null;
		Element el_cnpj = null;
		Element el_inscricaoMunicipal = null;
		Element el_codigoMunicipio = null;
		Element el_codigoCancelamento = null;
		String inscricao = null;
		Integer codmun = null;

		// At least four tokens are required, although token 5 is read later under its own guard.
		if( tokens.length < 4 ) throw new IllegalArgumentException("Registro de cancelamento por quantidade de campos invalida");
		// A bad CNPJ, a missing emitter or a database error is only logged: the request is still
		// built, just without InscricaoMunicipal and CodigoMunicipio.
		try
		{
			Long cnpj = Long.parseLong( tokens[0] );
			DAOFactory<NFSe> factory = (DAOFactory<NFSe>) AbstractNFSeDAOFactory.getFactory();
			Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ( cnpj );
			if( emitente != null )
			{
				inscricao = emitente.getInscricaoEstadual();
				codmun = emitente.getCodigoMunicipio();
			}
			else
			{
				LOGGER.error("Emitente nao encontrado para: "+tokens[0]);
			}
		}
		catch( NumberFormatException nfe )
		{
			LOGGER.error("CNPJ invalido para cancelamento: "+tokens[0]);
		}
		catch( SQLException sqle )
		{
			LOGGER.error(sqle.getMessage(),sqle);
		}

		el_cancelarNfseEnvio = doc.createElement("CancelarNfseEnvio");
		el_cancelarNfseEnvio.setAttribute("xmlns",getXmlNS());
		
		el_pedido = doc.createElement("Pedido");
		el_pedido.setAttribute("xmlns",getXmlNS());
		el_cancelarNfseEnvio.appendChild(el_pedido);
		
		el_infPedidoCancelamento = doc.createElement("InfPedidoCancelamento");
		el_pedido.appendChild( el_infPedidoCancelamento );
		el_infPedidoCancelamento.setAttribute("Id",tokens[1]);
		
		el_identificacaoNfse = doc.createElement("IdentificacaoNfse");
		el_infPedidoCancelamento.appendChild( el_identificacaoNfse );
		
		if( tokens[2] != null )
		{
			el_numero = doc.createElement("Numero");
			// Numbers longer than 15 characters keep their last 15, e.g. "12345678901234567"
			// becomes "345678901234567".
			if( tokens[2].length() > 15 )
			{
				el_numero.setTextContent( String.valueOf(tokens[2]).substring((tokens[2].length()-15),tokens[2].length()) );
			}
			else
			{
				el_numero.setTextContent(tokens[2]);
			}
			el_identificacaoNfse.appendChild( el_numero );
		}

		// The raw token is written here, not the formatted CNPJ.
		el_cnpj = doc.createElement("Cnpj");
		el_cnpj.setTextContent(tokens[0]);
		el_identificacaoNfse.appendChild( el_cnpj );

		if( inscricao != null )
		{
			el_inscricaoMunicipal = doc.createElement("InscricaoMunicipal");
			el_inscricaoMunicipal.setTextContent( String.valueOf( inscricao ) );
			el_identificacaoNfse.appendChild( el_inscricaoMunicipal );
		}
		
		if( codmun != null )
		{
			el_codigoMunicipio = doc.createElement("CodigoMunicipio");
			el_codigoMunicipio.setTextContent( String.valueOf( codmun ) );
			el_identificacaoNfse.appendChild( el_codigoMunicipio );
		}
		
		String codigoCancelamento = null;
		el_codigoCancelamento = doc.createElement("CodigoCancelamento");
		// With fewer than six tokens the index fails and is caught here; that case and an empty
		// token both fall back to code 2.
		try
		{
			codigoCancelamento = tokens[5];
		}
		catch(Exception e)
		{
			LOGGER.error("Não foi encontrado o código de cancelamento no arquivo de envio. O código padrão (2) será adotado");
		}
		if(codigoCancelamento != null && !codigoCancelamento.isEmpty())
		{
			el_codigoCancelamento.setTextContent( codigoCancelamento );
		}
		else
		{
			el_codigoCancelamento.setTextContent( "2" );
		}
		el_infPedidoCancelamento.appendChild( el_codigoCancelamento );
		
		
		// Index 0 belongs to doc; index 1 is the same tree imported into extDoc so it can be
		// attached there.
		Node[] nodes = new Node[2];
		nodes[0] = el_cancelarNfseEnvio;
		nodes[1] = extDoc.importNode( el_cancelarNfseEnvio, true );

		return nodes;
	}
}
