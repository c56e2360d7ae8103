/*
 * Maps record identifiers of Florianópolis offline RPS input to tag types, and adapts the shared
 * offline NFSe pipeline to that layout. Before the base init runs, the emitter is looked up by the
 * provider CNPJ and the TipoSistema flag is set from its environment. orderDocuments then puts the
 * Prestador and InfRequisicao children into fixed sequences in both the plain and the extended
 * document. persistir stores the note, rejects it when tax-code validation fails and reports to
 * the ERP; only while the note stays received offline does it export the sent XML to a directory
 * or a remote spool. The lookup table and the ordering lists are filled once at class load and
 * only read afterwards.
 */
package com.evbenix.nfse.floripa.typefactory;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.floripa.tags.TcContatoTomador;
import com.evbenix.nfse.floripa.tags.TcDadosServico;
import com.evbenix.nfse.floripa.tags.TcDataEmissao;
import com.evbenix.nfse.floripa.tags.TcEnderecoPrestador;
import com.evbenix.nfse.floripa.tags.TcEnderecoTomador;
import com.evbenix.nfse.floripa.tags.TcIdentificacaoRPS;
import com.evbenix.nfse.floripa.tags.TcInfRequisicao;
import com.evbenix.nfse.floripa.tags.TcInformacoesSistema;
import com.evbenix.nfse.floripa.tags.TcItemServico;
import com.evbenix.nfse.floripa.tags.TcOutrasInformacoes;
import com.evbenix.nfse.floripa.tags.TcPrestador;
import com.evbenix.nfse.floripa.tags.TcRpsSubtituicao;
import com.evbenix.nfse.floripa.tags.TcTomador;
import com.evbenix.nfse.floripa.tags.TcValoresServico;
import com.evbenix.nfse.floripa.util.validator.ValidadorCodigosTributarios;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOffLineTypeFactory;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RemoteOfflineSpool;
import com.evbenix.sped.util.StringUtil;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.TransformerException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class NFSeFloripaTypeFactory extends NFSeOffLineTypeFactory {

    private static final Logger LOGGER = Logger.getLogger(NFSeFloripaTypeFactory.class);

    /**
     * Keyed by record identifier such as "RPS", "A" or "K2" (K2 resolves to TcItemServico); filled
     * only in the static block.
     */
    private static final Map<String, Type> LOCAL_MAP_FLORIPA = new ConcurrentHashMap<String, Type>();
    /**
     * Required order of the children of InfRequisicao; children whose names are missing here keep
     * their place ahead of the reordered ones.
     */
    private static final List<String> ORDEM = new ArrayList<String>();
    /**
     * Required order of the children of Prestador, applied by orderDocumentsPrestador before the
     * root children are ordered.
     */
    private static final List<String> ORDEM_PRESTADOR = new ArrayList<String>();

    private static final String TAG_RAIZ = "InfRequisicao";

    static {

	LOCAL_MAP_FLORIPA.put("RPS", new TcInfRequisicao());
	LOCAL_MAP_FLORIPA.put("A", new TcInformacoesSistema());
	LOCAL_MAP_FLORIPA.put("B", new TcIdentificacaoRPS());
	LOCAL_MAP_FLORIPA.put("C", new TcDataEmissao());
	LOCAL_MAP_FLORIPA.put("I", new TcRpsSubtituicao());
	LOCAL_MAP_FLORIPA.put("J", new TcDadosServico());
	LOCAL_MAP_FLORIPA.put("K", new TcValoresServico());
	LOCAL_MAP_FLORIPA.put("KI", new SingleType("DadosServico", "TAG_NAO_UTILIZADA"));
	LOCAL_MAP_FLORIPA.put("K2", new TcItemServico());
	LOCAL_MAP_FLORIPA.put("L", new TcPrestador());
	LOCAL_MAP_FLORIPA.put("L1", new TcEnderecoPrestador());
	LOCAL_MAP_FLORIPA.put("M", new TcTomador());
	LOCAL_MAP_FLORIPA.put("N", new TcEnderecoTomador());
	LOCAL_MAP_FLORIPA.put("O", new TcContatoTomador());
	LOCAL_MAP_FLORIPA.put("Z", new TcOutrasInformacoes());

	// Adds further entries to the same map through the inherited helper, using InfRequisicao as
	// the root tag name.
	criarTagsComplementares(LOCAL_MAP_FLORIPA, TAG_RAIZ);

	// Inicializando Ordem
	ORDEM.add("Versao");
	ORDEM.add("TipoSistema");
	ORDEM.add("Identificacao");
	ORDEM.add("AEDF");
	ORDEM.add("CodigoVerificacao");
	ORDEM.add("DataEmissao");
	ORDEM.add("NumeroSerieSubst");
	ORDEM.add("CFPS");
	ORDEM.add("DadosServico");
	ORDEM.add("Prestador");
	ORDEM.add("Tomador");
	
	//Ordem prestador
	ORDEM_PRESTADOR.add("IdentificacaoPrestador");
	ORDEM_PRESTADOR.add("RazaoSocial");
	ORDEM_PRESTADOR.add("Endereco");
	ORDEM_PRESTADOR.add("Contato");

    }

    @Override
    public Type getTypeFor(String type) {
	// Unknown identifiers give null; a null identifier throws NullPointerException, because
	// ConcurrentHashMap rejects null keys.
	return LOCAL_MAP_FLORIPA.get(type);
    }

    @Override
    public Document[] orderDocuments(Document documento, Document documentoExtendido) {

	// Both documents get the same treatment and are changed in place, so the returned array holds
	// the caller's own objects.
	Document[] retDoc = new Document[] { documento, documentoExtendido };
	for (Document doc : retDoc) {

	    // Prestador is ordered inside its own subtree first, then moved as a whole when
	    // "Prestador" from ORDEM is processed below.
	    doc = orderDocumentsPrestador(doc);
	    
	    // Relies on the document's first child being the InfRequisicao root element.
	    Node infRequisicao = doc.getFirstChild(); // Recupera(InfRequisicao)

	    List<Node> nodes = new ArrayList<Node>();

	    for (String string : ORDEM) {

		try {
		    // Only the first child with each name is taken, so further copies of a repeated
		    // element stay where they were.
		    Node node = XPathAPI.selectSingleNode(infRequisicao, string);

		    if (node != null) {
			// Detaching each listed node leaves the unlisted children in front, and the listed
			// ones are appended behind them.
			infRequisicao.removeChild(node);
			nodes.add(node);
		    }
		} catch (TransformerException e) {
		    // An XPath error for one name is logged and that name skipped; the remaining names are
		    // still moved.
		    LOGGER.error(e.getMessage(), e);
		}

	    }

	    // The list is already built in ORDEM order; the sort with TypeUtils.compareNodes over the
	    // same list fixes the final sequence.
	    Collections.sort(nodes, new Comparator<Node>() {
		@Override
		public int compare(Node op1, Node op2) {
		    return TypeUtils.compareNodes(ORDEM, op1, op2);
		}
	    });

	    // Example: children Tomador, Extra, Versao end as Extra, Versao, Tomador, since Extra is
	    // not named in ORDEM.
	    for (Node node : nodes) {
		infRequisicao.appendChild(node);
	    }
	}
	return retDoc;
    }
    
    /**
     * Ordena campos do Prestador do padrão Floripa
     * 
     * @param documento
     * @return
     */
    public Document orderDocumentsPrestador(Document documento){
	// The outer catch covers only the //Prestador lookup; errors for single child names are logged
	// inside the loop and do not stop the others.
	try{
	//Ordenar campos do Prestador
	Node prestador = XPathAPI.selectSingleNode(documento, "//Prestador");
	List<Node> nodes = new ArrayList<Node>();
	// Same detach-and-append scheme as the root ordering; for example, Endereco followed by
	// RazaoSocial ends as RazaoSocial, Endereco.
	for(String string : ORDEM_PRESTADOR){
	    try {
		Node node = XPathAPI.selectSingleNode(prestador, string);

		if (node != null) {
		    prestador.removeChild(node);
		    nodes.add(node);
		}
	    } catch (TransformerException e) {
		LOGGER.error(e.getMessage(), e);
	    }
	}
	
	Collections.sort(nodes, new Comparator<Node>() {
	    
	    @Override
	    public int compare(Node op1, Node op2) {
		return TypeUtils.compareNodes(ORDEM_PRESTADOR, op1, op2);
	    }
	});
	
	for(Node node : nodes){
	    prestador.appendChild(node);
	}
	}catch(TransformerException e){
	    LOGGER.error("Erro ao ordenar campos do Prestador padrão Floripa", e);
	}
	// The same instance is always returned, reordered in place.
	return documento;
    }
    
    /**
     * Writes "1" to TipoSistema for a production emitter and "0" otherwise, in both documents,
     * then hands on to the base init; when no emitter is found by CNPJ, the flag stays as
     * received.
     */
    @Override
    public Document[] init(Document documento, Document documentoExtendido) {

	// Definir o tipo Producao ou Teste do Documento para Floripa.
	Emitente emitente = getEmitente(documento, documentoExtendido);
	if (emitente != null) {
	    try {
		Node nodeTipoSistema = XPathAPI.selectSingleNode(documento, "//TipoSistema");

		if (nodeTipoSistema != null) {

		    nodeTipoSistema.setTextContent(emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO ? "1" : "0");
		}
		// The extended document holds its own copy and is looked up separately, so either one may
		// lack the tag without affecting the other.
		nodeTipoSistema = XPathAPI.selectSingleNode(documentoExtendido, "//TipoSistema");
		if (nodeTipoSistema != null) {
		    nodeTipoSistema.setTextContent(emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO ? "1" : "0");
		}
	    } catch (TransformerException e) {
		LOGGER.error("Erro ao definir Homologação/Produção no xml de envio padrão Floripa", e);
	    }
	}

	return super.init(documento, documentoExtendido);
    }

    /**
     * Returns the raw, unparsed text of the first DataEmissao in the plain document; the extended
     * document is ignored, and a missing tag or an XPath error gives null.
     */
    @Override
    protected String getDataEmissao(Document doc, Document docExtendido) {
	try {
	    Node node = XPathAPI.selectSingleNode(doc, "//DataEmissao");
	    if (node == null) {
		return null;
	    }
	    return node.getTextContent();
	} catch (TransformerException e) {
	    LOGGER.error("Erro ao recuperar dataEmissao padrão Floripa", e);
	    return null;
	}
    }

    /**
     * Reads the first Identificacao below the root of the extended document, so "123" gives 123L;
     * non-numeric text makes Long.parseLong throw NumberFormatException, which reaches the caller.
     */
    @Override
    public Long getNNFIni(Document doc, Document docExtendido) {
	try {
	    Node node = XPathAPI.selectSingleNode(docExtendido, "*//Identificacao");
	    if (node == null) {
		return null;
	    }
	    return Long.parseLong(node.getTextContent());
	} catch (TransformerException e) {
	    LOGGER.error(e.getMessage(), e);
	    return null;
	}
    }

    /**
     * The series is the same constant for every note of this layout, whatever the documents
     * contain.
     */
    @Override
    public String getSerie(Document doc, Document docExtendido) {
	return "PMF";
    }

    /**
     * Looks up the emitter by the provider CNPJ of the plain document. The text is parsed as a
     * Long, so leading zeros drop: "01234567000189" queries 1234567000189. A missing tag, an XPath
     * error or an SQLException gives null.
     */
    @Override
    public Emitente getEmitente(Document document, Document documentExtendido) {
	try {

	    Node nodeCnpj = XPathAPI.selectSingleNode(document, "//Prestador/IdentificacaoPrestador/CNPJ");
	    if (nodeCnpj == null) {
		return null;
	    }
	    Long cnpj = Long.valueOf(nodeCnpj.getTextContent());
	    return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
	} catch (TransformerException e) {
	    LOGGER.error(e.getMessage(), e);
	    return null;
	} catch (SQLException e) {
	    LOGGER.error(e.getMessage(), e);
	    return null;
	}
    }

    /**
     * Validates against this factory's document type and passes the error buffer through to the
     * inherited check.
     */
    public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
	return validate(parametro, document, getDocumentType(), error);
    }

    public void persistir(IDocumento documento) throws SQLException, DocumentoAutorizadoException {

	NFSeDAO nfeDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
	NFSe nfse = (NFSe) documento;
	// A failed insert is handled as an existing record: the note is reloaded by key and emitter
	// and updated. If it is already authorized offline, DocumentoAutorizadoException is thrown
	// instead, before any ERP return or export.
	try {
	    nfeDAO.persist(nfse);
	} catch (Exception e) {
	    LOGGER.debug(e.getMessage(), e);
	    NFSe nfseAux = nfeDAO.getDocumento(nfse.getChave(), nfse.getEmitente());

	    if (nfseAux != null && (nfseAux.getStatus() == DocumentoStatus.AUTORIZADA_OFF_LINE)) {
		throw new DocumentoAutorizadoException();
	    }
	    nfeDAO.update(nfse);
	}

	// Tax-code validation runs on the stored sent data only for notes still received offline.
	if (nfse.getStatus() == DocumentoStatus.RECEBIDA_OFF_LINE) {
	    ValidadorCodigosTributarios validador = new ValidadorCodigosTributarios();
	    List<String> listaErros = validador.validaRequisicao(StringUtil.StringToXmlDocument(new String(nfse.getDadosEnvio())));
	    if (listaErros != null && !listaErros.isEmpty()) {
		nfse.setStatus(DocumentoStatus.REJEITADA);
		// Each error is written to the history and into the reason, each followed by the
		// "[quebra]" marker, so errors E1 and E2 give "E1[quebra]E2[quebra]".
		nfse.setStatusSefaz("F000");
		StringBuilder motivo = new StringBuilder();
		for (String erro : listaErros) {
		    AbstractNFSeDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(), erro, HistoricoStatus.ERRO);
		    motivo.append(erro).append("[quebra]");
		}
		nfse.setMotivo(motivo.toString());
		nfeDAO.update(nfse);
	    }
	}
	// The ERP is told the final status, whether the note was rejected or not.
	retornarERP(nfse, null);
	// Checked after validation, so a note rejected above is never exported.
	if (nfse.getStatus() == DocumentoStatus.RECEBIDA_OFF_LINE) {
	    geraArquivoExportacaoOffLine(documento);
	}

    }

    /**
     * Authorized notes distribute the NFSe XML, and received or rejected ones distribute the sent
     * data; any other status, or empty content, yields null data that is still typed as XML.
     */
    @Override
    public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento) {

	String xml = null;

	if (documento.getStatus() == DocumentoStatus.AUTORIZADA_OFF_LINE) {

	    xml = new String(((NFSe) documento).getXmlDadosNFSe());

	} else if (documento.getStatus() == DocumentoStatus.RECEBIDA_OFF_LINE || documento.getStatus() == DocumentoStatus.REJEITADA) {

	    xml = new String(documento.getDadosEnvio());
	}

	DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();
	dadosDistribuicao.setData(xml == null || xml.isEmpty() ? null : xml.getBytes());
	dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
	return dadosDistribuicao;
    }

    /**
     * Starts from the B2B recipients and adds each address found in an Email element whose
     * grandparent is Tomador, such as Tomador/Contato/Email.
     */
    @Override
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {

	Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);
	NodeList listaEmail = documentoExtendido.getElementsByTagName("Email");
	if (listaEmail != null && listaEmail.getLength() > 0) {

	    for (int i = 0; i < listaEmail.getLength(); i++) {
		Node nodeEmail = listaEmail.item(i);

		if (nodeEmail != null && "Tomador".equals(nodeEmail.getParentNode().getParentNode().getNodeName())) {

		    List<String> emails = getEnderecosEmail(nodeEmail.getTextContent());
		    for (String endEmail : emails) {
			// Keyed by address, so an address already present, from B2B or from an earlier tag,
			// keeps its entry and attachment types; new addresses get an empty attachment list.
			DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
			if (dadosEmail == null) {
			    dadosEmail = new DadosEmail();
			    dadosEmail.setEmail(endEmail);
			    dadosEmail.setTipoAnexo(new ArrayList<String>(0));
			    dadosEmailMap.put(endEmail, dadosEmail);
			}

		    }

		}
	    }

	}

	ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
	// The list follows the map's iteration order, not the order in the document.
	ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[] {})));
	return ret;
    }

    /**
     * Exports the sent data either to the note's remote spool queue or, when remote export is off,
     * to <directory>/<chave>.xml; with remote export off and no directory set, nothing is written.
     */
    @Override
    public void geraArquivoExportacaoOffLine(IDocumento documento) {

	Emitente emitente = documento.getEmitente();
	String diretorioExportacaoOffLine = emitente.getParametro().getDiretorioExportacaoOffLine();
	boolean usaExportacaoRemota = emitente.getParametro().isUsaExportacaoRemota();

	byte[] bytesXmlDadosDistribuicaoRps = documento.getDadosEnvio();

	// An empty payload is only logged, and no file or spool entry is created.
	if (bytesXmlDadosDistribuicaoRps.length == 0) {
	    LOGGER.error("Erro ao exportar aquivo de Florianópolis! Arquivo com dados extendido vazio!");
	    return;
	}

	if (usaExportacaoRemota) {
	    // The spool entry is named after the key, e.g. key K gives K.xml, matching the local file
	    // name.
	    RemoteOfflineSpool.RetornoOffline retornoOffline = new RemoteOfflineSpool.RetornoOffline(documento.getChave(), documento.getChave() + ".xml", new String(
		    bytesXmlDadosDistribuicaoRps));

	    RemoteOfflineSpool.getInstance().add(documento.getFila(), retornoOffline);
	    try {
		AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Arquivo de exportação adicionado para download da fila remota " + documento.getFila().toString(), HistoricoStatus.SUCESSO);
	    } catch (SQLException e) {
		LOGGER.error(e);
	    }
	} else {
	    if (diretorioExportacaoOffLine != null && !diretorioExportacaoOffLine.isEmpty()) {
		File file = new File(diretorioExportacaoOffLine);
		if (!file.exists()) {
		    file.mkdirs();
		}

		String nomeArquivo = diretorioExportacaoOffLine + System.getProperty("file.separator") + documento.getChave() + ".xml";

		file = new File(nomeArquivo);
		// A write failure is recorded as an error in the history and logged, and is not rethrown
		// to the caller.
		try {
		    FileUtils.writeByteArrayToFile(file, bytesXmlDadosDistribuicaoRps);

		    AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Arquivo de exportação gerado em " + file.getAbsolutePath(), HistoricoStatus.SUCESSO);
		} catch (Exception e) {

		    try {
			AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Falha ao gerar arquivo em " + file.getAbsolutePath(), HistoricoStatus.ERRO);
		    } catch (SQLException e1) {
			LOGGER.error(e1);
		    }
		    LOGGER.error(e);
		}
	    }
	}
    }

    /**
     * Applies the municipality-specific line-break conversion from Util to every DescricaoServico
     * and DadosAdicionais text in both documents, rewriting the nodes in place.
     */
    @Override
    public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
	// DescricaoServico
	NodeList lista = documento.getElementsByTagName("DescricaoServico");

	if (lista != null && lista.getLength() > 0) {
	    for (int i = 0; i < lista.getLength(); i++) {
		Node node = lista.item(i);
		node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
	    }
	}

	lista = documentoExtendido.getElementsByTagName("DescricaoServico");
	if (lista != null && lista.getLength() > 0) {
	    for (int i = 0; i < lista.getLength(); i++) {
		Node node = lista.item(i);
		node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
	    }
	}

	// DadosAdicionais
	lista = documento.getElementsByTagName("DadosAdicionais");

	if (lista != null && lista.getLength() > 0) {
	    for (int i = 0; i < lista.getLength(); i++) {
		Node node = lista.item(i);
		node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
	    }
	}

	lista = documentoExtendido.getElementsByTagName("DadosAdicionais");
	if (lista != null && lista.getLength() > 0) {
	    for (int i = 0; i < lista.getLength(); i++) {
		Node node = lista.item(i);
		node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
	    }
	}

    }
    
    /**
     * This layout needs no changes for a foreign service taker, so both documents come back as
     * given.
     */
    @Override
    public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido){
        return new Document[]{documento, documentoExtendido};
    }
}
