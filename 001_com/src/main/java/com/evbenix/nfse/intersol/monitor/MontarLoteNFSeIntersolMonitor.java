/*
 * Builds the Intersol-style RPS batch request as a DOM, then signs it and checks it against the
 * schema. createLoteDocument writes the root with its namespace declarations and the p:LoteRps
 * header: batch number, zero-padded CNPJ, registration and an empty p1:QuantidadeRps. It returns
 * the p1:ListaRps element under which the RPS entries go. concluirMontagemLote runs after the
 * entries are added: it counts them, writes the count, then passes the document to assinarLote,
 * which serializes it into a byte buffer, signed or unsigned depending on whether the emitter has
 * a certificate on record. The buffered XML is then validated against the ENVIO_RPS schema.
 */
package com.evbenix.nfse.intersol.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MontarLoteNFSeIntersolMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeIntersolMonitor.class);

	/**
	 * 
	 * Criar documento contendo as tags iniciais do lote a ser enviado aos orgaos competentes
	 * 
	 * Tag raiz EnviarLoteRpsEnvio
	 * Tags atributos: xmlns,xmnls:p1,xmlns:p
	 * 
	 * Tag LoteRPS
	 * Atributos: Id
	 * 
	 * Tag NumeroLote
	 * 
	 */
	protected Element createLoteDocument( final int loteNumber, 
			                              final List<NFSe> documentosRecebidos, 
			                              final Document document, 
			                              final Emitente emitente ) throws SAXException, 
			                                                                   IOException,
			                                                                   ParserConfigurationException {

		//Tag de origem
		final Element loteEnvio = document.createElement( this.getElementNodeName() );
		// The root carries the default ABRASF namespace plus the p1 and p prefixes used by every
		// element created below; they are set as plain attributes, and elements are made with
		// createElement, so the prefixes are literal parts of the tag names.
		loteEnvio.setAttribute( "xmlns", "http://www.abrasf.org.br/nfse.xsd" );
		loteEnvio.setAttribute( "xmlns:p1", "http://ws.speedgov.com.br/tipos_v1.xsd" );
		loteEnvio.setAttribute( "xmlns:p", "http://ws.speedgov.com.br/enviar_lote_rps_envio_v1.xsd" );
		document.appendChild( loteEnvio );

		final Element loteRps = document.createElement( "p:LoteRps" );
		// Id and NumeroLote both hold the batch number, e.g. 42 gives Id="42" and NumeroLote text
		// 42.
		loteRps.setAttribute( "Id", String.valueOf( loteNumber ) );
		// p is declared again on LoteRps, the element that assinarLote signs, so the signed
		// subtree carries its own declaration.
		loteRps.setAttribute( "xmlns:p", "http://ws.speedgov.com.br/enviar_lote_rps_envio_v1.xsd" );
		loteEnvio.appendChild( loteRps );

		final Element numeroLote = document.createElement( "p1:NumeroLote" );
		numeroLote.setTextContent( String.valueOf( loteNumber ) );
		loteRps.appendChild( numeroLote );

		final Element cnpj = document.createElement( "p1:Cnpj" );
		String cnpjDigits = Long.toString( emitente.getCnpj() );
		// Left-pads the CNPJ to 14 digits because the long drops leading zeros: 1234567000190 has
		// 13 digits, so one zero is prefixed, giving 01234567000190.
		cnpjDigits = "00000000000000".substring( 0, 14 - cnpjDigits.length() ) + cnpjDigits;
		cnpj.setTextContent( cnpjDigits );
		loteRps.appendChild( cnpj );

		final String inscricao = emitente.getInscricaoEstadual();
		// The emitter's state registration value fills the municipal registration element; when it
		// is null the element is left out and the batch is still built, with only an error logged.
		if ( inscricao != null ) {
			final Element inscricaoMunicipal = document.createElement( "p1:InscricaoMunicipal" );
			inscricaoMunicipal.setTextContent( inscricao );
			loteRps.appendChild( inscricaoMunicipal );
		}
		else {
			LOGGER.error( "Emitente sem inscrição municipal/estadual cadastrada" );
		}

		// QuantidadeRps stays empty here; concluirMontagemLote fills it once the entries are in
		// place.
		final Element quantidade = document.createElement( "p1:QuantidadeRps" );
		loteRps.appendChild( quantidade );
		final Element lista = document.createElement( "p1:ListaRps" );
		loteRps.appendChild( lista );

		return lista;
	}

	protected Document concluirMontagemLote( Document loteDocument, final Emitente emitenteDoLote ) {
		// Matches by qualified tag name, so only elements literally named p1:Rps are counted, e.g.
		// three entries give QuantidadeRps 3. The count is written before signing so the signature
		// covers it; item(0) relies on createLoteDocument having built the element.
		final NodeList rpss = loteDocument.getElementsByTagName( "p1:Rps" );
		final int qtdRPs = rpss.getLength();
		loteDocument.getElementsByTagName( "p1:QuantidadeRps" ).item( 0 ).setTextContent( String.valueOf( qtdRPs ) );

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		final Document loteAssinado = assinarLote( loteDocument, emitenteDoLote, baos );
		// The buffered bytes, signed or not, are decoded with the platform default charset and
		// encoded the same way again for the schema check.
		final String xml = new String( baos.toByteArray() );
		final StringBuffer sb = new StringBuffer();

		// A failed check throws with the parser's messages collected in sb, so an invalid batch is
		// not returned.
		if( !XMLParser.parse( emitenteDoLote.getParametro(), 
				              EnNFSeDocumentType.ENVIO_RPS, 
				              new ByteArrayInputStream( xml.getBytes() ), 
				              sb ) ) {
			throw new IllegalStateException( "Lote em nao conformidade com o padrao XSD: " + sb.toString() );
		}

		return loteAssinado;
	}

	
	private Document assinarLote( 
			                       final Document loteDocument, 
			                       final Emitente emitente, 
			                       final ByteArrayOutputStream baos ) {
		// Wraps the emitter in the provider interface that the signature API takes.
		final IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return emitente;
			}
		};
		Document loteAssinado = loteDocument;
		try {
			// Looks up the emitter's stored certificate attachment by its code; only when a
			// certificate is registered is p:LoteRps signed, with the signer writing into baos and
			// returning the signed document.
			final AnexoEmitente certData = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo( provider.getEmitente().getCodigo() );
			if( certData != null && certData.hasCertificateRegisteredInTheSystem() ) {
				final DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature( provider.getEmitente() );
			    loteAssinado = documentSignature.assinarDocumento( provider, loteDocument, baos, "p:LoteRps" );
			}
			else {
				// Without a certificate, the unsigned document's text is written to baos, the
				// stream is closed and the original document is returned.
				baos.write( FilaScanner.extractDocument( loteAssinado ).getBytes() );
				baos.flush();
				baos.close();
			}
		}
		catch( final SignatureException e ) {
			// Signing failures are rethrown as ParseException, while SQL and I/O failures are only
			// logged and the unsigned document is returned with whatever baos holds.
			throw new ParseException( e );
		}
		catch( final SQLException e ) {
			LOGGER.error( "Erro ao buscar certificado digital para assinar o lote padrão Intersol", e );
		}
		catch( final IOException e ) {
			LOGGER.error( "Erro ao não assinar lote para o padrão Intersol", e );
		}
		return loteAssinado;
	}

	/**
	 * Root element name used by createLoteDocument.
	 */
	protected String getElementNodeName() {
		return "p:EnviarLoteRpsEnvio";
	}
	
}
