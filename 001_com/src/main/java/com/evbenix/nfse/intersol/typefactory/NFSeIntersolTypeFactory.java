/*
 * Maps record keys to the Intersol RPS type handlers that build p1-prefixed InfRps content, and
 * adapts the base NFSe factory's lookup, validation and signing to that layout. The static map is
 * filled once at class load and shared by every instance; getTypeFor only reads it. getNNFIni and
 * getSerie read the RPS number and series by local name, so prefixes in the input do not matter.
 * validate rewraps the RPS children under a new Rps root that declares p1 before schema parsing.
 * singn writes an unsigned RPS when the emitter has no registered certificate, and otherwise
 * delegates to the base signer.
 */
package com.evbenix.nfse.intersol.typefactory;

import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.intersol.input.text.nfse.rps.TcValores_NEW2;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NFSeIntersolTypeFactory extends NFSeTypeFactory {

	/**
	 * Keyed by record identifier; it is written only in the static initializer below and read
	 * afterwards through getTypeFor.
	 */
	private static final Map<String, Type> 	LOCAL_MAP_INTERSOL = new HashMap<String, Type>();
															
	private static final Logger 			LOGGER = Logger.getLogger( NFSeIntersolTypeFactory.class );
	private static final List<String>		ORDEM = new ArrayList<String>();

	/**
	 * Parent element passed to most handlers below; getInfNodeName returns the same name.
	 */
	private static final String TAG_RAIZ = "p1:InfRps";

	static {
		LOCAL_MAP_INTERSOL.put( "RPS" , new TcRPS() );
		LOCAL_MAP_INTERSOL.put( "A"   , new TcInfRps( "http://ws.speedgov.com.br/tipos_v1.xsd" ) );
		LOCAL_MAP_INTERSOL.put( "B"   , new TcIdentificacaoRPS( "B", "p1:IdentificacaoRps" ) );
		LOCAL_MAP_INTERSOL.put ( "C"   , new SingleType( TAG_RAIZ, "p1:DataEmissao" ) );  
		LOCAL_MAP_INTERSOL.put ( "D"   , new SingleType( TAG_RAIZ, "p1:NaturezaOperacao" ) );
		LOCAL_MAP_INTERSOL.put( "E"   , new TcRegimeEspecialTributacao( TAG_RAIZ, "p1:RegimeEspecialTributacao" ) );
		LOCAL_MAP_INTERSOL.put ( "F"   , new SingleType( TAG_RAIZ, "p1:OptanteSimplesNacional" ) );
		LOCAL_MAP_INTERSOL.put ( "G"   , new SingleType( TAG_RAIZ, "p1:IncentivadorCultural" ) );
		LOCAL_MAP_INTERSOL.put ( "H"   , new SingleType( TAG_RAIZ, "p1:Status" ) );
		
		LOCAL_MAP_INTERSOL.put( "I"   , new TcIdentificacaoRPS( "I", "p1:RpsSubstituido" ) );
		LOCAL_MAP_INTERSOL.put( "J"   , new TcDadosServico() );
		LOCAL_MAP_INTERSOL.put( "K"   , new TcValores_NEW2( "p1:Servico" ) );
		LOCAL_MAP_INTERSOL.put( "L"   , new TcIdentificacaoPrestador() );
		
		LOCAL_MAP_INTERSOL.put( "M"   , new TcIdentificacaoTomador( TAG_RAIZ, "p1:Tomador" ) );
		LOCAL_MAP_INTERSOL.put( "N"   , new TcEndereco() );	
		LOCAL_MAP_INTERSOL.put( "O"   , new TcContato() );
		LOCAL_MAP_INTERSOL.put( "P"   , new TcIdentificacaoIntermediarioServico() );

		LOCAL_MAP_INTERSOL.put( "Q"   , new TcDadosConstrucaoCivil() );

		LOCAL_MAP_INTERSOL.put( "X1"  , new TcDadosAuxiliares() );
		LOCAL_MAP_INTERSOL.put( "Z"   , new TcOutrasInformacoes( TAG_RAIZ ) );
		
		criarTagsComplementares( LOCAL_MAP_INTERSOL, TAG_RAIZ );
		
		ORDEM.add( "p1:IdentificacaoRps" );
		ORDEM.add( "p1:DataEmissao" );
		ORDEM.add( "p1:NaturezaOperacao" );
		ORDEM.add( "p1:OptanteSimplesNacional" );
		ORDEM.add( "p1:IncentivadorCultural" );
		ORDEM.add( "p1:Status" );
		ORDEM.add( "p1:Servico" );
		ORDEM.add( "p1:Prestador" );
		ORDEM.add( "p1:Tomador" );
		ORDEM.add( "p1:IntermediarioServico" );
	}
	
    public NFSeIntersolTypeFactory() {
    }

    /**
     * Returns null for any key not registered in the static block, meaning anything other than
     * RPS, A through Q, X1, Z or the keys added by criarTagsComplementares.
     */
    public Type getTypeFor( final String type ) {
        return LOCAL_MAP_INTERSOL.get( type );
    }
    		
	protected String getInfNodeName() {
		return "p1:InfRps";
	}

	/**
	 * The RPS number and series, from the p1-prefixed identification (the base class reads
	 * unprefixed names); null when absent.
	 */
	@Override
	public Long getNNFIni(final Document doc, final Document docExtendido) {
		// Text such as 15 yields 15L; non-numeric text makes Long.valueOf throw
		// NumberFormatException instead of returning null.
		final String numero = identificacaoRps(doc, "Numero");
		return numero == null ? null : Long.valueOf(numero);
	}

	@Override
	public String getSerie(final Document doc, final Document docExtendido) {
		return identificacaoRps(doc, "Serie");
	}

	private static String identificacaoRps(final Document doc, final String campo) {
		try {
			// The leading * selects the document element, so the path is root, then InfRps, then
			// IdentificacaoRps, then the field, all matched by local name only; the first match
			// wins, and a missing node or an XPath error gives null.
			final Node node = XPathAPI.selectSingleNode(doc, "*/*[local-name()='InfRps']/*[local-name()='IdentificacaoRps']/*[local-name()='" + campo + "']");
			return node == null ? null : node.getTextContent();
		} catch (final TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	public boolean validate( final ParametroEmitente parametro, 
			                  final Document document, 
			                  final StringBuffer error) {
		try {
			
			// Only the children of the input's root are copied, under a fresh Rps root that
			// declares p1, so the schema sees an Rps wrapper whatever the input root is called.
			final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			final Element rps = doc.createElement("Rps");
			rps.setAttribute("xmlns:p1", "http://ws.speedgov.com.br/tipos_v1.xsd");
			doc.appendChild(rps);

			final NodeList childNodes = document.getDocumentElement().getChildNodes();
			for( int i = 0; i < childNodes.getLength(); i++ ) {
				Node childNode = childNodes.item( i );
				// A deep importNode is needed because nodes cannot be appended across documents;
				// the input document is left unchanged.
				childNode = doc.importNode( childNode, true );
				rps.appendChild( childNode );
			}
			
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final StreamResult result = new StreamResult( baos );
		
			final TransformerFactory transFactory = TransformerFactory.newInstance();
			final Transformer transformer = transFactory.newTransformer();
			final DOMSource source = new DOMSource( doc );
			// An identity transform serializes the new document to bytes, since XMLParser reads
			// from a stream.
			transformer.transform( source, result );
			
			final ByteArrayInputStream bais = new ByteArrayInputStream( baos.toByteArray() );
			// Schema errors reach the caller through error; on transformer or builder setup
			// failures false is returned and nothing is added to error.
			return XMLParser.parse( parametro , getDocumentType() , bais, error );
		}
		catch ( final TransformerException e ) {
			LOGGER.error( "Erro ao converter documento", e );
		}
		catch ( final ParserConfigurationException e ) {
			LOGGER.error( "Erro ao criar documento", e );
		}
		
		return false;
	}
	
	protected String getCodigoMunicipioTomadorEstrangeiro() {
		return "99999";
	}
	
	
	
   /**
    * Se inscrito no sistema, certificado é utilizado para assinar o rps, caso contrário o rps é gerado sem assinatura.
    */
	@Override
	public void singn(  final Document doc, 
			            final IEmitenteProvider provider, 
			            final OutputStream baos ) throws ParseException {
		// With no provider or no emitter, no certificate lookup is made and the base signer is
		// called directly.
		if( provider != null && provider.getEmitente() != null ) {
			try {
				final AnexoEmitente certData = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo( provider.getEmitente().getCodigo() );
				
				// With no registered certificate, the unsigned serialization is written, the
				// stream is closed, and the method returns without calling the base signer.
				if( certData == null || !certData.hasCertificateRegisteredInTheSystem() ) { 
					baos.write( FilaScanner.extractDocument( doc ).getBytes() );
					baos.flush();
					baos.close();
					return;
				}
			}
			catch ( final IOException e ) {
				LOGGER.error( "Erro ao não assinar o documento padrão Intersol!", e );
			}
			catch( final SQLException e ) {
				LOGGER.error( "Não foi possível resgatar o certificado do emitente para assinar o RPS padrão Intersol", e );
			}
		}
		super.singn( doc, provider, baos );
	}
}
