/*
 * Turns RPS input into stored NFSe documents and reply data by overriding the hooks of
 * DocumentoTypeFactory. It registers a type for each record code in the inherited MAP, and
 * getTypeFor looks them up there. It works on a pair of DOM documents: a plain one and an extended
 * one that also holds extendedInfo. init removes extendedInfo from the plain document and rewrites
 * the Tomador for foreign or unidentified takers. XPath getters read the emitter, number, serie
 * and issue date, getChave joins them into a key, and criarDocumento builds an NFSeTO with its
 * boletos, which persistir stores through the NFSe DAO. getDadosEmail and padronizarRetorno build
 * the e-mail recipients and the XML status reply.
 */
package com.evbenix.nfse.input.text.nfse;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosConstrucaoCivil;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.DocumentoEmProcessamentoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.input.text.integracao.types.B2B;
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
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.input.typefactory.TipoDadoDistribuicao;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.model.to.BoletoTO;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.util.StringUtil;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * Used as a singleton through getInstance. The state it shares is the inherited static MAP, and
 * criarDocumento is synchronized on the single instance.
 */
public class NFSeTypeFactory extends DocumentoTypeFactory
{
	/**
	 * The instance is created at class load, before the static block below fills MAP. This causes
	 * no problem because getTypeFor reads MAP only when it is called.
	 */
	private static final NFSeTypeFactory INSTANCE = new NFSeTypeFactory();
	private static final Logger LOGGER = Logger.getLogger(NFSeTypeFactory.class);

	static
	{
		MAP.put("RPS", new TcRPS());
		MAP.put("A", new TcInfRps());
		MAP.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
		MAP.put("C", new SingleType("InfRps", "DataEmissao"));
		MAP.put("D", new SingleType("InfRps", "NaturezaOperacao"));
		MAP.put("E", new TcRegimeEspecialTributacao("InfRps", "RegimeEspecialTributacao"));
		MAP.put("F", new SingleType("InfRps", "OptanteSimplesNacional"));
		MAP.put("G", new SingleType("InfRps", "IncentivadorCultural"));
		MAP.put("H", new SingleType("InfRps", "Status"));
		MAP.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
		MAP.put("J", new TcDadosServico());
		MAP.put("K", new TcValores());
		MAP.put("L", new TcIdentificacaoPrestador());
		MAP.put("M", new TcIdentificacaoTomador());
		MAP.put("N", new TcEndereco());
		MAP.put("O", new TcContato());
		MAP.put("P", new TcIdentificacaoIntermediarioServico());
		MAP.put("Q", new TcDadosConstrucaoCivil());
		MAP.put("X1", new TcDadosAuxiliares());
		MAP.put("Z", new TcOutrasInformacoes());
		// Here ERP is bound to InfRps and B2B uses its no-argument form. criarTagsComplementares
		// instead passes the layout's root tag to both.
		MAP.put("ERP", new TcERP("InfRps"));
		MAP.put("B2B", new B2B());
		MAP.put("EMAIL", new Email());
		MAP.put("DA", new DocumentoAuxiliar());
		MAP.put("BL", new Boleto());
		MAP.put("BL5", new Titulo());
		MAP.put("BL23", new Moeda());
		MAP.put("BL27", new Instrucao());
		// BL28 and BL46 differ only in the name passed to Linha, instrucao versus marketing.
		MAP.put("BL28", new Linha("instrucao"));
		MAP.put("BL29", new Cedente());
		MAP.put("BL35", new Sacado());
		MAP.put("BL44", new Marketing());
		MAP.put("BL46", new Linha("marketing"));
	}

	/**
	 * Puts the records that every layout shares after its own (ERP and B2B under the layout's
	 * root tag, then the e-mail, auxiliary document and boleto records) into the layout's map.
	 */
	protected static void criarTagsComplementares(Map<String, Type> map, String tagRaiz)
	{
		// Existing entries with these keys are replaced. Calling this after a layout's own puts
		// therefore overrides any ERP or B2B it set earlier.
		map.put("ERP", new TcERP(tagRaiz));
		map.put("B2B", new B2B(tagRaiz));
		map.put("EMAIL", new Email());
		map.put("DA", new DocumentoAuxiliar());
		map.put("BL", new Boleto());
		map.put("BL5", new Titulo());
		map.put("BL23", new Moeda());
		map.put("BL27", new Instrucao());
		map.put("BL28", new Linha("instrucao"));
		map.put("BL29", new Cedente());
		map.put("BL35", new Sacado());
		map.put("BL44", new Marketing());
		map.put("BL46", new Linha("marketing"));
	}

	public static NFSeTypeFactory getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(final String type)
	{
		// Returns null for an unknown code. The lookup always goes to the shared static MAP, never
		// to a map filled by criarTagsComplementares.
		return MAP.get(type);
	}

	@Override
	public Emitente getEmitente(final Document doc, final Document docExtendido)
	{
		try
		{
			Document document = doc;
			// The XPath queries run on a tree reparsed from doc's serialized text; doc itself is
			// not queried.
			document = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(document));
			// Three paths are tried in order: the RPS Prestador Cnpj, then any
			// IdentificacaoPrestador/Cnpj, then the Cnpj under an L element. The first match wins,
			// and the method returns null if none matches.
			Node node = XPathAPI.selectSingleNode(document, "Rps/InfRps/Prestador/Cnpj");
			if (node == null)
			{
				node = XPathAPI.selectSingleNode(document, "*//IdentificacaoPrestador/Cnpj");
			}
			if (node == null)
			{
				node = XPathAPI.selectSingleNode(document, "*//L/Cnpj");
			}
			if (node == null)
			{
				return null;
			}
			// The Cnpj text must hold digits only. A formatted value with dots, slash or dash
			// throws NumberFormatException, which is logged and turned into null. Every failure
			// path here ends in null, which getChave reads as having no emitter.
			final long cnpj = Long.parseLong(node.getTextContent());
			final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		}
		catch (NumberFormatException e)
		{
			NFSeTypeFactory.LOGGER.error("CNPJ do Emitente com formato incorreto");
			return null;
		}
		catch (TransformerException e)
		{
			NFSeTypeFactory.LOGGER.error(e.getMessage(), e);
			return null;
		}
		catch (SQLException e)
		{
			NFSeTypeFactory.LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Builds the NFSeTO for one RPS. Both documents are kept as serialized bytes, the municipality
	 * fields and the taker e-mail come from the extended document, and boletos are attached from
	 * its extendedInfo. The method is synchronized on the singleton, so only one thread creates a
	 * document at a time. A TransformerException from the municipality lookups leaves nfse null,
	 * and null is returned.
	 */
	@Override
	protected synchronized IDocumento criarDocumento(final String chave, final Emitente emitente, final Document document, final Document extendedDocument, final DocumentoStatus status)
	{
		NFSeTO nfse = null;
		try
		{
			final Node nodeTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfRps/DadosAuxiliares/MunicipioTomador");
			String municipioTomador = null;
			// An element with empty text counts as absent, so the TO gets null rather than an
			// empty string.
			if ((nodeTomador != null) && !"".equals(nodeTomador.getTextContent()))
			{
				municipioTomador = nodeTomador.getTextContent();
			}
			final Node nodePrestacao = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfRps/DadosAuxiliares/MunicipioPrestacao");
			String municipioPrestacao = null;
			if ((nodePrestacao != null) && !"".equals(nodePrestacao.getTextContent()))
			{
				municipioPrestacao = nodePrestacao.getTextContent();
			}

			String emailsTomador = null;
			// The e-mail lookup has its own catch. A failure here is logged and creation goes on
			// without e-mails, while a failure in the municipality lookups ends creation.
			try {
				final Node nodeEmailTomador = XPathAPI.selectSingleNode(extendedDocument, "Rps/InfRps/Tomador/Contato/Email");
				emailsTomador = (nodeEmailTomador == null)? null : nodeEmailTomador.getTextContent().trim();
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
			
			// getBytes uses the platform default charset, so the stored bytes follow the JVM's
			// encoding setting.
			final byte[] extendedData = FilaScanner.extractDocument(extendedDocument).getBytes();
			final byte[] data = FilaScanner.extractDocument(document).getBytes();
			nfse = new NFSeTO(chave, emitente, data, getXmlRps(), status);
			nfse.setDadosExtendidos(extendedData);
			nfse.setMunicipioTomador(municipioTomador);
			nfse.setMunicipioPrestacao(municipioPrestacao);
			// emitente and its parametro must be non-null, since the environment code is read
			// through them.
			nfse.setAmbiente(emitente.getParametro().getTipoAmbiente().getCode());
			nfse.setTipoIntegracao(getTipoIntegracaoNFSe());
			// E-mails are set only when the trimmed text is non-empty, so whitespace-only content
			// leaves the TO's e-mails untouched.
			if (emailsTomador != null && !emailsTomador.isEmpty())
				nfse.setEmails(emailsTomador);
			// This runs after the TO exists because each boleto keeps a reference to it through
			// setDocumentoFiscal.
			adicionarDocumentosAuxiliares(extendedDocument, nfse);
			
		}
		catch (TransformerException e)
		{
			NFSeTypeFactory.LOGGER.error(e.getMessage(), e);
		}
		return nfse;
	}

	/**
	 * Subclasses can override this to mark documents with another integration type.
	 */
	protected TipoIntegracao getTipoIntegracaoNFSe() {
		return TipoIntegracao.ON_LINE;
	}
	
	/**
	 * Fetches an already stored document by key and emitter through the NFSe DAO factory. SQL
	 * errors go to the caller.
	 */
	@Override
	protected IDocumento localizarDocumento(final String chave, final Emitente emitente) throws SQLException
	{
		final NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
		final NFSeDAO nfeDAO = factory.getDocumentoDAO();
		return nfeDAO.getDocumento(chave, emitente);
	}

	/**
	 * Tries an insert first. If persist throws anything, the stored copy is fetched by key and
	 * emitter, and its NFSe XML and the emitter's environment are copied onto the incoming
	 * document. A stored status of AUTORIZADA or CANCELADO throws DocumentoAutorizadoException,
	 * and ENVIADA_SEFAZ or EM_LOTE throws DocumentoEmProcessamentoException. Any other status
	 * leads to update with the merged values.
	 */
	@Override
	public void persistir(final IDocumento documento) throws SQLException, DocumentoAutorizadoException, DocumentoEmProcessamentoException
	{
		final NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
		final NFSeDAO nfeDAO = factory.getDocumentoDAO();
		final NFSe nfse = (NFSe)documento;
		try
		{
			nfeDAO.persist(nfse);
		}
		catch (final Exception e)
		{
			final NFSe nfeAux = nfeDAO.getDocumento(nfse.getChave(), nfse.getEmitente());
			// The stored XML is copied before the status checks, so the document carried by
			// DocumentoAutorizadoException already holds it.
			nfse.setXmlDadosNFSe(nfeAux.getXmlDadosNFSe());
            nfse.setAmbiente(documento.getEmitente().getParametro().getTipoAmbiente().getCode());
			if ((nfeAux.getStatus() == DocumentoStatus.AUTORIZADA) || (nfeAux.getStatus() == DocumentoStatus.CANCELADO))
			{
				throw new DocumentoAutorizadoException(documento);
			}
			else if ((nfeAux.getStatus() == DocumentoStatus.ENVIADA_SEFAZ) || (nfeAux.getStatus() == DocumentoStatus.EM_LOTE))
			{
				throw new DocumentoEmProcessamentoException();
			}
			nfeDAO.update(nfse);
		}
	}

	/**
	 * Reads the RPS number from the plain document, with the B element as fallback, and hands it
	 * with the other arguments to the inherited innerPersist. A missing number arrives there as
	 * null.
	 */
	@Override
	public void persist(final Emitente emitente, final Document doc, final Document extendedDocument, final Fila fila, final boolean erroXSD, final String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException, DocumentoEmProcessamentoException {
		final Long numeroNota = getNNFIni(doc, extendedDocument);
		innerPersist(doc, extendedDocument, emitente, fila, numeroNota, erroXSD, motivo);
	}

	@Override
	protected String getInfNodeName()
	{
		return "InfRps";
	}

	/**
	 * Export is not offered for RPS; every call throws.
	 */
	@Override
	public String export(final byte[] data)
	{
		throw new UnsupportedOperationException("Recurso nao implementado");
	}

	@Override
	protected EnDocumentType getDocumentType() {
		return EnNFSeDocumentType.RPS;
	}

	@Override
	public IDocumento newInstance()
	{
		return new NFSeTO();
	}

	/**
	 * Builds a protNFe/infProt skeleton with versao 1.10 and passes it to padronizarRetorno.
	 * Because padronizarRetorno returns a new Envio document when it can build a parser, this
	 * skeleton is returned only when that second parser creation fails.
	 */
	@Override
	public Document geraDocumentoRetorno(IDocumento documento) throws ParserConfigurationException {
		final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		final DocumentBuilder db = dbf.newDocumentBuilder();
		Document document = db.newDocument();
		
		final Element protNFe = document.createElement("protNFe");
		final Element infProt = document.createElement("infProt");
		protNFe.setAttribute("versao", "1.10");
		protNFe.appendChild(infProt);
		document.appendChild(protNFe);
		
		document = padronizarRetorno(document, documento);		
		
		return document;
	}
	
    /**
     * Appends a RetornoEnvio element to the document's root. It has one child per status field,
     * always in the same order, with empty text where a value is missing. It then deep-imports
     * that element under a new Envio root and returns the new document. The input document keeps
     * its own RetornoEnvio as well.
     */
    public Document padronizarRetorno(Document document, IDocumento documento) {
        Element retornoEnvio = document.createElement("RetornoEnvio");

        final Boolean documentoNotNull = documento != null;
        // documento must be an NFSe, since the cast is applied whenever it is non-null.
        final NFSe nfse = documentoNotNull ? (NFSe) documento : null;

        final Boolean emitenteDocumentoNotNull = documento.getEmitente() != null;
        final Boolean dataRecebimentoDocumentoNotNull = documento.getDataRecebimento() != null;

        final Boolean parametroEmitenteDocumentoNotNull = documentoNotNull && emitenteDocumentoNotNull && documento.getEmitente().getParametro() != null;
        final Boolean tipoAmbienteNotNull = parametroEmitenteDocumentoNotNull && documento.getEmitente().getParametro().getTipoAmbiente() != null;

        final Boolean codigoStatusPrefeituraNotNull = documentoNotNull && documento.getStatusSefaz() != null && !documento.getStatusSefaz().isEmpty();
        final Boolean codigoStatusNotNull = documentoNotNull && documento.getStatus() != null;
        final Boolean motivoNotNull = documentoNotNull && documento.getMotivo() != null && !documento.getMotivo().isEmpty();

        Element nodeNumeroRps = document.createElement("NumeroRps");
        // A document number of 0 is written as an empty NumeroRps, so zero cannot be told apart
        // from a missing number.
        final String numeroRps = (documento.getNumeroDocumento() != 0) ? String.valueOf(documento.getNumeroDocumento()) : "";
        nodeNumeroRps.setTextContent(numeroRps);
        retornoEnvio.appendChild(nodeNumeroRps);

        Element nodeChaveRps = document.createElement("ChaveRps");
        String chaveRps = (documento.getChave() != null) ?  String.valueOf(documento.getChave()) : "";
        nodeChaveRps.setTextContent(chaveRps);
        retornoEnvio.appendChild(nodeChaveRps);

        Element nodeNumeroNFSe = document.createElement("NumeroNFSe");
        final String numeroNFSe = nfse != null && nfse.getNumeroNFSe() != null ? String.valueOf(nfse.getNumeroNFSe()) : "";
        nodeNumeroNFSe.setTextContent(numeroNFSe);
        retornoEnvio.appendChild(nodeNumeroNFSe);

        Element nodeCnpj = document.createElement("Cnpj");
        // Unlike getChave, the CNPJ is written through String.valueOf, without CNPJFormatter.
        final String cnpj = (documentoNotNull && emitenteDocumentoNotNull) ? String.valueOf(documento.getEmitente().getCnpj()) : "";
        nodeCnpj.setTextContent(cnpj);
        retornoEnvio.appendChild(nodeCnpj);

        Element nodeInscricaoMunicipal = document.createElement("InscricaoMunicipal");
        // InscricaoMunicipal is filled from the emitter's getInscricaoEstadual value.
        final String inscricaoMunicipal = (documentoNotNull && emitenteDocumentoNotNull) ? String.valueOf(documento.getEmitente().getInscricaoEstadual()) : "";
        nodeInscricaoMunicipal.setTextContent(inscricaoMunicipal);
        retornoEnvio.appendChild(nodeInscricaoMunicipal);

        Element nodeCodigoMunicipio = document.createElement("CodigoMunicipio");
        final String codigoMunicipio = (documentoNotNull && emitenteDocumentoNotNull) ? String.valueOf(documento.getEmitente().getCodigoMunicipio()) : "";
        nodeCodigoMunicipio.setTextContent(codigoMunicipio);
        retornoEnvio.appendChild(nodeCodigoMunicipio);

        Element nodeCodigoStatusPrefeitura = document.createElement("CodigoStatusPrefeitura");
        String codigoStatusPrefeitura = (codigoStatusPrefeituraNotNull) ? documento.getStatusSefaz() : "";
        nodeCodigoStatusPrefeitura.setTextContent(codigoStatusPrefeitura);
        retornoEnvio.appendChild(nodeCodigoStatusPrefeitura);

        // CodigoStatus carries the numeric status code, the next element, Status, the enum name.
        Element nodeCodigoStatus = document.createElement("CodigoStatus");
        String codigoStatus = (codigoStatusNotNull) ? String.valueOf(documento.getStatus().getCode()) : "";
        nodeCodigoStatus.setTextContent(codigoStatus);
        retornoEnvio.appendChild(nodeCodigoStatus);

        Element nodeStatus = document.createElement("Status");
        String status = (codigoStatusNotNull) ? String.valueOf(documento.getStatus().name()) : "";
        nodeStatus.setTextContent(status);
        retornoEnvio.appendChild(nodeStatus);

        Element nodeMotivoRetorno = document.createElement("MotivoRetorno");
        String codigoMotivoRetorno = (motivoNotNull) ? documento.getMotivo() : "";
        nodeMotivoRetorno.setTextContent(codigoMotivoRetorno);
        retornoEnvio.appendChild(nodeMotivoRetorno);

        Element nodeTipoAmbiente = document.createElement("TipoAmbiente");
        // TipoAmbiente carries the enum's string form. Ambiente below gives PRODUÇÃO for PRODUCAO
        // and HOMOLOGAÇÃO for any other value.
        String tipoAmbiente = (tipoAmbienteNotNull) ? String.valueOf(documento.getEmitente().getParametro().getTipoAmbiente()) : "";
        nodeTipoAmbiente.setTextContent(tipoAmbiente);
        retornoEnvio.appendChild(nodeTipoAmbiente);

        Element nodeAmbiente = document.createElement("Ambiente");
        String Ambiente = (tipoAmbienteNotNull) ? (documento.getEmitente().getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO) ? "PRODUÇÃO" : "HOMOLOGAÇÃO" : "";
        nodeAmbiente.setTextContent(Ambiente);
        retornoEnvio.appendChild(nodeAmbiente);

        Element nodeDataHoraRecebimento = document.createElement("DataHoraRecebimento");
        // HH is the 24-hour clock, so 2:05:09 pm is written as T14:05:09 after the date. No zone
        // offset is written, so the JVM default zone applies.
        final String dataHoraRecebimento = (documentoNotNull && dataRecebimentoDocumentoNotNull) ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(documento.getDataRecebimento()) : "";
        nodeDataHoraRecebimento.setTextContent(dataHoraRecebimento);
        retornoEnvio.appendChild(nodeDataHoraRecebimento);

        Element nodeProtocoloRecebimento = document.createElement("ProtocoloRecebimento");
        // The protocol is guarded by the receipt-date check, not by its own value. A document
        // without a receipt date therefore gets an empty ProtocoloRecebimento even if a protocol
        // is set.
        final String protocoloRecebimento = (documentoNotNull && dataRecebimentoDocumentoNotNull) ? documento.getProtocoloRecebimento() : "";
        nodeProtocoloRecebimento.setTextContent(protocoloRecebimento);
        retornoEnvio.appendChild(nodeProtocoloRecebimento);

        // retornoEnvio was created by document, so it can be appended here. importNode below then
        // makes a deep copy for newDoc, and the original stays in document.
        document.getDocumentElement().appendChild(retornoEnvio);

        try {
            Document newDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Node nodeEnvio = newDoc.createElement("Envio");
            newDoc.appendChild(nodeEnvio);
            Node nohImportadoDocAntigo = newDoc.importNode(retornoEnvio, true);
            nodeEnvio.appendChild(nohImportadoDocAntigo);

            return newDoc;
        } catch (ParserConfigurationException e) {
            // If the parser cannot be built, only the message is logged, and the input document
            // with RetornoEnvio under its root is returned.
            LOGGER.error(e.getMessage());
        }

        return document;
    }

	@Override
	public Long getNNFFin(Document doc, Document docExtendido)
	{
		// Returns the same value as getNNFIni, so the range covers a single RPS.
		return getNNFIni(doc, docExtendido);
	}

	@Override
	public Long getNNFIni(final Document doc, final Document docExtendido)
	{
		try
		{
			// The third argument is the namespace node, so prefixes resolve against doc. Only
			// TransformerException is caught, so non-numeric Numero text escapes as
			// NumberFormatException.
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfRps/IdentificacaoRps/Numero", doc);
			if (node == null)
			{
				node = XPathAPI.selectSingleNode(doc, "*//B/Numero", doc);
			}
			if (node == null)
			{
				return null;
			}
			return Long.parseLong(node.getTextContent());
		}
		catch (TransformerException e)
		{
			NFSeTypeFactory.LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public String getSerie(final Document doc, final Document docExtendido)
	{
		try
		{
			// The Serie text is returned as is, even when empty. null means neither path matched.
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfRps/IdentificacaoRps/Serie");
			if (node == null)
			{
				node = XPathAPI.selectSingleNode(doc, "*//B/Serie", doc);
			}
			if (node == null)
			{
				return null;
			}
			return node.getTextContent();
		}
		catch (TransformerException e)
		{
			NFSeTypeFactory.LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Removes extendedInfo from the plain document only, so auxiliary data stays in the extended
	 * one. It then applies the foreign-taker and unidentified-taker rewrites to both documents.
	 * The returned array holds the same two document objects, changed in place.
	 */
	@Override
	public Document[] init(final Document documento, final Document documentoExtendido)
	{
		final NodeList nodeList = documento.getElementsByTagName("extendedInfo");
		if ((nodeList != null) && (nodeList.getLength() > 0))
		{
			// Only the first extendedInfo element is removed; any further one stays.
			final Node node = nodeList.item(0);
			final Node parent = node.getParentNode();
			parent.removeChild(node);
		}

          return alteraDocumentosTomadorEstrangeiro(documento, documentoExtendido);

		
	}
	
	@Override
	public String getDelimiter()
	{
		// The pipe is escaped because a bare | is regex alternation. The escape matters only where
		// the delimiter is used as a regular expression, as in String.split.
		return "\\|";
	}

	@Override
	protected String getDataEmissao(final Document doc, final Document docExtendido)
	{
		try
		{
			// A TransformerException is rethrown unchecked here, while the other getters log it
			// and return null.
			Node node = XPathAPI.selectSingleNode(doc, "Rps/InfRps/DataEmissao");
			if (node == null)
			{
				return null;
			}
			return node.getTextContent();
		}
		catch (TransformerException e)
		{
			throw new RuntimeException(e);
		}
	}

	@Override
	protected Integer getTipoEmissao(final Document doc)
	{
		// This layout always reports 1, whatever the document holds.
		return 1;
	}

	/**
	 * Builds the key from fixed-width parts in this order: UF padded to 2 digits, five DataEmissao
	 * characters starting at index 2, the formatted CNPJ, serie padded to 5 and number padded to
	 * 15. Padding takes a prefix of a zero string, so a part longer than its width gives a
	 * negative bound and throws StringIndexOutOfBoundsException.
	 */
	@Override
	public String getChave(final Document document, final Document docExtendido)
	{
		final Emitente emitente = getEmitente(document, docExtendido);
		// Without an emitter the key is the empty string, not null.
		if (emitente == null)
		{
			return "";
		}
		// For UF 5, Byte.toString gives 5, and the padding makes it 05.
		String uf = Byte.toString(emitente.getUf().byteValue());
		uf = ("00".substring(0, 2 - uf.length())) + uf;
		final String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
		
		// getDataEmissao may run up to three times, repeating the XPath query each time. null or
		// empty gives 00000, and text shorter than seven characters throws on substring.
		String dataEmissao = (getDataEmissao(document, docExtendido) == null || getDataEmissao(document, docExtendido).isEmpty())? "00000" : getDataEmissao(document, docExtendido).substring(2, 7);
		String serie = getSerie(document, docExtendido);
		// Serie 1 becomes 00001, and a missing serie gives 00000.
		serie = (serie != null)? ("00000".substring(0, 5 - serie.length())) + serie: "00000";
		// getNNFIni must find a number, because its Long result is unboxed here. Number 123
		// becomes 000000000000123.
		String numero = Long.toString(getNNFIni(document, docExtendido));
		numero = ("000000000000000".substring(0, 15 - numero.length())) + numero;
		return uf + dataEmissao + cnpj + serie + numero;
	}

	/**
	 * Returns the stored NFSe XML as distribution data. The data is null when there is no XML or
	 * it is empty, but the type is set to XML either way. The bytes pass through new String and
	 * getBytes, both using the default charset.
	 */
	@Override
	public DadosDistribuicao geraDocumentoDistribuicao(final IDocumento documento)
	{
		String xmlNFse = null;
		if ((((NFSe) documento).getXmlDadosNFSe() != null) && (((NFSe) documento).getXmlDadosNFSe().length > 0))
		{
			xmlNFse = new String(((NFSe) documento).getXmlDadosNFSe());
		}

		final DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();
		dadosDistribuicao.setData((xmlNFse != null) ? xmlNFse.getBytes() : null);
		dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);
		return dadosDistribuicao;
	}
	/**
	 * Rebuilds the TO's auxiliary documents from extendedInfo/documentoAuxiliar in the extended
	 * document. Only boleto children are kept, and each one is stored as a standalone XML document
	 * with its FEBRABAN code, model, copies and order. A TransformerException on one child is
	 * logged and skips only that child. Any other exception is logged by the outer catch and ends
	 * the loop, keeping boletos already added.
	 */
	@Override
	protected void adicionarDocumentosAuxiliares(final Document extendedDocument, final IDocumento nfe)
	{
		// A null set is first replaced by an empty one. clear() then empties any set the TO
		// already had, so repeated calls do not duplicate boletos.
		if (nfe.getDocumentosAuxiliares() == null)
		{
			final Set<IDocumentoAuxiliar> emptySet = Collections.emptySet();
			nfe.setDocumentosAuxiliares(emptySet);
		}
		nfe.getDocumentosAuxiliares().clear();
		try
		{
			final Node docAuxiliarN = XPathAPI.selectSingleNode(extendedDocument, "*//extendedInfo/documentoAuxiliar");
			if (docAuxiliarN == null)
			{
				return;
			}
			final NodeList docAuxiliares = docAuxiliarN.getChildNodes();
			for (int i = 0; i < docAuxiliares.getLength(); i++)
			{
				try
				{
					// Whitespace text nodes are skipped but still advance i, so the default ordem
					// counts them too.
					if (docAuxiliares.item(i).getNodeType() != Node.ELEMENT_NODE)
						continue;
					final Element docAuxiliarNode = (Element)docAuxiliares.item(i);
					final String nomeDocumento = docAuxiliarNode.getNodeName();
					if (nomeDocumento.equals("boleto"))
					{
						final Node febrabanNode = XPathAPI.selectSingleNode(docAuxiliarNode, "febraban");
						final Node modeloNode = XPathAPI.selectSingleNode(docAuxiliarNode, "modelo");
						final Node viasNode = XPathAPI.selectSingleNode(docAuxiliarNode, "vias");
						final Node ordemNode = XPathAPI.selectSingleNode(docAuxiliarNode, "ordem");
						// Missing or empty febraban and modelo default to 0. Non-numeric text
						// throws NumberFormatException, which reaches the outer catch and ends the
						// loop.
						final Integer codFebraban = Integer.parseInt((febrabanNode != null) && (febrabanNode.getTextContent() != null) && !febrabanNode.getTextContent().equals("") ? febrabanNode.getTextContent() : "0");
						final Integer modelo = Integer.parseInt((modeloNode != null) && (modeloNode.getTextContent() != null) && !modeloNode.getTextContent().equals("") ? modeloNode.getTextContent() : "0");
						// vias stays null when absent. ordem falls back to the index i, so a
						// boleto at child position 3 with no ordem gets ordem 3.
						final Integer vias = ((viasNode != null) && (viasNode.getTextContent() != null) && !viasNode.getTextContent().equals("")) ? Integer.parseInt(viasNode.getTextContent()) : null;
						final Integer ordem = ((ordemNode != null) && (ordemNode.getTextContent() != null) && !ordemNode.getTextContent().equals("")) ? Integer.parseInt(ordemNode.getTextContent()) : i;
						byte[] dados = null;
						try
						{
							// The boleto element is deep-imported into a fresh document, so the
							// serialized bytes contain only that boleto. If the parser cannot be
							// created, the boleto is still added with null data.
							final DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
							final Document documentoAuxiliar = docBuilder.newDocument();
							final Node daImported = documentoAuxiliar.importNode(docAuxiliarNode, true);
							documentoAuxiliar.appendChild(daImported);
							dados = FilaScanner.extractDocument(documentoAuxiliar).getBytes();
						}
						catch (final ParserConfigurationException e)
						{
							NFSeTypeFactory.LOGGER.error(e.getMessage(), e);
						}
						final BoletoTO boleto = new BoletoTO();
						boleto.setCodigoFebraban(codFebraban);
						boleto.setDadosDocumentoAuxiliar(dados);
						boleto.setDocumentoFiscal(nfe);
						// New boletos start as not printed.
						boleto.setImpresso(Boolean.FALSE);
						boleto.setModelo(modelo);
						boleto.setNroVias(vias);
						boleto.setOrdem(ordem);
						nfe.adicionarDocumentoAuxiliar(boleto);
					}
				}
				catch (final TransformerException e1)
				{
					NFSeTypeFactory.LOGGER.error(e1.getMessage(), e1);
				}
			}
		}
		catch (final Exception e)
		{
			NFSeTypeFactory.LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * Does nothing, so no recipient adjustment happens at this hook.
	 */
	@Override
	protected void tratarDestinatarioEmail(final IDocumento documento)
	{

	}

	public String[] getTagsTratarQuebraLinha() {
		// Both spellings of OutrasInformacoes are listed because getElementsByTagName matches
		// names case-sensitively.
		return new String[]{"Discriminacao", "Outrasinformacoes", "OutrasInformacoes"};
	}
	
	/**
	 * Rewrites the text of every element named in getTagsTratarQuebraLinha, in both documents,
	 * through Util.adicionarCaracterQuebraLinha, which also receives the emitter's municipality
	 * code. setTextContent replaces any child elements with the single returned text.
	 */
	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document doc, Document documentoExtendido) {
        for(final Document documento : new Document[]{doc, documentoExtendido}) {
	        for(final String tagQuebraLinha : getTagsTratarQuebraLinha()) {
		        final NodeList lista = documento.getElementsByTagName(tagQuebraLinha);
		        if(lista!=null && lista.getLength() > 0) {
		        	for(int i=0; i<lista.getLength(); i++) {
		        		Node node = lista.item(i);
		        		node.setTextContent(Util.adicionarCaracterQuebraLinha(
		        				emitente.getCodigoMunicipio(),
		        				node.getTextContent())
		        		);
		        	}
		        }
	        }
        }
	}

	/**
	 * Returns null; this layout produces no off-line distribution document.
	 */
	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(final Document xmlExtendido, final Integer codEmi)
	{
		return null;
	}
	
	/**
	 * Collects recipients into a map keyed by address, so duplicates merge. The B2B email elements
	 * come first, then the taker e-mails. A CompNfse root takes addresses from
	 * InfNfse/TomadorServico/Contato/Email and from the e-mails stored on the matching NFSe row.
	 * Any other document takes them from Tomador/Contato/Email, with Tomador/Email as fallback.
	 * Taker addresses already in the map keep their B2B settings, and new ones get an empty
	 * attachment list. Caught errors are logged, and whatever was gathered is returned.
	 */
	@Override
	public java.util.List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        // The parameter is reassigned to a tree reparsed from its serialized text, so every query
        // below reads that copy, not the caller's object.
        documentoExtendido = StringUtil.StringToXmlDocument(FilaScanner.extractDocument(documentoExtendido));
        Map<String, DadosEmail> dadosEmailMap =  getEmailsB2B(documentoExtendido);
        try {
        	// The path is relative to the document node, so it matches only when CompNfse is the
        	// root element.
        	Node nohNFSe =  XPathAPI.selectSingleNode(documentoExtendido, "CompNfse");
        	if(nohNFSe != null) {
        		Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/TomadorServico/Contato/Email");
        		if (node != null) {
        			String emailsTomador = node.getTextContent();
        			List<String> emails = getEnderecosEmail(emailsTomador);
        			for (String endEmail: emails) {
        				DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
        				if(dadosEmail == null) {
        					dadosEmail = new DadosEmail();
        					dadosEmail.setEmail(endEmail);
        					dadosEmail.setTipoAnexo(new ArrayList<DadosEmail.TipoAnexo>(0));
        					dadosEmailMap.put(endEmail, dadosEmail);
        				}
        			}
        		}
        		
        		Node elNroNFe = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/Numero");
        		Node elCnpjEmitente = XPathAPI.selectSingleNode(documentoExtendido, "*//InfNfse/PrestadorServico/IdentificacaoPrestador/Cnpj");
        		final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
        		// Non-numeric Numero or Cnpj text throws NumberFormatException, which is caught
        		// below. That skips the stored e-mails but keeps the addresses already gathered.
        		Long nroNFSe = new Long(elNroNFe.getTextContent());
        		Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(elCnpjEmitente.getTextContent()));
        		// The stored NFSe is looked up by NFSe number and emitter, through the
        		// getDocumento overload that takes a Long.
        		NFSe nfse = ((NFSeDAO)factory.getDocumentoDAO()).getDocumento(nroNFSe, emitente);
        		String emailsTomador = (nfse != null)? nfse.getEmails(): null;
        		if(emailsTomador != null && !emailsTomador.isEmpty()) {
        			List<String> emails = getEnderecosEmail(emailsTomador);
        			for (String endEmail: emails) {
        				DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
        				if(dadosEmail == null) {
        					dadosEmail = new DadosEmail();
        					dadosEmail.setEmail(endEmail);
        					dadosEmail.setTipoAnexo(new ArrayList<DadosEmail.TipoAnexo>(0));
        					dadosEmailMap.put(endEmail, dadosEmail);
        				}
        			}
        		}
        	} else {
                    // Without CompNfse, Tomador/Contato/Email is preferred and Tomador/Email is
                    // the fallback.
                    Node node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato/Email");
                    if(node == null)
                    {
                        node = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Email");
                    }
                    if (node != null) {
                    	String emailsTomador = node.getTextContent();
                    	List<String> emails = getEnderecosEmail(emailsTomador);
                    	for (String endEmail: emails) {
                    		DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
                    		if(dadosEmail == null) {
                    			dadosEmail = new DadosEmail();
                    			dadosEmail.setEmail(endEmail);
                    			dadosEmail.setTipoAnexo(new ArrayList<DadosEmail.TipoAnexo>(0));
                    			dadosEmailMap.put(endEmail, dadosEmail);
                    		}
                    	}
                    }
        	}
        } catch (TransformerException e) {
			// Each handler passes the exception as the log message and its cause as the throwable.
			LOGGER.error(e, e.getCause());
		} catch (NumberFormatException e) {
			LOGGER.error(e, e.getCause());
		} catch (DOMException e) {
			LOGGER.error(e, e.getCause());
		} catch (SQLException e) {
			LOGGER.error(e, e.getCause());
		}
        
        ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
        // Result order follows HashMap iteration, not the order of the input.
        ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));
        return ret;
	}
	
	/**
	 * Splits on commas if any comma is present, otherwise on semicolons. A mix such as a@x,b@y;c@z
	 * splits only at the comma, giving a@x and b@y;c@z. Parts are not trimmed, and empty parts
	 * between doubled separators are kept. emailS must be non-null.
	 */
	protected List<String> getEnderecosEmail(String emailS) {
		List<String> emails = new ArrayList<String>();
		if(!emailS.contains(",") && !emailS.contains(";")) {
			emails.add(emailS);
		}
		else if(emailS.contains(",")) {
        	String[] listaEmails = emailS.split(",");
        	for (int j = 0; j < listaEmails.length; j++) {
            	emails.add(listaEmails[j]);
        	}
		} else if(emailS.contains(";")) {
        	String[] listaEmails = emailS.split(";");
        	for (int j = 0; j < listaEmails.length; j++) {
            	emails.add(listaEmails[j]);
        	}
		}
		
		return emails;
	}
	
	/**
	 * Returns an empty list for null. Semicolons become commas, so a mix splits at both, unlike
	 * getEnderecosEmail, and blank parts are skipped. A single value is trimmed before parsing,
	 * while list parts are passed to TipoAnexo.parse untrimmed.
	 */
	protected List<DadosEmail.TipoAnexo> getTiposAnexo(String anexo) {
		if(anexo == null) {
			return new ArrayList<DadosEmail.TipoAnexo>();
		}
		List<DadosEmail.TipoAnexo> anexos = new ArrayList<DadosEmail.TipoAnexo>();
		if(!anexo.contains(",") && !anexo.contains(";")) {
			anexos.add(DadosEmail.TipoAnexo.parse(anexo.trim()));
		}
		else {
			anexo = anexo.replaceAll("\\;", ",");
			if(anexo.contains(",")) {
				String[] listaEmails = anexo.split(",");
				for (int j = 0; j < listaEmails.length; j++) {
					String a = listaEmails[j];
					if( a != null && !a.trim().equals("")) {
						anexos.add(DadosEmail.TipoAnexo.parse(listaEmails[j]));
					}
				}
			} 
		}
		
		return anexos;
	}
	
	/**
	 * Reads every element named email in the extended document. If child positions 1 to 3 hold no
	 * non-empty node, the whole text is the address. Otherwise the first child holds the address,
	 * and apelido, cco and anexo are read by tag name, with the type attribute as the attachment
	 * fallback. Text without @ is ignored, and entries for the same address merge.
	 */
	protected Map<String, DadosEmail> getEmailsB2B(Document documentoExtendido) {
		Map<String, DadosEmail> dadosEmailMap = new HashMap<String, DadosEmail>();
		NodeList emailNodes = documentoExtendido.getElementsByTagName("email");
		if ((emailNodes != null) && (emailNodes.getLength() > 0)) {
			for (int i = 0; i < emailNodes.getLength(); i++) {
				
				// Children are tested by position, not by name, and text nodes count as well as
				// elements.
				boolean temApelido = emailNodes.item(i).getChildNodes().item(1) != null && !emailNodes.item(i).getChildNodes().item(1).getTextContent().isEmpty();
				boolean temCco = emailNodes.item(i).getChildNodes().item(2) != null && !emailNodes.item(i).getChildNodes().item(2).getTextContent().isEmpty();
				boolean temTipoAnexo = emailNodes.item(i).getChildNodes().item(3) != null && !emailNodes.item(i).getChildNodes().item(3).getTextContent().isEmpty();
				
				boolean temNohFilhoEmail = temApelido || temCco || temTipoAnexo;
				
				String email = null;
				String apelido = null;
				Boolean cco = Boolean.FALSE;
				String anexos = null;
			
				if (!temNohFilhoEmail) {
					email = emailNodes.item(i).getTextContent();
				}
				else {
					Element emailGroupNode = (Element)emailNodes.item(i);
					Node emailNode = emailGroupNode.getChildNodes().item(0);
					Element apelidoNode = (Element)(emailGroupNode.getElementsByTagName("apelido").item(0));
					Element ccoNode = (Element)(emailGroupNode.getElementsByTagName("cco").item(0));
					Element tipoAnexoNode = (Element)(emailGroupNode.getElementsByTagName("anexo").item(0));
					
					email = emailNode.getTextContent();
					apelido = (apelidoNode == null || apelidoNode.getTextContent().equals(""))? null : apelidoNode.getTextContent();
					// cco is true only for S or s; a missing cco element gives false.
					cco = (ccoNode != null && ccoNode.getTextContent().toUpperCase().equals("S"));
					anexos = (tipoAnexoNode == null || tipoAnexoNode.getTextContent().equals(""))? null : tipoAnexoNode.getTextContent();
					if(anexos == null) {
						String anexoGroup = emailGroupNode.getAttribute("type");
						if(anexoGroup != null && !anexoGroup.trim().equals("")) {
							anexos = anexoGroup;
						}
					}
				}
				
				// The @ test covers the whole text, so a list passes when any part has @, and
				// every part is then added.
				if (email != null && email.contains("@")) {
					List<String> emails = getEnderecosEmail(email);
					
					for (String endEmail : emails) {
						DadosEmail dadosEmail = dadosEmailMap.get(endEmail);
						if(dadosEmail == null) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
						}
						// A later non-blank apelido replaces the earlier one, while a blank one
						// keeps it.
						dadosEmail.setApelido((apelido == null || apelido.trim().equals(""))? dadosEmail.getApelido(): apelido);

						// Once an address has cco true, later groups cannot reset it to false.
						if(dadosEmail.getCco() == null || !dadosEmail.getCco()) {
							if(cco != null) {
								dadosEmail.setCco(cco);
							}
						}
						if(dadosEmail.getTipoAnexo() == null) {
							dadosEmail.setTipoAnexo(getTiposAnexo(anexos));
						}
						else {
							// Attachment types are appended to the existing list, so a type given
							// in two groups appears twice.
							List<DadosEmail.TipoAnexo> ta = dadosEmail.getTipoAnexo();; 
							ta.addAll(getTiposAnexo(anexos));
							dadosEmail.setTipoAnexo(ta);
						}
						
						dadosEmailMap.put(endEmail, dadosEmail);
					}
				}
			}
		}
		
		return dadosEmailMap;
	}

	/**
	 * Returns the two documents unchanged, in the order given.
	 */
	@Override
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {
		return new Document[]{ documento, documentoExtendido };
	}

	/**
	 * When TomadorEstrangeiro in the extended document is 1, IdentificacaoTomador and Cep are
	 * removed from both documents. Endereco then gets CodigoMunicipio from
	 * getCodigoMunicipioTomadorEstrangeiro and Uf EX, and its children are reordered. Otherwise
	 * only CodigoPais is removed from both. Either way the result of
	 * alterarDocumentosTomadorNaoIdentificado is returned.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
            try {
                // Only the first TomadorEstrangeiro element counts, and only the exact text 1
                // selects the foreign branch.
                Node elTomadorEstrangeiro = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorEstrangeiro");
                if (elTomadorEstrangeiro != null && "1".equals(elTomadorEstrangeiro.getTextContent())) {
                    Node elIdentificacaoTomador = XPathAPI.selectSingleNode(documento, "*//Tomador/IdentificacaoTomador");
                    if (elIdentificacaoTomador != null) {
                        elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
                    }
                    elIdentificacaoTomador = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/IdentificacaoTomador");
                    if (elIdentificacaoTomador != null) {
                        elIdentificacaoTomador.getParentNode().removeChild(elIdentificacaoTomador);
                    }

                    Node elCep = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Cep");
                    if (elCep != null) {
                        elCep.getParentNode().removeChild(elCep);
                    }
                    elCep = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Cep");
                    if (elCep != null) {
                        elCep.getParentNode().removeChild(elCep);
                    }

                    Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
                    Node elTomadorEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador");

                    Node elEndereco = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco");
                    Node elEnderecoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco");

                    Node elContato = XPathAPI.selectSingleNode(documento, "*//Tomador/Contato");
                    Node elContatoEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Contato");
                    // Whether Endereco exists is checked in the plain document only. Both
                    // documents then get a new Endereco together. If the extended document has no
                    // Contato, insertBefore with a null reference appends instead.
                    if (elEndereco == null) {
                        elEndereco = documento.createElement("Endereco");
                        elEnderecoEx = documentoExtendido.createElement("Endereco");

                        if (elContato != null) {
                            elTomador.insertBefore(elEndereco, elContato);
                            elTomadorEx.insertBefore(elEnderecoEx, elContatoEx);
                        } else {
                            elTomador.appendChild(elEndereco);
                            elTomadorEx.appendChild(elEnderecoEx);
                        }
                    }
                    Node elCodigoMunicipio = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoMunicipio");
                    Node elCodigoMunicipioEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoMunicipio");
                    // Same rule as Endereco: the plain document decides, and both documents get
                    // the new element together.
                    if (elCodigoMunicipio == null) {
                        elCodigoMunicipio = documento.createElement("CodigoMunicipio");
                        elEndereco.appendChild(elCodigoMunicipio);

                        elCodigoMunicipioEx = documentoExtendido.createElement("CodigoMunicipio");
                        elEnderecoEx.appendChild(elCodigoMunicipioEx);
                    }
                    // The value is set even when the element already existed.
                    elCodigoMunicipio.setTextContent(getCodigoMunicipioTomadorEstrangeiro());
                    elCodigoMunicipioEx.setTextContent(getCodigoMunicipioTomadorEstrangeiro());

                    Node elUf = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/Uf");
                    Node elUfEx = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/Uf");
                    if (elUf == null) {
                        elUf = documento.createElement("Uf");
                        elEndereco.appendChild(elUf);

                        elUfEx = documentoExtendido.createElement("Uf");
                        elEnderecoEx.appendChild(elUfEx);
                    }
                    elUf.setTextContent("EX");
                    elUfEx.setTextContent("EX");

                    try {
                        // Only these names are moved. Each is removed and then appended again, so
                        // they end after any other Endereco child such as CodigoPais, in the order
                        // listed. Nodes are gathered by walking ordem, so the list is already in
                        // that order before the sort.
                        final List<String> ordem = Arrays.asList(new String[]{ "Endereco", "Numero", "Complemento", "Bairro", "CodigoMunicipio", "Uf", "Cep" });
                        for (Document doc : new Document[]{ documento, documentoExtendido }) {
                            Node endereco = XPathAPI.selectSingleNode(doc, "*//Tomador/Endereco");
                            List<Node> nodes = new ArrayList<Node>();
                            for(String string : ordem) {
                                try {
                                    Node node = XPathAPI.selectSingleNode(endereco, string);
                                    if(node != null) {
                                        endereco.removeChild(node);
                                        nodes.add(node);
                                    }
                                } catch (TransformerException e) {
                                    e.printStackTrace();
                                }
                            }

                            Collections.sort(nodes, new Comparator<Node>() {
                                @Override
                                public int compare(Node o1, Node o2) {
                                    if(o1 == null && o2 == null){
                                        return 0;
                                    }

                                    int i1 = ordem.indexOf(o1.getNodeName());
                                    int i2 = ordem.indexOf(o2.getNodeName());
                                    if(i1 > i2) {
                                        return 1;
                                    } else if(i2 > i1) {
                                        return -1;
                                    }
                                    return 0;
                                }
                            });

                            for(Node node : nodes) {
                                endereco.appendChild(node);
                            }
                        }
                    } catch (TransformerException e) {
                        LOGGER.error("Erro ao ordenar informações do tomador Estrangeiro", e);
                    }
                }
                else {
                    Node elCodigoPais = XPathAPI.selectSingleNode(documento, "*//Tomador/Endereco/CodigoPais");
                    if (elCodigoPais != null) {
                        elCodigoPais.getParentNode().removeChild(elCodigoPais);
                    }
                    elCodigoPais = XPathAPI.selectSingleNode(documentoExtendido, "*//Tomador/Endereco/CodigoPais");
                    if (elCodigoPais != null) {
                        elCodigoPais.getParentNode().removeChild(elCodigoPais);
                    }
                }
            } catch (TransformerException e) {
                LOGGER.error(e);
            }
		
		// Runs after both branches and after a logged TransformerException, so the
		// unidentified-taker rule is applied either way.
		return this.alterarDocumentosTomadorNaoIdentificado(documento, documentoExtendido);
	}

	/**
	 * When TomadorNaoIdentificado in the extended document is 1, Tomador is removed from the plain
	 * document, or TomadorServico if there is no Tomador. The extended document keeps its copy.
	 */
	protected Document[] alterarDocumentosTomadorNaoIdentificado(Document documento, Document documentoExtendido) {
        try {
            Node elTomadorNaoIdentificado = XPathAPI.selectSingleNode(documentoExtendido, "*//TomadorNaoIdentificado");
            if(elTomadorNaoIdentificado != null && "1".equals(elTomadorNaoIdentificado.getTextContent())) {
                Node elTomador = XPathAPI.selectSingleNode(documento, "*//Tomador");
                if(elTomador == null) {
                    elTomador = XPathAPI.selectSingleNode(documento, "*//TomadorServico");
                }
                if(elTomador != null) {
                	elTomador.getParentNode().removeChild(elTomador);
                }
            }
        } catch (TransformerException e) {
            LOGGER.error("Erro ao recuperar informação de Tomador Não Identificado.", e);
        }

        return new Document[]{ documento, documentoExtendido };
    }

	/**
	 * Protected so a subclass can return a different code for foreign takers.
	 */
	protected String getCodigoMunicipioTomadorEstrangeiro() {
		return "9999999";
	}

	/**
	 * Messages from this factory are tagged MSG_TYPE_NFSE.
	 */
	@Override
	public QueueMessageType getEntryType(){
		return QueueMessageType.MSG_TYPE_NFSE;
	}
}
