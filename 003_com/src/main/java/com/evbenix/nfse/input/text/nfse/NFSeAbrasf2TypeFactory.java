/*
 * Reads RPS and NFS-e XML in the ABRASF 2 layout and turns it into the program's document records.
 * It maps layout element names to parser Type objects, and reads the series, issue date, first
 * number and issuer from the RPS with XPath. It then builds an NFSeTO that carries the signed and
 * original XML plus one BoletoTO per auxiliary element. The issuer and the stored document are
 * looked up by CNPJ through the DAO factory. E-mail recipients from the XML, the B2B data and the
 * stored NFS-e are merged into one map keyed by address. Before saving, orderDocuments rewrites
 * the children of the inner element of both documents into the sequence held in the shared static
 * nodeOrder list, then defers to the parent class.
 */
package com.evbenix.nfse.input.text.nfse;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.B2B;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcContatoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcDataEmissaoCompetencia;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcEnderecoTomador;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.abrasf2.TcIdentificacaoTomador;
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
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.signature.DocumentSignature;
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

import unnamed.StringDecoder;

/**
 * NFSe seguindo o modelo abrasf 2
 */
public class NFSeAbrasf2TypeFactory extends NFSeTypeFactory {

	/**
	 * Most methods below log failures here and return null or a partial result; getDataEmissao
	 * rethrows instead, and getNNFIni lets NumberFormatException escape.
	 */
	private static final Logger	logger2	= Logger.getLogger(NFSeAbrasf2TypeFactory.class);

	/**
	 * Child names in the order orderDocuments writes them back; a name's index here is its sort
	 * key. The list is static, so all instances share it, and it stays empty until the first
	 * orderDocuments call.
	 */
	private final static List<String> nodeOrder;
	/**
	 * Maps a layout element name to the Type that parses it; filled once at class load and shared
	 * by every lookup. getTypeFor upper-cases its argument, so only upper-case keys can be found,
	 * and a later put with an equal key replaces the earlier entry.
	 */
	private final static Map<String, Type> typesByName = new HashMap<String, Type>();
	static {
		nodeOrder = new ArrayList<String>();
		// RPS declaration structures; TcIdentificacaoRPS is registered twice with different
		// constructor arguments, giving separate entries for two element names that share one
		// structure.
		typesByName.put(StringDecoder.decode(""), new TcRps());
		typesByName.put(StringDecoder.decode(""), new TcInfDeclaracaoPrestacaoServico());
		typesByName.put(StringDecoder.decode(""), new TcIdentificacaoRPS(StringDecoder.decode("")));
		typesByName.put(StringDecoder.decode(""), new TcDataEmissaoCompetencia());
		typesByName.put(StringDecoder.decode(""), new SingleType(StringDecoder.decode(""), StringDecoder.decode("")));
		typesByName.put(StringDecoder.decode(""), new SingleType(StringDecoder.decode(""), StringDecoder.decode("")));
		typesByName.put(StringDecoder.decode(""), new TcIncentivoFiscal());
		typesByName.put(StringDecoder.decode(""), new TcStatus());
		typesByName.put(StringDecoder.decode(""), new TcIdentificacaoRPS(StringDecoder.decode("")));
		typesByName.put(StringDecoder.decode(""), new TcDadosServico());
		typesByName.put(StringDecoder.decode(""), new TcValoresServicos());
		typesByName.put(StringDecoder.decode(""), new TcPrestador());
		typesByName.put(StringDecoder.decode(""), new TcIdentificacaoTomador());
		typesByName.put(StringDecoder.decode(""), new TcEnderecoTomador());
		typesByName.put(StringDecoder.decode(""), new TcContatoTomador());
		typesByName.put(StringDecoder.decode(""), new TcIntermediario());
		typesByName.put(StringDecoder.decode(""), new TcConstrucaoCivil());
		typesByName.put(StringDecoder.decode(""), new TcDadosAuxiliares());
		typesByName.put(StringDecoder.decode(""), new TcOutrasInformacoes());
		typesByName.put(StringDecoder.decode(""), new B2B());

		// Auxiliary-document types from the common integration package: e-mail, the auxiliary
		// document wrapper, and the boleto with its parts; Linha also appears twice with different
		// arguments.
		typesByName.put(StringDecoder.decode(""), new Email());
		typesByName.put(StringDecoder.decode(""), new DocumentoAuxiliar());
		typesByName.put(StringDecoder.decode(""), new Boleto());
		typesByName.put(StringDecoder.decode(""), new Titulo());
		typesByName.put(StringDecoder.decode(""), new Moeda());
		typesByName.put(StringDecoder.decode(""), new Instrucao());
		typesByName.put(StringDecoder.decode(""), new Linha(StringDecoder.decode("")));
		typesByName.put(StringDecoder.decode(""), new Cedente());
		typesByName.put(StringDecoder.decode(""), new Sacado());
		typesByName.put(StringDecoder.decode(""), new Marketing());
		typesByName.put(StringDecoder.decode(""), new Linha(StringDecoder.decode("")));
	}

	/**
	 * Returns the series text from the RPS as found, or null when the node is absent or the XPath
	 * fails; nfseDocument is not read.
	 */
	@Override
	public String getSerie( final Document rpsDocument, final Document nfseDocument ) {
		try {
			Node selectSingleNode;
			if( (selectSingleNode = XPathAPI.selectSingleNode( rpsDocument, StringDecoder.decode("") )) == null ) {
				return null;
			}
			return selectSingleNode.getTextContent();
		} catch( final TransformerException e ) {
			logger2.error( e.getMessage(), e );
		}
		return null;
	}

	/**
	 * Runs the XPath on a copy re-parsed from the serialized RPS, so the caller's document is not
	 * modified. Returns null when the node is missing or when parsing, XPath or the database
	 * lookup fails; each of these failures is logged.
	 */
	@Override
	public Emitente getEmitente( Document rpsDocument, final Document nfseDocument ) {
		Node node;
		try {
			rpsDocument = StringUtil.StringToXmlDocument( FilaScanner.extractDocument( rpsDocument ) );
			if( (node = XPathAPI.selectSingleNode( rpsDocument, StringDecoder.decode("") )) == null ) {
				return null;
			} else {

				// Parsing to long drops leading zeros, so text 00012345000190 becomes 12345000190,
				// and the DAO is queried with that number. Blank or non-digit text throws
				// NumberFormatException, which is handled below.
				final long cpfCnpj = Long.parseLong( node.getTextContent() );

				final DAOFactory factory = AbstractDAOFactory.getFactory();
				final Emitente e = factory.getEmitenteDAO().getEmitenteByCNPJ( cpfCnpj );

				return e;
			}
		} catch( final NumberFormatException e1 ) {
			logger2.error( StringDecoder.decode("") );
		} catch( final TransformerException e2 ) {
			logger2.error( e2.getMessage(), e2 );
		} catch( final SQLException e3 ) {
			logger2.error( StringDecoder.decode("") + e3.getMessage(), e3 );
		}
		return null;
	}

	@Override
	protected void adicionarDocumentosAuxiliares( final Document documento, final IDocumento nfe ) {
		// Guarantees a set exists before clearing it, so each call replaces any auxiliary
		// documents added earlier instead of appending to them.
		if( nfe.getDocumentosAuxiliares() == null ) {
			nfe.setDocumentosAuxiliares( Collections.emptySet() );
		}
		nfe.getDocumentosAuxiliares().clear();

		try {
			Node bearer;
			// Without the container element nothing is added, and the set stays cleared.
			if( (bearer = XPathAPI.selectSingleNode( documento, StringDecoder.decode("") )) == null ) {
				return;
			}

			final NodeList documentoAuxiliarList = bearer.getChildNodes();
			for( int i = 0; i < documentoAuxiliarList.getLength(); i++ ) {
				// This try covers a single child, so an XPath failure skips only that child. A
				// NumberFormatException from the parsing below reaches the outer catch and stops
				// the remaining children.
				try {
					if( documentoAuxiliarList.item( i ).getNodeType() != Node.ELEMENT_NODE ) {
						continue;
					}
					Element doc;
					// Only element children with this name become boletos; elements with other
					// names are ignored.
					if( (doc = ((Element)documentoAuxiliarList.item( i ))).getNodeName().equals( StringDecoder.decode("") ) ) {
						final Node nodeCodigoFebraban = XPathAPI.selectSingleNode( doc, StringDecoder.decode("") );
						final Node nodeModelo = XPathAPI.selectSingleNode( doc, StringDecoder.decode("") );
						final Node nodeVia = XPathAPI.selectSingleNode( doc, StringDecoder.decode("") );
						final Node nodeOrdem = XPathAPI.selectSingleNode( doc, StringDecoder.decode("") );

						// Code and model must be integers: when the node is absent or its text
						// equals a fixed constant, a fixed fallback string is parsed instead.
						final int codigoFebraban = Integer.parseInt(  nodeCodigoFebraban != null && nodeCodigoFebraban.getTextContent() != null && !nodeCodigoFebraban.getTextContent().equals( StringDecoder.decode(""))? nodeCodigoFebraban.getTextContent():StringDecoder.decode("") );
						final int modelo = Integer.parseInt(  nodeModelo != null && nodeModelo.getTextContent() != null && !nodeModelo.getTextContent().equals( StringDecoder.decode(""))? nodeModelo.getTextContent():StringDecoder.decode("") );
						// The number of copies is optional and stays null when the node is absent
						// or its text matches the constant.
						final Integer via = nodeVia != null && nodeVia.getTextContent() != null && !nodeVia.getTextContent().equals( StringDecoder.decode(""))? Integer.parseInt( nodeVia.getTextContent() ):null;
						// Order defaults to the loop index, which counts every child node, text
						// nodes included. For children [text, boleto, text, boleto], the two
						// boletos get order 1 and 3.
						final int ordem = nodeOrdem != null && nodeOrdem.getTextContent() != null && !nodeOrdem.getTextContent().equals( StringDecoder.decode(""))? Integer.parseInt( nodeOrdem.getTextContent() ):i;

						byte[] bytesboleto = null;

						// Imports a deep copy of the element into a fresh standalone document so
						// it can be serialized alone, leaving the source untouched. The bytes use
						// the platform default charset. If the parser cannot be configured, the
						// BoletoTO is still added, with null data.
						try {
							final DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
							final DocumentBuilder dbBuilder = documentBuilderFactory.newDocumentBuilder();
							final Document doc2 = dbBuilder.newDocument();

							final Node boletoNode = doc2.importNode( doc, true );
							doc2.appendChild( boletoNode );

							final String boleto = FilaScanner.extractDocument( doc2 );
							bytesboleto = boleto.getBytes();
						} catch( final ParserConfigurationException e ) {
							logger2.error( e.getMessage(), e );
						}

						final BoletoTO b = new BoletoTO();
						b.setCodigoFebraban( codigoFebraban );
						b.setDadosDocumentoAuxiliar( bytesboleto );
						b.setDocumentoFiscal( nfe );
						// New boletos start as not printed.
						b.setImpresso( Boolean.FALSE );
						b.setModelo( modelo );
						b.setNroVias( via );
						b.setOrdem( ordem );
						nfe.adicionarDocumentoAuxiliar( b );
					}
				} catch( final TransformerException e ) {
					logger2.error( e.getMessage(), e );
				}
			}
		} catch( final Exception e ) {
			logger2.error( e.getMessage(), e );
		}
	}

	/**
	 * Synchronized on the factory instance, so concurrent calls on one instance run one at a time.
	 * The signed XML becomes the main content and the original XML becomes the extended data. A
	 * TransformerException raised before the NFSeTO is built makes the method return null.
	 */
	@Override
	protected synchronized IDocumento criarDocumento(	final String nfseId, final Emitente emitente,
														final Document documentoAssinado, final Document docOriginal,
														final DocumentoStatus status ) {
		String municipioTomador = null;
		String municipioPrestacao = null;
		NFSeTO nfeTO = null;
		try {
			Node wrapper;
			// Each municipality is set only when its node exists and its text differs from a fixed
			// constant; otherwise it stays null.
			if( (wrapper = XPathAPI.selectSingleNode( docOriginal, StringDecoder.decode("") )) != null && !StringDecoder.decode("").equals( wrapper.getTextContent() ) ) {
				municipioTomador = wrapper.getTextContent();
			}
			Node wrapper1;
			if( (wrapper1 = XPathAPI.selectSingleNode( docOriginal, StringDecoder.decode("") )) != null && !StringDecoder.decode("").equals( wrapper1.getTextContent() ) ) {
				municipioPrestacao = wrapper1.getTextContent();
			}

			String emailCliente = null;
			// Runs in its own try, so a failure reading the e-mail leaves it null without aborting
			// creation of the document.
			try {
				Node wrapper2;
				if( (wrapper2 = XPathAPI.selectSingleNode( docOriginal, StringDecoder.decode("") )) == null ) {
					emailCliente = null;
				} else {
					emailCliente = wrapper2.getTextContent();
					emailCliente = emailCliente.trim();
				}
			} catch( final Exception e ) {
				logger2.error( e.getMessage(), e );
			}

			// Both documents are serialized to text and stored as platform-default-charset bytes.
			final byte[] dados = FilaScanner.extractDocument( docOriginal ).getBytes();
			final byte[] documentoassinado = FilaScanner.extractDocument( documentoAssinado ).getBytes();
			nfeTO = new NFSeTO( nfseId, emitente, documentoassinado, status );
			nfeTO.setAmbiente( emitente.getParametro().getTipoAmbiente() );
			nfeTO.setDadosExtendidos( dados );
			nfeTO.setMunicipioTomador( municipioTomador );
			nfeTO.setMunicipioPrestacao( municipioPrestacao );
			nfeTO.setAmbiente( emitente.getParametro().getTipoAmbiente() );
			nfeTO.setTipoIntegracao( getTipoIntegracaoNFSe() );
			// An address that is blank after trimming is not stored, so the NFSeTO's e-mail value
			// is left unset.
			if( emailCliente != null && !emailCliente.isEmpty() ) {
				nfeTO.setEmails( emailCliente );
			}
			// Boletos are taken from the original, unsigned document and linked back to this
			// NFSeTO.
			adicionarDocumentosAuxiliares( docOriginal, nfeTO );
		} catch( final TransformerException e ) {
			logger2.error( e.getMessage(), e );
		}
		return nfeTO;
	}

	/**
	 * Unlike the other readers, an XPath failure here is rethrown unchecked rather than logged; an
	 * absent node yields null.
	 */
	@Override
	protected String getDataEmissao( final Document rpsDocument, final Document nfseDocument ) {
		try {
			Node selectSingleNode;
			if( (selectSingleNode = XPathAPI.selectSingleNode( rpsDocument, StringDecoder.decode("") )) == null ) {
				return null;
			}
			return selectSingleNode.getTextContent();
		} catch( final TransformerException e ) {
			throw new RuntimeException( e );
		}
	}

	/**
	 * Unknown names return null; a null name throws NullPointerException.
	 */
	public Type getTypeFor( final String typeName ) {
		return typesByName.get( typeName.toUpperCase() );
	}

	/**
	 * Namespace prefixes in the expression are resolved against rpsDocument itself. Non-numeric
	 * text throws NumberFormatException, which is not caught here; loteDocument is not read.
	 */
	@Override
	public Long getNNFIni( final Document rpsDocument, final Document loteDocument ) {
		try {
			Node selectSingleNode;
			if( (selectSingleNode = XPathAPI.selectSingleNode( rpsDocument, StringDecoder.decode(""), rpsDocument )) == null ) {
				return null;
			}
			return Long.parseLong( selectSingleNode.getTextContent() );
		} catch( final TransformerException e ) {
			logger2.error( e.getMessage(), e );
		}
		return null;
	}

	/**
	 * Signs the lote and writes the signed output to baos; the element signed is the one named by
	 * getInfNodeName.
	 */
	public void singn( Document lote, final IEmitenteProvider provider, final OutputStream baos ) throws ParseException {
		final String infNodeName = getInfNodeName();
		DocumentSignature.assinarDocumento( provider, lote, baos, StringDecoder.decode(""), infNodeName, 1 );
	}

	@Override
	protected String getInfNodeName() {
		return StringDecoder.decode("");
	}

	/**
	 * Starts from the B2B recipients and adds addresses found in the XML. In the first branch it
	 * also adds the addresses stored on the saved NFS-e, found by RPS number and issuer CNPJ. An
	 * address already present keeps its entry and attachment types; new ones get an empty
	 * attachment list. On failure, whatever was gathered so far is returned, as a fixed-size list.
	 */
	@Override
	public List<DadosEmail> getDadosEmail( Document nfseDocument ) {
		// Works on a re-parsed copy, so XPath results reflect the serialized text and the caller's
		// document is untouched.
		nfseDocument = StringUtil.StringToXmlDocument( FilaScanner.extractDocument( nfseDocument ) );

		final Map<String, DadosEmail> dados = getEmailsB2B( nfseDocument );

		try {
			Node wrapper;
			if( (wrapper = XPathAPI.selectSingleNode( nfseDocument, StringDecoder.decode("") )) != null ) {
				final Node wrapperEmail = XPathAPI.selectSingleNode( nfseDocument, StringDecoder.decode("") );

				if( wrapperEmail != null ) {
					final List<String> enderecoEmails = getEnderecosEmail( wrapperEmail.getTextContent() );
					for( final String e : enderecoEmails ) {
						DadosEmail dadosEmail = dados.get( e );
						if( dadosEmail == null ) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail( e );
							dadosEmail.setTipoAnexo( new ArrayList<String>( 0 ) );
							dados.put( e, dadosEmail );
						}
					}
				}

				// RPS number and CNPJ are parsed as numbers; non-numeric text throws
				// NumberFormatException, handled below, which skips the stored addresses but keeps
				// those already gathered.
				final Node wrapperNumero = XPathAPI.selectSingleNode( nfseDocument, StringDecoder.decode("") );
				final Node wrapperCnpj = XPathAPI.selectSingleNode( nfseDocument, StringDecoder.decode("") );

				final DAOFactory factory = AbstractDAOFactory.getFactory();
				final Long rpsId = new Long( wrapperNumero.getTextContent() );
				final long cnpj = Long.parseLong( wrapperCnpj.getTextContent() );
				final Emitente e = factory.getEmitenteDAO().getEmitenteByCNPJ( cnpj );
				final NFSeDAO documentoDAO = (NFSeDAO) factory.getDocumentoDAO();

				final NFSe nfse = documentoDAO.getDocumento( rpsId, e );

				// No stored document for this number and issuer simply means no extra addresses.
				final String emailNfse = nfse != null ? nfse.getEmails() : null;

				if( emailNfse != null && !emailNfse.isEmpty() ) {
					final List<String> enderecoEmails = getEnderecosEmail( emailNfse );
					for( final String e2 : enderecoEmails ) {
						final DadosEmail dadosEmail = dados.get( e2 );
						if( dadosEmail == null ) {
							final DadosEmail dadosEmail2 = new DadosEmail();
							dadosEmail2.setEmail( e2 );
							dadosEmail2.setTipoAnexo( new ArrayList<String>( 0 ) );
							dados.put( e2, dadosEmail2 );
						}
					}
				}
			} else {
				// Without the branch node, only addresses from this other node are added, and the
				// database is not consulted.
				final Node wrapperEmail = XPathAPI.selectSingleNode( nfseDocument, StringDecoder.decode("") );
				if( wrapperEmail != null ) {
					final List<String> enderecoEmails = getEnderecosEmail( wrapperEmail.getTextContent() );
					for( final String e : enderecoEmails ) {
						final DadosEmail dadosEmail = dados.get( e );
						if( dadosEmail == null ) {
							final DadosEmail dadosEmail2 = new DadosEmail();
							dadosEmail2.setEmail( e );
							dadosEmail2.setTipoAnexo( new ArrayList<String>( 0 ) );
							dados.put( e, dadosEmail2 );
						}
					}
				}
			}
		} catch( final TransformerException e ) {
			logger2.error( e, e.getCause() );
		} catch( final NumberFormatException e ) {
			logger2.error( e, e.getCause() );
		} catch( final DOMException e ) {
			logger2.error( e, e.getCause() );
		} catch( final SQLException e ) {
			logger2.error( e, e.getCause() );
		}

		return Arrays.asList( dados.values().toArray( new DadosEmail[0] ) );
	}

	/**
	 * For both lote and salvar, the first child of the root element is the container. Each child
	 * that matches a path in nodeOrder is detached, the detached nodes are sorted by the index of
	 * their name in nodeOrder, and they are appended back. Unmatched children stay in place ahead
	 * of them. For order [A,B,C] and children [C,X,A], the result is [X,A,C]. Only the first match
	 * per path is moved.
	 */
	@Override
	public Document[] orderDocuments( Document lote, Document salvar ) {
		// inicializa a lista de nós de ordenação
		if( nodeOrder.isEmpty() ) {
			// Filled on the first call and shared by every instance afterwards.
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
			nodeOrder.add( StringDecoder.decode("") );
		}

		final Document[] docs = new Document[] { lote, salvar };
		for (final Document doc : docs) {
			final Node infDps = doc.getFirstChild().getFirstChild();

			final List<Node> list = new ArrayList<>();

			// pega a sequencia da lista de nós e remove o nó; depois adiciona o nó
			// na lista de ordenacao
			for (final String path : nodeOrder) {
				Node childNode = null;

				try {
					childNode = XPathAPI.selectSingleNode(infDps, path);
				} catch (final TransformerException e) {
					// An XPath failure is printed and only that path is skipped; its node stays
					// where it was.
					e.printStackTrace();
				}

				if (childNode != null) {
					infDps.removeChild(childNode);
					list.add(childNode);
				}
			}

			// ordenamos a lista de nós
			Collections
                    .sort(list,
                            new Comparator<Node>() {
                                @Override
                                public int compare(final Node arg0, final Node arg1) {
                                    if ((arg0 == null) && (arg1 == null)) {
                                        return 0;
                                    }

                                    // A name not in nodeOrder gets index -1, so it sorts ahead of
                                    // every listed name.
                                    final int index0 = nodeOrder.indexOf(arg0.getNodeName());
                                    final int index1 = nodeOrder.indexOf(arg1.getNodeName());

                                    if (index0 > index1) {
                                        return 1;
                                    } else if (index1 > index0) {
                                        return -1;
                                    } else {
                                        return 0;
                                    }
                                }
                            });

			// inserir o nó ordenado em infDps
			for (final Node node : list) {
				infDps.appendChild(node);
			}
		}

		// The parent then processes the reordered documents and supplies the returned array.
		return super.orderDocuments(lote, salvar);
	}

}
