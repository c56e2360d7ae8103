/*
 * Converts NFS-e declarations to and from the Elotech XML layout for an offline flow. A static
 * table maps text record codes to Type parsers. A fixed name list sets the order of the children
 * of the declaration's first child element. init cleans each incoming declaration, then wraps it
 * in an EnviarLoteRpsSincronoEnvio envelope whose batch number comes from LoteDAO and is then
 * advanced there. The getters read the emitter, RPS number, series and issue date by XPath from
 * either a bare DeclaracaoPrestacaoServico or that envelope. Distribution rebuilds a batch from
 * stored send data, persists it as a Lote and returns the serialised XML bytes.
 */
package com.evbenix.nfse.offline.elotech.typefactory;

import static com.evbenix.nfse.util.Util.carregarOuCriar;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcConstrucaoCivil;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcDadosTomador;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcDataEmissaoCompetencia;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcDeducao;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcEnderecoTomador;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcIncentivoFiscal;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcItemServico;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcStatus;
import com.evbenix.nfse.elotech.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.offline.typefactory.NFSeOffLineTypeFactory;
import com.evbenix.nfse.offline.util.OffLineUtils;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.monitor.fila.FileFilaScanner;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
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

/**
 * Final subclass that adds Elotech-specific parsing, reordering, envelope building and persistence
 * on top of NFSeOffLineTypeFactory.
 */
public final class NFSeElotechTypeFactory extends NFSeOffLineTypeFactory
{
	/**
	 * Namespace-aware builder created once in the static block; DocumentBuilder is not guaranteed
	 * thread-safe, so init takes a lock on it before calling newDocument.
	 */
	protected static final DocumentBuilder DOCUMENT_BUILDER;
	private static final Logger LOGGER = Logger.getLogger(NFSeElotechTypeFactory.class);
	/**
	 * Filled only in the static block and afterwards only read through getTypeFor, so lookups need
	 * no further locking.
	 */
	private static final Map<String, Type> LOCAL_MAP_ELOTECH = new ConcurrentHashMap<String, Type>(); 
	
	/**
	 * The position of a name in this list is the sort key used by orderDocuments, so changing the
	 * order here changes the element order in the generated XML.
	 */
	private static final List<String> ORDEM_ELOTECH = new ArrayList<String>();
	/**
	 * Root tag passed to the placeholder SingleType entries, to TcDeducao and to
	 * criarTagsComplementares.
	 */
	private static final String TAG_RAIZ 			= "InfDeclaracaoPrestacaoServico";
	
	/**
	 * A ParserConfigurationException here is rethrown unchecked, which makes class initialisation
	 * fail, so the class cannot be used without a working parser.
	 */
	static
	{
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			DOCUMENT_BUILDER = dbf.newDocumentBuilder();
		}
		catch(ParserConfigurationException e)
		{
			throw new RuntimeException(e);
		}

		LOCAL_MAP_ELOTECH.put("RPS", 	new TcRPS());
		LOCAL_MAP_ELOTECH.put("A", 		new TcInfDeclaracaoPrestacaoServico());
		LOCAL_MAP_ELOTECH.put("B", 		new TcIdentificacaoRPS("B", "Rps"));
		LOCAL_MAP_ELOTECH.put("C", 		new TcDataEmissaoCompetencia());
		LOCAL_MAP_ELOTECH.put("G", 		new TcIncentivoFiscal());
		LOCAL_MAP_ELOTECH.put("H", 		new TcStatus());

		LOCAL_MAP_ELOTECH.put("J", 		new TcDadosServico());

		LOCAL_MAP_ELOTECH.put("K", 		new TcValores());
		// The KD and KI codes both map to a SingleType under the root tag with the same fixed tag
		// name.
		LOCAL_MAP_ELOTECH.put("KD", 	new SingleType(TAG_RAIZ, "TAG_NAO_UTILIZADA"));
		LOCAL_MAP_ELOTECH.put("K1", 	new TcDeducao(TAG_RAIZ));
		LOCAL_MAP_ELOTECH.put("KI", 	new SingleType(TAG_RAIZ, "TAG_NAO_UTILIZADA"));
		LOCAL_MAP_ELOTECH.put("K2", 	new TcItemServico());
		
		LOCAL_MAP_ELOTECH.put("L", 		new TcIdentificacaoPrestador());
		LOCAL_MAP_ELOTECH.put("L1", 	new TcEndereco());

		LOCAL_MAP_ELOTECH.put("M", 		new TcDadosTomador());
		LOCAL_MAP_ELOTECH.put("N", 		new TcEnderecoTomador());
		LOCAL_MAP_ELOTECH.put("O", 		new TcContato());
		LOCAL_MAP_ELOTECH.put("Q", 		new TcConstrucaoCivil());
		LOCAL_MAP_ELOTECH.put("Z", 		new TcOutrasInformacoes());
		
		// Hands the same map and root tag to the inherited helper after the local entries are in
		// place.
		criarTagsComplementares(LOCAL_MAP_ELOTECH, TAG_RAIZ);
		
		ORDEM_ELOTECH.add("Rps"); //$NON-NLS-1$
		ORDEM_ELOTECH.add("Competencia"); //$NON-NLS-1$
		ORDEM_ELOTECH.add("Servico"); //$NON-NLS-1$
		ORDEM_ELOTECH.add("DadosPrestador"); //$NON-NLS-1$
		ORDEM_ELOTECH.add("Tomador"); //$NON-NLS-1$
		ORDEM_ELOTECH.add("ConstrucaoCivil"); //$NON-NLS-1$
		ORDEM_ELOTECH.add("IncentivoFiscal"); //$NON-NLS-1$

	}
	
	/**
	 * Returns null for any code not present in the map.
	 */
	public Type getTypeFor(String type)
	{
		return LOCAL_MAP_ELOTECH.get(type);
	}
	
	/**
	 * Runs on both documents before delegating to the parent. Each named child is detached from
	 * the first child of the document element and then appended again at the end. As a result, any
	 * unlisted children come first and the listed ones follow in list order. For example, children
	 * Tomador, Servico, Outro, Rps become Outro, Rps, Servico, Tomador.
	 */
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) 
	{
		for(Document doc : new Document[]{documento, documentoExtendido})
		{
			Node rps = doc.getDocumentElement().getFirstChild();
			
			List<Node> nodes = new ArrayList<Node>();
			for(String string : ORDEM_ELOTECH) 
			{
				try {
					// The relative XPath returns only the first child with that name, so a second
					// element with the same name stays where it was.
					Node node = XPathAPI.selectSingleNode(rps, string);
					if (node != null) {
						rps.removeChild( node );
						nodes.add( node );
					}
				} catch (TransformerException e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			// The nodes are already collected in list order, and this sort by list index keeps
			// that order, ranking an earlier name lower.
			Collections.sort( nodes, new Comparator<Node>() 
			{
				public int compare(Node op1, Node op2) 
				{
					if( op1 != null && op2 != null ) 
					{
						int it1 = ORDEM_ELOTECH.indexOf( op1.getNodeName() );
						int it2 = ORDEM_ELOTECH.indexOf( op2.getNodeName() );
						if( it1 > it2 ) {
							return 1;
						}
						else if( it2 > it1 ) {
							return -1;
						}
						return 0;
					}
					return 0;
				}
			});
			for( Node node: nodes ) {
				rps.appendChild( node );
			}
		}
		return super.orderDocuments(documento, documentoExtendido);
	}	
	
	/**
	 * Remover o elemento de código país do tomador nacional identificado
	 * 
	 * @param documento
	 */
	protected void removerCampoCodigoPais(Document documento)
	{
		// Only the first Tomador/Endereco below the root is handled, and the node that
		// carregarOuCriar returns for CodigoPais is then detached from it. A TransformerException
		// is logged, and the document is left as it was.
		try
		{
			Node elEnderecoTomador = XPathAPI.selectSingleNode(documento,""
					+ "*//Tomador/Endereco");
			if (elEnderecoTomador != null)
			{
				Node elCodigoPaisTomador = carregarOuCriar(documento, elEnderecoTomador,
				"CodigoPais");
				
				elEnderecoTomador.removeChild(elCodigoPaisTomador);
			}
		}
		catch(TransformerException e)
		{
			NFSeElotechTypeFactory.LOGGER.error("Erro ao remover o campo CodigoPais para tomador nacional identificado", e);
		}

	}

	/**
	 * Serialises the document through FilaScanner and writes its bytes, using the platform default
	 * charset, to the given stream unchanged, then flushes; an IOException becomes a
	 * ParseException.
	 */
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) 
	{
		try 
		{
			baos.write( FilaScanner.extractDocument( doc ).getBytes() );
			baos.flush();
		}catch( IOException e) {
			throw new ParseException(e);
		}
	}
	
	/**
	 * Tries the bare declaration path first and then the envelope written by init. The first CNPJ
	 * found is looked up through EmitenteDAO. Parse, XPath and SQL errors are only logged, and the
	 * method returns null in those cases and when neither path matches.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido)
	{
		Emitente emitente = null;
		try
		{
			Node node = XPathAPI.selectSingleNode(document, "DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/DadosPrestador/IdentificacaoPrestador/CpfCnpj/Cnpj");
			if (node != null) 
			{

				// The text is parsed as it is, so any punctuation in the bare declaration's Cnpj
				// raises the NumberFormatException handled below.
				long cnpj = Long.parseLong(node.getTextContent());
				EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
				emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
				
				return emitente;
			}
			
			node = XPathAPI.selectSingleNode(document, "EnviarLoteRpsSincronoEnvio/IdentificacaoRequerente/CpfCnpj/Cnpj");
			if (node != null) 
			{
				// Non-digits are stripped because init writes the CNPJ through
				// OffLineUtils.formatCNPJ; for example, "12.345.678/0001-90" becomes
				// 12345678000190. Leading zeros are lost in the long.
				long cnpj = Long.parseLong(node.getTextContent().replaceAll("\\D", ""));
				EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
				emitente = emitenteDAO.getEmitenteByCNPJ(cnpj);
				
				return emitente;
			}
		}
		catch (NumberFormatException e) 
		{
			LOGGER.error("CNPJ do Emitente com formato incorreto");
		}
		catch (TransformerException e) 
		{
			LOGGER.error(e.getMessage(), e);
		
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: "+e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Reads the RPS number from the bare declaration, or, if that node is absent, from the first
	 * RPS inside the envelope. A TransformerException is logged and yields null, but a
	 * NumberFormatException is not caught.
	 */
	public Long getNNFIni(Document xml, Document xmlExtendido) 
	{
		Long retorno = null;
		try
		{
			// The third argument makes the document itself the namespace resolver for the XPath.
			Node node = XPathAPI.selectSingleNode(xml, "DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero", xml);
			if(node != null)
			{
				retorno = Long.parseLong(node.getTextContent());
			}
			else
			{
				node = XPathAPI.selectSingleNode(xml, "EnviarLoteRpsSincronoEnvio/LoteRps/ListaRps/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero", xml);
				retorno =  Long.parseLong(node.getTextContent());			
			}
		}
		catch (TransformerException e)
		{
			LOGGER.error(e.getMessage(), e);
		}
		
		return retorno;
	}
	
	/**
	 * Same two-path lookup as getNNFIni, returning the Serie text unparsed.
	 */
	public String getSerie(Document xml, Document xmlExtendido)
	{
		String retorno = null;
		try
		{
			Node node = XPathAPI.selectSingleNode(xml, "DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie");
			if(node != null)
			{
				retorno =  node.getTextContent();
			}
			else
			{
				node = XPathAPI.selectSingleNode(xml, "EnviarLoteRpsSincronoEnvio/LoteRps/ListaRps/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Serie");
				retorno =  node.getTextContent();			
			}
		}
		catch (TransformerException e)
		{
			LOGGER.error(e.getMessage(), e);
		}

		return retorno;
	}
	
	/**
	 * Same two-path lookup, returning DataEmissao as raw text; unlike the other getters, an XPath
	 * failure here is rethrown unchecked.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) 
	{
		String retorno = null;
		try
		{
			Node node = XPathAPI.selectSingleNode(doc, "DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/DataEmissao");
			if(node != null)
			{
				retorno =  node.getTextContent();
			}
			else
			{
				node = XPathAPI.selectSingleNode(doc, "EnviarLoteRpsSincronoEnvio/LoteRps/ListaRps/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/DataEmissao");
				retorno =  node.getTextContent();			
			}
		}
		catch (TransformerException e)
		{
			throw new RuntimeException(e);
		}
		return retorno;
	}
	
	/**
	 * Tries an insert first. On any failure it loads the stored document by chave and emitter. If
	 * that stored document is AUTORIZADA_OFF_LINE it throws DocumentoAutorizadoException, so an
	 * authorised note is not overwritten; otherwise it updates. A document in RECEBIDA_OFF_LINE is
	 * then updated again and written out as an offline export file.
	 */
	public void persistir(IDocumento documento) throws SQLException, DocumentoAutorizadoException
	{
		NFSeDAO nfeDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		
		NFSe nfse = (NFSe) documento; 
		try
		{
			nfeDAO.persist(nfse);
		}
		catch(Exception e)
		{
			NFSeElotechTypeFactory.LOGGER.debug(e.getMessage(), e);
			NFSe nfseAux = nfeDAO.getDocumento(nfse.getChave(), nfse.getEmitente());
			if(nfseAux != null && nfseAux.getStatus() == DocumentoStatus.AUTORIZADA_OFF_LINE)
			{
				throw new DocumentoAutorizadoException();
			}
			else
			{
				nfeDAO.update(nfse);
			}
		}
		if(nfse.getStatus() == DocumentoStatus.RECEBIDA_OFF_LINE)
		{
			nfeDAO.update(nfse);
		}
		if(nfse.getStatus() == DocumentoStatus.RECEBIDA_OFF_LINE)
		{
			geraArquivoExportacaoOffLine(documento);
		}
	}
	
	/**
	 * Delegates to the inherited four-argument validate with this factory's document type.
	 */
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) 
	{
		return validate(parametro, document, getDocumentType(), error);
	}
	
	/**
	 * The cleaning steps run before the envelope is built, so the imported declaration already has
	 * the provider address and lacks DadosDeducao and the Tomador CodigoPais. Only the main
	 * document is wrapped, and on success both returned references point to that one envelope. If
	 * one of the caught exceptions occurs, the cleaned but unwrapped documents go to super.init
	 * instead.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) 
	{
		// Both helpers edit the given document in place and return it, so documento and
		// newDocumento are the same object afterwards.
		Document newDocumento = verificaEnderecoPrestador(documento);
		Document newDocumentoEstendido = verificaEnderecoPrestador(documentoExtendido);
		
		removeDeducao(newDocumento);
		removeDeducao(newDocumentoEstendido);
		
		//Tag CodPais do Tomador nacional identificado não deve ser enviado
		removerCampoCodigoPais(newDocumento);
		removerCampoCodigoPais(newDocumentoEstendido);
		
		Document document;
		synchronized(NFSeElotechTypeFactory.DOCUMENT_BUILDER)
		{
			document = NFSeElotechTypeFactory.DOCUMENT_BUILDER.newDocument();
		}
		
		// The emitter is looked up from the bare declaration before wrapping, and its CNPJ,
		// registration, password and environment fill IdentificacaoRequerente.
		Emitente emitente = getEmitente(documento, documentoExtendido);
		DAOFactory<IDocumento> daoFactory = AbstractDAOFactory.getFactory();
		LoteDAO<IDocumento> loteDAO = daoFactory.getLoteDAO();
		// The counter is read here and written back below as loteNumber+1, so with 41 stored the
		// envelope gets NumeroLote 41 and the next call gets 42.
		try
		{
			//Recuperar o próximo número de lote de acordo com o número informado no banco de dados
			int loteNumber = loteDAO.getNextLoteNumber(emitente);
			
			Element enviarLote = document.createElement("EnviarLoteRpsSincronoEnvio");
			document.appendChild(enviarLote);
			
			Element identificacao = document.createElement("IdentificacaoRequerente");enviarLote.appendChild(identificacao);
				Element cpfCnpj = document.createElement("CpfCnpj");identificacao.appendChild(cpfCnpj);
					Element cnpj = document.createElement("Cnpj");
					try
					{
						cnpj.setTextContent(OffLineUtils.formatCNPJ(String.valueOf(emitente.getCnpj())));
					}
					catch(java.text.ParseException e)
					{
						NFSeElotechTypeFactory.LOGGER.error("Não foi possível converter o Cnpj do emitente", e);
					}
					cpfCnpj.appendChild(cnpj);
				Element inscricaoMunicipal = document.createElement("InscricaoMunicipal"); inscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());identificacao.appendChild(inscricaoMunicipal);
				// The stored URL password is decoded with Cripto before it is written; the cipher
				// exceptions it can raise are logged by the catch blocks below.
				Element senha = document.createElement("Senha");  senha.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()));identificacao.appendChild(senha);
				Element homologa = document.createElement("Homologa"); 
				 String homolog = "0";
				// Homologa is "1" only when the emitter's environment code equals HOMOLOGACAO's
				// code; every other environment sends "0".
				if( emitente.getParametro().getTipoAmbiente().getCode()==TipoAmbiente.HOMOLOGACAO.getCode()){
					 homolog= "1";
				}
				 homologa.setTextContent(homolog);identificacao.appendChild(homologa);
			Element loteRps = document.createElement("LoteRps");enviarLote.appendChild(loteRps);
				Element numeroLote = document.createElement("NumeroLote"); numeroLote.setTextContent(String.valueOf(loteNumber));loteRps.appendChild(numeroLote);
				
				//ATUALIZA O NUMERO DO LOTE
				loteDAO.setNextLoteNumber(loteNumber+1, emitente);
				
				// This path always sends one RPS per batch, unlike montaLoteRPS, which counts its
				// list.
				Element quantidade = document.createElement("QuantidadeRps"); quantidade.setTextContent("1");loteRps.appendChild(quantidade);
				Element lista = document.createElement("ListaRps");loteRps.appendChild(lista);
					// A node from another Document cannot be appended directly, so the
					// declaration's root is deep-copied into the envelope document first.
					Element elRps = (Element) document.importNode(newDocumento.getDocumentElement(), true);
					lista.appendChild(elRps);
				
				// The extended document is replaced by the same envelope, so its own cleaned
				// content is not passed on.
				newDocumento = document;
				newDocumentoEstendido = document;
		
		} catch (SQLException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (InvalidKeyException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (DOMException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (NoSuchAlgorithmException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (NoSuchPaddingException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (IllegalBlockSizeException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (BadPaddingException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (IOException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		}
			
		return super.init(newDocumento, newDocumentoEstendido);
	}
	

	/**
	 * Adds an empty Endereco as the last child of the first DadosPrestador that has none, so later
	 * steps and mappings find the element; the document is changed in place and returned.
	 */
	private Document verificaEnderecoPrestador(Document doc)
	{
		Document newDoc = doc;
		
		try
		{
			Node enderecoPrestador = XPathAPI.selectSingleNode(newDoc,"*//InfDeclaracaoPrestacaoServico/DadosPrestador/Endereco");
			if(enderecoPrestador == null)
			{
				Node dadosPrestador = XPathAPI.selectSingleNode(newDoc,"*//InfDeclaracaoPrestacaoServico/DadosPrestador");
				if(dadosPrestador != null)
				{
					Node elEndPrestador = newDoc.createElement("Endereco");
					
					dadosPrestador.appendChild(elEndPrestador);
				}
			}
		}
		catch(TransformerException e)
		{
			NFSeElotechTypeFactory.LOGGER.error("Não foi possível verificar a existência da tag DadosPrestador/Endereco para o padrão Elotech", e);
		}
		
		return newDoc;
	}
	
	/**
	 * A null document yields null instead of an empty batch.
	 */
	public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento)
	{
		//Colocar o documento em uma lista pois a montagem do lote será feito
		//sobre um conjunto de documentos. Caso seja necessário distribuir de forma coletiva
		//o método pode ser invocado e a lista de documentos informados
		if(documento != null)
		{
			List<IDocumento> lista = new ArrayList<IDocumento>(0);
			lista.add(documento);
			return geraDocumentoDistribuicao(lista);
		}
		
		return null;
	}

	/**
	 * Only documents whose extended data is non-empty are added to the batch, and their plain send
	 * data is what gets parsed. The emitter and its code come from the first document, so an empty
	 * list fails at documentos.get(0).
	 */
	public DadosDistribuicao geraDocumentoDistribuicao(List<IDocumento> documentos) 
	{
		//montar o xml com o documento não extendido
		List<Document> docs = new ArrayList<Document>();
		
		for (IDocumento iDocumento : documentos) 
		{
			String xml = null;
			if(iDocumento.getDadosExtendidos() != null &&
				iDocumento.getDadosExtendidos().length > 0)
			{
				xml = new String(iDocumento.getDadosEnvio());
				Document doc = StringUtil.StringToXmlDocument(xml);
				try {
					// The DeclaracaoPrestacaoServico element is serialised and parsed again so
					// that it becomes the root of its own document; if the XPath fails, the whole
					// parsed send data is added instead.
					String s = FileFilaScanner.extractElement((Element)XPathAPI.selectSingleNode(doc, "*//DeclaracaoPrestacaoServico"));
					doc = StringUtil.StringToXmlDocument(s);
				} catch (TransformerException e) {
					LOGGER.error(e);
				}
				docs.add(doc);
			}
		}
		
		Document doc = montaLoteRPS(docs, documentos.get(0).getEmitente());
		
		return geraDocumentoDistribuicaoOffLine(doc,documentos.get(0).getEmitente().getCodigo());
	}
	
	/**
	 * Builds the same envelope as init, but with one ListaRps entry per given document and
	 * QuantidadeRps set to the list size. It stores the serialised batch as a new Lote and then
	 * advances the emitter's batch counter. Parser and SQL errors are rethrown unchecked. The
	 * other errors are only logged, and the document built so far is returned.
	 */
	private Document montaLoteRPS(List<Document> rpsDocument, Emitente emitente)
	{
		Document document = null;

		try 
		{
			// Uses a fresh builder per call instead of the shared static one, so no lock is needed
			// here.
			document = DocumentBuilderFactory
					.newInstance()
					.newDocumentBuilder()
					.newDocument();
			DAOFactory<IDocumento> daoFactory = AbstractDAOFactory.getFactory();
			LoteDAO<IDocumento> loteDAO = daoFactory.getLoteDAO();
			
			//Recuperar o próximo número de lote de acordo com o número informado no banco de dados
			int loteNumber = loteDAO.getNextLoteNumber(emitente);
			
			Element enviarLote = document.createElement("EnviarLoteRpsSincronoEnvio");
			document.appendChild(enviarLote);
			
			Element identificacao = document.createElement("IdentificacaoRequerente");enviarLote.appendChild(identificacao);
				Element cpfCnpj = document.createElement("CpfCnpj");identificacao.appendChild(cpfCnpj);
					Element cnpj = document.createElement("Cnpj");
					try
					{
						cnpj.setTextContent(OffLineUtils.formatCNPJ(String.valueOf(emitente.getCnpj())));
					}
					catch(java.text.ParseException e)
					{
						NFSeElotechTypeFactory.LOGGER.error("Não foi possível converter o Cnpj do emitente", e);
					}
					cpfCnpj.appendChild(cnpj);
				Element inscricaoMunicipal = document.createElement("InscricaoMunicipal"); inscricaoMunicipal.setTextContent(emitente.getInscricaoEstadual());identificacao.appendChild(inscricaoMunicipal);
				Element senha = document.createElement("Senha");  senha.setTextContent(Cripto.decode(emitente.getParametro().getSenhaUrl()));identificacao.appendChild(senha);
				Element homologa = document.createElement("Homologa"); 
				 String homolog = "0";
				if(emitente.getParametro().getTipoAmbiente().getCode()==TipoAmbiente.HOMOLOGACAO.getCode()){
					 homolog= "1";
				}
				 homologa.setTextContent(homolog);
				 identificacao.appendChild(homologa);
			Element loteRps = document.createElement("LoteRps");enviarLote.appendChild(loteRps);
				Element numeroLote = document.createElement("NumeroLote");
				numeroLote.setTextContent(String.valueOf(loteNumber));
				loteRps.appendChild(numeroLote);
				
				Element quantidade = document.createElement("QuantidadeRps"); quantidade.setTextContent(String.valueOf(rpsDocument.size()));
				loteRps.appendChild(quantidade);
				
				Element lista = document.createElement("ListaRps");
				loteRps.appendChild(lista);
				for (Document document2 : rpsDocument) 
				{
					// Each RPS document's root is deep-copied in list order, so the batch order
					// follows the order of the input list.
					lista.appendChild(document.importNode(document2.getDocumentElement(), true));
				}
				

				// The Lote starts with zero send attempts and carries the envelope bytes
				// serialised at this point, so later edits to the returned Document are not saved
				// in it.
				Lote<IDocumento> loteNFSeTO = loteDAO.newIstance();
				
				loteNFSeTO.setQtdTentativasEnvio(0);
				loteNFSeTO.setNumber(loteNumber);
				loteNFSeTO.setEmitente(emitente);
				loteNFSeTO.setData(FilaScanner.extractDocument(document).getBytes());
				loteNFSeTO.setDataGeracao(new Date());
				
				// The batch row is saved before the counter is advanced, so a failure while saving
				// leaves the stored number unchanged for the next call.
				loteDAO.persistLote(loteNFSeTO);
				// This stores loteNumber+1, as init does.
				loteDAO.setNextLoteNumber(loteNumber+1, emitente);
		
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} catch (InvalidKeyException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (DOMException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (NoSuchAlgorithmException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (NoSuchPaddingException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (IllegalBlockSizeException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (BadPaddingException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		} catch (IOException e) {
			NFSeElotechTypeFactory.LOGGER.error(e);
		}
		
		return document;
	}

	/**
	 * Always marks the data as XML. If an XPath error occurs the bytes are never set, and the
	 * object is still returned.
	 */
	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(Document xml, Integer codEmi)
	{
		DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();
		
		//SETA O TIPO PARA XML
		dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
		
		try
		{
			// Looks for a StatusNFSeG2KA element anywhere below the root; only its presence
			// changes what gets serialised.
			Node statusNFSeG2KA = XPathAPI.selectSingleNode(xml, "*//StatusNFSeG2KA");
			String xmlTransformado;
			if(statusNFSeG2KA != null)	
			{
				statusNFSeG2KA.getParentNode().removeChild(statusNFSeG2KA);
				// After the status element is removed, only the first child of the document's
				// first node is serialised, not the whole document.
				Element enviarLoteRpsEnvio = (Element) xml.getFirstChild().getFirstChild();
				xmlTransformado = FilaScanner.extractElement(enviarLoteRpsEnvio);
			}
			else
			{
				// Without that element the whole document is serialised; in both branches the
				// string becomes bytes with the platform default charset.
				xmlTransformado = FileFilaScanner.extractDocument(xml);
			}

			dadosDistribuicao.setData(xmlTransformado.getBytes());
		} 
		catch (TransformerException e)
		{
			LOGGER.error(e);
		}
		
		return dadosDistribuicao;
	}
	
	/** Deduções não deverão ser enviadas para o padrão Elotech
	 * @param doc
	 */
	private void removeDeducao(Document doc)
	{
		// Only the first InfDeclaracaoPrestacaoServico below the root is handled; an XPath failure
		// is logged and the document is left unchanged.
		try
		{
			Node infDeclaracaoPrestacaoServico = XPathAPI.selectSingleNode(doc, "*//InfDeclaracaoPrestacaoServico");
			
			if(infDeclaracaoPrestacaoServico != null)
			{
				// The node carregarOuCriar returns for DadosDeducao under that element is detached
				// right away, so no deduction data reaches the generated XML.
				Node dadosDeducao = carregarOuCriar(doc, infDeclaracaoPrestacaoServico, "DadosDeducao");
				
				infDeclaracaoPrestacaoServico.removeChild(dadosDeducao);
			}					
		}
		catch(TransformerException e)
		{
			NFSeElotechTypeFactory.LOGGER.error("Erro ao remover o campo DadosDeducao", e);
		}
	}
}
