/*
 * Handles reprint requests. The emitter comes from the emitente attribute of the first impressao
 * element. persist then walks each documento element, looks up the stored document by its chave
 * and that emitter, and prints it when its status allows. Documents are printed one at a time or,
 * when the AGRUPAR_IMPRESSOES setting is true, collected and sent in one batch; either way each
 * printed document then has its print type set from its send type and is saved. Most other
 * contract methods return null, an empty list or their inputs unchanged.
 */
package com.evbenix.sped.input.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.impressao.DocumentPrinter;
import com.evbenix.sped.impressao.EmContingenciaException;
import com.evbenix.sped.impressao.PrintMode;
import com.evbenix.sped.input.text.impressao.types.A;
import com.evbenix.sped.input.text.impressao.types.I;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.QueueMessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ImpressaoTypeFactory extends AbstractDocumentTypeFactory implements NaoPersisteErroXSDTypeFactory {
	private static final Logger LOGGER = Logger
			.getLogger(ImpressaoTypeFactory.class);
	/**
	 * Static, so names registered through setTypeFor on any instance are visible to every instance
	 * of this class.
	 */
	protected static final Map<String, Type> MAP = new HashMap<String, Type>();

	static {
		MAP.put("A", new A());
		MAP.put("I", new I());
	}

	@Override
	public void setXmlRps(byte[] xmlRps) {
	}
	@Override
	public byte[] getXmlRps() {
		return null;
	}

	@Override
	public String getChave(Document document, Document docExtendido) {
		return null;
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		EmitenteDAO dao = AbstractDAOFactory.getFactory().getEmitenteDAO();
		Emitente emitente = null;

		Element emitenteNode = (Element) document.getElementsByTagName("impressao").item(0);
		// getAttribute yields an empty string rather than null when the attribute is absent;
		// Long.parseLong then throws NumberFormatException, which is swallowed below so the method
		// returns null.
		String cnpj = emitenteNode.getAttribute("emitente");

		if (cnpj != null) {
			try {
				emitente = dao.getEmitenteByCNPJ(Long.parseLong(cnpj));
			} catch (NumberFormatException e) {
				// ignora...
			}catch (SQLException e) {
				// A database failure is only logged, and the caller receives null just as if no
				// emitter matched.
				LOGGER.error(e.getMessage(), e);
			}
		}

		return emitente;
	}


	@Override
	public Long getNNFFin(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP.get(type);
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}

	@Override
	public void persist(Emitente emitente, Document doc,
			Document extendedDocument, Fila fila, boolean erroXSD,
			String motivo) throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException {

		DocumentoDAO<?> dao = AbstractDAOFactory.getFactory().getDocumentoDAO();

		NodeList listaDocumentos = doc.getElementsByTagName("documento");

		String ag = ConfigCache.INSTANCE.getString("AGRUPAR_IMPRESSOES");
		// Boolean.valueOf ignores case and treats null or any other text as false, so grouping is
		// on only for values such as "true" or " TRUE " once trimmed.
		Boolean agrupar = Boolean.valueOf(ag == null ? ag : ag.trim());
		List<IDocumento> documentos = null;
		List<String> chavesAgrupadas = new ArrayList<String>();

		// Print context shared by every iteration and overwritten for each printable document; in
		// grouped mode the single print at the end sees only the last printable document's
		// emitente, documento and fila.
		Map<String, Object> map = new HashMap<String, Object>();
		// Declared outside the loop so the grouped print can read them; it gets the values from
		// the last documento element, e.g. vias 3 on the final element means the grouped call is
		// passed 3 copies.
		Integer vias = 1;
		String usuario = null;

		for (int i = 0; i < listaDocumentos.getLength(); ++i) {
			Element element = (Element) listaDocumentos.item(i);

			// Atributos obrigatórios
			String chave = element.getElementsByTagName("chave").item(0)
					.getTextContent();

			// Atributos Opcionais
			vias = element.getElementsByTagName("vias").getLength() > 0 ? Integer
					.parseInt(element.getElementsByTagName("vias").item(0)
							.getTextContent())
					: 1;
			usuario = element.getElementsByTagName("usuario").getLength() > 0 ? element
					.getElementsByTagName("usuario").item(0).getTextContent()
					: null;

			IDocumento documento = dao.getDocumento(chave, emitente);

			try {
				Produto module = Produto.getActiveProduct();

				// Printable when authorized, in contingency or cancelled; under the NFSe product
				// any status other than ERRO_GERACAO also qualifies. A document not found for the
				// key falls through to the error log below.
				if (documento != null
						&& (documento.getStatus() == DocumentoStatus.AUTORIZADA
								|| documento.getStatus() == DocumentoStatus.EM_CONTINGENCIA
								|| documento.getStatus() == DocumentoStatus.CANCELADO || (module == Produto.NFSe && documento
								.getStatus() != DocumentoStatus.ERRO_GERACAO))) {

					map.put("emitente", documento.getEmitente());
					map.put("documento", documento);
					// An explicit fila argument takes precedence over the queue stored on the
					// document.
					map.put("filaImpressao", fila != null ? fila : documento
							.getFila());

					if (agrupar) {
						if (documentos == null) {
							documentos = new ArrayList<IDocumento>();
						}
						documentos.add(documento);
						chavesAgrupadas.add(chave);

					} else {
						DocumentPrinter.getInstance(map).print(documento,
								usuario, vias, vias, fila, PrintMode.TODOS,
								null);

						// Records the print mode as the send mode and saves the document; this
						// runs only when print returned without EmContingenciaException.
						documento.setTipoImpressao(documento.getTipoEnvio());

						Map<String, Emitente> contexto = new HashMap<String, Emitente>();
						contexto.put("emitente", documento.getEmitente());
						AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
					}

				} else {
					LOGGER.error("Impossivel imprimir documento "
							+ chave
							+ ". Status deve ser Autorizado ou Contingencia");
				}
			} catch (EmContingenciaException e) {
				// Only this key is skipped; the loop carries on with the next documento element.
				LOGGER
						.error("Impossivel imprimir documento "
								+ chave
								+ ". Status deve ser Autorizado ou Contingencia");
			}
		}

		if (agrupar) {
			try {
				DocumentPrinter.getInstance(map).print(documentos, usuario,
						vias, vias, fila, PrintMode.TODOS, null);
			} catch (EmContingenciaException e) {
				LOGGER
						.error("Impossivel imprimir documentos. Status deve ser Autorizado ou Contingencia");
				// Returning here leaves every collected document without its print type updated.
				return;
			}

			// This second pass fetches each key again and stores the print type only for the
			// documents collected for the grouped print above.
			for (int i = 0; i < listaDocumentos.getLength(); ++i) {
				Element element = (Element) listaDocumentos.item(i);

				// Atributos obrigatórios
				String chave = element.getElementsByTagName("chave").item(0)
						.getTextContent();

				// Atributos Opcionais
				vias = element.getElementsByTagName("vias").getLength() > 0 ? Integer
						.parseInt(element.getElementsByTagName("vias").item(0)
								.getTextContent())
						: 1;
				usuario = element.getElementsByTagName("usuario").getLength() > 0 ? element
						.getElementsByTagName("usuario").item(0)
						.getTextContent()
						: null;

				IDocumento documento = dao.getDocumento(chave, emitente);
				if (documento == null || !chavesAgrupadas.contains(chave)) {
					continue;
				}
				documento.setTipoImpressao(documento.getTipoEnvio());
				AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
			}
		}
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
		// Writes to the static MAP, so the mapping changes for every instance at once.
		MAP.put(typeName, type);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream baos) throws ParseException {
		try {
			// getBytes uses the platform default charset; an IOException is only logged, and the
			// stream is left open for the caller.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}

	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document,
			StringBuffer error) {
		return true;
	}

	@Override
	public String getDelimiter() {
		// Pipe escaped for use as a regular expression, as with String.split, where a bare "|"
		// would match the empty string instead of the character.
		return "\\|";
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return new ArrayList<DadosEmail>();
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento,
			Document documentoExtendido) {
	}

	@Override
	public Document[] orderDocuments(Document documento,
			Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}
	@Override
	public QueueMessageType getEntryType() {
		// Marks input handled by this factory as a reprint message.
		return QueueMessageType.MSG_TYPE_REPRINT;
	}
}
