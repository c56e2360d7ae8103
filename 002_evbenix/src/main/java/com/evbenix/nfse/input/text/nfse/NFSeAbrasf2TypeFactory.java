/*
 * Parses RPS service-invoice input and prepares its XML for issuing, in one factory built on
 * NFSeTypeFactory. The static map turns each record key into the Type that parses it. The init,
 * orderDocuments and alteraDocumentosTomadorEstrangeiro methods prune, create and reorder elements
 * in the plain and extended DOMs alike, then pass both to the parent's matching step. getEmitente
 * finds the issuer by the Prestador CNPJ through the DAO factory. criarDocumento builds an NFSeTO
 * from both documents, with the boleto auxiliary documents and tomador emails. getDadosEmail
 * merges B2B and tomador addresses into one recipient list.
 */
package com.evbenix.nfse.input.text.nfse;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIncentivoFiscal;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIntermediario;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcPrestador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcRps;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcStatus;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcValoresServicos;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.DocumentoAuxiliar;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.Email;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Boleto;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Cedente;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Instrucao;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Marketing;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Moeda;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Sacado;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.Titulo;
import com.evbenix.sped.input.text.integracao.types.documentoauxiliar.boleto.instrucao.Linha;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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

/**
 * 
 * Parser de Nota Fiscal de Serviço de acordo com as especificações do
 * ABRASF - Associação Brasileira das Secretarias de Finanças das Capitais.
 * 
 */
public class NFSeAbrasf2TypeFactory extends NFSeTypeFactory {

	private static final Logger LOGGER = Logger.getLogger( NFSeAbrasf2TypeFactory.class );

	/**
	 * Maps each record key, such as "RPS", "A" or "BL28", to the Type that parses that record. It
	 * is filled once in the static block and shared by all instances.
	 */
	private static final Map<String, Type> MAP_ABRASF2 = new HashMap<String, Type>();
	/**
	 * Element names in the order they must appear under the RPS container. A name's index in this
	 * list is its sort key. orderDocuments fills the list lazily on its first call.
	 */
	private static final List<String> ORDEM = new ArrayList<String>();
	static {

		MAP_ABRASF2.put( "RPS", new TcRps() );
		MAP_ABRASF2.put( "A", new TcInfDeclaracaoPrestacaoServico() );
		// The same class serves keys "B" and "I", set apart only by the element name it is built
		// with.
		MAP_ABRASF2.put( "B", new TcIdentificacaoRPS( "IdentificacaoRps" ) );
		MAP_ABRASF2.put( "C", new TcDataEmissaoCompetencia() );
		MAP_ABRASF2.put( "E",
		    new TcRegimeEspecialTributacao( "InfDeclaracaoPrestacaoServico", "RegimeEspecialTributacao" ) );
		MAP_ABRASF2.put( "F",
		    new SingleType( "InfDeclaracaoPrestacaoServico", "OptanteSimplesNacional" ) );
		MAP_ABRASF2.put( "G", new TcIncentivoFiscal() );
		MAP_ABRASF2.put( "H", new TcStatus() );
		MAP_ABRASF2.put( "I", new TcIdentificacaoRPS( "RpsSubstituido" ) );
		MAP_ABRASF2.put( "J", new TcDadosServico() );
		MAP_ABRASF2.put( "K", new TcValoresServicos() );
		MAP_ABRASF2.put( "L", new TcPrestador() );
		MAP_ABRASF2.put( "M", new TcIdentificacaoTomador( "InfDeclaracaoPrestacaoServico", "TomadorServico" ) );
		MAP_ABRASF2.put( "N", new TcEnderecoTomador() );
		MAP_ABRASF2.put( "O", new TcContatoTomador() );
		MAP_ABRASF2.put( "P", new TcIntermediario() );
		MAP_ABRASF2.put( "Q", new TcConstrucaoCivil() );
		MAP_ABRASF2.put( "X1", new TcDadosAuxiliares() );
		MAP_ABRASF2.put( "Z", new TcOutrasInformacoes() );

		// These keys cover the extended and auxiliary-document records (ERP, B2B, e-mail, boleto)
		// rather than the declaration itself.
		MAP_ABRASF2.put( "ERP", new TcERP( "InfRps" ) );
		MAP_ABRASF2.put( "B2B", new B2B() );
		MAP_ABRASF2.put( "EMAIL", new Email() );
		MAP_ABRASF2.put( "DA", new DocumentoAuxiliar() );
		MAP_ABRASF2.put( "BL", new Boleto() );
		MAP_ABRASF2.put( "BL5", new Titulo() );

		MAP_ABRASF2.put( "BL23", new Moeda() );

		MAP_ABRASF2.put( "BL27", new Instrucao() );
		// Linha is registered twice, once with "instrucao" for BL28 and once with "marketing" for
		// BL46.
		MAP_ABRASF2.put( "BL28", new Linha( "instrucao" ) );
		MAP_ABRASF2.put( "BL29", new Cedente() );

		MAP_ABRASF2.put( "BL35", new Sacado() );
		MAP_ABRASF2.put( "BL44", new Marketing() );
		MAP_ABRASF2.put( "BL46", new Linha( "marketing" ) );
	}

	@Override
	public Type getTypeFor( String type ) {
		// An unknown key yields null, so callers must handle a missing parser.
		return MAP_ABRASF2.get( type );
	}
	
	@Override
	public Document[] orderDocuments ( Document documento, Document documentoExtendido ) {
		
		// The isEmpty check keeps later calls from appending the names a second time.
		if ( ORDEM.isEmpty () ) {
			ORDEM.add ( "Rps" );
			ORDEM.add ( "ListaServicos" );
			ORDEM.add ( "Competencia" );
			ORDEM.add ( "Prestador" );
			ORDEM.add ( "TomadorServico" );
			ORDEM.add ( "Intermediario" );
			ORDEM.add ( "ConstrucaoCivil" );
			ORDEM.add ( "RegimeEspecialTributacao" );
			ORDEM.add ( "OptanteSimplesNacional" );
			ORDEM.add ( "IncentivoFiscal" );
			ORDEM.add ( "ValoresServico" );
			ORDEM.add ( "DadosAuxiliares" );
			ORDEM.add ( "extendedInfo" );
		}

		// Both documents are reordered the same way, so the plain and extended trees keep matching
		// structures.
		for ( Document doc : new Document[] { documento, documentoExtendido } ) {
			
			// The container is the first child of the root element. Its children are the ones
			// reordered.
			Node rps = doc.getFirstChild ().getFirstChild ();
			
			List < Node > nodes = new ArrayList < Node > ();
			// The relative XPath selects only the first child with each name. That node is
			// detached and kept. Children whose names are not listed stay in place, so they end up
			// ahead of the moved ones. For example, children Prestador, Rps, Extra become Extra,
			// Rps, Prestador.
			for ( String string : ORDEM ) {
				try {
					Node node = XPathAPI.selectSingleNode ( rps, string );
					if ( node != null ) {
						rps.removeChild ( node );
						nodes.add ( node );						
					}
				} catch ( TransformerException e ) {					
					e.printStackTrace ();
				}
			}
			

			// Sorts by each node's index in ORDEM. Competencia (index 2) compared with Prestador
			// (index 3) returns -1, so Competencia comes first.
			Collections.sort ( nodes, new Comparator < Node > () {
				@Override
				public int compare ( Node o1, Node o2 ) {
					
					if ( o1 == null && o2 == null ) {
						return 0;
					}
					
					int i1 = ORDEM.indexOf ( o1.getNodeName () );
					int i2 = ORDEM.indexOf ( o2.getNodeName () );
					
					if ( i1 > i2 ) {
						return 1;
					}
					else if ( i2 > i1 ) {
						return -1;
					}
					else { 
						return 0;					
					}
				}

			} );			

			 // appendChild puts each collected node at the end of the container, so they land
			 // after any unlisted children, in ORDEM sequence.
			 for( Node node : nodes){
				 rps.appendChild ( node );
			}			
		}		
				
		// The parent then applies its own ordering to the already rearranged documents.
		return super.orderDocuments ( documento, documentoExtendido );
	}
	
	@Override
	public Emitente getEmitente( Document document, Document documentExtendido ) {
		try {
			// The document is serialized and parsed again, so the lookup runs on a fresh copy.
			// Reassigning the parameter leaves the caller's DOM untouched.
			document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument( document ));
			Node node = XPathAPI.selectSingleNode( document,
			    "Rps/InfDeclaracaoPrestacaoServico/Prestador/CpfCnpj/Cnpj" );

			if ( node == null )
				return null;

			// The CNPJ must be plain digits. Text with punctuation, such as "12.345", raises
			// NumberFormatException, which is logged and turns into null.
			long cnpj = Long.parseLong( node.getTextContent() );
			
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			// A null result here, like the null from the catch blocks, means no issuer. Callers
			// cannot tell "not found" from a lookup error.
			return emitenteDAO.getEmitenteByCNPJ( cnpj );
		} catch ( NumberFormatException e ) {
			LOGGER.error( "CNPJ do Emitente com formato incorreto" );
			return null;
		} catch ( TransformerException e ) {
			LOGGER.error( e.getMessage(), e );
			return null;
		} catch ( SQLException e ) {
			LOGGER.error( "Erro ao retornar emitente: " + e.getMessage(), e );
			return null;
		}
	}

	@Override
	protected synchronized IDocumento criarDocumento( final String chave,
	    final Emitente emitente, final Document document,
	    final Document extendedDocument, final DocumentoStatus status ) {

		String municipioTomador = null;
		String municipioPrestacao = null;
		NFSeTO nfse = null;
		try {
			final Node nodeTomador = XPathAPI.selectSingleNode( extendedDocument,
			    "Rps/InfDeclaracaoPrestacaoServico/TomadorServico/Endereco/CodigoMunicipio" );

			// An empty CodigoMunicipio counts as absent and leaves the field null. The same rule
			// applies to MunicipioPrestacao below.
			if ( nodeTomador != null && !"".equals( nodeTomador.getTextContent() ) )
				municipioTomador = nodeTomador.getTextContent();
			

			final Node nodePrestacao = XPathAPI
			    .selectSingleNode( extendedDocument,
			        "Rps/InfDeclaracaoPrestacaoServico/DadosAuxiliares/MunicipioPrestacao" );

			if ( nodePrestacao != null
			    && !"".equals( nodePrestacao.getTextContent() ) )
				municipioPrestacao = nodePrestacao.getTextContent();

			String emailsTomador = null;
			// The e-mail lookup has its own catch-all, so a failure there is logged and only
			// leaves the e-mails unset; building the document still goes on.
			try {
				Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument,
				    "Rps/InfDeclaracaoPrestacaoServico/TomadorServico/Contato/Email");
				emailsTomador = nodeEmailTomador == null ? null : nodeEmailTomador.getTextContent().trim();
			} catch (Exception e) {
				LOGGER.error(e.getMessage(),e);
			}
			
			// Both documents are stored as bytes of their serialized form. String.getBytes() with
			// no argument uses the platform default charset.
			final byte[] extendedData = FilaScanner.extractDocument( extendedDocument ).getBytes();
			final byte[] data = FilaScanner.extractDocument( document ).getBytes();
			
			nfse = new NFSeTO( chave, emitente, data, getXmlRps(), status );
			nfse.setDadosExtendidos( extendedData );
			nfse.setMunicipioTomador( municipioTomador );
			nfse.setMunicipioPrestacao( municipioPrestacao );
			// The environment code comes from the issuer's parameters, so emitente and its
			// parameter object must be non-null here.
			nfse.setAmbiente( emitente.getParametro().getTipoAmbiente().getCode() );
			nfse.setTipoIntegracao( getTipoIntegracaoNFSe() );

			// An Email element that is empty, or only whitespace once trimmed, leaves the transfer
			// object's e-mails as they were.
			if (emailsTomador != null && !emailsTomador.isEmpty()) {
				nfse.setEmails(emailsTomador);
			}

			// Boletos are attached last, once the transfer object exists, because each boleto
			// keeps a reference back to it.
			adicionarDocumentosAuxiliares(extendedDocument, nfse);
		} catch ( TransformerException e ) {
			// An XPath error before the transfer object is constructed makes the method return
			// null.
			LOGGER.error( e.getMessage(), e );
		}

		return nfse;
	}
	


	@Override
	protected String getInfNodeName() {
		// Name of the declaration element. Signing in singn uses it together with "Rps".
		return "InfDeclaracaoPrestacaoServico";
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		try {
			// Reads the RPS number. Only XPath errors are caught, so a non-numeric Numero throws
			// NumberFormatException out to the caller.
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero", doc);
			if (node == null)
				return null;
			return Long.parseLong(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error( e.getMessage(), e );			
			return null;
		}
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie");
			if (node == null)
				return null;
			// The series text is returned exactly as found, without trimming.
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error( e.getMessage(), e );			
			return null;
		}
	}

	@Override
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfDeclaracaoPrestacaoServico/Rps/DataEmissao");
			if (node == null) return null;
			return node.getTextContent();
		} catch (TransformerException e) {
			// Unlike the other getters, an XPath failure here is rethrown as a RuntimeException
			// instead of returning null.
			throw new RuntimeException(e);
		}
	}
	
	@Override
	protected void adicionarDocumentosAuxiliares(Document extendedDocument, IDocumento nfe) {
		// A missing set is first replaced by an empty one. The clear() that follows means repeated
		// calls list only the boletos from this extended document.
		if (nfe.getDocumentosAuxiliares() == null) {
			Set<IDocumentoAuxiliar> emptySet = Collections.emptySet();
			nfe.setDocumentosAuxiliares(emptySet);
		}

		nfe.getDocumentosAuxiliares().clear();
		
		//Caso a Nota Possua um Boleto
		try {
			
			final Node docAuxiliarN = XPathAPI.selectSingleNode(extendedDocument, "*//extendedInfo/documentoAuxiliar");
				
			if (docAuxiliarN == null ) {
				return;
			}						
			
			NodeList docAuxiliares = docAuxiliarN.getChildNodes();
			
			for (int i = 0; i<docAuxiliares.getLength(); i++) {
				
				try {
					// Text and comment nodes between the elements are skipped, though they still
					// advance the index i.
					if (docAuxiliares.item(i).getNodeType() != Node.ELEMENT_NODE) {
						continue;
					}
					final Element docAuxiliarNode = (Element)docAuxiliares.item(i);
					
					String nomeDocumento = docAuxiliarNode.getNodeName();
					
					// Only children named "boleto" become auxiliary documents. Other kinds are
					// ignored.
					if (! nomeDocumento.equals("boleto")) {
						continue;
					}
					
					Node febrabanNode = XPathAPI.selectSingleNode(docAuxiliarNode, "febraban");
					Node modeloNode = XPathAPI.selectSingleNode(docAuxiliarNode, "modelo");
					Node viasNode = XPathAPI.selectSingleNode(docAuxiliarNode, "vias");
					Node ordemNode = XPathAPI.selectSingleNode(docAuxiliarNode, "ordem");
					
					
					// An absent or empty febraban or modelo becomes 0, and absent vias stays null.
					// Absent ordem falls back to i, the index among all child nodes, so whitespace
					// before the first boleto gives it ordem 1. Non-numeric text throws
					// NumberFormatException. The outer catch logs it and stops the loop; boletos
					// already added remain.
					Integer codFebraban = Integer.parseInt((febrabanNode != null && febrabanNode.getTextContent() != null && !febrabanNode.getTextContent().equals("")) ? febrabanNode.getTextContent() : "0");
					Integer modelo = Integer.parseInt((modeloNode != null && modeloNode.getTextContent() != null && !modeloNode.getTextContent().equals("")) ? modeloNode.getTextContent() : "0");
					Integer vias = ((viasNode != null && viasNode.getTextContent() != null && !viasNode.getTextContent().equals("")) ? Integer.parseInt(viasNode.getTextContent()) : null);
					Integer ordem = ((ordemNode != null && ordemNode.getTextContent() != null && !ordemNode.getTextContent().equals("")) ? Integer.parseInt(ordemNode.getTextContent()) : i);
					
					
					byte[] dados = null;
					try {
						// Copia o nó do boleto para um documento próprio
						DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
						Document documentoAuxiliar = docBuilder.newDocument();
						// A deep import copies the boleto subtree into its own document, so
						// serializing it yields just that boleto and leaves the original tree
						// unchanged.
						Node daImported = documentoAuxiliar.importNode(docAuxiliarNode, true);
						documentoAuxiliar.appendChild(daImported);
						
						dados = FilaScanner.extractDocument(documentoAuxiliar).getBytes();
						
					} catch (ParserConfigurationException e) {
						// If no parser can be configured, dados stays null and the boleto is still
						// added without its XML.
						LOGGER.error(e.getMessage(), e);
					}
					
					BoletoTO boleto = new BoletoTO();
					boleto.setCodigoFebraban(codFebraban);
					boleto.setDadosDocumentoAuxiliar(dados);
					boleto.setDocumentoFiscal(nfe);
					// New boletos start as not yet printed.
					boleto.setImpresso(Boolean.FALSE);
					boleto.setModelo(modelo);
					boleto.setNroVias(vias);
					boleto.setOrdem(ordem);
					
					nfe.adicionarDocumentoAuxiliar(boleto);
					
				} catch (TransformerException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
			}			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}	
	}

	@Override
	public List<DadosEmail> getDadosEmail(final Document documentoExtendido) {

		// Works on a reparsed copy, so the caller's extended document is never touched.
		Document documentoExtendido2 = StringUtil.StringToXmlDocument(FilaScanner.extractDocument( documentoExtendido ));
		
		// Starts from the B2B recipients, keyed by address. Tomador addresses that are already
		// present keep their entry and attachment list. New ones get an empty attachment list, so
		// each address appears once.
		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido2);
		
		try {
			// Selects the root element only if it is CompNfse, which tells an issued NFS-e apart
			// from an RPS.
			Node nohNFSe = XPathAPI.selectSingleNode(documentoExtendido2, "CompNfse");
			if(nohNFSe != null){
				Node node = XPathAPI.selectSingleNode(documentoExtendido2, "*//InfNfse/TomadorServico/Contato/Email");
				if (node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);
					
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						
						if(dadosEmail == null){
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
				
				Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido2, "*//InfNfse/Numero");
				// The union matches the CNPJ in either of the two IdentificacaoPrestador layouts.
				Node elCnpjEmitente = XPathAPI.selectSingleNode(documentoExtendido2, "*//InfNfse/PrestadorServico/IdentificacaoPrestador/CpfCnpj/Cnpj | *//InfNfse/PrestadorServico/IdentificacaoPrestador/Cnpj");
				
				
				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				Long nroNFSe = new Long(elNroNFe.getTextContent());
				Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));
				
				NFSeDAO nfseDAO = (NFSeDAO)factory.getDocumentoDAO();
				// The stored NFS-e is found by number and issuer. The e-mails saved on it when it
				// was created from the RPS are merged in too.
				NFSe nfse = nfseDAO.getDocumento(nroNFSe, emitente);
				String emailsTomador = nfse != null ? nfse.getEmails() : null;
								
				if (emailsTomador != null && !emailsTomador.isEmpty()) {
					List<String> emails = getEnderecosEmail(emailsTomador);
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						
						if(dadosEmail == null){
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
			}else{
				// For an RPS the contact e-mail is looked for under TomadorServico first, then
				// under Tomador.
				Node node = XPathAPI.selectSingleNode(documentoExtendido2, "*//TomadorServico/Contato/Email");
				if(node == null) node = XPathAPI.selectSingleNode(documentoExtendido2, "*//Tomador/Contato/Email"); 
				if (node != null) {
					String emailsTomador = node.getTextContent();
					List<String> emails = getEnderecosEmail(emailsTomador);
					
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						
						if(dadosEmail == null){
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}				
			}
		} catch (TransformerException e) {
			// Errors are only logged. The recipients gathered up to that point are still returned.
			LOGGER.error(e, e.getCause());
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (SQLException e) {
			LOGGER.error(e, e.getCause());
		}

		// Copies the map's values into a new fixed-size list. Its order follows the map's
		// iteration order.
		return Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[]{}));
	}
	
	/**
	 * Signs the document with the issuer's signature implementation, using "Rps" and the
	 * declaration element name. A SignatureException is rethrown as a ParseException.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
			throws ParseException {
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			documentSignature.assinarDocumento(provider, doc, baos, "Rps", getInfNodeName(), 1);
		} catch (SignatureException e) {
			throw new ParseException(e); 
		}	
	}
	
	@Override
	public Document[] init( Document documento, Document documentoExtendido ) {

		try {
			Node elExigibilidadeISS = null;

			elExigibilidadeISS = XPathAPI.selectSingleNode( documento, "*//Servico/ExigibilidadeISS" );
	
			// CodigoPais under Servico is removed from both documents unless ExigibilidadeISS
			// exists and reads exactly "4". A value of "3", or no element at all, removes it.
			if ( elExigibilidadeISS == null || ( elExigibilidadeISS != null && !"4".equals( elExigibilidadeISS.getTextContent() ) ) ) {
				Node elCodigoPais = XPathAPI.selectSingleNode( documento, "*//Servico/CodigoPais" );
				if ( elCodigoPais != null ) {
					elCodigoPais.getParentNode().removeChild( elCodigoPais );			
				}
			
				elCodigoPais = XPathAPI.selectSingleNode( documentoExtendido, "*//Servico/CodigoPais" );
				if ( elCodigoPais != null ) {
					elCodigoPais.getParentNode().removeChild( elCodigoPais );			
				}
			}
			
			Node elIssRetido = XPathAPI.selectSingleNode( documento, "*//Servico/IssRetido" );
			// When IssRetido reads exactly "2", ResponsavelRetencao is removed from both
			// documents.
			if ( elIssRetido != null && "2".equals( elIssRetido.getTextContent() ) ) {
				Node elResponsavelRetencao = XPathAPI.selectSingleNode( documento, "*//Servico/ResponsavelRetencao" );
				if ( elResponsavelRetencao != null ) {
					elResponsavelRetencao.getParentNode().removeChild( elResponsavelRetencao );			
				}
			
				elResponsavelRetencao = XPathAPI.selectSingleNode( documentoExtendido, "*//Servico/ResponsavelRetencao" );
				if ( elResponsavelRetencao != null ) {
					elResponsavelRetencao.getParentNode().removeChild( elResponsavelRetencao );			
				}
			}			
	
			// The issuer is looked up from a reparsed copy. If none is found, the municipality
			// rule below is skipped.
			Emitente emitente = getEmitente( documento, documentoExtendido );
	
			if ( emitente != null ) {
				Node elCodigoMunicipio = XPathAPI.selectSingleNode( documento, "*//TomadorServico/Endereco/CodigoMunicipio | *//Tomador/Endereco/CodigoMunicipio" );
				// The codes are compared as strings. Tomador code "1234567" matches an issuer code
				// of 1234567, but a leading zero or a space counts as a difference. A difference
				// removes the tomador's InscricaoMunicipal from both documents.
				if ( elCodigoMunicipio != null && !elCodigoMunicipio.getTextContent().equals( String.valueOf( emitente.getCodigoMunicipio() ) ) ) {
					Node elInscricaoMunicipal = XPathAPI.selectSingleNode( documento, "*//IdentificacaoTomador/InscricaoMunicipal" );
					if ( elInscricaoMunicipal != null ) {
						elInscricaoMunicipal.getParentNode().removeChild( elInscricaoMunicipal );
					}
					
					elInscricaoMunicipal = XPathAPI.selectSingleNode( documentoExtendido, "*//IdentificacaoTomador/InscricaoMunicipal" );
					if ( elInscricaoMunicipal != null ) {
						elInscricaoMunicipal.getParentNode().removeChild( elInscricaoMunicipal );
					}
				}
			}
			
		} catch ( TransformerException e ) {
			// An XPath error is logged, and the parent's init still runs on whatever was already
			// pruned.
			LOGGER.error( "Erro ao validar regras Abrasf2.", e );
		}
			
		// The parent's init works on the pruned documents.
		return super.init ( documento, documentoExtendido );
	}
	
	@Override
	public Document[] alteraDocumentosTomadorEstrangeiro( Document documento, Document documentoExtendido ) {
		try {
			// The foreign-tomador flag is read from the extended document only. Only the text "1"
			// turns the flag on.
			Node elTomadorEstrangeiro = XPathAPI.selectSingleNode( documentoExtendido, "*//TomadorEstrangeiro" );			
			if( elTomadorEstrangeiro != null && "1".equals( elTomadorEstrangeiro.getTextContent() )) {
				String tagNameTomador = "TomadorServico"; 
				//Corrige Node Tomador
				
				Node elTomador = XPathAPI.selectSingleNode( documento, "*//TomadorServico" );				
				// The plain document decides the element name, TomadorServico or else Tomador. The
				// same name is then used in the extended document.
				if( elTomador == null) {
					tagNameTomador = "Tomador";
				}
				
				elTomador = XPathAPI.selectSingleNode( documento, "*//" + tagNameTomador );
				Node elTomadorEx = XPathAPI.selectSingleNode( documentoExtendido, "*//" + tagNameTomador );				
				
				// A foreign tomador loses its IdentificacaoTomador and Cep in both documents.
				Node elIdentificacaoTomador = XPathAPI.selectSingleNode( documento, "*//" + tagNameTomador + "/IdentificacaoTomador" );
				if( elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild( elIdentificacaoTomador );
				}							
				
				elIdentificacaoTomador = XPathAPI.selectSingleNode( documentoExtendido, "*//" + tagNameTomador + "/IdentificacaoTomador" );
				if( elIdentificacaoTomador != null) {
					elIdentificacaoTomador.getParentNode().removeChild( elIdentificacaoTomador );
				}
											
				Node elCep = XPathAPI.selectSingleNode( documento, "*//" + tagNameTomador + "/Endereco/Cep" );
				if( elCep != null) {
					elCep.getParentNode().removeChild( elCep );
				}
				
				elCep = XPathAPI.selectSingleNode( documentoExtendido, "*//" + tagNameTomador + "/Endereco/Cep" );
				if( elCep != null) {
					elCep.getParentNode().removeChild( elCep );
				}
				

				Node elEndereco = XPathAPI.selectSingleNode( documento, "*//" + tagNameTomador + "/Endereco" );
				Node elEnderecoEx = XPathAPI.selectSingleNode( documentoExtendido, "*//" + tagNameTomador + "/Endereco" );
				Node elContato = XPathAPI.selectSingleNode( documento, "*//" + tagNameTomador + "/Contato" );
				Node elContatoEx = XPathAPI.selectSingleNode( documentoExtendido, "*//" + tagNameTomador + "/Contato" );
				
				// The plain document decides whether Endereco is missing. If it is, a new Endereco
				// is created in each document and placed before Contato when Contato exists, or
				// appended otherwise.
				if( elEndereco == null) {
					elEndereco = documento.createElement("Endereco");				
					elEnderecoEx = documentoExtendido.createElement("Endereco");
					
					if( elContato != null ) {
						elTomador.insertBefore( elEndereco, elContato );
						elTomadorEx.insertBefore( elEnderecoEx, elContatoEx );						
					} else {
						elTomador.appendChild( elEndereco );
						elTomadorEx.appendChild( elEnderecoEx );												
					}
				}
					
			
				Node elCodigoMunicipio = XPathAPI.selectSingleNode( documento, "*//" + tagNameTomador + "/Endereco/CodigoMunicipio" );
				Node elCodigoMunicipioEx = XPathAPI.selectSingleNode( documentoExtendido, "*//" + tagNameTomador + "/Endereco/CodigoMunicipio" );
				
				// A missing CodigoMunicipio is created in both documents. Either way, both end up
				// holding the fixed value set just below, replacing any earlier value.
				if( elCodigoMunicipio == null) {
					elCodigoMunicipio = documento.createElement("CodigoMunicipio");				
					elEndereco.appendChild( elCodigoMunicipio );
					
					elCodigoMunicipioEx = documentoExtendido.createElement( "CodigoMunicipio" );
					elEnderecoEx.appendChild( elCodigoMunicipioEx );
				}
				
				elCodigoMunicipio.setTextContent( "9999999" );
				elCodigoMunicipioEx.setTextContent( "9999999" );			
				
				Node elUf = XPathAPI.selectSingleNode( documento, "*//" + tagNameTomador + "/Endereco/Uf" );
				Node elUfEx = XPathAPI.selectSingleNode( documentoExtendido, "*//" + tagNameTomador + "/Endereco/Uf" );					
				// Uf is created if missing and set to "EX" in both documents, replacing any
				// earlier value.
				if( elUf == null) {
					elUf = documento.createElement( "Uf" );				
					elEndereco.appendChild( elUf );
					
					elUfEx = documentoExtendido.createElement( "Uf" );				
					elEnderecoEx.appendChild( elUfEx );
				}
				elUf.setTextContent( "EX" );
				elUfEx.setTextContent( "EX" );							

				//Ordena a lista...
				 try {
					// The first "Endereco" here names the street child inside the Endereco
					// element. Children are reordered with the same detach-and-append method as
					// orderDocuments. Children not in this list stay ahead of the reordered ones.
					final List<String> ordem = Arrays.asList( new String[] { "Endereco", "Numero", "Complemento", "Bairro", "CodigoMunicipio",  "Uf", "CodigoPais",  "Cep" } );
					
					for ( Document doc : new Document[] { documento, documentoExtendido } ) {
						Node endereco = XPathAPI.selectSingleNode( doc, "*//" + tagNameTomador + "/Endereco" );
						
						List < Node > nodes = new ArrayList < Node > ();
						for ( String string : ordem ) {
							try {
								Node node = XPathAPI.selectSingleNode ( endereco, string );
								if ( node != null ) {
									endereco.removeChild ( node );
									nodes.add ( node );						
								}
							} catch ( TransformerException e ) {					
								e.printStackTrace ();
							}
						}
						

						Collections.sort ( nodes, new Comparator < Node > () {
							@Override
							public int compare ( Node o1, Node o2 ) {
								
								if ( o1 == null && o2 == null ) {
									return 0;
								}
								
								int i1 = ordem.indexOf ( o1.getNodeName () );
								int i2 = ordem.indexOf ( o2.getNodeName () );
								
								if ( i1 > i2 ) {
									return 1;
								}
								else if ( i2 > i1 ) {
									return -1;
								}
								else { 
									return 0;					
								}
							}

						} );			

						 for( Node node : nodes){
							 endereco.appendChild ( node );
						}												
					}				
				 } catch ( TransformerException e ) {
						LOGGER.error( "Erro ao ordenar informações do tomador Estrangeiro", e );
			    }
			} else {
				// Exclui CodigoPais desnecessário
				Node elCodigoPais = XPathAPI.selectSingleNode( documento, "*//TomadorServico/Endereco/CodigoPais" );
				if ( elCodigoPais != null ) {
					elCodigoPais.getParentNode().removeChild( elCodigoPais );			
				}
			
				elCodigoPais = XPathAPI.selectSingleNode( documentoExtendido, "*//TomadorServico/Endereco/CodigoPais" );
				if ( elCodigoPais != null ) {
					elCodigoPais.getParentNode().removeChild( elCodigoPais );			
				}				
			}
		} catch ( TransformerException e ) {
			// XPath errors are only logged, and the documents go on as they are.
			LOGGER.error( e );			
		}
			
		// Both branches, and a logged XPath error, end by passing the documents to the parent's
		// handling of an unidentified tomador.
		return alterarDocumentosTomadorNaoIdentificado( documento, documentoExtendido );
	}	
}
