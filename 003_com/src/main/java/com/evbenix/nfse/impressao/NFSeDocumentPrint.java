/*
 * Chooses which print class renders an NFS-e and prepares the XML before the base print class
 * generates the output. getDocumentPrintByContext reads the company, document, queue and reprint
 * flag from a parameter map. It resolves a class name from per-municipality settings and falls
 * back to this class when the name is missing or cannot be loaded. generate rewrites nodes in
 * place: it reformats 10-character keys, converts the observation text and replaces configured
 * line-break markers, and only then delegates to super.generate. The static quebrarLinhas helper
 * is also called by NFSeDocumentPrinter.
 */
package com.evbenix.nfse.impressao;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.impressao.DocumentPrint;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.report.dotmatrix.PrinterType;
import com.evbenix.sped.util.StringUtil;

import java.util.Map;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.StringDecoder;

public class NFSeDocumentPrint extends DocumentPrint {

	@Override
	protected String getRecordPath() {
		return StringDecoder.decode( "" );
	}

	@Override
	protected String getModeloRetrato(PrinterType printerType) {
		return StringDecoder.decode( "" );
	}

	@Override
	protected String getModeloPaisagem(PrinterType printerType) {
		return StringDecoder.decode( "" );
	}

	/**
	 * When both company and document are present, one of two municipality properties names the
	 * class; otherwise the name comes straight from the map and an error is logged. A null or
	 * empty name, or one that Class.forName cannot find, yields this class.
	 */
	@SuppressWarnings("unchecked")
	protected Class<? extends DocumentPrint> getDocumentPrintByContext(Map<? extends Object, ? extends Object> parametros) {

		String classeImpressao;

		Emitente empresa = (Emitente) parametros.get( StringDecoder.decode( "" ) );
		IDocumento documento = (IDocumento) parametros.get( StringDecoder.decode( "" ) );
		Fila fila = (Fila) parametros.get( StringDecoder.decode( "" ) );
		Boolean reimpressao = (Boolean) parametros.get( StringDecoder.decode( "" ) );

		if( empresa != null && documento != null ) {
			Boolean isMunicipioEspecial = isMunicipioEspecial( empresa );
			String codigoMunicipio = String.valueOf( empresa.getCodigoMunicipio() );

			Boolean isContingenciaAutomatica = fila != null && fila.isContingenciaAutomatica();
			// This reads the document's own emitter, not the company taken from the map, so its
			// parameters object must be non-null.
			Boolean isIntegracaoOffLine = documento.getEmitente().getParametro().isIntegracaoOffLine();

			// A missing reprint flag counts as false; unboxing a null Boolean in the condition
			// below would throw.
			reimpressao = reimpressao == null ? false : reimpressao;

			String usarPadrao = ConfiguracaoNFSe.retornarPropriedade( codigoMunicipio, StringDecoder.decode( "" ) );
			Boolean manterPadrao = usarPadrao != null && !usarPadrao.trim().isEmpty() && usarPadrao.trim().equalsIgnoreCase( StringDecoder.decode( "" ) );

			// The first property is chosen when any listed case holds and manterPadrao is false;
			// manterPadrao alone forces the second. Example: an authorized document, special
			// municipality, online, no contingency and no reprint takes the second property.
			// documento.getFila() must be non-null here.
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
			logger.error( new StringBuilder( StringDecoder.decode( "" ) ).append( classeImpressao ).toString() );

		}
		// A null or empty name skips loading and reaches the debug log, then returns this class.
		if( classeImpressao != null && !classeImpressao.equals( StringDecoder.decode( "" ) ) ) {
			try {
				return (Class<? extends DocumentPrint>) Class.forName( classeImpressao );
			} catch( ClassNotFoundException e ) {
				logger.error( e.getMessage(), e );
				return this.getClass();
			}
		}

		logger.debug( new StringBuilder( StringDecoder.decode( "" ) ).append( empresa ).append( StringDecoder.decode( "" ) ).toString() );

		return this.getClass();
	}

	/**
	 * There are two ways to be special: a flag property that matches a constant, or a property
	 * whose key ends in the municipality code and that Boolean.valueOf reads as true.
	 */
	private Boolean isMunicipioEspecial(Emitente empresa) {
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

	@Override
	public String getTpAmb(Document entityBase) {
		return StringDecoder.decode( "" );
	}

	/**
	 * Any exception during preprocessing is rethrown as a RuntimeException, so super.generate runs
	 * only after every node was rewritten.
	 */
	@Override
	public void generate(Document document, Map<String, Object> parametros, Orientacao orientacao, String modelo, PrinterType printerType) {
		try {
			NodeList chavesDFe = XPathAPI.selectNodeList( document.getDocumentElement(), StringDecoder.decode( "" ) );
			for( int i = 0; i < chavesDFe.getLength(); i++ ) {
				Node eleChaveDFe = chavesDFe.item( i );
				String textChaveDFe = eleChaveDFe.getTextContent();

				// Only 10-character texts are reformatted. With one of the two prefixes,
				// "ABCDEFGHIJ" splits into "ABCD", "E", "FGHIJ"; otherwise it splits into "AB",
				// "CDEF", "GHIJ". The parts are joined with decoded separators.
				if( textChaveDFe.length() == 10 ) {
					if( textChaveDFe.startsWith( StringDecoder.decode( "" ) ) || textChaveDFe.startsWith( StringDecoder.decode( "" ) ) ) {
						textChaveDFe = new StringBuilder( StringDecoder.decode( "" ) ).append( textChaveDFe.substring( 0, 4 ) ).append( StringDecoder.decode( "" ) ).append( textChaveDFe.substring( 4, 5 ) ).append( StringDecoder.decode( "" ) ).append( textChaveDFe.substring( 5 ) ).toString();
					} else {
						textChaveDFe = new StringBuilder( StringDecoder.decode( "" ) ).append( textChaveDFe.substring( 0, 2 ) ).append( StringDecoder.decode( "" ) ).append( textChaveDFe.substring( 2, 6 ) ).append( StringDecoder.decode( "" ) ).append( textChaveDFe.substring( 6 ) ).toString();
					}
				}

				eleChaveDFe.setTextContent( textChaveDFe );
			}

			Node observacoes = XPathAPI.selectSingleNode( document.getDocumentElement(), StringDecoder.decode( "" ) );
			if( observacoes != null ) {
				String textEspelho = observacoes.getTextContent();

				observacoes.setTextContent( StringUtil.convert( textEspelho ) );
			}

			// If the municipality parameter is absent, String.valueOf of a null Integer gives
			// "null", and that string becomes the lookup key.
			String valorQuebraLinha = ConfiguracaoNFSe.retornarPropriedade( String.valueOf( (Integer) parametros.get( StringDecoder.decode( "" ) ) ), StringDecoder.decode( "" ) );
			String valorQuebraLinhaDefault = ConfigCache.INSTANCE.getString( StringDecoder.decode( "" ) );
			NodeList pedidos = XPathAPI.selectNodeList( document, StringDecoder.decode( "" ) );
			if( pedidos != null && pedidos.getLength() > 0 ) {
				for( int i = 0; i < pedidos.getLength(); i++ ) {
					Node xPedido = pedidos.item( i );

					// The municipality marker is replaced first and then the default one; both run
					// on the same text, and an unset marker is skipped.
					if( valorQuebraLinha != null && !valorQuebraLinha.isEmpty() ) {
						xPedido.setTextContent( xPedido.getTextContent().replace( valorQuebraLinha, "\r\n" ) );
					}

					if( valorQuebraLinhaDefault != null && !valorQuebraLinhaDefault.isEmpty() ) {
						xPedido.setTextContent( xPedido.getTextContent().replace( valorQuebraLinhaDefault, "\r\n" ) );
					}
				}
			}

		} catch( Exception e ) {
			throw new RuntimeException( e );
		}

		super.generate( document, parametros, orientacao, modelo, printerType );
	}

	/**
	 * Names of the nodes whose text gets its line-break markers turned into line breaks; none here.
	 */
	protected String[] getNomeDosNodesQuebraLinha() {
		return new String[0];
	}

	/**
	 * The municipality code must be an Integer in the map or the cast throws; when it is absent,
	 * quebrarLinhas uses only the general markers.
	 */
	protected void adicionarQuebraLinhaImpressao(Document doc, Map<String, Object> params) {
		quebrarLinhas(doc, (Integer) params.get("CODIGO_MUNICIPIO"), getNomeDosNodesQuebraLinha());
	}

	/**
	 * In the named nodes, the municipality's QUEBRA_LINHA marker (else the general one) and the
	 * QUEBRA_LINHA_DANFSE marker become line breaks; unset markers are skipped.
	 */
	static void quebrarLinhas(Document doc, Integer codigoMunicipio, String[] nomes) {
		String prefeitura = codigoMunicipio == null ? null : ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(codigoMunicipio, "QUEBRA_LINHA");
		if( prefeitura == null || prefeitura.isEmpty() ) {
			prefeitura = ConfigCache.INSTANCE.getString( "QUEBRA_LINHA" );
		}
		// A null or empty entry here is skipped in the loop below, so leaving both unset changes
		// nothing.
		String[] marcas = { prefeitura, ConfigCache.INSTANCE.getString( "QUEBRA_LINHA_DANFSE" ) };
		for( String nome : nomes ) {
			// Replacing text does not add or remove elements, so the indexes into this live
			// NodeList stay valid.
			NodeList nodes = doc.getElementsByTagName( nome );
			for( int i = 0; i < nodes.getLength(); i++ ) {
				for( String marca : marcas ) {
					if( marca != null && !marca.isEmpty() ) {
						nodes.item( i ).setTextContent( nodes.item( i ).getTextContent().replace( marca, "\r\n" ) );
					}
				}
			}
		}
	}

	@Override
	public String getTpImp(Document entityBase) {
		return StringDecoder.decode( "" );
	}
}
