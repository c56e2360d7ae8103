/*
 * Adapts the offline NFS-e processing to the Florianópolis layout: it resolves input line
 * identifiers to tag types, reorders and adjusts the request XML, and persists, validates and
 * exports the resulting document. The main document and its extended copy are always handled as a
 * pair. init writes TipoSistema from the issuer's environment, and orderDocuments puts the
 * top-level fields and then the Prestador fields into a fixed order. The issuer is found by the
 * Prestador CNPJ. persistir stores the NFSe and rejects it when tax-code validation reports
 * errors; otherwise it hands it to geraArquivoExportacaoOffLine, which queues it remotely or
 * writes it to disk before passing it to the output queue. The static map and order lists are
 * filled once in the class initializer and only read afterwards.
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
import com.evbenix.nfse.input.text.nfse.rps.TcERP;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOffLineTypeFactory;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Relies on inherited helpers such as getEnderecosEmail, getEmailsB2B, criarDadosDistribuicao,
 * retornarFilaSaida and the four-argument validate.
 */
public final class NFSeFloripaTypeFactory extends NFSeOffLineTypeFactory {

	// GERAR LOG
	private static Logger logger = Logger.getLogger(NFSeFloripaTypeFactory.class);

	// MAPA DOS TIPOS POR IDENTIFICADOR DA TAG
	private static final Map<String, Type> LOCAL_MAP_FLORIPA = new HashMap<String, Type>();

	// ORDEM DOS CAMPOS NO XML DOS ARQUIVOS RPS E RPS-E
	private static final List<String> ORDEM = new ArrayList<String>();

	// ORDEM DOS CAMPOS SUB-TAG DO PRESTADOR NO XML DOS ARQUIVOS RPS E RPS-E
	private static final List<String> ORDEM_PRESTADOR = new ArrayList<String>();

	static {

		// Keys are the identifiers read from the input lines; each maps to one shared Type
		// instance that getTypeFor returns on every lookup of that key.
		LOCAL_MAP_FLORIPA.put("RPS", new TcInfRequisicao());
		LOCAL_MAP_FLORIPA.put("A", new TcInformacoesSistema());
		LOCAL_MAP_FLORIPA.put("B", new TcIdentificacaoRPS());
		LOCAL_MAP_FLORIPA.put("C", new TcDataEmissao());
		LOCAL_MAP_FLORIPA.put("I", new TcRpsSubtituicao());
		LOCAL_MAP_FLORIPA.put("J", new TcDadosServico());
		LOCAL_MAP_FLORIPA.put("K", new TcValoresServico());
		// KI gets a generic SingleType built from the two names shown instead of a dedicated tag
		// class.
		LOCAL_MAP_FLORIPA.put("KI", new SingleType("DadosServico", "TAG_NAO_UTILIZADA"));
		LOCAL_MAP_FLORIPA.put("K2", new TcItemServico());		
		LOCAL_MAP_FLORIPA.put("L", new TcPrestador());
		LOCAL_MAP_FLORIPA.put("L1", new TcEnderecoPrestador());
		LOCAL_MAP_FLORIPA.put("M", new TcTomador());
		LOCAL_MAP_FLORIPA.put("N", new TcEnderecoTomador());
		LOCAL_MAP_FLORIPA.put("O", new TcContatoTomador());
		LOCAL_MAP_FLORIPA.put("Z", new TcOutrasInformacoes());

		LOCAL_MAP_FLORIPA.put("ERP", new TcERP("InfRequisicao"));

		// From here on the entries reuse the generic integration types from the sped package for
		// B2B, e-mail, auxiliary document and boleto lines.
		LOCAL_MAP_FLORIPA.put("B2B", new B2B());
		LOCAL_MAP_FLORIPA.put("EMAIL", new Email());
		LOCAL_MAP_FLORIPA.put("DA", new DocumentoAuxiliar());
		LOCAL_MAP_FLORIPA.put("BL", new Boleto()); 
		LOCAL_MAP_FLORIPA.put("BL5", new Titulo()); 
		LOCAL_MAP_FLORIPA.put("BL23", new Moeda()); 
		LOCAL_MAP_FLORIPA.put("BL27", new Instrucao()); 
		// BL28 and BL46 share the Linha class and differ only in the argument passed, instrucao or
		// marketing.
		LOCAL_MAP_FLORIPA.put("BL28", new Linha("instrucao"));
		LOCAL_MAP_FLORIPA.put("BL29", new Cedente()); 
		LOCAL_MAP_FLORIPA.put("BL35", new Sacado()); 
		LOCAL_MAP_FLORIPA.put("BL44", new Marketing()); 
		LOCAL_MAP_FLORIPA.put("BL46", new Linha("marketing")); 

		// ADICIONA OS CAMPOS NA ORDEM EM QUE DEVEM APARECER NO XML
		ORDEM.add("Versao");
		// Position in this list is the sort key used by orderDocuments; a root child whose name is
		// not listed stays where it is and ends up before all the listed ones.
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

		// Same role as ORDEM, but for the direct children of the first Prestador element, applied
		// by orderDocumentsPrestador.
		ORDEM_PRESTADOR.add("IdentificacaoPrestador");
		ORDEM_PRESTADOR.add("RazaoSocial");
		ORDEM_PRESTADOR.add("Endereco");
		ORDEM_PRESTADOR.add("Contato");

	}

	/**
	 * Returns null for any identifier not registered in the static initializer.
	 */
	public Type getTypeFor(String type) {
		return LOCAL_MAP_FLORIPA.get(type);
	}

	/**
	 * Works in place on both documents, then also reorders the Prestador block and returns the
	 * same two instances; each argument is dereferenced, so neither may be null.
	 */
	public Document[] orderDocuments(Document documento, Document documentoExtendido) {

		for (Document doc : new Document[] { documento, documentoExtendido } ) {

			// The Document's first child is taken as the request root, so the document must start
			// directly with that element, with no comment or processing instruction before it.
			Node infRequisicao = doc.getFirstChild();

			List<Node> nodes = new ArrayList<Node>();
			for (String string : ORDEM) {
				// REMOVE TODOS OS NODES DA PARTE INICIAL DA MENSAGEM
				try {
					// The XPath is a bare element name, so it matches only a direct child of the
					// root, and only the first one when the name repeats; later duplicates stay in
					// place.
					Node node = XPathAPI.selectSingleNode(infRequisicao, string);
					if (null != node) {
						// Removing and re-appending is what moves the node: appendChild puts it at
						// the end, so after the loop the listed fields follow any unlisted
						// children, in ORDEM order.
						infRequisicao.removeChild(node);
						nodes.add(node);
					}
				} catch (TransformerException e) {
					e.printStackTrace();
				}
			}

			// ORDENA TODOS OS NODES
			Collections.sort(nodes, new Comparator<Node>() {
				@Override
				public int compare(Node o1, Node o2) {
					// Only non-null nodes are added to the list, so the comparisons below always
					// get real nodes.
					if (o1 == null && o2 == null) {
						return 0;
					}

					// Ranks nodes by their index in ORDEM; because the nodes were collected in
					// ORDEM order, the sort keeps that order, e.g. DataEmissao (5) stays after
					// CodigoVerificacao (4).
					int i1 = ORDEM.indexOf(o1.getNodeName());
					int i2 = ORDEM.indexOf(o2.getNodeName());

					if (i1 > i2) {
						return 1;
					} else if (i2 > i1) {
						return -1;
					} else {
						return 0;
					}
				}
			});

			// INCLUI TODOS OS NODES ORDENADOS
			for (Node node : nodes) {
				infRequisicao.appendChild(node);
			}

		}

		// Top-level ordering runs first, and then the Prestador children are ordered in the same
		// two documents.
		return orderDocumentsPrestador(documento, documentoExtendido);

	}

	public Document[] orderDocumentsPrestador(Document documento, Document documentoExtendido) {

		for (Document doc : new Document[] { documento, documentoExtendido } ) {

			try {

				// The // search takes the first Prestador anywhere in the document, not only one
				// directly under the root.
				Node prestador = XPathAPI.selectSingleNode(doc, "//Prestador");

				List<Node> nodes = new ArrayList<Node>();
				for (String string : ORDEM_PRESTADOR) {
					// REMOVE TODOS OS NODES DO PRESTADOR
					try {
						Node node = XPathAPI.selectSingleNode(prestador, string);
						if (null != node) {
							prestador.removeChild(node);
							nodes.add(node);
						}
					} catch (TransformerException e) {
						e.printStackTrace();
					}
				}

				// ORDENA TODOS OS NODES
				Collections.sort(nodes, new Comparator<Node>() {
					@Override
					public int compare(Node o1, Node o2) {
						if (o1 == null && o2 == null) {
							return 0;
						}

						int i1 = ORDEM_PRESTADOR.indexOf(o1.getNodeName());
						int i2 = ORDEM_PRESTADOR.indexOf(o2.getNodeName());

						if (i1 > i2) {
							return 1;
						} else if (i2 > i1) {
							return -1;
						} else {
							return 0;
						}
					}
				});

				// INCLUI TODOS OS NODES ORDENADOS
				for (Node node : nodes) {
					prestador.appendChild(node);
				}

			} catch (TransformerException e) {
				// An XPath failure for one document is logged and the loop moves on to the other,
				// so the pair is still returned.
				logger.error("Erro ao ordenar campos do Prestador padrão Floripa", e);
			}

		}

		return new Document[] { documento, documentoExtendido };
	}

	/**
	 * Must run before super.init, which receives both documents already updated; without a
	 * matching issuer the TipoSistema values stay as they came in.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {

		Emitente emitente = getEmitente(documento, documentoExtendido);

		if (null != emitente) {
			try {

				// The production environment writes 1 and any other TipoAmbiente writes 0, in each
				// document that has a TipoSistema element.
				Node nodeTipoSistema = XPathAPI.selectSingleNode(documento, "//TipoSistema");
				if (nodeTipoSistema != null)
					nodeTipoSistema.setTextContent((emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO ? "1" : "0"));

				nodeTipoSistema = XPathAPI.selectSingleNode(documentoExtendido, "//TipoSistema");
				if (nodeTipoSistema != null)
					nodeTipoSistema.setTextContent((emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO ? "1" : "0"));

			} catch (TransformerException e) {
				logger.error("Erro ao definir Homologação/Produção no xml de envio padrão Floripa", e);
			}

		}

		return super.init(documento, documentoExtendido);

	}

	/**
	 * Reads the first DataEmissao text from the main document only; the extended document is
	 * ignored, and a missing element or an XPath error gives null.
	 */
	protected String getDataEmissao(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, "//DataEmissao");
			if (node == null) {
				return null;
			} else {
				return node.getTextContent();
			}
		} catch (TransformerException e) {
			logger.error("Erro ao recuperar dataEmissao padrão Floripa", e);
			return null;
		}
	}

	/**
	 * Takes the number from the extended document: the pattern selects the root element and then
	 * any Identificacao below it. The text must be a plain integer, e.g. "42" gives 42L;
	 * non-numeric text throws NumberFormatException, which is not caught here.
	 */
	public Long getNNFIni(Document doc, Document docExtendido) {

		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "*//Identificacao");

			if (node == null) {
				return null;
			} else {
				return Long.parseLong(node.getTextContent());
			}

		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		}

	}

	/**
	 * Fixed series for this layout, whatever the documents contain.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		return "PMF";
	}

	/**
	 * Looks up the issuer by the CNPJ under Prestador/IdentificacaoPrestador in the main document;
	 * returns null when the node is missing or on an XPath or SQL failure.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {

		try {

			Node nodeCnpj = XPathAPI.selectSingleNode(document, "//Prestador/IdentificacaoPrestador/CNPJ");

			if (nodeCnpj == null) {
				return null;
			}

			// Parsed as a number, so leading zeros drop out, e.g. 01234567000189 becomes
			// 1234567000189, and the DAO lookup uses that numeric value; non-numeric text throws
			// NumberFormatException.
			Long cnpj = Long.valueOf(nodeCnpj.getTextContent());

			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);

		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Delegates to the inherited four-argument validate with this factory's own document type.
	 */
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		return validate(parametro, document, getDocumentType(), error);
	}

	public void persistir(IDocumento documento) throws SQLException, DocumentoAutorizadoException {

		NFSeDAO nfeDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		NFSe nfse = (NFSe) documento;

		// First time is an insert and the second is an update
		try {
			// Persist is tried first; any exception is taken to mean the record already exists and
			// leads to the update path below.
			nfeDAO.persist(nfse);
		} catch (Exception e) {
			NFSe nfseAux = nfeDAO.getDocumento(nfse.getChave(), nfse.getEmitente());
			// An update is made only when no stored copy is found or the stored one is not
			// AUTORIZADA_OFF_LINE; an already authorised offline document is not overwritten here
			// and raises DocumentoAutorizadoException instead.
			if (nfseAux == null || nfseAux.getStatus() != DocumentoStatus.AUTORIZADA_OFF_LINE)
				nfeDAO.update(nfse);
			else
				throw new DocumentoAutorizadoException();
		}

		// Tax codes are checked only for documents received offline, on the XML rebuilt from the
		// stored request bytes.
		if (nfse.getStatus() == DocumentoStatus.RECEBIDA_OFF_LINE) { // Valida
																		// código
																		// tributário
			ValidadorCodigosTributarios validador = new ValidadorCodigosTributarios();

			// Recupera xml de envio
			List<String> listaErros = validador.validaRequisicao(StringUtil.StringToXmlDocument(new String(nfse.getDadosEnvio())));

			// Any error rejects the document with status code F000, logs each error to the history
			// and stores them with [quebra] after each, e.g. errors a and b give
			// a[quebra]b[quebra].
			if (null != listaErros && !listaErros.isEmpty()) {
				nfse.setStatus(DocumentoStatus.REJEITADA);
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

		// Checked again after validation, so a document just rejected is not exported.
		if (nfse.getStatus() == DocumentoStatus.RECEBIDA_OFF_LINE)
			this.geraArquivoExportacaoOffLine(documento);

	}

	/**
	 * AUTORIZADA_OFF_LINE distributes the NFS-e XML and RECEBIDA_OFF_LINE the request that was
	 * sent; any other status, or an empty string, yields XML-typed data with null content. Bytes
	 * pass through String with the platform default charset in both directions.
	 */
	public DadosDistribuicao geraDocumentoDistribuicao(IDocumento documento) {

		String xml = null;

		if (documento.getStatus() == DocumentoStatus.AUTORIZADA_OFF_LINE) {
			xml = new String(((NFSe) documento).getXmlDadosNFSe());
		} else if (documento.getStatus() == DocumentoStatus.RECEBIDA_OFF_LINE) {
			xml = new String(documento.getDadosEnvio());
		}

		DadosDistribuicao dadosDistribuicao = new DadosDistribuicao();
		dadosDistribuicao.setData(null != xml && !xml.isEmpty() ? xml.getBytes() : null);
		dadosDistribuicao.setTipo(TipoDadoDistribuicao.XML);

		return dadosDistribuicao;

	}

	/**
	 * Starts from the B2B addresses keyed by e-mail, then adds each address found in an Email
	 * element whose grandparent is Tomador, such as Tomador/Contato/Email. An address already
	 * present keeps its B2B entry, and a new one gets an empty attachment list.
	 */
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {

		Map<String, DadosEmail> dadosEmailMap = getEmailsB2B(documentoExtendido);

		Node nodeEmail;
		List<String> emails;
		DadosEmail dadosEmail;
		NodeList listaEmail = documentoExtendido.getElementsByTagName("Email");

		if (null != listaEmail && listaEmail.getLength() > 0) {

			for (int i = 0; i < listaEmail.getLength(); i++) {
				nodeEmail = listaEmail.item(i);

				if (null != nodeEmail && "Tomador".equals(nodeEmail.getParentNode().getParentNode().getNodeName())) {
					// getEnderecosEmail turns the element text into a list of addresses, and each
					// one is added as a separate entry.
					emails = getEnderecosEmail(nodeEmail.getTextContent());
					for (String endEmail : emails) {
						dadosEmail = dadosEmailMap.get(endEmail);
						if (null == dadosEmail) {
							dadosEmail = new DadosEmail();
							dadosEmail.setEmail(endEmail);
							dadosEmail.setTipoAnexo(new ArrayList<>(0));
							dadosEmailMap.put(endEmail, dadosEmail);
						}
					}
				}
			}

		}

		ArrayList<DadosEmail> ret = new ArrayList<DadosEmail>();
		// The result is a new list of the map values, one per distinct address.
		ret.addAll(Arrays.asList(dadosEmailMap.values().toArray(new DadosEmail[0])));

		return ret;

	}

	/**
	 * Exports the document's request bytes. Remote export takes precedence over the disk
	 * directory; when neither is set, no file is produced, but the document is still passed to
	 * retornarFilaSaida.
	 */
	public void geraArquivoExportacaoOffLine(IDocumento documento) {

		Emitente emitente = documento.getEmitente();

		String diretorioExportacaoOffLine = emitente.getParametro().getDiretorioExportacaoOffLine();
		boolean usaExportacaoRemota = emitente.getParametro().isUsaExportacaoRemota();
		byte[] bytesXmlDadosDistribuicaoRps = documento.getDadosEnvio();

		// With no request bytes the method returns at once, so retornarFilaSaida is not called for
		// that document.
		if (bytesXmlDadosDistribuicaoRps == null || bytesXmlDadosDistribuicaoRps.length == 0) {
			logger.error("Erro ao exportar aquivo de Florianópolis! Arquivo com dados extendido vazio!");
			return;
		}

		DadosDistribuicao dadosDistribuicao = null;
		try {
			// A failure here is only logged; dadosDistribuicao then stays null and is still passed
			// to retornarFilaSaida at the end.
			dadosDistribuicao = criarDadosDistribuicao(documento, emitente, bytesXmlDadosDistribuicaoRps);
		} catch (Exception e) {
			logger.error(e);
		}

		// Se a exportacao for remota não gera o arquivo em disco
		if (usaExportacaoRemota && null != bytesXmlDadosDistribuicaoRps) {

			// Monta objeto para ser inserido na fila remota para download
			RemoteOfflineSpool.RetornoOffline retornoOffline = new RemoteOfflineSpool.RetornoOffline(documento.getChave(), documento.getChave() + ".xml", new String(
					bytesXmlDadosDistribuicaoRps));

			// Insere a NFS-e na fila remota para download
			RemoteOfflineSpool.getInstance().add(documento.getFila(), retornoOffline);

			// Registra a fila remota no historico
			try {
				// The history entry names the remote queue from documento.getFila(); the queued
				// item is named after the document key plus .xml.
				AbstractDAOFactory.getFactory().getHistoricoDAO()
						.log(documento.getChave(), emitente, "Arquivo de exportação adicionado para download da fila remota " + documento.getFila().toString(), HistoricoStatus.SUCESSO);
			} catch (SQLException e) {
				logger.error(e);
			}

		} else if (null != diretorioExportacaoOffLine && !diretorioExportacaoOffLine.isEmpty()) {

			// Garante a criacao do diretorio
			File file = new File(diretorioExportacaoOffLine);
			// mkdirs also creates missing parent folders; its result is not checked, so a failure
			// shows up as the write error below.
			if (!file.exists()) {
				file.mkdirs();
			}
			// Monta o path completo
			String nomeArquivo = diretorioExportacaoOffLine + System.getProperty("file.separator") + documento.getChave() + ".xml";
			// Instancia o arquivo completo
			file = new File(nomeArquivo);
			try {
				// The file is named after the document key, e.g. key 123 in directory exp gives
				// exp/123.xml with the platform separator, and an existing file of that name is
				// overwritten.
				FileUtils.writeByteArrayToFile(file, bytesXmlDadosDistribuicaoRps);

				// Salva o local de gravacao para exibir no historico
				AbstractDAOFactory.getFactory().getHistoricoDAO()
						.log(documento.getChave(), emitente, "Arquivo de exportação gerado em " + file.getAbsolutePath(), HistoricoStatus.SUCESSO);

			} catch (Exception e) {
				// Registra a falha de gravacao no historico
				try {
					// A write or history failure is recorded in the history as an error; if that
					// logging also fails, both exceptions are only logged.
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), emitente, "Falha ao gerar arquivo em " + file.getAbsolutePath(), HistoricoStatus.ERRO);
				} catch (SQLException e1) {
					logger.error(e1);
				}

				logger.error(e);
			}

		}

		// Reached after either export branch, and also when neither applies.
		this.retornarFilaSaida(documento, dadosDistribuicao);

	}

	/**
	 * Applies Util's municipality-specific line-break conversion to every DescricaoServico and
	 * DadosAdicionais element of both documents, replacing each text in place.
	 */
	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		// Documento
		NodeList lista = documento.getElementsByTagName("DescricaoServico");
		if (null != lista && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		// Documento Extendido
		lista = documentoExtendido.getElementsByTagName("DescricaoServico");
		if (null != lista && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		
		// Documento
		lista = documento.getElementsByTagName("DadosAdicionais");
		if (null != lista && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
		// Documento Extendido
		lista = documentoExtendido.getElementsByTagName("DadosAdicionais");
		if (null != lista && lista.getLength() > 0) {
			for (int i = 0; i < lista.getLength(); i++) {
				Node node = lista.item(i);
				node.setTextContent(Util.adicionarCaracterQuebraLinha(emitente.getCodigoMunicipio(), node.getTextContent()));
			}
		}
	}

	/**
	 * Makes no change for this layout; both documents come back unchanged.
	 */
	public Document[] alteraDocumentosTomadorEstrangeiro(Document documento, Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}

}
