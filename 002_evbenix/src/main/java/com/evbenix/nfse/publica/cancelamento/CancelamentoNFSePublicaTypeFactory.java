/*
 * Supplies the Publica-standard cancellation record type and converts between cancellation XML and
 * stored documents. A single eagerly built instance is returned by getInstance, and getTypeFor
 * resolves record names through a static map that holds one entry, CANCELAMENTO. getDocumento
 * reads the Cnpj text and the id attribute of InfPedidoCancelamento from a cancellation XML, then
 * looks up the emitter and the stored document through the DAO factory. geraDocumentoCancelamento
 * goes the other way, producing a two-line text whose CANCELAMENTO record carries the fields
 * CancelamentoPublica turns into that XML.
 */
package com.evbenix.nfse.publica.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Classe que fornece os tipos de registro de para cancelamento da nota fiscal de serviços eletrônica
 * 
 */
public class CancelamentoNFSePublicaTypeFactory extends CancelamentoNFSeTypeFactory
{
	/**
	 * Created when the class loads; getInstance hands out this one object, typed as the parent
	 * factory.
	 */
	private static CancelamentoNFSePublicaTypeFactory INSTANCE = new CancelamentoNFSePublicaTypeFactory();
	
	/**
	 * Shared by all instances and filled once by the static block below; a lookup with any key
	 * other than CANCELAMENTO gives null.
	 */
	protected final static Map<String, Type > MAP_CANCELAMENTO_PUBLICA = new HashMap< String, Type >();
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSePublicaTypeFactory.class);
	
	static
	{
		MAP_CANCELAMENTO_PUBLICA.put("CANCELAMENTO", new CancelamentoPublica() );
	}
		
	public static CancelamentoNFSeTypeFactory getInstance()
	{
		return INSTANCE;
	}
	
	
	/**
	 * Consults only the Publica map, so an unknown record name returns null rather than throwing.
	 */
	public Type getTypeFor( final String type )
	{
		return MAP_CANCELAMENTO_PUBLICA.get(type);
	}
	
    
    @Override
    public IDocumento getDocumento( Document doc, Document extendedDocument )
    {
	// Each failure path below logs its reason and falls through to the final return null, so
	// callers must handle a null document.
	if( doc!=null )
	{
	    // Only the first match of each tag is used, wherever it sits in the tree.
	    NodeList nohsCnpj = doc.getElementsByTagName( "Cnpj" );
	    NodeList nohsChaveNFSe = doc.getElementsByTagName( "InfPedidoCancelamento" );
	    
	    Node nohCnpj = null;
	    if( nohsCnpj.getLength()>0 )
	    {
	    	nohCnpj = nohsCnpj.item(0);
	    }
	    
	    Node nohChaveNFSe = null;
	    if( nohsChaveNFSe.getLength()>0 )
	    {
	    	nohChaveNFSe = nohsChaveNFSe.item(0);
	    }
	    
	    if( nohCnpj!=null )
	    {
	    	// The Cnpj text must be a plain number; Long.parseLong throws NumberFormatException
	    	// for anything else, and that exception is not caught here.
	    	Long cnpjEmi = Long.parseLong( nohCnpj.getTextContent() );
			
			String chaveNFSe = null;
			if( nohChaveNFSe!=null )
			{
		    	// The key is the id attribute, the same value CancelamentoPublica.genNodes writes
		    	// from its second field.
		    	chaveNFSe = nohChaveNFSe.getAttributes().getNamedItem( "id" ).getTextContent();
		    	
				// INICIO recupera o documento de referencia a partir do CNPJ e da Chave da Nota
				try
		        {
		            // A SQLException from either lookup is logged and ends in the null return
		            // below.
		            Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ( cnpjEmi );
					return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento( chaveNFSe, emi );
		        }
		        catch( SQLException e)
		        {
		            LOGGER.error( "Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!" );
				    LOGGER.error( e.getMessage(), e );
			    }				
				// FIM recupera o documento de referencia a partir do CNPJ e da Chave da Nota
			}
			else
			{
				LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a chave da NFSe no atributo Id do Elemento InfPedidoCancelamento!");
			}
	    }
	    else
	    {
	    	LOGGER.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
	    }
	}
	else
	{
		LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
	}
		
	return null;
    }
    
    
    /**
     * Returns the id attribute of the first InfPedidoCancelamento, or null when that element is
     * missing or a DOMException is raised.
     */
    public String getChave(Document document, Document extendedDocument)
    {
    	try
        {
    		Element element = (Element)document.getElementsByTagName("InfPedidoCancelamento").item(0);
    		if(element == null)
    		{
    			return null;
    		}
    		return element.getAttribute("id");
    		
        }
        catch (DOMException e)
        {
	    	LOGGER.error( e.getMessage(), e );
            return null;
        }
    }

    @Override
    public String geraDocumentoCancelamento( IDocumento documento, Integer codigoFila, String versao, String chave
	    , String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente )
    {
	String cnpj = String.valueOf( documento.getEmitente().getCnpj() );
	// Left-pads to 14 digits: a 13-digit CNPJ such as 1234567000189 takes substring(0, 1), giving
	// 01234567000189; a value longer than 14 digits gets no padding and is kept whole.
	cnpj = "00000000000000".substring( 0, 14-( cnpj.length()>14 ? 14 : cnpj.length() ) )+cnpj;
		
	// Stays 0 when the stored XML cannot be parsed or has no InfNfse/Numero node, since every
	// exception below is only logged.
	String numeroNFSe = "0";
	try
	{
	    // entidades externas desabilitadas na leitura do xml da nota
	    DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
	    builderFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
	    builderFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
	    builderFactory.setExpandEntityReferences( false );
	    
	    DocumentBuilder builder = builderFactory.newDocumentBuilder();
	    
	    // The document must be an NFSe; its stored XML bytes are parsed only to read the note
	    // number.
	    Document docNFSe = builder.parse( new ByteArrayInputStream( ((NFSe)documento).getXmlDadosNFSe() ) );
	    
	    try
	    {
		// The leading * selects the root element, so InfNfse is matched at any depth beneath it
		// and the first Numero found is used.
		Node nohNumero = XPathAPI.selectSingleNode( docNFSe, "*//InfNfse/Numero" );
		if( nohNumero!=null )
		{
		    numeroNFSe = nohNumero.getTextContent();
		}
	    }
	    catch(TransformerException e)
	    {
		LOGGER.error( e.getMessage(), e );
	    }
	}
	catch (SAXException e)
	{
	    LOGGER.error( e.getMessage(), e );
	}
	catch( IOException e )
	{
	    LOGGER.error( e.getMessage(), e );
	}
	catch( ParserConfigurationException e)
	{
	    LOGGER.error( e.getMessage(), e );
	}
	
	// Produces a CODIGOMUNICIPIO line, CRLF, then a CANCELAMENTO line of pipe-separated fields:
	// CNPJ, chave, number, the fixed value 2, motivo and codigoMotivo. Without the record name
	// these sit at indexes 0 to 5 in the order CancelamentoPublica.genNodes reads them; it uses 0,
	// 1, 2, 4 and 5 and ignores 3.
	return new StringBuilder( 256 ).append( "CODIGOMUNICIPIO|" )
		.append( String.valueOf( documento.getEmitente().getCodigoMunicipio() ) )
		.append( "\r\n" )
		.append( "CANCELAMENTO|" )
		.append( cnpj )
		.append( "|" )
		.append( documento.getChave() )
		.append( "|" )
		.append( numeroNFSe )
		.append( "|" )
		.append( "2" )
		.append( "|" )
		.append( motivo )
		.append( "|" )
		.append( codigoMotivo )
		.toString();
    }
	
}
