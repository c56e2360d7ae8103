/*
 * Imports an Elotech-layout municipal return XML into stored NFSe records. init serialises and
 * re-parses the return and extended documents, and getEmitente finds the issuer by CNPJ. persist
 * then updates the stored NFSe. It sets status REJEITADA when a message list is present, and
 * AUTORIZADA_OFF_LINE when the RPS number matches. It logs history entries in both cases. The
 * chave field, given to the constructor, supplies a fallback CNPJ and a document number by fixed
 * character positions once its prefixes are stripped. getChave builds a padded key from the
 * issuer's state, emission date, CNPJ, series and number.
 */
package com.evbenix.nfse.offline.elotech.typefactory.retorno;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.RetornoFactory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoElotechTypeFactory extends RetornoTypeFactory {
	private static final Logger LOGGER = Logger
			.getLogger(RetornoElotechTypeFactory.class);

	/**
	 * Key text from the constructor, null with the no-argument one. After getChaveSemPrefixos,
	 * characters 7 to 20 are read as the issuer CNPJ and characters 27 to 40 as the document
	 * number.
	 */
	String chave;

	public RetornoElotechTypeFactory() {
		super();
	}

	public RetornoElotechTypeFactory(String chave) {
		super();
		this.chave = chave;
	}

	/**
	 * No types are kept: lookups always return null and setTypeFor ignores its arguments.
	 */
	public Type getTypeFor(String type) {
		return null;
	}

	@Override
	public void setTypeFor(String typeName, Type type) {

	}

	/**
	 * Looks up the issuer by the Cnpj text of the extended document. If either the Cnpj or the
	 * InscricaoMunicipal node is absent, it uses characters 7 to 20 of the stripped chave instead.
	 * Any exception, such as a non-numeric CNPJ or a null chave, is logged and yields null.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node nodeCnpj = XPathAPI.selectSingleNode(documentExtendido,
					"*//DadosPrestador/IdentificacaoPrestador/CpfCnpj/Cnpj");
			Node nodeInscricaoMunicipal = XPathAPI
					.selectSingleNode(documentExtendido,
							"*//DadosPrestador/IdentificacaoPrestador/InscricaoMunicipal");

			if (nodeCnpj == null || nodeInscricaoMunicipal == null) {
				return AbstractDAOFactory
						.getFactory()
						.getEmitenteDAO()
						.getEmitenteByCNPJ(
								Long.valueOf(getChaveSemPrefixos(this.chave)
										.substring(7, 21)));
			} else {
				return AbstractDAOFactory
						.getFactory()
						.getEmitenteDAO()
						.getEmitenteByCNPJ(
								Long.valueOf(nodeCnpj.getTextContent()));
			}
		} catch (Exception e) {
			LOGGER.error(
					"Erro ao encontar emitente no xml de retorno da prefeitura padrão Elotech",
					e);
			return null;
		}
	}

	private void updateDocument(final Document doc,
			final Document exDoc, final Element rps, final NFSe documento,
			final DocumentoDAO<IDocumento> docDao, final Long numeroNFSe, final String numeroProtocolo)
			throws TransformerException, SQLException {
		documento.setNumeroNFSe(numeroNFSe);
		documento.setProtocoloEnvio(numeroProtocolo);
		documento.setCodigoMensagemSefaz("100");
		documento.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
		documento.setDataRecebimento(getDataRecebimento(exDoc, exDoc));
		documento.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
		docDao.update(documento);
	}

	private Date getDataRecebimento(Document document,
			Document extendedDocument) {
		return new Date();
	}

	/**
	 * Matches only stored NFSe in RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE status. Every exception
	 * in the body is caught and logged, so a failed lookup or update leaves only a log entry and
	 * the method returns normally.
	 */
	@Override
	public void persist(Emitente emitente, Document doc,
			Document extendedDocument, Fila fila, boolean erroXSD,
			String motivo) throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException {
		try {
			// The RPS number found here locates the NFSe on the success path. If the node is
			// missing, that path ends in an exception logged by the outer catch.
			Node rps = XPathAPI.selectSingleNode(doc,
					"*//IdentificacaoRps/Numero");
			Node mensagemErro = XPathAPI.selectSingleNode(doc,
					"*//ListaMensagemRetornoLote");

			// Falls back to the non-lot message list, so either rejection form selects the
			// rejection path.
			if (mensagemErro == null) {
				mensagemErro = XPathAPI.selectSingleNode(doc,
						"*//ListaMensagemRetorno");
			}

			// Recupera o codigo de verificacao da nota autorizada pela
			// prefeitura.
			Node nodeCodigoVerificacao = XPathAPI.selectSingleNode(doc,
					"*//InfNfse/CodigoVerificacao");

			NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory()
					.getDocumentoDAO();

			if (mensagemErro != null) {
				// The rejection path does not use the RPS node. It locates the NFSe by characters
				// 27 to 40 of the stripped chave, parsed as a Long.
				NFSe nfse = nfseDAO.getDocumento(
						Long.valueOf(getChaveSemPrefixos(this.chave).substring(
								27, 41)), emitente,
						new DocumentoStatus[] {
								DocumentoStatus.RECEBIDA_OFF_LINE,
								DocumentoStatus.AUTORIZADA_OFF_LINE });
				nfse.setXmlDadosNFSe(FilaScanner.extractDocument(doc)
						.getBytes());
				// getChave looks the issuer up again. It returns an empty key when the return
				// carries neither an RPS nor an NFSe number, because chave is set here.
				nfse.setChaveNFSe(getChave(doc, extendedDocument));
				// Fixed code 999 with status REJEITADA. The motivo holds the text of every
				// returned message.
				nfse.setCodigoMensagemSefaz("999");

				nfse.setStatus(DocumentoStatus.REJEITADA);
				nfse.setDataRecebimento(new Date());
				nfse.setMotivo(getMotivoRejeicao(doc));
				nfseDAO.update(nfse);
				// Writes two history entries: one records the successful import, the other carries
				// the rejection text as an error. getMotivoRejeicao reads the XML a second time
				// for the latter.
				AbstractDAOFactory
						.getFactory()
						.getHistoricoDAO()
						.log(nfse.getChave(),
								emitente,
								"Arquivo de retorno da prefeitura importado com sucesso!",
								HistoricoStatus.SUCESSO);

				AbstractDAOFactory
						.getFactory()
						.getHistoricoDAO()
						.log(nfse.getChave(), emitente, getMotivoRejeicao(doc),
								HistoricoStatus.ERRO);

			} else {
				NFSe nfse = nfseDAO.getDocumento(
						Long.valueOf(rps.getTextContent()), emitente,
						new DocumentoStatus[] {
								DocumentoStatus.RECEBIDA_OFF_LINE,
								DocumentoStatus.AUTORIZADA_OFF_LINE });
				// A return whose RPS number matches no NFSe in the accepted statuses is skipped
				// without any log or history entry.
				if (nfse != null) {
					nfse.setXmlDadosNFSe(FilaScanner.extractDocument(doc)
							.getBytes());
					nfse.setChaveNFSe(getChave(doc, extendedDocument));
					nfse.setCodigoMensagemSefaz("100");

					nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
					nfse.setDataRecebimento(new Date());
					// Taken from CompNfse/Nfse/InfNfse/Numero. It becomes null when that node is
					// absent.
					nfse.setNumeroNFSe(getNNFFin(doc, extendedDocument));
					// The verification code fills both protocol fields. When the node is absent,
					// they keep their earlier values.
					if (nodeCodigoVerificacao != null) {
						nfse.setProtocoloEnvio(nodeCodigoVerificacao
								.getTextContent());
						nfse.setProtocoloRecebimento(nodeCodigoVerificacao
								.getTextContent());
					}

					nfseDAO.update(nfse);

					AbstractDAOFactory
							.getFactory()
							.getHistoricoDAO()
							.log(nfse.getChave(),
									emitente,
									"Arquivo de retorno da prefeitura importado com sucesso!",
									HistoricoStatus.SUCESSO);

					AbstractDAOFactory
							.getFactory()
							.getHistoricoDAO()
							.log(nfse.getChave(), emitente,
									"NFSe emitida pela Prefeitura",
									HistoricoStatus.SUCESSO);
					// run is called directly, so the return processing finishes in this thread
					// before the exported file is removed.
					RetornoFactory.getRetornoDocumento(nfse, true)
							.run();

					// Deletion comes last. It happens only after the update, both history entries
					// and the return run have completed without exception.
					removeArquivoExportacaoAutorizado(emitente, nfse.getChave());
				}
			}
		} catch (Exception e) {
			LOGGER.error(
					"Erro ao gravar xml da NFSe na base de dados padrão Floripa.",
					e);
		}
	}

	/**
	 * Remove xlm exportado denominado com a chave da nfse.
	 * 
	 * @param emitente
	 * @param chave
	 */
	private void removeArquivoExportacaoAutorizado(Emitente emitente,
			String chave) {
		// Deletes the path made of the export directory, "/", the key and ".xml". With no
		// directory configured nothing is deleted. The delete result is not checked, so a missing
		// file goes unnoticed.
		String diretorioExportacaoOffLine = emitente.getParametro()
				.getDiretorioExportacaoOffLine();

		if (diretorioExportacaoOffLine != null
				&& !diretorioExportacaoOffLine.isEmpty()) {
			String nomeArquivo = diretorioExportacaoOffLine + "/" + chave
					+ ".xml";
			File file = new File(nomeArquivo);

			if (file != null) {
				file.delete();
			}
		}
	}

	/**
	 * Accepts every document and never writes to error.
	 */
	@Override
	public boolean validate(ParametroEmitente parametro, Document document,
			StringBuffer error) {
		return true;
	}

	/**
	 * Concatenates a two-digit state code, five emission-date characters, the formatted CNPJ, a
	 * five-digit series and a fifteen-digit number. The NFSe number is preferred over the RPS
	 * number. Returns an empty string when no issuer is found.
	 */
	public String getChave(Document document, Document extendedDocument) {
		Emitente emitente = getEmitente(document, extendedDocument);
		// Returns an empty key when neither number is present, provided chave was supplied.
		if (getNNFIni(document, extendedDocument) == null && getNNFFin(document, extendedDocument) == null && chave != null) {
			return "";
		}

		if (emitente != null) {
			String ufEmi = Byte.toString(emitente.getUf());
			// Left-pads the state code to two digits, so 4 becomes "04". A three-digit code makes
			// substring throw.
			ufEmi = "00".substring(0, 2 - ufEmi.length()) + ufEmi;
			String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
			// Characters 2 to 6 of the date text, for example the two-digit year, hyphen and month
			// of a yyyy-MM-dd value. Falls back to "00000" when the date is absent or empty. The
			// date is read from the XML up to three times here.
			String dataEmissao = getDataEmissao(document, extendedDocument)
					!= null && !getDataEmissao(document, extendedDocument).isEmpty() ? getDataEmissao(
					document, extendedDocument).substring(2, 7) : "00000";
			String serie = getSerie(document, extendedDocument);
			// Series "1" becomes "00001", and a missing Serie becomes "00000". A series longer
			// than five characters makes substring throw.
			serie = serie == null ? "00000" : "00000".substring(0,
					5 - serie.length())
					+ serie;
			Long numeroNfse = getNNFFin(document, extendedDocument);
			String numero = numeroNfse == null ? Long
					.toString(getNNFIni(document, extendedDocument))
					: numeroNfse.toString();
			// Number 123 gets twelve leading zeros to reach fifteen characters. More than fifteen
			// digits makes substring throw.
			numero = "000000000000000".substring(0, 15 - numero.length())
					+ numero;
			return ufEmi + dataEmissao + cnpj + serie + numero;
		}
		return "";
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	/**
	 * Searches the whole extended document for the first Serie element. Returns null when it is
	 * absent or when XPath evaluation fails.
	 */
	public String getSerie(Document doc, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(docExtendido, "//Serie");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * RPS number from the return document. A non-numeric value throws NumberFormatException, which
	 * is not caught here.
	 */
	public Long getNNFIni(Document document, Document docExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(document,
					"*//IdentificacaoRps/Numero");
			if (node == null) {
				return null;
			}
			return Long.valueOf(node.getTextContent());
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar a data de emissão padrão Elotech.", e);
			return null;
		}
	}

	/**
	 * NFSe number from the return document, or null if the node is absent. A non-numeric value
	 * throws NumberFormatException, which is not caught here.
	 */
	public Long getNNFFin(Document doc, Document docExtendido) {
		Long ret = null;
		try {
			Node node = XPathAPI.selectSingleNode(doc,
					"*//CompNfse/Nfse/InfNfse/Numero");
			if (node != null) {
				ret = Long.valueOf(node.getTextContent());
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar a data de emissão padrão Elotech.", e);
		}
		return ret;
	}

	/**
	 * Replaces every "Z" with "T00:00:00", so a date ending in Z gains a midnight time. getChave
	 * reads only characters 2 to 6 of the result.
	 */
	private String getDataEmissao(Document document,
			Document extendedDocument) {
		try {
			Node node = XPathAPI.selectSingleNode(document, "*//DataEmissao");
			if (node == null) {
				return null;
			}
			return node.getTextContent().replace("Z", "T00:00:00");
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar a data de emissão padrão Elotech.", e);
			return null;
		}
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	/**
	 * Serialises each document with FilaScanner.extractDocument and parses the text with a fresh
	 * builder. Returns the main document first and the extended one second. If a step throws, the
	 * error is logged and the array holds whatever was assigned so far. A failure on the extended
	 * document therefore still returns the re-parsed main one.
	 */
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			documento = newDocumentBuilderFactory()
					.newDocumentBuilder()
					.parse(new ByteArrayInputStream(FilaScanner
							.extractDocument(documento).getBytes()));

			documentoExtendido = newDocumentBuilderFactory()
					.newDocumentBuilder()
					.parse(new ByteArrayInputStream(FilaScanner
							.extractDocument(documentoExtendido).getBytes()));

		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		return new Document[] { documento, documentoExtendido };
	}

	private DocumentBuilderFactory newDocumentBuilderFactory()
			throws ParserConfigurationException {
		// Turns off external general and parameter entities, external DTD loading, XInclude and
		// entity-reference expansion before any parse. An unsupported feature throws
		// ParserConfigurationException, which init logs before returning both documents as given.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature(
				"http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature(
				"http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature(
				"http://apache.org/xml/features/nonvalidating/load-external-dtd",
				false);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory;
	}

	public String getDelimiter() {
		return null;
	}

	public void adicionarQuebraLinha(Emitente emitente, Document documento,
			Document documentoExtendido) {

	}

	/**
	 * Removes "exp", "resp", "offline", every underscore and a "C:\fakepath\" prefix, so "exp_abc"
	 * becomes "abc". The fixed positions read elsewhere apply to this result, so changing the
	 * removals shifts which characters they see. A null chave throws NullPointerException.
	 */
	private String getChaveSemPrefixos(String chave) {
		String novaChave = chave.replaceAll("exp", "");
		novaChave = novaChave.replace("resp", "");
		novaChave = novaChave.replace("offline", "");
		novaChave = novaChave.replaceAll("_", "");
		novaChave = novaChave.replace("C:\\fakepath\\", "");
		return novaChave;
	}

	private String getCodigoRejeicao(Document doc) {
		String ret = "999";
		try {
			Node xCodigo = XPathAPI.selectSingleNode(doc,
					("*//MensagemRetornoLote/Codigo"));
			if (xCodigo != null) {
				ret = xCodigo.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error(
					"Não foi possível buscar o código de rejeição do padrão Elotech",
					e);
		}

		return ret;
	}

	/**
	 * Gathers each MensagemRetornoLote element, or each MensagemRetorno when there are none. Each
	 * message becomes one CRLF-ended line with its Mensagem text and optional Correcao text. An
	 * XPath failure returns what was gathered so far.
	 */
	private String getMotivoRejeicao(Document doc) {
		StringBuilder str = new StringBuilder();
		try {
			NodeList mensagemErro = XPathAPI.selectNodeList(doc,
					"*//MensagemRetornoLote");

			if (mensagemErro == null || mensagemErro.getLength() == 0) {
				mensagemErro = XPathAPI.selectNodeList(doc,
						"*//MensagemRetorno");
			}

			for (int i = 0; i < mensagemErro.getLength(); i++) {
				Node xMotivo = XPathAPI.selectSingleNode(mensagemErro.item(i),
						"Mensagem");
				Node xCorrecao = XPathAPI.selectSingleNode(
						mensagemErro.item(i), "Correcao");
				if (xMotivo != null) {
					str.append("Mensagem: ").append(xMotivo.getTextContent());
				}
				if (xCorrecao != null) {
					str.append(" Correção: ").append(
							xCorrecao.getTextContent());
				}
				str.append("\r\n");
			}

		} catch (TransformerException e) {
			LOGGER.error(
					"Não foi possível obter a mensagem de rejeição do RPS do padrão Elotech",
					e);
		}

		return str.toString();
	}
}
