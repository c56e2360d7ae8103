/*
 * Builds NFS-e print jobs and picks the printer implementation that handles them.
 * getDocumentPrinterByContext uses the same municipality rules as
 * NFSeDocumentPrint.getDocumentPrintByContext but returns a new instance. criarImpressao merges
 * the base job parameters with NFS-e data from criaParametrosAdicionais and adds the printer and
 * print class names resolved from a map of emitter, document and queue. isSemValorFiscal relaxes
 * the base rule for batched documents. getXmlImpressao decides whether the returned NFS-e XML or
 * the data that was sent gets printed.
 */
package com.evbenix.nfse.impressao;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.impressao.PrintSpool;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import unnamed.StringDecoder;

public class NFSeDocumentPrinter extends DocumentPrinter {

	private static final Logger log = Logger.getLogger( NFSeDocumentPrinter.class );

	/**
	 * Verifica se o municio é um municipio especial
	 */
	private Boolean isMunicipioEspecial(Emitente empresa) {
		// Gives the same result as the private method in NFSeDocumentPrint: a matching flag
		// property, or a code-suffixed property that Boolean.valueOf reads as true.
		String codigoMunicipio = String.valueOf( empresa.getCodigoMunicipio() );
		String isMunicipioTCE = ConfiguracaoNFSe.retornarPropriedade( codigoMunicipio, StringDecoder.decode( "" ) );

		if( isMunicipioTCE != null && !isMunicipioTCE.trim().isEmpty() && isMunicipioTCE.trim().equalsIgnoreCase( StringDecoder.decode( "" ) ) ) {
			return true;
		}

		String isMunicipioEspecial = ConfiguracaoNFSe.retornarPropriedade( codigoMunicipio, new StringBuilder( StringDecoder.decode( "" ) ).append( codigoMunicipio ).toString() );
		Boolean isMunicipioBoolean = isMunicipioEspecial != null && Boolean.valueOf( isMunicipioEspecial );

		if( isMunicipioBoolean ) {
			return true;
		}

		return false;
	}

	/**
	 * Only the company is checked for null, so when a company is given the document and its queue
	 * must also be present. The chosen class is created through its no-argument constructor.
	 */
	public DocumentPrinter getDocumentPrinterByContext(Map<? extends Object, ? extends Object> parametros) {

		Emitente empresa = (Emitente) parametros.get( StringDecoder.decode( "" ) );
		IDocumento documento = (IDocumento) parametros.get( StringDecoder.decode( "" ) );
		Fila fila = (Fila) parametros.get( StringDecoder.decode( "" ) );
		Boolean reimpressao = (Boolean) parametros.get( StringDecoder.decode( "" ) );

		String classeImpressao;

		if( empresa != null ) {

			Boolean isMunicipioEspecial = isMunicipioEspecial( empresa );
			String codigoMunicipio = String.valueOf( empresa.getCodigoMunicipio() );

			Boolean isContingenciaAutomatica = fila != null && fila.isContingenciaAutomatica();
			Boolean isIntegracaoOffLine = documento.getEmitente().getParametro().isIntegracaoOffLine();

			reimpressao = reimpressao == null ? false : reimpressao;

			String usarPadrao = ConfiguracaoNFSe.retornarPropriedade( codigoMunicipio, StringDecoder.decode( "" ) );
			Boolean manterPadrao = usarPadrao != null && !usarPadrao.trim().isEmpty() && usarPadrao.trim().equalsIgnoreCase( StringDecoder.decode( "" ) );

			if( ((documento.getStatus() != DocumentoStatus.AUTORIZADA && documento.getStatus() != DocumentoStatus.CANCELADO)
				|| (documento.getFila().isImpressaoDocumentoEmLote() && documento.getStatus() == DocumentoStatus.EM_LOTE)
				|| reimpressao
				|| isContingenciaAutomatica
				|| !isMunicipioEspecial
				|| isIntegracaoOffLine)
				&& !manterPadrao ) {

				classeImpressao = ConfiguracaoNFSe.retornarPropriedade( codigoMunicipio, StringDecoder.decode( "" ) );

			} else {
				classeImpressao = ConfiguracaoNFSe.retornarPropriedade( codigoMunicipio, StringDecoder.decode( "" ) );

			}
		} else {
			classeImpressao = (String) parametros.get( StringDecoder.decode( "" ) );
			log.error( new StringBuilder( StringDecoder.decode( "" ) ).append( classeImpressao ).toString() );
		}

		if( classeImpressao != null && !classeImpressao.equals( StringDecoder.decode( "" ) ) ) {
			try {
				Class classeRetorno = Class.forName( classeImpressao.toString() );

				// Class.newInstance needs an accessible no-argument constructor. If the class is
				// not a DocumentPrinter, the cast throws ClassCastException, which none of the
				// handlers below catch.
				return (DocumentPrinter) classeRetorno.newInstance();

			} catch( InstantiationException e ) {
				log.error( e.getMessage(), e );
			} catch( IllegalAccessException e ) {
				log.error( e.getMessage(), e );
			} catch( ClassNotFoundException e ) {
				log.error( e.getMessage(), e );
			}
			// Each of the three caught failures is logged and falls back to this printer.
			return this;
		}
		log.debug( new StringBuilder( StringDecoder.decode( "" ) ).append( empresa ).append( StringDecoder.decode( "" ) ).toString() );
		return this;
	}

	@Override
	protected PrintSpool.Impressao criarImpressao(IDocumento doc, Fila fila) {
		PrintSpool.Impressao imp = super.criarImpressao( doc, fila );
		// When the base job has no map, a new one is made and set at the end; otherwise the
		// existing map is changed in place.
		Map<String, Object> params = imp.getParametrosAdicionais() == null ? new HashMap<String, Object>() : imp.getParametrosAdicionais();

		Map<String, Object> paramAdd = criaParametrosAdicionais( doc );
		// Entries from criaParametrosAdicionais replace any base entries with the same key.
		params.putAll( paramAdd );

		Map<String, Object> key = new HashMap<String, Object>();
		key.put( StringDecoder.decode( "" ), doc.getEmitente() );
		key.put( StringDecoder.decode( "" ), doc );
		key.put( StringDecoder.decode( "" ), fila );

		// The names are stored as strings, and DocumentPrint.getDocumentClass resolves the print
		// class from the same key map.
		params.put( StringDecoder.decode( "" ), DocumentPrinter.getInstance( key ).getClass().getName() );
		params.put( StringDecoder.decode( "" ), DocumentPrint.getDocumentClass( key ).getName() );
		imp.setParametrosAdicionais( params );
		return imp;
	}

	/**
	 * The document must be an NFSe or the casts throw. The homologation flag is true only when the
	 * environment equals TipoAmbiente.HOMOLOGACAO's code.
	 */
	protected Map<String, Object> criaParametrosAdicionais(IDocumento doc) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put( StringDecoder.decode( "" ), doc.getEmitente().getCodigoMunicipio() );
		params.put( StringDecoder.decode( "" ), ((NFSe) doc).getMunicipioTomador() );
		params.put( StringDecoder.decode( "" ), ((NFSe) doc).getMunicipioPrestacao() );
		params.put( StringDecoder.decode( "" ), ((NFSe) doc).getEmitente().getMunicipio() );
		params.put( StringDecoder.decode( "" ), Util.getDescricaoUF( ((NFSe) doc).getEmitente().getUf() ) );
		params.put( StringDecoder.decode( "" ), ((NFSe) doc).getAmbiente() );
		params.put( StringDecoder.decode( "" ), ((NFSe) doc).getAmbiente() == TipoAmbiente.HOMOLOGACAO.getCode() );
		params.put( "", ((NFSe) doc).getStatus() == DocumentoStatus.CANCELADO );

		try {
			// Null extended data makes the ByteArrayInputStream constructor throw a
			// NullPointerException, which is not caught below.
			ByteArrayInputStream bais = new ByteArrayInputStream( doc.getDadosExtendidos() );
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Bloqueia entidades externas ao ler o XML
			factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
			factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
			factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
			DocumentBuilder builder = factory.newDocumentBuilder();
			org.w3c.dom.Document document = builder.parse( bais );
			// Only the first matching element's text is stored; with no match the entry is left
			// out.
			NodeList nfseClienteResponses = document.getElementsByTagName( StringDecoder.decode( "" ) );

			if( nfseClienteResponses != null && nfseClienteResponses.getLength() > 0 ) {
				params.put( StringDecoder.decode( "" ), String.valueOf( nfseClienteResponses.item( 0 ).getTextContent() ) );
			}

		} catch( SAXException e ) {
			// Parse and configuration failures log a message without the stack, and the parameters
			// collected so far are still returned.
			log.error( StringDecoder.decode( "" ) );
		} catch( IOException e ) {
			log.error( StringDecoder.decode( "" ) );
		} catch( ParserConfigurationException e ) {
			log.error( StringDecoder.decode( "" ) );
		}

		return params;
	}

	@Override
	protected boolean isSemValorFiscal(DocumentPrint documentPrint, DocumentoStatus status, Document xmlEnvio, Character reimpressao) {

		// The base result is cleared only for environment 1 and EM_LOTE status. Example: base
		// true, tpAmb "1", EM_LOTE gives false, while tpAmb "2" keeps true. getTpAmb must return
		// digits or parseInt throws.
		boolean semValorFiscal = super.isSemValorFiscal( documentPrint, status, xmlEnvio, reimpressao );

		if( Integer.parseInt( documentPrint.getTpAmb( xmlEnvio ) ) == 1
			&& semValorFiscal
			&& status == DocumentoStatus.EM_LOTE ) {
			semValorFiscal = false;
		}
		return semValorFiscal;
	}

	/**
	 * Names of the nodes whose text gets its line-break markers turned into line breaks; none here.
	 */
	protected String[] getNomeDosNodesQuebraLinha() {
		return new String[0];
	}

	/**
	 * A null code is allowed; quebrarLinhas then uses only the general markers.
	 */
	protected void adicionarQuebraLinhaImpressao(Document doc, Integer codigoMunicipio) {
		NFSeDocumentPrint.quebrarLinhas( doc, codigoMunicipio, getNomeDosNodesQuebraLinha() );
	}

	/**
	 * The node under which the print information (InfoPrint) is attached.
	 */
	protected Node getDocumentRootNode(Document doc) {
		return doc.getDocumentElement();
	}

	@Override
	protected byte[] getXmlImpressao(IDocumento doc) {
		// Only the flag property counts here; the code-suffixed property checked by
		// isMunicipioEspecial does not.
		String isMunicipioTCE = ConfiguracaoNFSe.retornarPropriedade( String.valueOf( doc.getEmitente().getCodigoMunicipio() )
			, StringDecoder.decode( "" ) );

		Boolean isMunicipioEspecial = isMunicipioTCE != null && !isMunicipioTCE.trim().isEmpty() && isMunicipioTCE.trim().equalsIgnoreCase( StringDecoder.decode( "" ) );

		// Authorized or cancelled documents outside automatic contingency, or any municipality
		// with the flag set, print the returned NFS-e XML. Everything else, such as EM_LOTE
		// without the flag, prints the data that was sent.
		if( ((doc.getStatus() == DocumentoStatus.AUTORIZADA || doc.getStatus() == DocumentoStatus.CANCELADO) && !doc.getFila().isContingenciaAutomatica()) || isMunicipioEspecial ) {
			return ((NFSe) doc).getXmlDadosNFSe();
		} else {
			return doc.getDadosEnvio();
		}
	}
}
